package com.obmelor.framework;

import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.JToolBar;

/**
 * 
 * This toolbar manages actions added to it and orders them, based on their
 * group and priority, as toolbar buttons.
 * 
 */
public class ManagedToolBar extends JToolBar
{

    /* 16x16 transparent filler button. */
    JButton blankButton;

    /**
     * Create the toolbar with rollover enabled and without floating.
     */
    public ManagedToolBar()
    {
        /* Create the filler */
        blankButton = new ManagedToolBarButton();
        blankButton.setIcon( new ImageIcon( getClass().getResource(
                "actions/resources/transparent16.gif" ) ) );
        blankButton.setBorder( null );

        super.setRollover( true );
        setFloatable( false );
    }

    /* Instances of this class are added to the toolbar. */
    class ManagedToolBarButton extends JButton implements
            Comparable<ManagedToolBarButton>
    {

        private static final long serialVersionUID = 5101377465374870874L;

        /* This is used to order the button among the entire set of buttons. */
        int group;
        int priority;

        /**
         * Create the button and it's margin.
         */
        public ManagedToolBarButton()
        {
            setMargin( new Insets( 2, 2, 2, 2 ) );
        }

        /**
         * Compare instances of this class using group then priority. It is not
         * necessary for this code to check for null because instances of this
         * class are always added.
         * 
         * @param o
         *            Another ManagedToolBarButton instance.
         * @return The difference or the group and possibly priority.
         */
        public int compareTo( ManagedToolBarButton o )
        {
            // Orders by group, then priority. For example, group 1 priority 5 against group 1
            // priority 3 gives 2, so the first button sorts after.
            if ( group == o.group )
                return priority - o.priority;
            return group - o.group;
        }
    }

    /*
     * Internal map used to keep track of which actions have been added to the
     * toolbar.
     */
    HashMap<String, FrameworkAction> installedActions = new HashMap<String, FrameworkAction>();

    /**
     * Add an action to the toolbars. This method consults the actions to see if
     * they should be added.
     * 
     * @param action
     *            The action to schedule.
     */
    public void add( FrameworkAction action )
    {
        if ( !(action instanceof FrameworkToolBarAction) ) return;
        FrameworkActionManager.instance().add( action );

        // A repeated name is registered with the manager again but adds no second button.
        if ( installedActions.containsKey( action.getName() ) )
            return;
        // The name is reserved before the button is built; the action itself is stored once
        // ordering is done.
        installedActions.put( action.getName(), null );

        // Set up the button
        ManagedToolBarButton tb = new ManagedToolBarButton();
        tb.setRolloverEnabled( true );
        tb.group = action.getGroup();
        tb.priority = action.getPriority();

        // Execute the actions for this button.
        ActionListener al = FrameworkActionManager.instance().getActionListener(
                action.getName() );
        tb.addActionListener( al );
        // show() and hide() find the button through this property.
        tb.putClientProperty( "actionName", action.getName() );
        tb.setToolTipText( action.getToolTip() );

        // The icon wins; the text is used only when there is no icon.
        if ( action.getIcon() != null )
            tb.setIcon( action.getIcon() );
        else
            tb.setText( action.getText() );

        /*
         * Every time we add an action we need to re-order all the actions,
         * with a separator between groups.
         */
        add( tb );
        // Only buttons are collected, so old separators are dropped and rebuilt from the new
        // order.
        List<ManagedToolBarButton> l = new ArrayList<ManagedToolBarButton>();
        for ( int i = 0; i < getComponentCount(); i++ )
        {
            JComponent c = ( JComponent ) getComponentAtIndex( i );
            if ( c instanceof ManagedToolBarButton )
                l.add( ( ManagedToolBarButton ) c );
        }

        // The sort is stable, so buttons with equal group and priority keep their current order.
        Collections.sort( l );
        removeAll();

        Iterator<ManagedToolBarButton> iter = l.iterator();
        // Starting at 0 means group 0 gets no leading separator. Groups 0,0,2 give "b b | b",
        // while groups 1,2 give "| b | b".
        int group = 0;
        while ( iter.hasNext() )
        {
            ManagedToolBarButton b = iter.next();
            if ( group != b.group )
            {
                group = b.group;
                add( new JSeparator( javax.swing.SwingConstants.VERTICAL ) );
            }
            add( b );
        }
        installedActions.put( action.getName(), action );
    }

    /**
     * Add an array of actions to the toolbars.
     * 
     * @param actions
     */
    public void add( FrameworkAction[] actions )
    {
        for ( int i = 0; i < actions.length; i++ )
        {
            add( actions[ i ] );
        }
    }

    /**
     * Enables every component tagged with the action's name. Non-toolbar actions are ignored.
     */
    public void show( FrameworkAction action )
    {
        if ( !(action instanceof FrameworkToolBarAction) ) return;
        for ( int i = 0; i < getComponentCount(); i++ )
        {
            JComponent c = ( JComponent ) getComponentAtIndex( i );
            String name = ( String ) c.getClientProperty( "actionName" );
            if ( name != null && name.equals( action.getName() ) )
                c.setEnabled( true );
        }
    }

    public void hide( FrameworkAction action )
    {
        if ( !(action instanceof FrameworkToolBarAction) ) return;
        for ( int i = 0; i < getComponentCount(); i++ )
        {
            JComponent c = ( JComponent ) getComponentAtIndex( i );
            String name = ( String ) c.getClientProperty( "actionName" );
            if ( name != null && name.equals( action.getName() ) )
                c.setEnabled( false );
        }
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

}
