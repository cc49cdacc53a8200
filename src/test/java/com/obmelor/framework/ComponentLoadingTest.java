/*
 * Loads framework components from properties files beside this test class, with SampleComponent
 * also named, shows the manager and waits for the first internal frame. The manager and sample
 * component sit in static fields shared by three tests, which check loading and its reported
 * errors, the desktop component's frame and New, and show, activate, deactivate and remove.
 */
package com.obmelor.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.util.concurrent.CountDownLatch;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JProgressBar;

import org.junit.BeforeClass;
import org.junit.Test;

import com.obmelor.framework.tools.ProgramStatusComponent;

/**
 * Loading components from a main and an extensions properties file, and desktop components:
 * New, the progress bar, the initial frame's place and size, show, activate and remove.
 */
public class ComponentLoadingTest {

    /**
     * Set once in load and shared; showActivateAndRemoveComponent removes sample from the manager,
     * so a test run after it finds no SampleComponent registered.
     */
    static FrameworkManager fm;
    static SampleComponent sample;

    @BeforeClass
    public static void load() throws Exception {
        new java.awt.Robot().mouseMove(0, 0);
        fm = FrameworkManager.get();
        fm.loadComponents(ComponentLoadingTest.class, SampleComponent.class);
        fm.setVisible(true);
        sample = (SampleComponent) fm.getFrameworkComponent(SampleComponent.class);
        Gui.waitFor(() -> Gui.find(ManagedInternalFrame.class) != null
                && Gui.find(ManagedInternalFrame.class).isShowing());
    }

    static AbstractButton toolButton(String name) {
        // The first child of the tool bar panel is taken as the ManagedToolBar; buttons are
        // matched on their "actionName" client property, such as "Tools.Sample Run" for the Tools
        // menu's Sample Run.
        for (Component c : ((ManagedToolBar) fm.getToolBarPanel().getComponent(0)).getComponents()) {
            if (c instanceof AbstractButton && name.equals(((AbstractButton) c).getClientProperty("actionName")))
                return (AbstractButton) c;
        }
        return null;
    }

    /** The text of the indeterminate progress bar that a frame's creation shows, or null. */
    static String creating() {
        JProgressBar bar = Gui.find(fm, JProgressBar.class);
        // Null when the bar is not indeterminate or not showing, so the same helper can wait for a
        // creation to start and to end.
        return bar.isIndeterminate() && bar.isShowing() ? bar.getString() : null;
    }

    @Test
    public void bothFilesLoadAndBadEntriesAreReportedAndSkipped() throws Exception {
        assertNotNull(sample);
        // Entries for a component in the properties file end up as client properties on it, such
        // as "defaultsize" of "300,200".
        assertEquals("300,200", sample.getClientProperty("defaultsize"));
        ProgramStatusComponent status =
                (ProgramStatusComponent) fm.getFrameworkComponent(ProgramStatusComponent.class);
        // This entry comes from the second file, so both files were read.
        assertEquals("blue", status.getClientProperty("colour"));
        assertNotNull(Gui.edt(() -> Gui.menuItem(fm.getManagedMenuBar(), "Tools", "Program Status")));

        FrameworkExceptionDisplayFrame display = FrameworkExceptionDisplayFrame.frame;
        assertTrue(Gui.edt(display::isShowing));
        // Exactly two bad entries are reported, in this order: one with no class property and one
        // whose class cannot be loaded; loading went on past both.
        assertEquals(2, display.exceptionList.size());
        assertEquals("Could not find class property for: noclass", display.exceptionList.get(0).message);
        assertEquals("Could not load FrameworkComponent class: missing", display.exceptionList.get(1).message);
        Gui.run(Gui.button(display, "Close")::doClick);
    }

    @Test
    public void desktopComponentOpensPlacedAndNewShowsProgress() throws Exception {
        ManagedInternalFrame frame = sample.getInternalFrame();
        // Location and size follow the component's defaultlocation and defaultsize settings.
        assertEquals(new Point(30, 41), Gui.edt(frame::getLocation));
        assertEquals(new Dimension(300, 200), Gui.edt(frame::getSize));

        // The latch is set before New so the "Creating Sample" bar can be seen; counting down lets
        // the creation go on, and null leaves later creations without a latch.
        SampleComponent.gate = new CountDownLatch(1);
        Gui.click(fm.getManagedMenuBar(), "New", "Sample");
        Gui.waitFor(() -> "Creating Sample".equals(creating()));
        SampleComponent.gate.countDown();
        SampleComponent.gate = null;
        Gui.waitFor(() -> creating() == null);
        assertTrue(Gui.edt(frame::isShowing));
    }

    @Test
    public void showActivateAndRemoveComponent() throws Exception {
        ManagedInternalFrame frame = sample.getInternalFrame();
        // Deselecting first means the assertion below can only pass if showComponent selected the
        // frame.
        Gui.edt(() -> { frame.setSelected(false); return null; });
        // registration titles a component with its class name
        Gui.run(() -> fm.showComponent(SampleComponent.class.getName()));
        assertTrue(Gui.edt(frame::isSelected));

        JMenuItem item = Gui.edt(() -> Gui.menuItem(fm.getManagedMenuBar(), "Tools", "Sample Run"));
        AbstractButton button = Gui.edt(() -> toolButton("Tools.Sample Run"));
        // Deactivating disables both the menu item and its tool bar button; activating enables
        // both again.
        Gui.run(() -> fm.deactivateComponent(sample));
        assertFalse(item.isEnabled());
        assertFalse(button.isEnabled());
        Gui.run(() -> fm.activateComponent(sample));
        assertTrue(item.isEnabled());
        assertTrue(button.isEnabled());

        // The runs counter rises once for the click before removal and not for the click after it,
        // so removal takes the component's action out of use.
        int before = SampleComponent.runs;
        Gui.run(item::doClick);
        assertEquals(before + 1, SampleComponent.runs);
        Gui.run(() -> fm.removeComponent(sample));
        assertNull(fm.getFrameworkComponent(SampleComponent.class));
        Gui.run(item::doClick);
        assertEquals(before + 1, SampleComponent.runs);
    }
}
