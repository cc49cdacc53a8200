package com.obmelor.framework.actions;

import java.awt.event.ActionListener;

/**
 * Cross platform look and feel menu item.
 * 
 */
public final class LFCrossPlatformAction extends ToolsAction {
	/**
	 * LFCrossPlatformAction constructor.
	 * 
	 * @param l
	 */
	public LFCrossPlatformAction(ActionListener l) {
		super(l);
		// The labels are literals, not taken from Messages, and this entry is identical in the
		// other look-and-feel actions.
		addToPath("Look and Feel", "L", Integer.MAX_VALUE); //$NON-NLS-2$
		addToPath("Cross Platform", "C", Integer.MAX_VALUE); //$NON-NLS-2$
	}
}
