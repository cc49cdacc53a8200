package com.obmelor.framework;

import java.awt.EventQueue;
import java.awt.Font;
import java.util.HashMap;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * <p>
 * Menu bar that builds its menus from the paths of the menu bar actions added
 * to it. Each level of an action's path becomes a menu, the last level
 * becomes the menu item that executes the action.
 * </p>
 */
public class ManagedMenuBar extends JMenuBar 
{

    private static final long serialVersionUID = 4263467083825252719L;
    
    /**
     * Create the menu bar and set the common font.
     */
    public ManagedMenuBar()
    {
        setFont( new Font( "Arial", Font.PLAIN, 11 ) );
    }
    
    /**
     * Each node holds the path entry for its level and the action that first created it. Inner
     * nodes keep that first action, so later actions sharing the prefix do not change them.
     */
    class MenuNode extends DefaultMutableTreeNode
    {
        private static final long serialVersionUID = 3290172016228482011L;

        FrameworkAction.MenuEntry entry;
        FrameworkAction action;
        JMenuItem menuitem;
    }

    /* The base node in the tree representing the menubar */
    MenuNode baseNode = new MenuNode();
    /*
     * Used to quickly find menu nodes based on the dot separated path to the
     * menu entry.
     */
    HashMap<String, MenuNode> menuNodeHash = new HashMap<String, MenuNode>();
    /*
     * Internal map used to keep track of which actions have been added to the
     * menu bar.
     */
    HashMap<String, FrameworkAction> installedActions = new HashMap<String, FrameworkAction>();
    /* Menu items that execute actions indexed by the action's name. */
    HashMap<String, JMenuItem> actionJMenuItems = new HashMap<String, JMenuItem>();

    /**
     * Leaves become menu items and inner nodes become submenus, filled recursively. A path that is
     * a prefix of another action's path therefore shows as a submenu, never as an item.
     */
    void buildMenu( MenuNode parentNode, JMenu parentMenu )
    {
        for ( int i = 0; i < parentNode.getChildCount(); i++ )
        {
            MenuNode child = ( MenuNode ) parentNode.getChildAt( i );
            if ( child.isLeaf() )
            {
                // Add as a menu item for the parent
                JMenuItem menuitem = new JMenuItem();
                menuitem.setText( child.entry.text );
                if ( child.entry.mneumonic != null
                        && child.entry.mneumonic.length() > 0 )
                    menuitem.setMnemonic( ( int ) child.entry.mneumonic.charAt( 0 ) );
                menuitem.setIcon( child.entry.icon );
                menuitem.addActionListener( FrameworkActionManager.instance()
                        .getActionListener( child.action.getName() ) );
                menuitem.setEnabled( child.action.isEnabled() );
                parentMenu.add( menuitem );
                // Only leaf items are recorded, keyed by action name. show() and hide() rely on
                // this map.
                actionJMenuItems.put( child.action.getName(), menuitem );
            }
            else
            {
                // Add as a menu for the parent
                JMenu menu = new JMenu();
                menu.setText( child.entry.text );
                menu.setIcon( child.entry.icon );
                if ( child.entry.mneumonic != null
                        && child.entry.mneumonic.length() > 0 )
                    menu.setMnemonic( ( int ) child.entry.mneumonic.charAt( 0 ) );
                parentMenu.add( menu );
                buildMenu( child, menu );
            }
        }
    }

    void buildMenu()
    {
        // Items are recreated on every rebuild, so old entries must go or show() and hide() would
        // act on detached items.
        actionJMenuItems.clear();
        // Add the entries to this menu bar. This is possible
        // because the menu tree is rooted on the menu bar.
        removeAll();
        // Top-level children always become menus, even when they are leaves, so an action with a
        // one-level path gets an empty menu and no item.
        for ( int i = 0; i < baseNode.getChildCount(); i++ )
        {
            MenuNode child = ( MenuNode ) baseNode.getChildAt( i );
            JMenu menu = new JMenu();
            menu.setText( child.entry.text );
            if ( child.entry.mneumonic != null
                    && child.entry.mneumonic.length() > 0 )
                menu.setMnemonic( ( int ) child.entry.mneumonic.charAt( 0 ) );
            add( menu );
            // An exception while filling this menu is shown in the Exception Display; the menu
            // stays partly built and the loop continues with the next one.
            try
            {
                // Pause briefly before filling each top level menu.
                Thread.sleep( 20 );
                buildMenu( child, menu );
            }
            catch ( Exception e )
            {
                FrameworkExceptionDisplayFrame.showMessageDialog( e );
            }
        }
        // Update the values to reflect the new configuration
        // of the menu bar.
        setVisible( false );
        // Hiding and showing again makes the bar pick up the menus that were just replaced.
        setVisible( true );
    }

