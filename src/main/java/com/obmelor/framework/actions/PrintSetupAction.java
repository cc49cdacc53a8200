package com.obmelor.framework.actions;

import com.obmelor.framework.Messages;

import java.awt.event.ActionListener;

import javax.swing.ImageIcon;

/**
 * Generic Print Setup menu item.
 * 
 */
public class PrintSetupAction extends FileAction {
	/**
	 * PrintSetupAction constructor.
	 * 
	 * @param l
	 */
	public PrintSetupAction(ActionListener l) {
		super(l);
		// This follows FileAction's entry, and getResource uses the runtime class, so subclasses
		// in other packages need the image alongside them.
		addToPath(Messages.getString("PrintSetupAction.PrintSetup"), //$NON-NLS-1$
		        Messages.getString("PrintSetupAction.PrintSetupMnemonic"), DEFAULT_MENU_PRIORITY, new ImageIcon( //$NON-NLS-1$
		                getClass().getResource("resources/pageSetup16.gif"))); //$NON-NLS-1$
	}
}
