/*
 * Opens Tools > Preferences on the running example, finds the Note Pad node in the dialog's tree,
 * and edits each of its properties through the dialog's table. Table rows follow the order in
 * which ExampleComponent adds the properties: 0 Word wrap, 1 Tab size, 2 Line spacing, 3 Heading,
 * 4 Background, 5 Font, 6 Folder, 7 Paper, 8 Zoom. The static table and node are set inside the
 * test before any helper uses them; the helpers start an edit, type, open a "..." dialog or press
 * OK, and the test checks both the property value and the note pad frame.
 */
package com.obmelor.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.obmelor.framework.FrameworkComponent;
import com.obmelor.framework.FrameworkManager;
import com.obmelor.framework.Gui;
import com.obmelor.framework.preferences.JFontChooser;
import com.obmelor.framework.preferences.PreferenceTreeNode;
import com.obmelor.framework.preferences.PreferencesDialog;

/**
 * Tools > Preferences edits every property type of the example's note pad; each edit reaches
 * the note pad's frame, refusals keep the old value, and closing tells every component.
 */
public class PreferencesTest {

    /**
     * Shared with the static helpers; null until the test has found the dialog's table and the
     * Note Pad node.
     */
    static JTable table;
    static PreferenceTreeNode node;

    static Component edit(int row) throws Exception {
        return Gui.edt(() -> {
            // Column 1 holds the values; the editor component only exists once editing has begun,
            // so both steps run in one event-thread call.
            table.editCellAt(row, 1);
            return table.getEditorComponent();
        });
    }

    static Object value(int row) {
        // Reads the property from the node rather than the table, so a value counts only once it
        // has been stored.
        return node.getPropertyByIndex(row).getValue();
    }

    /** The text field of the row's editor, which is the editor itself or holds it. */
    static JTextField field(int row) throws Exception {
        Component editor = edit(row);
        // Rows with extended editing use a panel holding a text field and a "..." button; other
        // text rows use the field itself.
        return editor instanceof JTextField ? (JTextField) editor : Gui.find((JComponent) editor, JTextField.class);
    }

    /** Enters text in the row's editor, expecting a refusal with the given message. */
    static void refused(int row, String text, String message) throws Exception {
        JTextField field = field(row);
        Gui.run(() -> field.setText(text));
        // Posting the action raises a message pane that does not return until closed, so it is
        // queued and the test waits for the pane instead.
        Gui.later(field::postActionEvent);
        Gui.waitFor(() -> Gui.find(JOptionPane.class) != null);
        JOptionPane pane = Gui.find(JOptionPane.class);
        assertEquals(message, pane.getMessage());
        // Disposing the pane's window closes it; any edit still open is then cancelled so the next
        // edit on the row starts fresh and the old value stays.
        Gui.run(() -> SwingUtilities.getWindowAncestor(pane).dispose());
        Gui.waitFor(() -> Gui.find(JOptionPane.class) == null);
        Gui.run(() -> {
            if (table.isEditing())
                table.getCellEditor().cancelCellEditing();
        });
    }

    static void typed(int row, String text) throws Exception {
        JTextField field = field(row);
        Gui.run(() -> {
            field.setText(text);
            // The action event commits the text, as Enter would, in the same call that sets it.
            field.postActionEvent();
        });
    }

    /** Opens the row's "..." dialog and returns it once it shows. */
    static Window more(int row, Class<? extends Component> content) throws Exception {
        JComponent editor = (JComponent) edit(row);
        // The "..." button opens a dialog that does not return until closed, so the click is
        // queued rather than awaited.
        Gui.later(Gui.button(editor, "...")::doClick);
        Gui.waitFor(() -> editorDialog(content) != null);
        return editorDialog(content);
    }

    /**
     * Returns the first showing dialog that holds the given component type, or null.
     */
    static Window editorDialog(Class<? extends Component> content) {
        for (Window w : Window.getWindows()) {
            // The preferences dialog is itself a showing Dialog and could hold a component of the
            // asked type, so it is skipped.
            if (w.isShowing() && w instanceof Dialog && !(w instanceof PreferencesDialog)
                    && Gui.find(w, content) != null)
                return w;
        }
        return null;
    }

