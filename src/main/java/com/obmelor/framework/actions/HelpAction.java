package com.obmelor.framework.actions;

import com.obmelor.framework.FrameworkAction;
import com.obmelor.framework.FrameworkMenuBarAction;
import com.obmelor.framework.Messages;

import java.awt.event.ActionListener;

import javax.swing.ImageIcon;

/**
 * Help menu item.
 * 
 */
public class HelpAction extends FrameworkAction implements FrameworkMenuBarAction {
	/**
	 * HelpAction constructor.
	 * 
	 * @param l
	 */
	public HelpAction(ActionListener l) {
		super(l);
		// getClass() is the runtime class, so a subclass in another package needs its own
		// resources/help.gif.
		addToPath(Messages.getString("Menubar.Help"), Messages.getString("Menubar.HelpMnemonic"), Integer.MAX_VALUE, new ImageIcon(getClass().getResource( //$NON-NLS-1$ //$NON-NLS-2$
		        "resources/help.gif"))); //$NON-NLS-1$
	}

	public HelpAction(ActionListener l, final String label, final String mneumonic) {
		// this(l) adds the Help entry first, and then this label.
		this(l);
		addToPath(label, mneumonic, DEFAULT_MENU_PRIORITY);
	}

	public HelpAction(ActionListener l, final String label, final String mnemonic, final ImageIcon icon) {
		this(l);
		addToPath(label, mnemonic, DEFAULT_MENU_PRIORITY, icon);
	}

	/**
	 * This adds an entry with the default priority and no icon, as the label constructor does.
	 */
	public void addHelp(final String label, final String mnemonic) {
		addToPath(label, mnemonic, DEFAULT_MENU_PRIORITY);
	}

	public void addHelp(final String label, final String mnemonic, final ImageIcon icon) {
		addToPath(label, mnemonic, DEFAULT_MENU_PRIORITY, icon);
	}

}
