/*
 * Opens Tools > Program Status from the menu bar and checks the internal frame it shows, reached
 * through the static ProgramStatusComponent.programStatusInternalFrame field. The frame must show
 * four labels in the bundle's memory format. Its garbage collector button is hidden until a
 * Ctrl+click on the frame and hides again once clicked. Closing the frame and choosing the menu
 * again must yield a new frame whose timer runs.
 */
package com.obmelor.framework.tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

import org.junit.Test;

import com.obmelor.framework.FrameworkManager;
import com.obmelor.framework.Gui;
import com.obmelor.framework.Messages;

/** Tools > Program Status shows the memory figures; Ctrl+click offers the collector. */
public class ProgramStatusTest {

    /**
     * Adds, depth first, the text of every JLabel in c's tree to texts.
     */
    static void labels(Container c, List<String> texts) {
        for (Component child : c.getComponents()) {
            if (child instanceof JLabel)
                texts.add(((JLabel) child).getText());
            if (child instanceof Container)
                labels((Container) child, texts);
        }
    }

    @Test
    public void menuOpensFrameWithMemoryFiguresAndCollectorButton() throws Exception {
        FrameworkManager fm = Gui.startProgram();
        Gui.click(fm.getManagedMenuBar(), "Tools", "Program Status");
        Gui.waitFor(() -> ProgramStatusComponent.programStatusInternalFrame != null
                && ProgramStatusComponent.programStatusInternalFrame.isShowing());
        ProgramStatusInternalFrame frame =
                (ProgramStatusInternalFrame) ProgramStatusComponent.programStatusInternalFrame;
        assertTrue(Gui.edt(() -> frame.getButton().isShowing()));

        // four figures in the bundle's format, e.g. "1,024 MB"
        String pattern = MessageFormat.format(
                Messages.getString("ProgramStatusInternalFrame.MemoryFormat"), "NUMBER")
                .replace("NUMBER", "[0-9,.]+");
        Gui.waitFor(() -> {
            List<String> texts = new ArrayList<String>();
            labels(frame.getContentPane(), texts);
            return texts.stream().filter(t -> t.matches(pattern)).count() == 4;
        });

        AbstractButton gc = Gui.edt(() -> Gui.button(frame, "Run the garbage collector"));
        assertFalse(Gui.edt(gc::isVisible));
        // A synthetic left click with Ctrl held, sent straight to the frame.
        Gui.run(() -> frame.dispatchEvent(new MouseEvent(frame, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), InputEvent.CTRL_DOWN_MASK, 10, 10, 1, false, MouseEvent.BUTTON1)));
        assertTrue(Gui.edt(gc::isVisible));
        Gui.run(gc::doClick);
        assertFalse(Gui.edt(gc::isVisible));

        // closed and chosen again, the frame is a live one
        Gui.run(frame::doDefaultCloseAction);
        Gui.click(fm.getManagedMenuBar(), "Tools", "Program Status");
        // Waiting for a different instance shows the static field is replaced, not the closed
        // frame reused.
        Gui.waitFor(() -> ProgramStatusComponent.programStatusInternalFrame != frame
                && ProgramStatusComponent.programStatusInternalFrame.isShowing());
        assertTrue(((ProgramStatusInternalFrame) ProgramStatusComponent.programStatusInternalFrame)
                .programStatusTimer.isRunning());
    }
}