    /*
     * This method reads the path of the action at the current level and adds
     * the entry to the menu tree with this level as a parent and then recurses
     * through the path until depth() is reached.
     */
    void add( FrameworkAction action, MenuNode parent, int level )
    {
        // Recursion stops once every level of the path has a node.
        if ( level >= action.depth() )
            return;
        
        /* Map from path to this action */
        String entryname = null;
        // The key joins the texts of levels 0..level with dots, e.g. path "File", "Open" at level
        // 1 gives "File.Open". Paths whose joined texts match share one node.
        for ( int i = 0; i < level + 1; i++ )
        {
            if ( entryname == null )
                entryname = action.getEntry( i ).text;
            else
                entryname += "." + action.getEntry( i ).text;
        }

        FrameworkAction.MenuEntry entry = action.getEntry( level );
        MenuNode node = menuNodeHash.get( entryname );

        // An existing node is reused, so its entry, including text, icon and priority, stays as
        // the first action set it.
        if ( node == null )
        {
            node = new MenuNode();
            node.entry = entry;
            node.action = action;
            node.setUserObject( node.entry.text );
            menuNodeHash.put( entryname, node );
            
            // Order the items on the menu by priority. We find
            // the first menu item with a higher priority value and
            // insert the new item before that item.
            parent.add( node );
            // The node was appended last, so it stays at the end unless some sibling has a higher
            // priority. insert() moves it in front of the first such sibling, and equal priorities
            // keep insertion order.
            for ( int i = 0; i < parent.getChildCount(); i++ )
            {
                MenuNode existingNode = ( MenuNode ) parent.getChildAt( i );
                if ( node.entry.priority < existingNode.entry.priority )
                {
                    parent.insert( node, i );
                    break;
                }
            }
        }
        level++;
        add( action, node, level );
    }

    /**
     * Add a new action to the menu tree. The first element determines which item
     * in the main menu bar - 'File', 'Window', 'Tools' etc, the last element determines
     * the action and it's parent determines the sub menu. 
     * 
     * @param action
     */
    public void add( FrameworkAction action )
    {
        add( action, true );
    }

    /*
     * If buildmenu is specified then the menu is (re)built after the action is
     * added. This is used so that batches of menu entries can be added without
     * rebuilting the menu until all the entries have been added.
     */
    void add( FrameworkAction action, boolean buildmenu )
    {
        // Actions that are not menu bar actions are ignored and are not registered with the
        // manager.
        if ( !(action instanceof FrameworkMenuBarAction) ) return;
        // Registration happens even for an action already installed; only the tree insertion below
        // is skipped.
        FrameworkActionManager.instance().add( action );

        if ( installedActions.containsKey( action.getName() ) )
            return;

        add( action, baseNode, 0 );
        // Only the key is used; the value is always null.
        installedActions.put( action.getName(), null );

        if ( buildmenu ) buildMenu();
    }

    /**
     * Only the manager registration is removed. The tree node and menu item are left in place.
     */
    public void remove( FrameworkAction action )
    {
        if ( !(action instanceof FrameworkMenuBarAction) ) return;
        FrameworkActionManager.instance().remove( action );
    }

    /**
     * Add each action to the menu bar. Please refer to the other add() method
     * for more information about adding menu entries. This method adds them on
     * the event dispatch thread.
     * 
     * @param actions
     */
    public void add( final FrameworkAction[] actions )
    {
        // The whole batch is added on the event dispatch thread with one rebuild at the end.
        EventQueue.invokeLater( new Runnable()
        {
            public void run()
            {
                for ( int i = 0; i < actions.length; i++ )
                {
                    add( actions[ i ], false );
                }
                buildMenu();
            }
        } );
    }

    /**
     * Remove each action from the action manager. This is done on the event
     * dispatch thread.
     * 
     * @param actions
     */
    public void remove( final FrameworkAction[] actions )
    {
        EventQueue.invokeLater( new Runnable()
        {
            public void run()
            {
                for ( int i = 0; i < actions.length; i++ )
                {
                    remove( actions[ i ] );
                }
            }
        } );
    }

    /**
     * Shows by enabling the item. Actions with no item from the last rebuild are ignored.
     */
    public void show( FrameworkAction action )
    {
        JMenuItem i = actionJMenuItems.get( action.getName() );
        if ( i != null )
            i.setEnabled( true );
    }

    public void hide( FrameworkAction action )
    {
        JMenuItem i = actionJMenuItems.get( action.getName() );
        if ( i != null )
            i.setEnabled( false );
    }

    public void show( FrameworkAction[] actions )
    {
        for ( int i = 0; i < actions.length; i++ )
            show( actions[ i ] );
    }

    public void hide( FrameworkAction[] actions )
    {
        for ( int i = 0; i < actions.length; i++ )
            hide( actions[ i ] );
    }
    
    @Override
    public void setFont( Font font )
    {
        super.setFont( font );
    }
}
