package com.obmelor.framework;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

/**
 * Test helpers: run code on the event dispatch thread, wait for the user interface, and find
 * menu items, buttons and windows by their text or class.
 */
public final class Gui {

    private Gui() {
    }

    /**
     * Starts the program through its main and waits for its menus. The pointer is moved to the
     * screen's corner first, because ManagedInternalFrame refuses selection while the pointer is
     * over a frame's content.
     */
    public static FrameworkManager startProgram() throws Exception {
        new java.awt.Robot().mouseMove(0, 0);
        FrameworkManager.main(new String[0]);
        FrameworkManager fm = FrameworkManager.get();
        waitFor(() -> menuItem(fm.getManagedMenuBar(), "Tools", "Program Status") != null);
        return fm;
    }

    public static <T> T edt(Callable<T> c) throws Exception {
        if (SwingUtilities.isEventDispatchThread())
            return c.call();
        AtomicReference<T> result = new AtomicReference<T>();
        AtomicReference<Exception> failure = new AtomicReference<Exception>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(c.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        if (failure.get() != null)
            throw failure.get();
        return result.get();
    }

    public static void run(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** Runs r later on the event dispatch thread, for actions that open a modal dialog. */
    public static void later(Runnable r) {
        SwingUtilities.invokeLater(r);
    }

    /** Polls the condition on the event dispatch thread for up to ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!edt(condition)) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("condition not met in time");
            Thread.sleep(50);
        }
    }

    /** Follows menu texts from a menu bar or popup, e.g. "Tools", "Program Status". */
    public static JMenuItem menuItem(MenuElement root, String... path) {
        MenuElement current = root;
        for (String text : path) {
            MenuElement next = null;
            for (MenuElement e : current.getSubElements()) {
                if (e instanceof JMenuItem && text.equals(((JMenuItem) e).getText()))
                    next = e;
            }
            if (next == null)
                return null;
            current = next instanceof JMenu ? ((JMenu) next).getPopupMenu() : next;
        }
        return current instanceof JMenuItem ? (JMenuItem) current
                : (JMenuItem) ((javax.swing.JPopupMenu) current).getInvoker();
    }

    /** Clicks the item found by menuItem, on the event dispatch thread, without waiting. */
    public static void click(MenuElement root, String... path) throws Exception {
        JMenuItem item = edt(() -> menuItem(root, path));
        if (item == null)
            throw new AssertionError("no menu item " + String.join(" > ", path));
        later(item::doClick);
    }

    /** The first showing window of the class, or null. */
    public static <T extends Window> T window(Class<T> type) {
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isShowing())
                return type.cast(w);
        }
        return null;
    }

    /** The first button below the container whose text is the given one, or null. */
    public static AbstractButton button(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
                return (AbstractButton) child;
            if (child instanceof Container) {
                AbstractButton b = button((Container) child, text);
                if (b != null)
                    return b;
            }
        }
        return null;
    }

    /** The first component of the class in any showing window, or null. */
    public static <T extends Component> T find(Class<T> type) {
        for (Window w : Window.getWindows()) {
            if (w.isShowing()) {
                T found = find(w, type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    public static <T extends Component> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child))
                return type.cast(child);
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** A right-button press that is the platform's popup trigger. */
    public static void popup(Component c) throws Exception {
        run(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                0, 5, 5, 1, true, MouseEvent.BUTTON3)));
    }
}
