/*
 * Adds a preferences item beneath the Tools entry that ToolsAction's constructor adds with
 * TOOLS_MENU_PRIORITY.
 */
package com.obmelor.framework.actions;

import com.obmelor.framework.Messages;

import java.awt.event.ActionListener;

import javax.swing.ImageIcon;

/**
 * Preferences menu item.
 * 
 */
public final class PreferencesAction extends ToolsAction {
	/**
	 * PreferencesAction constructor.
	 * 
	 * @param l
	 */
	public PreferencesAction(ActionListener l) {
		super(l);
		// Integer.MAX_VALUE is the priority, and the icon comes from sessionSettings.gif, resolved
		// relative to this class's package.
		addToPath(Messages.getString("PreferencesAction.Preferences"), Messages.getString("PreferencesAction.PreferencesMnemonic"), Integer.MAX_VALUE, new ImageIcon(getClass().getResource("resources/sessionSettings.gif"))); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
