package com.obmelor.framework;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.DefaultDesktopManager;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

/**
 * Desktop manager for a desktop that sits in a scroll pane. After a frame has been moved or
 * resized, the desktop's preferred size is set to cover every frame, so the scroll bars reach a
 * frame moved past the visible edge.
 */
public class FrameworkScrollableDesktopManager extends DefaultDesktopManager {

    private static final long serialVersionUID = 4823166930475114112L;

    private JDesktopPane desktop;

    public FrameworkScrollableDesktopManager(JDesktopPane desktop) {
        this.desktop = desktop;
    }

    @Override
    public void endDraggingFrame(JComponent f) {
        super.endDraggingFrame(f);
        resizeDesktop();
    }

    @Override
    public void endResizingFrame(JComponent f) {
        super.endResizingFrame(f);
        resizeDesktop();
    }

    /**
     * The preferred size reaches the right and bottom edges of the farthest visible frames.
     */
    void resizeDesktop() {
        int width = 0;
        int height = 0;
        for (JInternalFrame frame : desktop.getAllFrames()) {
            if (frame.isVisible()) {
                Rectangle r = frame.getBounds();
                width = Math.max(width, r.x + r.width);
                height = Math.max(height, r.y + r.height);
            }
        }
        desktop.setPreferredSize(new Dimension(width, height));
        desktop.revalidate();
    }
}
