package com.obmelor.framework.help;

import com.obmelor.framework.FrameworkActionManager;
import com.obmelor.framework.FrameworkHelpManager;
import com.obmelor.framework.FrameworkManager;
import com.obmelor.framework.actions.HelpAction;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

/**
 * Holds one shared help set and help broker for the whole application. Until setBaseURL has
 * produced a broker, most methods here do nothing or disable the control they are given.
 */
public class JavaHelpAction
	{
	private static HelpSet hs = null;
	private static HelpBroker hb = null;
	private static FrameworkHelpManager jHelp;
	private static String master = "master/master.hs";
	static String baseURL;
	
	/**
	 * Builds the master help set location from three parts, adding a slash after each where one is
	 * missing. For example, a base ending in "app", helpPath "docs" and prefix "en" give
	 * "app/docs/en_help/master/master.hs".
	 */
	public static void setBaseURL(URL base, String helpPath, String prefix) {
		baseURL = base.toString();
		if (!baseURL.endsWith("/"))
			baseURL += "/";
		
		String baseHelpURL = baseURL + helpPath;
		if (!baseHelpURL.endsWith("/"))
			baseHelpURL += "/";
		
		baseHelpURL += prefix + "_help/" + master;
		jHelp = new FrameworkHelpManager(baseHelpURL);
		if (jHelp != null) {
			hs = jHelp.getMasterHelpSet();
			hb = jHelp.getHelpBroker();
		}
	}
	
	/* pre-assigns an help id to a component */
	public static void setF1_key(JComponent comp, String id)
		{
		if ((hs != null) && (hb != null))
			hb.enableHelpKey(comp, id, hs);
		}
	
	/* returns the HelpBroker */
	public static HelpBroker getHB()
		{
		return hb;
		}
	
	/* sets a help id on a component */
	public static void setHelpButton(AbstractButton helpButton, String id)
		{
		if (hb != null)
			{
			CSH.setHelpIDString(helpButton, id);
			helpButton.addActionListener(new CSH.DisplayHelpFromSource(hb));
			}
		else
			helpButton.setEnabled(false);
		
		}
	
	/* sets a help id on a component */
	public static void setHelpButton(AbstractButton helpButton, String id, String menuText, String mneumonic,
			ImageIcon icon)
		{
		setHelpButton(helpButton, id);
		setMenuItemText(id, menuText, mneumonic, icon);
		}
	
	/* set a help id on a menuitem */
	public static void setHelpMenu(JMenuItem menuItem, String id) {
		if (hb != null) {
			CSH.setHelpIDString(menuItem, id);
			// Every existing listener is removed, so the item only shows help from now on.
			ActionListener[] al = menuItem.getActionListeners();
			for (ActionListener listener : al) {
				menuItem.removeActionListener(listener);
			}
			menuItem.addActionListener(new CSH.DisplayHelpFromSource(hb));
		}
		if (hb == null)
			menuItem.setEnabled(false);
	}
	
	/* assigns an help id to a button */
	public static void configureHelpButton(JButton button, String id)
		{
		if (hb != null)
			{
			CSH.setHelpIDString(button, id);
			button.addActionListener(new CSH.DisplayHelpFromSource(hb));
			}
		}
	
	/* pre-assigns an help id to a component */
	public static void enableHelpOnButton(Component comp, String id)
		{
		// Requires setBaseURL to have produced a broker, because hb is used here without a check.
		hb.enableHelpOnButton(comp, id, hs, "javax.help.SecondaryWindow", "mainSW");
		}
	
	/* pre-assigns an help id to a component */
	public static void setComponentHelp(Component component, String id)
		{
		if (hb != null)
			hb.enableHelp(component, id, hs);
		}
	
	/* sets the default help page */
	public static void setDefaultHelp(String id)
		{
		if (hs != null)
			hs.setHomeID(id);
		}
	
	/* simulates a click on a button with a predefined help id */
	public static void showHelp(String id)
		{
		if (hb != null)
			{
			// DisplayHelpFromSource reads the help id from the event source, so a throwaway button
			// carries the id.
			JButton b = new JButton();
			CSH.setHelpIDString(b, id);
			b.addActionListener(new CSH.DisplayHelpFromSource(hb));
			b.doClick();
			}
		}
	
	/* sets a help id to a menuitem */
	public static void setHelpMenu(JMenuItem menuItem, String id, String menuText, String mneumonic, ImageIcon icon)
		{
		setHelpMenu(menuItem, id);
		setMenuItemText(id, menuText, mneumonic, icon);
		}
	
	/* sets the content of the menu */
	public static void setMenuItemText(String id, String menuText, String mneumonic, ImageIcon icon)
		{
		// Each call adds a new action to the menu bar and the action manager, so calling it twice
		// for one id adds two entries.
		HelpActionListener listener = new HelpActionListener(id);
		HelpAction helpAction = new HelpAction(listener);
		helpAction.addHelp(menuText, mneumonic, icon);
		FrameworkManager fm = FrameworkManager.get();
		fm.getManagedMenuBar().add(helpAction);
		FrameworkActionManager.instance().add(helpAction);
		}
	
	/* adds a help set located relative to the base URL */
	public static void setComponentHelps(String helpset)
		{
		// The help set path is resolved against baseURL, not the help path used for the master
		// set.
		if ((hs != null) && (hb != null)) {
			jHelp.addHelpSet(baseURL + helpset);
		}
		}
	
	/**
	 * The broker is captured when the listener is built, so a listener created before setBaseURL
	 * keeps a null broker. The event source must be a JMenuItem.
	 */
	static class HelpActionListener extends CSH.DisplayHelpFromSource
		{
		String helpId;
		
		public HelpActionListener(String id)
			{
			super(getHB());
			helpId = id;
			}
		
		public void actionPerformed(ActionEvent e)
			{
			if (getHB() != null)
				CSH.setHelpIDString((JMenuItem) e.getSource(), helpId);
			super.actionPerformed(e);
			}
		}
	}
