package com.obmelor.framework;

import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;

/** An action.
 * A FrameworkAction is comparable to an AWT Action.  It is used to represent user actions that can
 * be invoked on any number of FrameworkComponents.
 */
public class FrameworkAction {
	/**
	 * One level of the menu path: the text, mnemonic, priority and icon for that menu or item.
	 */
	class MenuEntry {
		String text,mneumonic;
		int priority;
		ImageIcon icon;
		MenuEntry(String text,String mneumonic,int priority,ImageIcon icon)
		{
			this.text=text;
			this.mneumonic=mneumonic;
			this.priority=priority;
			this.icon = icon;
		}
	}
    
	/** The action's minimum menu priority*/
    public final static int MIN_MENU_PRIORITY=Integer.MIN_VALUE; 
    /** The action's default menu priority*/
    public final static int DEFAULT_MENU_PRIORITY=1;
    /** The action's maximum menu priority*/
    public final static int MAX_MENU_PRIORITY=Integer.MAX_VALUE;
    

    /**
     * Priorities of the standard top-level menus; HELP uses the maximum int value, the same as
     * MAX_MENU_PRIORITY.
     */
    public final static int FILE_MENU_PRIORITY=0;
    public final static int NEW_MENU_PRIORITY=100;
    public final static int EDIT_MENU_PRIORITY=200;
    public final static int VIEW_MENU_PRIORITY=300;
    public final static int TOOLS_MENU_PRIORITY=400;
    public final static int WINDOW_MENU_PRIORITY=500;
    public final static int HELP_MENU_PRIORITY=Integer.MAX_VALUE;
    
    /**
     * Values for setUiType; BUTTON is the default.
     */
    public final static int BUTTON = 1;
    public final static int CHECKBOX = 2;
    public final static int RADIOBUTTON = 3;
    
	/**
	 * Menu path from the outermost menu down to the item itself; the last entry supplies
	 * getIcon().
	 */
	ArrayList<MenuEntry> path = new ArrayList<MenuEntry>();
	/**
	 * Loaded once from this package's resources when the class is initialised, and used by the
	 * three-argument addToPath.
	 */
	public static ImageIcon transparentIcon = new ImageIcon(FrameworkAction.class.getResource("actions/resources/transparent16.gif"));
	
	/** Create a FrameworkAction from an AWT ActionListener.
	 * The ActionListener will be invoked whenever the FrameworkAction is executed by a user.
	 * Note that in order for the action to be associated with a menuItem/button, when the
	 * action is added to the ActionManager it must have a valid menu path added to it (see 
	 * addToPath()), which also sets its name.
	 * 
	 * @param l The ActionListener to be invoked when the action is executed.
	 */	
	public FrameworkAction(ActionListener l)
	{
	    this();
        actionListener = l;
	}
	
	ActionListener actionListener;

    public FrameworkAction()
    {
    }

	/** Add a menu entry to the end of this FrameworkAction's menu path.
	 * The action's name is the dot-separated sequence of the menu texts added so far.
	 * 
	 * For example, to create an instance of the FileOpenAction, that will be included under the menu
	 * path "file/open", would be done with the following command:
	 * <code>
	 * FileOpenAction action = new FileOpenAction();
	 * action.addToPath("file","file",FrameworkAction.FILE_MENU_PRIORITY);
	 * action.addToPath("open","open",FrameworkAction.DEFAULT_MENU_PRIORITY,icon);
	 * actionManager.add(action);
	 * </code>
	 * 
	 * @param menuText The menu's presentation text
	 * @param menuMneumonic The single character that is used as a shortcut, on platforms the support it. 
	 * @param menuPriority  The menuPriority of the action when inserted in the jMenu.
	 * @param icon The icon to be used in the menu.
	 */
	public final void addToPath(String menuText,String menuMneumonic,int menuPriority,ImageIcon icon)
	{
	    // Menu bar actions always get an icon, so a null icon is replaced with the transparent
	    // one; other actions keep null.
	    if(icon==null && this instanceof FrameworkMenuBarAction)
	    	    icon=transparentIcon;
		path.add(new MenuEntry(menuText,menuMneumonic,menuPriority,icon));
		// The name accumulates with each call, so "file" then "open" gives the name "file.open".
		if(name==null)
		    name=menuText;
		else
		    name=name+"."+menuText;
		// After several calls the text is the last menu text added, e.g. "open".
		setText(menuText); // set the text for use in any non-menu ui elements
	}

	/** Add a menu entry to this FrameworkAction's path using the 'transparent' icon
	 * @param menuText The menu's presentation text
	 * @param menuMneumonic The single character that is used as a shortcut, on platforms the support it. 
	 * @param menuPriority  The menuPriority of the action when inserted in the jMenu.
	 */
	public final void addToPath(String menuText,String menuMneumonic,int menuPriority)
	{
	    addToPath(menuText,menuMneumonic,menuPriority,transparentIcon);
	}
	
	public final int depth()
	{
		return path.size();
	}
	
	/**
	 * Returns null when the index is past the end; a negative index still throws from ArrayList.
	 */
	public final MenuEntry getEntry(int index)
	{
		if(index<path.size())
			return path.get(index);
		
		return null;
	}
	
	public final ActionListener getActionListener()
	{
	    return actionListener;
	}
	/**
	 * Hash and equality use only the name, so actions with the same path are equal. The name
	 * changes with each addToPath, so finish the path before putting the action in a hash-based
	 * collection. hashCode throws while the name is still null.
	 */
	public final int hashCode()
	{
	    return name.hashCode();
	}
	public final boolean equals(Object obj)
	{
		if(obj instanceof FrameworkAction)
		    return ((FrameworkAction)obj).getName().equals(name);
		return false;
	}
	
	/**
	 * Base actions report false; subclasses may override.
	 */
	public boolean isAlwaysAvailable() {
	    return false;
	}
	
	public int getGroup() {
	    return group;
	}
	public void setGroup(int group) {
	    this.group = group;
	}
	private int group;
	public ImageIcon getIcon() {
	    // Icon of the deepest path entry; throws if no entry has been added yet, since
	    // getEntry(-1) reaches ArrayList.get(-1).
	    return getEntry(depth()-1).icon;
	}
	public String getName() {
	    return name;
	}
	private String name;
	public int getPriority() {
	    return priority;
	}
	public void setPriority(int priority) {
	    this.priority = priority;
	}
	private int priority;
	public int getUiType() {
	    return uiType;
	}
	public void setUiType(int uiType) {
	    this.uiType = uiType;
	}
	private int uiType = BUTTON;
	public String getButtonGroupName() {
	    return buttonGroupName;
	}
	public void setButtonGroupName(String buttonGroupName) {
	    this.buttonGroupName = buttonGroupName;
	}
	private String buttonGroupName;
	public String getText() {
	    return text;
	}
	public void setText(String text) {
	    this.text = text;
	}
	private String text;
	public int getId() {
	    return id;
	}
	public void setId(int id) {
	    this.id = id;
	}
	private int id;
	public String getToolTip() {
	    return toolTip;
	}
	public void setToolTip(String toolTip) {
	    this.toolTip = toolTip;
	}
	private String toolTip;
	public boolean isEnabled() {
	    return enabled;
	}
	public void setEnabled(boolean enabled) {
	    this.enabled = enabled;
	}
	private boolean enabled = true;
}
