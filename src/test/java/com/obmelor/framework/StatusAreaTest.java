/*
 * Drives a started FrameworkManager through its status area and its frame-component hiding. The
 * progress bar and the icon label start out not showing; after the progress bar is shown at 40,
 * the SSL indicator is turned on and a version text is set, all three show. A ManagedInternalFrame
 * is then shown, and hideFrameComponents and showFrameComponents toggle the menu bar, the first
 * tool bar component and that frame's button.
 */
package com.obmelor.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;

import javax.swing.JLabel;

import org.junit.Test;

/** Progress bar, SSL lock, version label, and hiding the bars around the desktop. */
public class StatusAreaTest {

    /**
     * Pre-order search of c's tree: each child is tested, then searched into, before the next
     * sibling, so the first match in that order wins; null when none matches.
     */
    static JLabel label(java.awt.Container c, java.util.function.Predicate<JLabel> test) {
        for (Component child : c.getComponents()) {
            if (child instanceof JLabel && test.test((JLabel) child))
                return (JLabel) child;
            if (child instanceof java.awt.Container) {
                JLabel found = label((java.awt.Container) child, test);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    @Test
    public void statusAreaShowsProgressLockAndVersionAndBarsHide() throws Exception {
        FrameworkManager fm = Gui.startProgram();
        // Found before it shows, so the lock is taken as the first label with any icon in the
        // tree.
        JLabel lock = label(fm.getContentPane(), l -> l.getIcon() != null);
        assertFalse(Gui.edt(fm.getProgressBar()::isShowing));
        assertFalse(Gui.edt(lock::isShowing));

        Gui.run(() -> {
            fm.showProgressBar(true);
            fm.getProgressModel().setValue(40);
            fm.setSslIndicatorVisible(true);
            fm.setVersionText("Version 2.1");
        });
        Gui.waitFor(() -> fm.getProgressBar().isShowing() && lock.isShowing());
        assertEquals(40, fm.getProgressBar().getValue());
        // The version label is found by its exact text; if none matches, the lookup returns null
        // and the call throws instead of failing the assertion.
        assertTrue(Gui.edt(() -> label(fm.getContentPane(), l -> "Version 2.1".equals(l.getText())).isShowing()));

        ManagedInternalFrame frame = Gui.edt(() -> {
            ManagedInternalFrame f = new ManagedInternalFrame();
            fm.showFrame(f);
            return f;
        });
        Gui.waitFor(() -> frame.getButton().isShowing());
        Gui.run(fm::hideFrameComponents);
        assertFalse(Gui.edt(fm.getManagedMenuBar()::isShowing));
        assertFalse(Gui.edt(fm.getToolBarPanel().getComponent(0)::isShowing));
        assertFalse(Gui.edt(frame.getButton()::isShowing));
        Gui.run(fm::showFrameComponents);
        assertTrue(Gui.edt(() -> fm.getManagedMenuBar().isShowing() && frame.getButton().isShowing()));
    }
}
