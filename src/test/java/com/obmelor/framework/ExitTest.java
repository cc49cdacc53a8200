/*
 * Checks the exit confirmation in three ways. Cancel, or closing the dialog, leaves the main
 * window up. A dialog given to setCustomizedExitDialog is used by shutdown in place of the default
 * one. OK ends the JVM with status 0, checked by running ExitByOk in a child JVM so the test
 * runner itself keeps going. Clicks that open the modal dialog are posted with invokeLater through
 * Gui.click or Gui.later, and Gui.waitFor then polls until the dialog appears or is gone.
 */
package com.obmelor.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;
import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

/** File > Exit and closing the main window ask first; only OK ends the program. */
public class ExitTest {

    /**
     * One program, started once in start, is shared by all tests here.
     */
    static FrameworkManager fm;

    @BeforeClass
    public static void start() throws Exception {
        fm = Gui.startProgram();
    }

    @Test
    public void cancelAndClosingTheDialogKeepTheProgramRunning() throws Exception {
        Gui.click(fm.getManagedMenuBar(), "File", "Exit");
        Gui.waitFor(() -> Gui.window(FrameworkExitDialog.class) != null);
        FrameworkExitDialog dialog = Gui.window(FrameworkExitDialog.class);
        Gui.run(() -> Gui.button(dialog, "Cancel").doClick());
        Gui.waitFor(() -> Gui.window(FrameworkExitDialog.class) == null);
        assertTrue(Gui.edt(fm::isShowing));

        // closing the main window asks too; closing the dialog counts as Cancel
        Gui.later(() -> fm.dispatchEvent(new WindowEvent(fm, WindowEvent.WINDOW_CLOSING)));
        Gui.waitFor(() -> Gui.window(FrameworkExitDialog.class) != null);
        FrameworkExitDialog second = Gui.window(FrameworkExitDialog.class);
        Gui.run(() -> second.dispatchEvent(new WindowEvent(second, WindowEvent.WINDOW_CLOSING)));
        Gui.waitFor(() -> Gui.window(FrameworkExitDialog.class) == null);
        assertTrue(Gui.edt(fm::isShowing));
    }

    @Test
    public void customizedExitDialogTakesThePlaceOfTheDefault() throws Exception {
        // A one-element array lets the anonymous subclass set a flag that the test can read
        // afterwards.
        boolean[] shown = new boolean[1];
        FrameworkExitDialog custom = Gui.edt(() -> new FrameworkExitDialog(fm, true) {
            private static final long serialVersionUID = 1L;

            // Instead of showing a modal window, this records the call and closes at once with
            // RET_CANCEL. shutdown therefore returns inside Gui.run, and no default dialog may
            // appear.
            public void setVisible(boolean b) {
                if (b) {
                    shown[0] = true;
                    doClose(RET_CANCEL);
                }
            }
        });
        fm.setCustomizedExitDialog(custom);
        try {
            Gui.run(fm::shutdown);
            assertTrue(shown[0]);
            assertNull(Gui.window(FrameworkExitDialog.class));
            assertTrue(Gui.edt(fm::isShowing));
        } finally {
            // Clears the custom dialog so it does not stay set on the shared fm.
            fm.setCustomizedExitDialog(null);
        }
    }

    @Test
    public void okEndsTheProgramWithStatusZero() throws Exception {
        // Uses the launcher of the running JVM and the same class path, so the child can load
        // ExitByOk and the program's classes.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                ExitByOk.class.getName()).inheritIO().start();
        // waitFor returns false if the child is still running after 60 s.
        assertTrue("program did not end", p.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, p.exitValue());
    }

    /** Starts the program in its own JVM and answers File > Exit with OK. */
    public static class ExitByOk {
        public static void main(String[] args) throws Exception {
            FrameworkManager fm = Gui.startProgram();
            Gui.click(fm.getManagedMenuBar(), "File", "Exit");
            Gui.waitFor(() -> Gui.window(FrameworkExitDialog.class) != null);
            FrameworkExitDialog dialog = Gui.window(FrameworkExitDialog.class);
            assertNotNull(dialog);
            Gui.run(() -> Gui.button(dialog, "OK").doClick());
            // If OK has not ended the JVM within 30 s, the child exits with 3, so the parent sees
            // a non-zero status instead of hanging.
            Thread.sleep(30000);
            System.exit(3);
        }
    }
}
