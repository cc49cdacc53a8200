package com.obmelor.framework.actions;

import com.obmelor.framework.Messages;

import java.awt.event.ActionListener;

import javax.swing.ImageIcon;

/**
 * Provides a window menu item to cascade the frames.
 * 
 */
public final class WindowsCascadeAction extends WindowAction {
	/**
	 * WindowsCascadeAction constructor.
	 * 
	 * @param l
	 */
	public WindowsCascadeAction(ActionListener l) {
		super(l);
		addToPath(Messages.getString("WindowsCascadeAction.Cascade"), Messages //$NON-NLS-1$
		        .getString("WindowsCascadeAction.CascadeMnemonic"), DEFAULT_MENU_PRIORITY, new ImageIcon( //$NON-NLS-1$
		                getClass().getResource("resources/tile.gif"))); //$NON-NLS-1$
	}

	/**
	 * This returns true whatever the state, while WindowsTileAction, under the same parent, keeps
	 * the inherited behaviour.
	 */
	@Override
	public boolean isAlwaysAvailable() {
		return true;
	}
}
