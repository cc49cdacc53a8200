/*
 * Switches the look through Tools > Look and Feel, first to Motif and then to Cross Platform. It
 * then expects that choosing Windows where it is unavailable prints "Error loading L&F: " to
 * standard error and keeps the cross platform look. Each change is polled because Gui.click posts
 * the click without waiting.
 */
package com.obmelor.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JMenuBar;
import javax.swing.UIManager;

import org.junit.Test;

/** Tools > Look and Feel switches the look; a look the platform lacks keeps the current one. */
public class LookAndFeelTest {

    static String look() throws Exception {
        return Gui.edt(() -> UIManager.getLookAndFeel().getClass().getName());
    }

    @Test
    public void menuSwitchesLookAndReportsMissingOne() throws Exception {
        FrameworkManager fm = Gui.startProgram();
        JMenuBar bar = fm.getManagedMenuBar();

        Gui.click(bar, "Tools", "Look and Feel", "Motif");
        Gui.waitFor(() -> look().endsWith("MotifLookAndFeel"));
        // The menu bar's own UI class must change as well, so existing components are expected to
        // be updated and not only UIManager.
        assertTrue(Gui.edt(() -> fm.getManagedMenuBar().getUI().getClass().getName()).contains("motif"));

        Gui.click(bar, "Tools", "Look and Feel", "Cross Platform");
        Gui.waitFor(() -> look().equals(UIManager.getCrossPlatformLookAndFeelClassName()));

        PrintStream err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Standard error goes to an autoflushing buffer so the error line can be polled. The
        // original stream is restored in finally.
        System.setErr(new PrintStream(buffer, true));
        try {
            Gui.click(bar, "Tools", "Look and Feel", "Windows");
            Gui.waitFor(() -> buffer.toString().contains("Error loading L&F: "));
        } finally {
            System.setErr(err);
        }
        assertEquals(UIManager.getCrossPlatformLookAndFeelClassName(), look());
    }
}
