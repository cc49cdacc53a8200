package com.obmelor.framework.actions;

import com.obmelor.framework.FrameworkAction;
import com.obmelor.framework.FrameworkMenuBarAction;
import com.obmelor.framework.Messages;

import java.awt.event.ActionListener;

/**
 * Provides a top level menu item to manipulate windows on the desktop.
 * 
 */
public final class ActivateWindowAction extends FrameworkAction implements FrameworkMenuBarAction {
	/**
	 * ActivateWindowAction constructor.
	 * 
	 * @param l
	 */
	public ActivateWindowAction(ActionListener l) {
		super(l);
		// This uses the window menu priority like WindowAction but with its own message keys, and
		// extends FrameworkAction directly rather than WindowAction.
		addToPath(Messages.getString("ActivateWindowAction.Window"), Messages
		        .getString("ActivateWindowAction.WindowMnemonic"), WINDOW_MENU_PRIORITY);
	}
}
