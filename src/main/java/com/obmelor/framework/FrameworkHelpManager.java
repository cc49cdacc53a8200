package com.obmelor.framework;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;

/** Our own HelpManager. Loads a master helpset and a help broker for it,
 * and allows further helpsets to be merged into the master helpset.
 */
public class FrameworkHelpManager {
	private HelpBroker helpBroker;

	
	/**
	 * These are static, so all instances share one master helpset. A new manager replaces it for
	 * every instance, while helpBroker stays per instance.
	 */
	private static HelpSet masterHS;
	private static URL addURL;
	private static ClassLoader loader;

	/** Instantiates new HelpManager
	 * @param master path of the master helpset, relative to the
	 * working directory.
	 */
	public FrameworkHelpManager(String master) {
		createMasterHelpSet(master);
	}

	/** Finds the helpset within the jar file
	 * @param helpsetName the string we want to look for
	 * @return a pointer to the URL string we wish to get
	 */
	public URL findHelpSetURL(String helpsetName) {
		// Finds within same Jar that loads the ClassLoader
		loader = FrameworkHelpManager.class.getClassLoader();
		try {
			// Returns null when the helpset is not found or the lookup throws.
			return HelpSet.findHelpSet(loader, helpsetName);
		} catch (Exception ee) {
			ee.printStackTrace();
			return null;
		}
	}

	/** gets a pointer to the master helpset. Convenience method.
	 * @return the master helpset, if found.
	 */
	public HelpSet getMasterHelpSet() {
		return masterHS;
	}

	/** returns the help broker created from the master helpset, if one was
	 * found.
	 * @return the help broker.
	 */
	public HelpBroker getHelpBroker() {
		return helpBroker;
	}

	/** adds a new entry to the master table of contents.
	 */
	public void addMasterHelpSetInJar(String helpsetName) {
		URL hs = findHelpSetURL(helpsetName);
		addHelpSet(hs);
	}

	
	private void createMasterHelpSet(String master) {

		loader = this.getClass().getClassLoader();
		// On failure the error is only printed. helpBroker stays null, and masterHS keeps whatever
		// an earlier manager set.
		try {
			// master is resolved against the working directory, not the classpath. Example:
			// "help/Master.hs" becomes a file URL under the current directory.
			URL masterURL=new URL(new File(".").toURI().toURL(),master);
			masterHS = new HelpSet(loader,masterURL);
			helpBroker = masterHS.createHelpBroker();
		} catch (HelpSetException e) {
			// error no helpset
			e.printStackTrace();
		} catch (MalformedURLException mal) {
			mal.printStackTrace();
		}
	}

	/**
	 * Adds a helpset to be rendered by this browser dialog.
	 * 
	 * @param path
	 *            absolute path to the helpset within a jar. This is worked out in
	 *            the static method requestPath.
	 */
	public void addHelpSet(URL path) {
		try {
			if (path != null && masterHS != null) {
				addURL = path;
				// Merged helpsets are loaded without a class loader, so they are resolved only
				// through their URL.
				HelpSet addHS = new HelpSet((ClassLoader) null, addURL);
				masterHS.add(addHS);
			}
		} catch (HelpSetException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds a helpset to be rendered by this browser dialog.
	 * 
	 * @param path
	 *            absolute path to the helpset within a jar. This is worked out in
	 *            the static method requestPath.
	 */
	public void addHelpSet(String path) {
		try {
			addURL = new URL(path);
			if (masterHS != null) {
				HelpSet addHS = new HelpSet((ClassLoader) null, addURL);
				masterHS.add(addHS);
			}
		} catch (HelpSetException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Finds the helpset within a jar file.
	 * 
	 * @param jarfile
	 *            the jar file to search.
	 * @return the relative path to the helpset.
	 */
	private static String findHelpSetInJar(File jarfile) {
		try (JarFile jar = new JarFile(jarfile)) {
			// The first entry ending in ".hs" wins, in the jar's entry order. Returns null when
			// there is none or the jar cannot be read.
			for (Enumeration<?> entries = jar.entries(); entries
					.hasMoreElements();) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				String entryName = entry.getName();
				if (entryName.endsWith(".hs")) {
					return entryName;
				}
			}
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Builds the reference to the first helpset found inside the given jar.
	 * 
	 * @param pathToJar this is the path to the Jar *inside* which the HelpSet resides
	 * @return the jar URL of the helpset, of the form "jar:" + file URL of the jar + "!/" + entry.
	 */
	public static String requestPath(String pathToJar) {
		// Example: "lib/help.jar" holding "doc/app.hs" gives
		// "jar:file:/<working dir>/lib/help.jar!/doc/app.hs", which addHelpSet(String) takes. When
		// no helpset is found the result ends in "!/null".
		String pathInJar=findHelpSetInJar(new File(pathToJar));
		return "jar:" + new File(pathToJar).toURI() + "!/" + pathInJar;
	}
	/** 
	 * Associates a specified component with the help system; i.e.
	 * the Basic Look and Feel displays the Help Broker when F1 is
	 * pressed over the specified component.
	 * @param comp the component to be associated
	 * @param htmlSt the page we want to display.
	 */
	public void setF1HelpKey(Component comp,String htmlSt)
	{
		// Needs the broker, which exists only if the master helpset loaded.
		if (helpBroker != null) {
			helpBroker.enableHelpKey(comp, htmlSt, masterHS);
		}
	}

}
