package com.obmelor.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JSeparator;

import org.junit.Test;

/**
 * Actions merge into menus by path and priority, become tool bar buttons by group and
 * priority, and every action of one name fires, even when one of them throws.
 */
public class MenuToolBarTest {

    /** An action on the menu bar and the tool bar, under Reports > text. */
    static class ReportAction extends FrameworkAction implements FrameworkMenuBarAction, FrameworkToolBarAction {
        ReportAction(ActionListener l, String text, int priority, int group) {
            super(l);
            addToPath("Reports", "R", 450);
            addToPath(text, text.substring(0, 1), priority);
            setPriority(priority);
            setGroup(group);
        }
    }

    static FrameworkComponent component(FrameworkAction... actions) {
        FrameworkComponent c = new FrameworkComponent();
        for (FrameworkAction a : actions)
            c.addAction(a);
        return c;
    }

    @Test
    public void actionsMergeByPathAndOrderAndSharedNamesFireTogether() throws Exception {
        FrameworkManager fm = Gui.startProgram();
        List<String> fired = new ArrayList<String>();
        FrameworkComponent first = component(
                new ReportAction(e -> fired.add("first"), "Monthly", 5, 1),
                new ReportAction(e -> fired.add("daily"), "Daily", 1, 1));
        FrameworkComponent second = component(
                new ReportAction(e -> fired.add("second"), "Monthly", 5, 1),
                new ReportAction(e -> { throw new IllegalStateException("broken report"); }, "Monthly", 5, 1),
                new ReportAction(e -> fired.add("yearly"), "Yearly", 3, 2));
        // a new class each, since the manager keeps one component per class
        FrameworkComponent copy = new FrameworkComponent() {
            private static final long serialVersionUID = 1L;
            {
                addAction(second.getActions());
            }
        };
        assertEquals(second.getActions()[2].getId(), copy.getActionId("Reports.Yearly"));
        Gui.run(() -> {
            try {
                fm.addFrameworkComponent(first);
                fm.addFrameworkComponent(copy);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        JMenuBar bar = fm.getManagedMenuBar();
        Gui.waitFor(() -> Gui.menuItem(bar, "Reports", "Yearly") != null);

        // one Reports menu, between Tools (400) and Help, items by priority
        List<String> menus = Gui.edt(() -> {
            List<String> texts = new ArrayList<String>();
            for (int i = 0; i < bar.getMenuCount(); i++)
                texts.add(bar.getMenu(i).getText());
            return texts;
        });
        assertEquals(1, menus.stream().filter("Reports"::equals).count());
        assertEquals(menus.indexOf("Tools") + 1, menus.indexOf("Reports"));
        JMenu reports = bar.getMenu(menus.indexOf("Reports"));
        assertEquals("Daily", reports.getItem(0).getText());
        assertEquals("Yearly", reports.getItem(1).getText());
        assertEquals("Monthly", reports.getItem(2).getText());

        // tool bar: group 1 by priority, a separator, then group 2
        List<String> tools = Gui.edt(() -> {
            List<String> names = new ArrayList<String>();
            for (Component c : ((ManagedToolBar) fm.getToolBarPanel().getComponent(0)).getComponents())
                names.add(c instanceof JSeparator ? "|" : String.valueOf(((javax.swing.JComponent) c).getClientProperty("actionName")));
            return names;
        });
        assertEquals(List.of("|", "Reports.Daily", "Reports.Monthly", "|", "Reports.Yearly"), tools);

        // every Monthly listener runs; the one that throws is reported
        Gui.run(reports.getItem(2)::doClick);
        assertEquals(List.of("first", "second"), fired);
        assertTrue(FrameworkExceptionDisplayFrame.frame.exceptionList.get(0).message
                .contains("name = Reports.Monthly"));
        assertEquals("broken report", FrameworkExceptionDisplayFrame.frame.exceptionList.get(0).e.getMessage());

        // removing one action of a shared name drops that action's listener only
        FrameworkActionManager.instance().remove(second.getActions()[0]);
        fired.clear();
        Gui.run(reports.getItem(2)::doClick);
        assertEquals(List.of("first"), fired);
    }
}
