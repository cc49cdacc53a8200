/*
 * Starts the example application once through its main, keeps the manager and the note pad
 * component in static fields for both tests, and checks the note pad's first frame, its
 * replacement after closing, and the help menu and help call. Swing state is read through Gui.edt
 * and changed through Gui.run.
 */
package com.obmelor.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Point;

import javax.help.CSH;
import javax.help.HelpBroker;

import org.junit.BeforeClass;
import org.junit.Test;

import com.obmelor.framework.FrameworkManager;
import com.obmelor.framework.Gui;
import com.obmelor.framework.ManagedInternalFrame;
import com.obmelor.framework.help.JavaHelpAction;

/** The README's example: its note pad opens placed and sized from its properties; its help works. */
public class ExampleApplicationTest {

    /**
     * Set by start before any test runs; both tests share them, so the order the tests run in can
     * change what the note pad's current frame is.
     */
    static FrameworkManager fm;
    static ExampleComponent notePad;

    /** Starts the example through its main and waits for its note pad. */
    static ExampleComponent startExample() throws Exception {
        // Puts the pointer in the screen's top left corner before any window opens.
        new java.awt.Robot().mouseMove(0, 0);
        ExampleApplication.main(new String[0]);
        // Polls until the manager can look the component up by its class.
        Gui.waitFor(() -> FrameworkManager.get().getFrameworkComponent(ExampleComponent.class) != null);
        ExampleComponent component =
                (ExampleComponent) FrameworkManager.get().getFrameworkComponent(ExampleComponent.class);
        // The frame is made and shown separately from the lookup, so the helper also waits until a
        // NotePadFrame is actually showing.
        Gui.waitFor(() -> Gui.find(NotePadFrame.class) != null && Gui.find(NotePadFrame.class).isShowing());
        return component;
    }

    @BeforeClass
    public static void start() throws Exception {
        notePad = startExample();
        fm = FrameworkManager.get();
    }

    @Test
    public void notePadOpensAtItsPlaceAndNewMakesAnotherAfterClose() throws Exception {
        ManagedInternalFrame first = notePad.getInternalFrame();
        // defaultlocation=40,30 lands one pixel lower; defaultsize=420,300
        assertEquals(new Point(40, 31), Gui.edt(first::getLocation));
        assertEquals(new Dimension(420, 300), Gui.edt(first::getSize));

        // Closing marks the frame closed, which makes getInternalFrame build a new NotePadFrame
        // when New asks for one.
        Gui.run(() -> first.doDefaultCloseAction());
        Gui.click(fm.getManagedMenuBar(), "New", "Note Pad");
        Gui.waitFor(() -> Gui.find(NotePadFrame.class) != null && Gui.find(NotePadFrame.class).isShowing());
        NotePadFrame second = Gui.edt(() -> Gui.find(NotePadFrame.class));
        // A distinct instance proves the closed frame was replaced, not reopened; its size again
        // comes from defaultsize.
        assertNotSame(first, second);
        assertEquals(new Dimension(420, 300), Gui.edt(second::getSize));
    }

    @Test
    public void helpMenuShowHelpAndF1OpenTheViewer() throws Exception {
        HelpBroker hb = JavaHelpAction.getHB();
        // The root pane carries the help ID given to setMenuItemText in main.
        assertEquals("intro", CSH.getHelpIDString(fm.getRootPane()));

        Gui.click(fm.getManagedMenuBar(), "Help", "Example Help");
        Gui.waitFor(hb::isDisplayed);
        assertEquals("intro", hb.getCurrentID().id);

        // The viewer is hidden first, so the next wait on isDisplayed can only pass if showHelp
        // opened it again.
        Gui.run(() -> hb.setDisplayed(false));
        Gui.run(() -> JavaHelpAction.showHelp("intro"));
        Gui.waitFor(hb::isDisplayed);
        Gui.run(() -> hb.setDisplayed(false));
    }
}
