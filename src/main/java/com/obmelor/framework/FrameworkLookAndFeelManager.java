package com.obmelor.framework;

import com.obmelor.framework.actions.LFCrossPlatformAction;
import com.obmelor.framework.actions.LFMotifAction;
import com.obmelor.framework.actions.LFWindowsAction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/*
 * Our class for
 * messing with the look and feel
 */
public class FrameworkLookAndFeelManager extends FrameworkComponent implements
		ActionListener {

	private static final long serialVersionUID = 6379503337342011299L;

	// setup button handlers
	public FrameworkLookAndFeelManager() {
		// setup callbacks for look-and-feel actions
		addAction(new LFCrossPlatformAction(this));
		addAction(new LFMotifAction(this));
		addAction(new LFWindowsAction(this));

		this.setName(this.getClass().getName());
	}

	// our set of possible look-and-feel modes
	static private String metalClassName = "javax.swing.plaf.metal.MetalLookAndFeel";
	/**
	 * These classes are not available on every platform. A failure is printed to standard error,
	 * and the current look and feel stays.
	 */
	static private String motifClassName = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
	static private String windowsClassName = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";

	/** Switch the framework's main window to a specific look and feel
	 * 
	 * @param name
	 *            the class name of the look and feel to use
	 */
	static public void setLookAndFeel(String name) {
		try {
			UIManager.setLookAndFeel(name);
			// Refreshes the frame returned by FrameworkManager.get() so its existing components
			// pick up the new look. Other windows are not updated here.
			SwingUtilities.updateComponentTreeUI(FrameworkManager.get());
		} catch (Exception exc) {
			System.err.println("Error loading L&F: " + exc);
		}
	}

	/** Use the host system's look and feel */
	static public void setSystemLF() {
		String name = UIManager.getSystemLookAndFeelClassName();
		setLookAndFeel(name);
	}

	/** User wants to use a Java-specific look and feel */
	static public void setCrossPLatformLF() {
		setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
	}

	/** User wants to use a Windows-specific look and feel */
	static public void setWindowsLF() {
		setLookAndFeel(windowsClassName);
	}

	/** User wants to use a Motif-specific look and feel */
	static public void setMotifLF() {
		setLookAndFeel(motifClassName);
	}

	/** User wants to use look and feel called Metal (Classic Swing). */
	static public void setMetalLF() {
		setLookAndFeel(metalClassName);
	}

	/** Dispatch the look-and-feel menu commands */
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		// Commands must match these strings exactly, including "Nativ". Any other command is
		// ignored.
		if (command.equals("Tools.Look and Feel.Cross Platform")) {
			setCrossPLatformLF();
		} else if (command.equals("Tools.Look and Feel.Windows")) {
			setWindowsLF();
		} else if (command.equals("Tools.Look and Feel.Motif")) {
			setMotifLF();
		} else if (command.equals("Tools.Look and Feel.Nativ")) {
			setSystemLF();
		}
	}
}
