/*
 * Checks Messages lookups. A known key gives its default text, an unknown key comes back as the
 * key wrapped in exclamation marks, and a bundle set with setResourceBundle replaces both program
 * texts and UIManager entries. Setting null brings the defaults back.
 */
package com.obmelor.framework;

import static org.junit.Assert.assertEquals;

import java.util.ListResourceBundle;

import javax.swing.UIManager;

import org.junit.Test;

/** Texts come from the bundle; another bundle replaces them and its Swing texts. */
public class MessagesTest {

    @Test
    public void bundleSwitchesTextsAndSwingKeysAndNullRestores() throws Exception {
        FrameworkManager fm = Gui.startProgram();
        assertEquals("Do you really want to exit?", Messages.getString("FrameworkExitDialog.ExitQuestion"));
        assertEquals("!No.Such.Key!", Messages.getString("No.Such.Key"));

        Messages.setResourceBundle(new ListResourceBundle() {
            protected Object[][] getContents() {
                return new Object[][] {
                        { "FrameworkExitDialog.ExitQuestion", "Leave now?" },
                        { "OptionPane.okButtonText", "Fine" } };
            }
        });
        try {
            assertEquals("Fine", UIManager.get("OptionPane.okButtonText"));
            FrameworkExitDialog dialog = Gui.edt(() -> new FrameworkExitDialog(fm, true));
            assertEquals("Leave now?", dialog.jLabel1.getText());
            // The replacement bundle lacks FrameworkExitDialog.OK, so the expected text is the
            // wrapped key and not the default button text.
            assertEquals("!FrameworkExitDialog.OK!", dialog.okButton.getText());
        } finally {
            // Resets the bundle in finally so a failed assertion does not leave the replacement
            // texts in place.
            Messages.setResourceBundle(null);
        }
        assertEquals("Do you really want to exit?", Messages.getString("FrameworkExitDialog.ExitQuestion"));
    }
}
