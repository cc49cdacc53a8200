package com.obmelor.framework.actions;

import com.obmelor.framework.Messages;

import java.awt.event.ActionListener;

import javax.swing.ImageIcon;

/**
 * Generic find menu item.
 * 
 */
public class FindAction extends HelpAction {
	/**
	 * FindAction constructor.
	 * 
	 * @param l
	 *            action listener
	 */
	public FindAction(ActionListener l) {
		super(l);
		// Because this extends HelpAction, the entry follows the Help entry, and getResource
		// resolves against the runtime class's package.
		addToPath(Messages.getString("FindAction.Find"), //$NON-NLS-1$
		        Messages.getString("FindAction.FindMnemonic"), DEFAULT_MENU_PRIORITY, new ImageIcon(getClass().getResource("resources/find.gif"))); //$NON-NLS-1$ //$NON-NLS-2$
	}

}
