/*
 * Opens the framework's dialogs through their own main methods, drives the font chooser, and shows
 * and hides a sheet on an internal frame. Mains and calls that only return once their dialog
 * closes are queued with Gui.later, and the test then polls for the window by type or title.
 */
package com.obmelor.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextArea;

import org.junit.Test;

import com.obmelor.framework.preferences.JFontChooser;
import com.obmelor.framework.preferences.PreferencesDialog;
import com.obmelor.framework.tools.ProgramStatusInternalFrame;

/** The dialogs' own main methods, the font chooser and the sheet. */
public class DialogMainsTest {

    /**
     * Lets static mains that declare checked exceptions be passed as method references.
     */
    interface Main {
        void main(String[] args) throws Exception;
    }

    /** Runs a main on the event thread and returns the window of the type it shows. */
    static <T extends Window> T open(Main main, Class<T> type) throws Exception {
        // Queued rather than awaited, since a main may not return while its window is up; a
        // checked exception is wrapped because a Runnable cannot throw it.
        Gui.later(() -> {
            try {
                main.main(new String[0]);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Gui.window is polled until a window of the asked type shows, then looked up once more to
        // return it.
        Gui.waitFor(() -> Gui.window(type) != null);
        return Gui.window(type);
    }

    /**
     * Returns the first showing Dialog with exactly this title, or null.
     */
    static Dialog dialog(String title) {
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w instanceof Dialog && title.equals(((Dialog) w).getTitle()))
                return (Dialog) w;
        }
        return null;
    }

    @Test
    public void mainMethodsOpenTheirWindows() throws Exception {
        FrameworkExitDialog exit = open(FrameworkExitDialog::main, FrameworkExitDialog.class);
        assertEquals("Exit", exit.getTitle());
        Gui.run(exit::dispose);

        FrameworkErrorDialog error = open(FrameworkErrorDialog::main, FrameworkErrorDialog.class);
        assertEquals("Test Error", error.getTitle());
        assertEquals("Test error text", Gui.find(error, JTextArea.class).getText());
        // Its Ok button hides the error dialog.
        Gui.run(Gui.button(error, "Ok")::doClick);
        assertFalse(Gui.edt(error::isShowing));

        Gui.run(open(FrameworkRenameDialog::main, FrameworkRenameDialog.class)::dispose);
        Gui.run(open(FrameworkExceptionDisplayFrame::main, FrameworkExceptionDisplayFrame.class)::dispose);

        PreferencesDialog preferences = open(PreferencesDialog::main, PreferencesDialog.class);
        assertEquals("Options", preferences.getTitle());
        Gui.run(preferences::dispose);

        // This main shows the status frame inside a JFrame, which is disposed as the window to
        // close.
        Gui.later(() -> ProgramStatusInternalFrame.main(new String[0]));
        Gui.waitFor(() -> Gui.find(ProgramStatusInternalFrame.class) != null);
        Gui.run(() -> Gui.window(javax.swing.JFrame.class).dispose());
    }

    @Test
    public void fontChooserReturnsTheChosenFontAndNullOnCancel() throws Exception {
        // Holds showDialog's result across threads; it stays null until the queued call returns.
        AtomicReference<Font> result = new AtomicReference<Font>();
        Font chosen = new Font("Dialog", Font.ITALIC, 18);
        // showDialog returns the chosen font only after the dialog closes, so it is queued and the
        // dialog found by its title, "Pick".
        Gui.later(() -> result.set(JFontChooser.showDialog(null, "Pick", new Font("Dialog", Font.PLAIN, 12))));
        Gui.waitFor(() -> dialog("Pick") != null);
        Gui.run(() -> Gui.find(dialog("Pick"), JFontChooser.class).setFontInChooser(chosen));
        Gui.run(Gui.button(dialog("Pick"), "OK")::doClick);
        Gui.waitFor(() -> result.get() != null);
        assertEquals(chosen, result.get());

        // the arrow keys move through the style and size lists as the mouse does
        result.set(null);
        Gui.later(() -> result.set(JFontChooser.showDialog(null, "Pick", chosen)));
        Gui.waitFor(() -> dialog("Pick") != null);
        JFontChooser pane = Gui.find(dialog("Pick"), JFontChooser.class);
        Gui.run(() -> {
            // Components 1 and 2 of the chooser hold the style and size lists; one Down key moves
            // each a single entry, from ITALIC to BOLD | ITALIC and from 18 to 24.
            for (int column = 1; column <= 2; column++) {
                JList<?> list = Gui.find((Container) pane.getComponent(column), JList.class);
                list.dispatchEvent(new KeyEvent(list, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
                        KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED));
            }
        });
        Gui.run(Gui.button(dialog("Pick"), "OK")::doClick);
        Gui.waitFor(() -> result.get() != null);
        // The family stays Dialog, as only the style and size lists were moved.
        assertEquals(new Font("Dialog", Font.BOLD | Font.ITALIC, 24), result.get());

        Gui.later(() -> result.set(JFontChooser.showDialog(null, "Pick", chosen)));
        Gui.waitFor(() -> dialog("Pick") != null);
        Gui.run(Gui.button(dialog("Pick"), "Cancel")::doClick);
        Gui.waitFor(() -> dialog("Pick") == null);
        // An empty task on the event thread lets the queued showDialog call finish and store its
        // result before the null check.
        Gui.run(() -> { });
        // Cancel makes showDialog return null.
        assertNull(result.get());
    }

    @Test
    public void sheetShowsOverTheFrameUntilHidden() throws Exception {
        // The owner frame, desktop and internal frame are all built and shown in one event-thread
        // call.
        ManagedInternalFrame frame = Gui.edt(() -> {
            javax.swing.JFrame owner = new javax.swing.JFrame();
            JDesktopPane desktop = new JDesktopPane();
            owner.setContentPane(desktop);
            owner.setSize(400, 300);
            ManagedInternalFrame f = new ManagedInternalFrame();
            f.setSize(300, 200);
            desktop.add(f);
            f.setVisible(true);
            owner.setVisible(true);
            return f;
        });
        JDialog dialog = new JDialog();
        dialog.getContentPane().add(new JLabel("sheet text"));
        // showJDialogAsSheet returns the component it shows, which is placed on the frame's glass
        // pane.
        JComponent sheet = Gui.edt(() -> frame.showJDialogAsSheet(dialog));
        Gui.waitFor(sheet::isShowing);
        assertTrue(Gui.edt(() -> sheet.getParent() == frame.getGlassPane()));

        // hideSheet hides both the sheet and the glass pane.
        Gui.run(frame::hideSheet);
        assertFalse(Gui.edt(sheet::isShowing));
        assertFalse(Gui.edt(() -> frame.getGlassPane().isVisible()));
    }
}
