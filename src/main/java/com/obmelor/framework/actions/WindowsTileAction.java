/*
 * Adds a tile item beneath the Window entry that WindowAction's constructor adds with
 * WINDOW_MENU_PRIORITY.
 */
package com.obmelor.framework.actions;

import com.obmelor.framework.Messages;

import java.awt.event.ActionListener;

import javax.swing.ImageIcon;

public class WindowsTileAction extends WindowAction {
	public WindowsTileAction(ActionListener l) {
		super(l);
		// Shares tile.gif with WindowsCascadeAction but, unlike that class, does not override
		// isAlwaysAvailable.
		addToPath(Messages.getString("WindowsTileAction.Tile"), Messages.getString("WindowsTileAction.TileMnemonic"), DEFAULT_MENU_PRIORITY, new ImageIcon(getClass().getResource( //$NON-NLS-1$ //$NON-NLS-2$
		        "resources/tile.gif"))); //$NON-NLS-1$
	}
}
