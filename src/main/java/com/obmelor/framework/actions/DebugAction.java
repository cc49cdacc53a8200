package com.obmelor.framework.actions;

import com.obmelor.framework.Messages;

import java.awt.event.ActionListener;

/**
 * Debug window menu item.
 * 
 */
public final class DebugAction extends ToolsAction {
	/**
	 * DebugAction constructor.
	 * 
	 * @param l
	 */
	public DebugAction(ActionListener l) {
		super(l);
		// This is added after ToolsAction's entry, and no icon is given, unlike PreferencesAction.
		addToPath(Messages.getString("DebugAction.Debug"), Messages.getString("DebugAction.DebugMnemonic"), Integer.MAX_VALUE); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
