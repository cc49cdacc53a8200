/*
 * Tests ManagedInternalFrame on the desktop of one shared program. It covers cascading placement,
 * the task bar button and its popup, which popup entries a frame offers given what it allows,
 * desktop scrolling after a drag past the edge, row wrapping in FullFlowLayout, and snapshots to
 * files and the clipboard. Frames from one test stay on the desktop for later ones unless they are
 * closed, so placement is checked relative to another frame.
 */
package com.obmelor.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicInternalFrameUI;

import org.junit.BeforeClass;
import org.junit.Test;

/** Internal frames and snapshots, on frames added to the program's desktop. */
public class InternalFrameTest {

    /**
     * Started once in start and shared by every test, so frames accumulate on its desktop.
     */
    static FrameworkManager fm;

    @BeforeClass
    public static void start() throws Exception {
        fm = Gui.startProgram();
    }

    /**
     * Creates a 200 by 120 frame on the event dispatch thread and hands it to showFrame. The
     * snapshot tests rely on the width of 200.
     */
    static ManagedInternalFrame show(String title) throws Exception {
        return Gui.edt(() -> {
            ManagedInternalFrame f = new ManagedInternalFrame();
            f.setTitle(title);
            f.setSize(200, 120);
            fm.showFrame(f);
            return f;
        });
    }

    /**
     * Looks the path up on the event dispatch thread and returns null when no entry has that text.
     * The tests use that null to show an entry is left out.
     */
    static JMenuItem item(javax.swing.MenuElement popup, String... path) throws Exception {
        return Gui.edt(() -> Gui.menuItem(popup, path));
    }

    @Test
    public void framesCascadeAndTheirButtonsRaiseMinimizeAndClose() throws Exception {
        ManagedInternalFrame first = show("first");
        ManagedInternalFrame second = show("second");
        Point a = Gui.edt(first::getLocation);
        Point b = Gui.edt(second::getLocation);
        // Each new frame is placed 20 px right and 20 px below the one before it.
        assertEquals(a.x + 20, b.x);
        assertEquals(a.y + 20, b.y);
        assertTrue(Gui.edt(() -> first.getButton().isShowing() && second.getButton().isShowing()));
        assertEquals("first", first.getButton().getText());

        Gui.run(first.getButton()::doClick);
        assertTrue(Gui.edt(first::isSelected));

        // Gui.popup sends a right-button press flagged as a popup trigger; buttonPopupMenu is
        // expected to be filled by that press before item searches it.
        Gui.popup(second.getButton());
        Gui.run(item(second.buttonPopupMenu, "Minimize")::doClick);
        assertFalse(Gui.edt(second::isVisible));
        Gui.popup(second.getButton());
        Gui.run(item(second.buttonPopupMenu, "Restore")::doClick);
        assertTrue(Gui.edt(() -> second.isShowing() && !second.isIcon()));
        Gui.popup(second.getButton());
        Gui.run(item(second.buttonPopupMenu, "Minimize")::doClick);
        Gui.popup(second.getButton());
        // While the frame is iconified, Restore is offered. Clicking the button itself then
        // restores and selects the frame.
        assertTrue(Gui.edt(item(second.buttonPopupMenu, "Restore")::isEnabled));
        Gui.run(second.getButton()::doClick);
        assertTrue(Gui.edt(() -> second.isShowing() && !second.isIcon() && second.isSelected()));

        Gui.popup(second.getButton());
        Gui.run(item(second.buttonPopupMenu, "Close")::doClick);
        assertFalse(Gui.edt(() -> fm.contains(second)));
        // Closing also removes the task bar button from its parent.
        assertNull(second.getButton().getParent());
    }

    @Test
    public void popupsOfferOnlyWhatTheFrameAllows() throws Exception {
        ManagedInternalFrame f = show("fixed");
        JMenuItem shared = new JMenuItem("Shared");
        Gui.run(() -> {
            // Disallowing minimize, maximize and close leaves those entries disabled in the button
            // popup but absent from the title bar popup. The added item appears in both popups.
            f.setIconifiableFrame(false);
            f.setMaximizableFrame(false);
            f.setClosableFrame(false);
            f.getFrameMenuItems().add(shared);
        });
        Gui.popup(f.getButton());
        assertNotNull(item(f.buttonPopupMenu, "Shared"));
        assertNotNull(item(f.buttonPopupMenu, "Snapshot", "To File"));
        assertTrue(Gui.edt(item(f.buttonPopupMenu, "To Back")::isEnabled));
        assertFalse(Gui.edt(item(f.buttonPopupMenu, "Restore")::isEnabled));
        assertFalse(Gui.edt(item(f.buttonPopupMenu, "Minimize")::isEnabled));
        assertFalse(Gui.edt(item(f.buttonPopupMenu, "Maximize")::isEnabled));
        assertFalse(Gui.edt(item(f.buttonPopupMenu, "Close")::isEnabled));

        // The north pane is the title bar; the cast assumes the frame's UI derives from
        // BasicInternalFrameUI.
        Gui.popup(((BasicInternalFrameUI) f.getUI()).getNorthPane());
        assertNotNull(item(f.titleBarPopupMenu, "Shared"));
        assertNotNull(item(f.titleBarPopupMenu, "Snapshot", "To Clipboard"));
        assertNotNull(item(f.titleBarPopupMenu, "To Back"));
        assertNull(item(f.titleBarPopupMenu, "Minimize"));
        assertNull(item(f.titleBarPopupMenu, "Maximize"));
        assertNull(item(f.titleBarPopupMenu, "Close"));
        // The title bar popup is rebuilt on the next trigger, so re-enabling close makes Close
        // appear there.
        Gui.run(() -> {
            f.getFrameMenuItems().remove(shared);
            f.setClosableFrame(true);
        });
        Gui.popup(((BasicInternalFrameUI) f.getUI()).getNorthPane());
        Gui.run(item(f.titleBarPopupMenu, "Close")::doClick);
        assertFalse(Gui.edt(() -> fm.contains(f)));
    }

