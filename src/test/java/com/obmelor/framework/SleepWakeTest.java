/*
 * Dispatches window state changes straight to the main window and watches standard output for the
 * sleeping and waking messages, while a listener records FrameworkEvents. Three cases run in
 * order. Restoring after 1 s prints nothing, and staying maximized for 4.5 s prints nothing.
 * Staying iconified for 4.5 s prints the sleeping message, and the restore that follows prints the
 * waking one. Standard output goes to an autoflushing buffer and is restored in finally.
 */
package com.obmelor.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

/**
 * Iconified (not maximized) past the 3.5 s grace the program sleeps, and wakes when
 * restored. No window manager runs here, so the state changes are dispatched to the main window.
 */
public class SleepWakeTest {

    /**
     * Sends a state-change event carrying the old and new states on the event dispatch thread.
     */
    static void state(FrameworkManager fm, int from, int to) throws Exception {
        Gui.run(() -> fm.dispatchEvent(new WindowEvent(fm, WindowEvent.WINDOW_STATE_CHANGED, from, to)));
    }

    @Test
    public void sleepsAfterTheGracePeriodAndWakesOnRestore() throws Exception {
        FrameworkManager fm = Gui.startProgram();
        List<String> events = new CopyOnWriteArrayList<String>();
        // A copy-on-write list lets the listener add while the test thread reads, without locking.
        fm.addFrameworkEventListener(e -> events.add(e.getType() == FrameworkEvent.Type.INVALID ? "invalid"
                : e.getType() == FrameworkEvent.Type.WAKE ? "wake" : "sleep"));
        String sleeping = Messages.getString("FrameworkManager.Sleeping");
        String waking = Messages.getString("FrameworkManager.Waking");
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            // restored within the grace period: neither message
            state(fm, Frame.NORMAL, Frame.ICONIFIED);
            Thread.sleep(1000);
            state(fm, Frame.ICONIFIED, Frame.NORMAL);
            // Waits past the grace period after the early restore, to check that no sleep is
            // reported late.
            Thread.sleep(3500);
            assertFalse(buffer.toString().contains(sleeping));
            assertFalse(buffer.toString().contains(waking));
            // maximized past the grace period: neither message
            state(fm, Frame.NORMAL, Frame.MAXIMIZED_BOTH);
            Thread.sleep(4500);
            state(fm, Frame.MAXIMIZED_BOTH, Frame.NORMAL);
            assertFalse(buffer.toString().contains(sleeping));
            assertFalse(buffer.toString().contains(waking));

            state(fm, Frame.NORMAL, Frame.ICONIFIED);
            Thread.sleep(4500);
            assertTrue(buffer.toString().contains(sleeping));
            assertFalse(buffer.toString().contains(waking));
            state(fm, Frame.ICONIFIED, Frame.NORMAL);
            assertTrue(buffer.toString().contains(waking));
            // Polled because the events may arrive after the output. Exactly one sleep followed by
            // one wake is expected.
            Gui.waitFor(() -> events.size() == 2);
            assertEquals(List.of("sleep", "wake"), events);
        } finally {
            System.setOut(out);
        }
    }
}
