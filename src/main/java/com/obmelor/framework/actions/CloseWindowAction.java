package com.obmelor.framework.actions;

import com.obmelor.framework.Messages;

import java.awt.event.ActionListener;

/**
 * Generic close menu item.
 * 
 */
public class CloseWindowAction extends WindowAction {
	/**
	 * CloseWindowAction constructor.
	 * 
	 * @param l
	 */
	public CloseWindowAction(ActionListener l) {
		super(l);
		// WindowAction's constructor has already added its entry, and this one is added after it.
		addToPath(Messages.getString("CloseWindowAction.Close"), //$NON-NLS-1$
				Messages.getString("CloseWindowAction.CloseMnemonic"), DEFAULT_MENU_PRIORITY); //$NON-NLS-1$
	}
}
