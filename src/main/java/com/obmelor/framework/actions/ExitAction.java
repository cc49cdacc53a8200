/*
 * Declares the exit item under the File menu by extending the path that FileAction's constructor
 * starts.
 */
package com.obmelor.framework.actions;

import com.obmelor.framework.Messages;

import java.awt.event.ActionListener;

import javax.swing.ImageIcon;

/**
 * Exit Menu Item.
 * 
 */
public final class ExitAction extends FileAction {
	/**
	 * ExitAction constructor.
	 * 
	 * @param l
	 */
	public ExitAction(ActionListener l) {
		super(l);
		// Passes Integer.MAX_VALUE as the priority, and the icon path resolves relative to this
		// class's package.
		addToPath(Messages.getString("ExitAction.Exit"), Messages.getString("ExitAction.ExitMnemonic"), Integer.MAX_VALUE, new ImageIcon(getClass().getResource("resources/exit16.gif"))); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