    static void ok(Window dialog) throws Exception {
        Gui.run(Gui.button(dialog, "OK")::doClick);
        // Waits until the dialog is gone, so the value it wrote back can be checked right after.
        Gui.waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void optionsDialogEditsEveryTypeAndReachesTheFrame() throws Exception {
        ExampleApplicationTest.startExample();
        FrameworkManager fm = FrameworkManager.get();
        NotePadFrame frame = Gui.edt(() -> Gui.find(NotePadFrame.class));
        // A one-element array lets the listener below count calls from inside its anonymous class.
        int[] closed = new int[1];
        // A bare component whose only override counts preferenceDialogClosed, so closing the
        // dialog can be checked to reach an extra registered component.
        Gui.run(() -> fm.addFrameworkComponent(new FrameworkComponent() {
            private static final long serialVersionUID = 1L;

            public void preferenceDialogClosed() {
                closed[0]++;
            }
        }));

        Gui.click(fm.getManagedMenuBar(), "Tools", "Preferences");
        Gui.waitFor(() -> Gui.window(PreferencesDialog.class) != null);
        PreferencesDialog dialog = Gui.window(PreferencesDialog.class);
        JTree tree = Gui.find(dialog, JTree.class);
        // Finds the tree row whose node prints as "Note Pad", or -1 if there is none.
        int row = Gui.edt(() -> {
            for (int r = 0; r < tree.getRowCount(); r++) {
                if ("Note Pad".equals(tree.getPathForRow(r).getLastPathComponent().toString()))
                    return r;
            }
            return -1;
        });
        node = (PreferenceTreeNode) tree.getPathForRow(row).getLastPathComponent();
        // Renders the node as the tree would, to check the renderer shows the node's own icon.
        JLabel shown = (JLabel) Gui.edt(() -> tree.getCellRenderer().getTreeCellRendererComponent(
                tree, node, false, false, true, row, false));
        assertSame(node.getIcon(), shown.getIcon());
        Gui.run(() -> tree.setSelectionRow(row));
        table = Gui.find(dialog, JTable.class);
        // The node itself is the table's model, so row indexes are the node's property indexes.
        assertSame(node, table.getModel());

        // Boolean
        JCheckBox box = (JCheckBox) edit(0);
        // stopCellEditing commits the unchecked box, which the frame then applies as line wrap
        // off.
        Gui.run(() -> {
            box.setSelected(false);
            table.getCellEditor().stopCellEditing();
        });
        assertEquals(Boolean.FALSE, value(0));
        assertFalse(frame.text.getLineWrap());

        // Integer and Float: bad text shows the number-format error and keeps the value
        refused(1, "abc", "\"abc\" is not a valid number.");
        assertEquals(4, value(1));
        typed(1, "8");
        assertEquals(8, value(1));
        assertEquals(8, frame.text.getTabSize());
        refused(2, "x", "\"x\" is not a valid number.");
        typed(2, "1.5");
        assertEquals(1.5f, value(2));

        // String: the verifier's reason, then a value, then the multi-line editor
        refused(3, " ", "The heading may not be empty.");
        assertEquals("Notes", value(3));
        typed(3, "Diary");
        assertEquals("Diary", frame.getTitle());
        // The "..." of the Heading row opens a text area editor whose OK writes its text back.
        Window text = more(3, JTextArea.class);
        Gui.run(() -> Gui.find(text, JTextArea.class).setText("From the editor"));
        ok(text);
        assertEquals("From the editor", value(3));

        // Color, Font and File through their choosers
        Window colors = more(4, JColorChooser.class);
        Gui.run(() -> Gui.find(colors, JColorChooser.class).setColor(Color.ORANGE));
        ok(colors);
        assertEquals(Color.ORANGE, value(4));
        assertEquals(Color.ORANGE, frame.text.getBackground());

        Font bold = new Font("Dialog", Font.BOLD, 20);
        Window fonts = more(5, JFontChooser.class);
        Gui.run(() -> Gui.find(fonts, JFontChooser.class).setFontInChooser(bold));
        ok(fonts);
        assertEquals(bold, value(5));
        assertEquals(bold, frame.text.getFont());

        File folder = new File(System.getProperty("java.io.tmpdir"));
        Window files = more(6, JFileChooser.class);
        Gui.run(() -> Gui.find(files, JFileChooser.class).setSelectedFile(folder));
        ok(files);
        assertEquals(folder, value(6));

        // List: the combo offers the options and the cell shows the chosen key
        JComboBox<?> combo = (JComboBox<?>) edit(7);
        // The combo's items are the options' values: choosing "216x279" stores that value while
        // the cell renders its key, "Letter".
        Gui.run(() -> combo.setSelectedItem("216x279"));
        assertEquals("216x279", value(7));
        assertEquals("Letter", Gui.edt(() -> ((JLabel) table.prepareRenderer(table.getCellRenderer(7, 1), 7, 1)).getText()));

        // ScaledFloat: the slider dialog, in hundredths
        Window scale = more(8, JSlider.class);
        // The slider works in hundredths: 350 becomes 3.5.
        Gui.run(() -> Gui.find(scale, JSlider.class).setValue(350));
        ok(scale);
        assertEquals(3.5f, value(8));
        // text that is no number goes back to the slider's value
        Window again = more(8, JSlider.class);
        JTextField zoom = Gui.find(again, JTextField.class);
        Gui.run(() -> {
            zoom.setText("abc");
            zoom.postActionEvent();
        });
        // After "abc" is entered, the field shows "3.5", the slider's value, again.
        assertEquals("3.5", Gui.edt(zoom::getText));
        ok(again);
        assertEquals(3.5f, value(8));

        // A window-closing event, as from the title bar, must hide the dialog and call
        // preferenceDialogClosed on the extra component exactly once.
        Gui.run(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
        assertEquals(1, closed[0]);
        assertFalse(Gui.edt(dialog::isShowing));
    }

}
