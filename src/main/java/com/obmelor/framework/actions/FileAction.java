package com.obmelor.framework.actions;

import com.obmelor.framework.FrameworkAction;
import com.obmelor.framework.FrameworkMenuBarAction;
import com.obmelor.framework.Messages;

import java.awt.event.ActionListener;

public class FileAction extends FrameworkAction implements FrameworkMenuBarAction {
	public FileAction(ActionListener l) {
		super(l);
		// 0 is the lowest of the top-level values here, and subclasses add their entries after
		// this one.
		addToPath(Messages.getString("Menubar.File"), Messages.getString("Menubar.FileMnemonic"), 0); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