    @Test
    public void frameDraggedPastTheEdgeMakesTheDesktopScroll() throws Exception {
        ManagedInternalFrame f = show("far");
        JDesktopPane desktop = f.getDesktopPane();
        JScrollPane scroll = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, desktop);
        assertFalse(Gui.edt(scroll.getHorizontalScrollBar()::isShowing));
        Gui.run(() -> {
            // Drags through the desktop manager's begin, drag and end calls rather than mouse
            // events, moving the frame 100 px past the viewport's right edge.
            desktop.getDesktopManager().beginDraggingFrame(f);
            desktop.getDesktopManager().dragFrame(f, scroll.getViewport().getWidth() + 100, 30);
            desktop.getDesktopManager().endDraggingFrame(f);
        });
        // Polled because the scroll bar appears only after the desktop is laid out again.
        Gui.waitFor(() -> scroll.getHorizontalScrollBar().isShowing());
    }

    @Test
    public void buttonBarWrapsOntoMoreRows() throws Exception {
        JPanel bar = new JPanel(new FullFlowLayout(FlowLayout.LEFT, 5, 5));
        for (int i = 0; i < 3; i++) {
            JButton b = new JButton();
            b.setPreferredSize(new Dimension(40, 20));
            bar.add(b);
        }
        // Width 100 fits two buttons: 5 + 40 + 5 + 40 + 5 = 95, while a third would need 140 and
        // so starts a row. The preferred height is two rows of 20 plus the 5 px gap above, between
        // and below them (55), and the width stays at 100.
        bar.setSize(100, 10);
        // two buttons fit a row; the third opens a second row
        assertEquals(new Dimension(100, 20 + 5 + 20 + 5 + 5), bar.getPreferredSize());
    }

    /** Chooses To File, answers the file chooser with the name and returns. */
    static void snapshotToFile(ManagedInternalFrame f, File name) throws Exception {
        Gui.popup(f.getButton());
        // Posted because To File opens a modal file chooser. The method returns before the image
        // is written, so callers poll for the file.
        Gui.later(item(f.buttonPopupMenu, "Snapshot", "To File")::doClick);
        Gui.waitFor(() -> Gui.find(JFileChooser.class) != null);
        JFileChooser chooser = Gui.find(JFileChooser.class);
        Gui.run(() -> {
            chooser.setSelectedFile(name);
            chooser.approveSelection();
        });
    }

    @Test
    public void snapshotGoesToAnImageFileOrShowsWhyNot() throws Exception {
        ManagedInternalFrame f = show("snap");
        File dir = Files.createTempDirectory("snap").toFile();

        snapshotToFile(f, new File(dir, "shot.png"));
        // The file is written after the chooser closes, so the test waits until it has content.
        Gui.waitFor(() -> new File(dir, "shot.png").length() > 0);
        assertEquals(200, ImageIO.read(new File(dir, "shot.png")).getWidth());

        // A name without an extension is expected to be saved as a JPEG with ".jpg" appended.
        snapshotToFile(f, new File(dir, "plain"));
        Gui.waitFor(() -> new File(dir, "plain.jpg").length() > 0);
        assertNotNull(ImageIO.read(new File(dir, "plain.jpg")));

        snapshotToFile(f, new File(dir, "shot.wbmp"));
        Gui.waitFor(() -> new File(dir, "shot.wbmp").length() > 0);
        BufferedImage wbmp = ImageIO.read(new File(dir, "shot.wbmp"));
        assertEquals(new Dimension(f.getWidth(), f.getHeight()), new Dimension(wbmp.getWidth(), wbmp.getHeight()));

        // The parent folder does not exist, so saving must fail and show the message from the
        // bundle. The message window is disposed so it does not block later tests.
        snapshotToFile(f, new File(new File(dir, "missing"), "shot.png"));
        Gui.waitFor(() -> Gui.find(JOptionPane.class) != null);
        JOptionPane pane = Gui.find(JOptionPane.class);
        assertEquals(Messages.getString("ManagedInternalFrame.SnapshotSaveErrorMessage"), pane.getMessage());
        Gui.run(() -> SwingUtilities.getWindowAncestor(pane).dispose());
    }

    @Test
    public void snapshotToClipboardHoldsTheFrameImage() throws Exception {
        ManagedInternalFrame f = show("clip");
        Gui.popup(f.getButton());
        // Run with invokeAndWait since no modal window opens; the clipboard image must already be
        // there when the call returns.
        Gui.run(item(f.buttonPopupMenu, "Snapshot", "To Clipboard")::doClick);
        Image image = (Image) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.imageFlavor);
        assertEquals(200, image.getWidth(null));
    }
}
