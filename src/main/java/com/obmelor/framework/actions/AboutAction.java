package com.obmelor.framework.actions;

import com.obmelor.framework.Messages;

import java.awt.event.ActionListener;

import javax.swing.ImageIcon;

/**
 * About menu item.
 * 
 */
public final class AboutAction extends HelpAction {
	/**
	 * AboutAction constructor.
	 * 
	 * @param l
	 */
	public AboutAction(ActionListener l) {
		// super(l) has already added the Help entry, so the About entry added below comes after
		// it.
		super(l);
		// This uses Integer.MAX_VALUE like HelpAction. The icon path resolves against this class's
		// package, and a missing file makes construction fail.
		addToPath(Messages.getString("AboutAction.About"),
		        Messages.getString("AboutAction.AboutMnemonic"), Integer.MAX_VALUE, new ImageIcon(getClass()
		                .getResource("resources/about16.gif")));
	}

	/**
	 * AboutAction constructor.
	 * 
	 * @param l
	 * @param label
	 * @param mnemonic
	 */
	public AboutAction(ActionListener l, final String label, final String mnemonic) {
		super(l);
		// Unlike the other two constructors, this one passes no icon.
		addToPath(label, mnemonic, Integer.MAX_VALUE);
	}

	/**
	 * AboutAction constructor.
	 * 
	 * @param l
	 * @param label
	 * @param mnemonic
	 * @param icon
	 */
	public AboutAction(ActionListener l, final String label, final String mnemonic, final ImageIcon icon) {
		super(l);
		addToPath(label, mnemonic, Integer.MAX_VALUE, icon);
	}

}
