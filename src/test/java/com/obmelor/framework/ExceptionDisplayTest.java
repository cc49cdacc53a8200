/*
 * Runs the shared exception display frame through its whole life in one test. Two reports queue
 * up, and Next/Previous page between them. Unfold/Fold switch between the full and the shortened
 * stack trace, Clear All empties the list and Close hides the window. Every read and click goes
 * through Gui.edt or Gui.run, so it happens on the event dispatch thread. The first title check
 * expects the frame's list to be empty when the test begins.
 */
package com.obmelor.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JTextArea;

import org.junit.Test;

/** Reported errors queue in the Exception Display, which pages, folds, clears and closes. */
public class ExceptionDisplayTest {

    /**
     * Builds an exception with a fixed five-frame stack: one com.example.App frame, then frames
     * from java.lang, javax.swing and sun.misc, then com.example.Main. The test expects the three
     * middle frames to fold into a single "[folded 3 stack frames]" line while App.run stays
     * visible.
     */
    static Exception failure(String message) {
        Exception e = new IllegalStateException(message);
        // Replacing the real trace keeps the folded count independent of how the test runner
        // reached this method.
        e.setStackTrace(new StackTraceElement[] {
                new StackTraceElement("com.example.App", "run", "App.java", 10),
                new StackTraceElement("java.lang.Thread", "run", "Thread.java", 1),
                new StackTraceElement("javax.swing.Timer", "fire", "Timer.java", 2),
                new StackTraceElement("sun.misc.Unsafe", "park", "Unsafe.java", 3),
                new StackTraceElement("com.example.Main", "main", "Main.java", 5) });
        return e;
    }

    @Test
    public void entriesQueueAndThePagesFoldClearAndClose() throws Exception {
        FrameworkExceptionDisplayFrame frame = FrameworkExceptionDisplayFrame.frame;
        JTextArea text = Gui.find(frame, JTextArea.class);
        Gui.run(() -> FrameworkExceptionDisplayFrame.showMessageDialog("first problem", failure("one")));
        assertTrue(Gui.edt(frame::isShowing));
        assertEquals("Exception Display [displaying 1 of 1]", frame.getTitle());
        String folded = Gui.edt(text::getText);
        assertTrue(folded.contains("first problem"));
        assertTrue(folded.contains("com.example.App.run"));
        assertTrue(folded.contains("[folded 3 stack frames]"));
        assertFalse(folded.contains("java.lang.Thread"));

        // a new entry while the display is open keeps the page the user is on
        Gui.run(() -> FrameworkExceptionDisplayFrame.showMessageDialog("second problem", failure("two")));
        assertTrue(frame.getTitle().contains("displaying 1 of 2"));
        // Two clicks from page 1 still end on "2 of 2", so the second click must neither move past
        // the last entry nor wrap to the first.
        Gui.run(Gui.button(frame, "Next Trace")::doClick);
        Gui.run(Gui.button(frame, "Next Trace")::doClick);
        assertTrue(frame.getTitle().contains("displaying 2 of 2"));
        assertTrue(Gui.edt(text::getText).contains("second problem"));
        // The same holds at the other end: two Previous clicks from page 2 stop at page 1.
        Gui.run(Gui.button(frame, "Previous Trace")::doClick);
        Gui.run(Gui.button(frame, "Previous Trace")::doClick);
        assertTrue(frame.getTitle().contains("displaying 1 of 2"));

        Gui.run(Gui.button(frame, "Unfold Trace")::doClick);
        String unfolded = Gui.edt(text::getText);
        assertTrue(unfolded.contains("java.lang.Thread.run"));
        assertFalse(unfolded.contains("[folded"));
        Gui.run(Gui.button(frame, "Fold Trace")::doClick);
        assertTrue(Gui.edt(text::getText).contains("[folded 3 stack frames]"));

        // With nothing left to show, the text area holds a fixed placeholder instead of a trace.
        Gui.run(Gui.button(frame, "Clear All")::doClick);
        assertEquals("No traces available.", Gui.edt(text::getText));
        Gui.run(Gui.button(frame, "Close")::doClick);
        assertFalse(Gui.edt(frame::isShowing));
    }
}
