package com.obmelor.framework;

import static org.junit.Assert.assertEquals;

import javax.swing.UIManager;

import org.junit.Test;

/** setUseSystemLookAndFeel(true) before the first get() starts in the system look. */
public class SystemLookAndFeelTest {

    @Test
    public void startsInTheSystemLook() throws Exception {
        // the platform's system look is named by this property where it is set
        System.setProperty("swing.systemlaf", "com.sun.java.swing.plaf.motif.MotifLookAndFeel");
        FrameworkManager.setUseSystemLookAndFeel(true);
        Gui.startProgram();
        assertEquals("com.sun.java.swing.plaf.motif.MotifLookAndFeel",
                Gui.edt(() -> UIManager.getLookAndFeel().getClass().getName()));
    }
}
