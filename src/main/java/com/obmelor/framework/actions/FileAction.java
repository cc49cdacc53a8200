package com.obmelor.framework.actions;

import com.obmelor.framework.FrameworkAction;
import com.obmelor.framework.FrameworkMenuBarAction;
import com.obmelor.framework.Messages;

import java.awt.event.ActionListener;

public class FileAction extends FrameworkAction implements FrameworkMenuBarAction {
	public FileAction(ActionListener l) {
		super(l);
		// The file menu has the lowest of the top-level priorities here, and subclasses add their
		// entries after this one.
		addToPath(Messages.getString("Menubar.File"), Messages.getString("Menubar.FileMnemonic"), FILE_MENU_PRIORITY); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
