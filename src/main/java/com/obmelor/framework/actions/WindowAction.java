package com.obmelor.framework.actions;

import com.obmelor.framework.FrameworkAction;
import com.obmelor.framework.FrameworkMenuBarAction;
import com.obmelor.framework.Messages;

import java.awt.event.ActionListener;

/**
 * Provides a top level window menu item.
 * 
 */
public class WindowAction extends FrameworkAction implements FrameworkMenuBarAction {
	/**
	 * WindowAction constructor.
	 * 
	 * @param l
	 */
	public WindowAction(ActionListener l) {
		super(l);
		// ActivateWindowAction passes the same priority with different message keys, and
		// subclasses add their items after this entry.
		addToPath(Messages.getString("Menubar.Window"), Messages.getString("Menubar.WindowMnemonic"), WINDOW_MENU_PRIORITY); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
