package com.obmelor.framework.actions;

import com.obmelor.framework.Messages;

import java.awt.event.ActionListener;

public class WindowRenameAction extends WindowAction {
	public WindowRenameAction(ActionListener l) {
		super(l);
		// This is added after WindowAction's entry, with the default priority and no icon.
		addToPath(Messages.getString("WindowRenameAction.Rename"), //$NON-NLS-1$
				Messages.getString("WindowRenameAction.RenameMnemonic"), DEFAULT_MENU_PRIORITY); //$NON-NLS-1$
	}
}
