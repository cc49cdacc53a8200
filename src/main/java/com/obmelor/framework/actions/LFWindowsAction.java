package com.obmelor.framework.actions;

import java.awt.event.ActionListener;

/**
 * Windows look and feel menu item.
 * 
 */
public final class LFWindowsAction extends ToolsAction {
	/**
	 * LFWindowsAction constructor.
	 * 
	 * @param l
	 */
	public LFWindowsAction(ActionListener l) {
		super(l);
		// It has the same label, mnemonic and value as the other look-and-feel actions, so edit
		// them together.
		addToPath("Look and Feel", "L", Integer.MAX_VALUE); //$NON-NLS-2$
		addToPath("Windows", "W", Integer.MAX_VALUE); //$NON-NLS-2$
	}
}
