package com.obmelor.framework;

import java.awt.event.ActionListener;
import java.util.concurrent.CountDownLatch;

import com.obmelor.framework.actions.ToolsAction;

/**
 * A desktop component for the tests: one frame at a time, a Tools > Sample Run item that is also a
 * tool bar button, and a gate that holds the frame's creation while a test looks at the progress bar.
 */
public class SampleComponent extends FrameworkDesktopComponent {

    private static final long serialVersionUID = 1L;

    static CountDownLatch gate;
    static int runs;

    private ManagedInternalFrame frame;

    static class RunAction extends ToolsAction implements FrameworkToolBarAction {
        RunAction(ActionListener l) {
            super(l);
            addToPath("Sample Run", "R", 1);
        }
    }

    public SampleComponent() {
        setName("Sample");
        addAction(new RunAction(e -> runs++));
    }

    public ManagedInternalFrame getInternalFrame() {
        try {
            if (gate != null)
                gate.await();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (frame == null || frame.isClosed())
            frame = addInternalFrame(new ManagedInternalFrame());
        return frame;
    }
}
