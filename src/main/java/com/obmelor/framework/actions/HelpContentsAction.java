/*
 * Adds a contents item beneath the Help entry that HelpAction's one-argument constructor places
 * first.
 */
package com.obmelor.framework.actions;

import com.obmelor.framework.Messages;

import java.awt.event.ActionListener;

import javax.swing.ImageIcon;

/**
 * Help contents menu item.
 * 
 */
public final class HelpContentsAction extends HelpAction {
	/**
	 * HelpContentsAction constructor.
	 * 
	 * @param l
	 */
	public HelpContentsAction(ActionListener l) {
		super(l);
		// Reuses the same help.gif icon as the parent Help entry, with Integer.MAX_VALUE as the
		// priority.
		addToPath(Messages.getString("HelpAction.Contents"), Messages.getString("HelpAction.ContentsMnemonic"), Integer.MAX_VALUE, new ImageIcon(getClass().getResource("resources/help.gif"))); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
