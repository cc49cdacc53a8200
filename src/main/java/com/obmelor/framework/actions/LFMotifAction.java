package com.obmelor.framework.actions;

import java.awt.event.ActionListener;

/**
 * Motif look and feel menu item.
 * 
 */
public final class LFMotifAction extends ToolsAction {
	/**
	 * LFMotifAction constructor.
	 * 
	 * @param l
	 */
	public LFMotifAction(ActionListener l) {
		super(l);
		// This is kept identical to the entry in LFCrossPlatformAction and LFWindowsAction, so
		// change all three together.
		addToPath("Look and Feel", "L", Integer.MAX_VALUE); //$NON-NLS-2$
		addToPath("Motif", "M", Integer.MAX_VALUE); //$NON-NLS-2$
	}
}
