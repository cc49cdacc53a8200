/*
 * Starts the program through Gui.startProgram and checks that the main window shows File > Exit,
 * Tools > Preferences and the Motif look entry, and that the progress bar and SSL indicator both
 * start hidden.
 */
package com.obmelor.framework;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JMenuBar;

import org.junit.Test;

/** The program's main opens the main window with its menus and status area. */
public class FrameworkManagerStartTest {

    @Test
    public void mainOpensWindowWithFileAndToolsMenus() throws Exception {
        FrameworkManager fm = Gui.startProgram();
        JMenuBar bar = fm.getManagedMenuBar();

        assertTrue(Gui.edt(fm::isShowing));
        assertNotNull(Gui.edt(() -> Gui.menuItem(bar, "File", "Exit")));
        assertNotNull(Gui.edt(() -> Gui.menuItem(bar, "Tools", "Preferences")));
        assertNotNull(Gui.edt(() -> Gui.menuItem(bar, "Tools", "Look and Feel", "Motif")));
        assertFalse(fm.getProgressBar().isVisible());
        assertFalse(fm.isSslIndicatorVisible());
    }
}
