package com.obmelor.framework.actions;

import com.obmelor.framework.FrameworkAction;
import com.obmelor.framework.FrameworkMenuBarAction;
import com.obmelor.framework.Messages;

import java.awt.event.ActionListener;

/**
 * Generic tools menu item.
 * 
 */
public class ToolsAction extends FrameworkAction implements FrameworkMenuBarAction {
	/**
	 * ToolsAction constructor.
	 * 
	 * @param l
	 */
	public ToolsAction(ActionListener l) {
		super(l);
		// Subclasses here add their items after this entry, and the tools menu's priority lies
		// between the new and window menus'.
		addToPath(Messages.getString("Menubar.Tools"), Messages.getString("Menubar.ToolsMnemonic"), TOOLS_MENU_PRIORITY); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
