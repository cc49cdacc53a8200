/*
 * Adds a print item beneath the File entry and, by also implementing FrameworkToolBarAction, marks
 * the action as a toolbar action as well.
 */
package com.obmelor.framework.actions;

import com.obmelor.framework.FrameworkToolBarAction;
import com.obmelor.framework.Messages;

import java.awt.event.ActionListener;

import javax.swing.ImageIcon;

/**
 * Generic print menu item.
 * 
 */
public class PrintAction extends FileAction implements FrameworkToolBarAction {
	/**
	 * PrintAction constructor.
	 * 
	 * @param l
	 */
	public PrintAction(ActionListener l) {
		super(l);
		// Uses DEFAULT_MENU_PRIORITY rather than the Integer.MAX_VALUE that ExitAction's item
		// under the same menu passes.
		addToPath(Messages.getString("PrintAction.Print"), Messages.getString("PrintAction.PrintMnemonic"), DEFAULT_MENU_PRIORITY, new ImageIcon(getClass().getResource( //$NON-NLS-1$ //$NON-NLS-2$
		        "resources/print.gif"))); //$NON-NLS-1$
	}
}
