package com.obmelor.framework.actions;

import com.obmelor.framework.FrameworkAction;
import com.obmelor.framework.FrameworkMenuBarAction;
import com.obmelor.framework.Messages;

import java.awt.event.ActionListener;

/**
 * Generic new menu item.
 * 
 */
public class NewAction extends FrameworkAction implements FrameworkMenuBarAction {
	/**
	 * NewAction constructor.
	 * 
	 * @param l
	 */
	public NewAction(ActionListener l) {
		super(l);
		// The new menu's priority lies between the file and tools menus', and NewAction is
		// top-level, not under File.
		addToPath(Messages.getString("Menubar.New"), Messages.getString("Menubar.NewMnemonic"), NEW_MENU_PRIORITY); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
