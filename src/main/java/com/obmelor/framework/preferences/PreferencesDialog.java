/*
 * Shows the preferences dialog: a tree of PreferenceTreeNodes on the left and, on the right, a
 * property table above a help area. The dialog gets its content only through add(PreferencesList).
 * Each call grafts the list's nodes under a fixed root, rebuilds the JTree and attaches selection
 * listeners. Selecting a node with properties makes that node the table model and installs a
 * renderer and an editor that hand each row to its Property; selecting a table row shows that
 * property's help. A window-closing request tells every framework component the dialog closed, and
 * the most recently constructed dialog is kept in a static field for getInstance.
 */
package com.obmelor.framework.preferences;

import com.obmelor.framework.FrameworkComponent;
import com.obmelor.framework.FrameworkManager;
import com.obmelor.framework.Messages;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.EventObject;
import java.util.Iterator;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class PreferencesDialog extends JDialog {

    private static final long serialVersionUID = -5223903732623383554L;

    /**
     * Every node passed to add hangs under this root. Its owner is null, so firePreferenceChanged
     * on the root does nothing. The icon resource is resolved relative to this class's package.
     */
    PreferenceTreeNode root = new PreferenceTreeNode(null, Messages
            .getString("PreferencesDialog.PreferencesTitle"),
            new ImageIcon(getClass().getResource("resources/sessionSettings.gif")));

    /**
     * Set at the end of each constructor, so the most recently built dialog wins; it is null until
     * one is built.
     */
    private static PreferencesDialog _instance;

    private javax.swing.JPanel centerHelpPanel;
    private javax.swing.JSplitPane dialogSplitPane;
    private javax.swing.JPanel eastHelpPanel;
    private javax.swing.JPanel helpPanel;
    private javax.swing.JTextArea helpTextArea;
    private javax.swing.JLabel helpTitleLabel;
    private javax.swing.JButton javaHelpButton;
    private javax.swing.JLabel noPropertyLabel;
    private javax.swing.JPanel noPropertyPanel;
    private javax.swing.JTree prefTree;
    private javax.swing.JScrollPane prefTreeScrollPane;
    private javax.swing.JSplitPane propertySplitPane;
    private javax.swing.JTable propertyTable;
    private javax.swing.JScrollPane tableScrollPane;

    /** Creates new form PreferencesDialog */
    public PreferencesDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // Must run first, because showNoProperties and the lines after it use the components
        // created there.
        initComponents();
        showNoProperties();

        // Single selection keeps the row listener's getMinSelectionIndex equal to the one selected
        // row.
        propertyTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Runs after initComponents has called pack, so getSize returns the packed size rather
        // than zero.
        centerOnParent();
        _instance = this;
    }

    public static PreferencesDialog getInstance() {
        return _instance;
    }

    /**
     * Places the dialog's centre on the parent's centre. For example, a parent at (100, 50) of
     * size 800x600 and a 700x450 dialog give (100+400-350, 50+300-225) = (150, 125). The parent
     * must be a Frame.
     */
    public void centerOnParent() {
        Frame parent = (Frame) getParent();
        Dimension pd = parent.getSize();
        Dimension dd = getSize();
        int px = parent.getX();
        int py = parent.getY();
        int dx = px + (pd.width / 2) - (dd.width / 2);
        int dy = py + (pd.height / 2) - (dd.height / 2);
        setLocation(dx, dy);
    }

    public void add(PreferencesList list) {

        // Each call adds to the same root, so nodes from earlier lists stay in the tree. The cast
        // relies on PreferencesList accepting only PreferenceTreeNode elements.
        for (int i = 0; i < list.size(); i++)
            root.add((PreferenceTreeNode) list.get(i));

        // A fresh JTree over the root replaces the previous one, so the whole accumulated tree is
        // shown.
        prefTree = new JTree(root);
        prefTree.setPreferredSize(new java.awt.Dimension(146, 72));
        prefTree.setCellRenderer(new PreferenceTreeNodeRenderer());
        // getRowCount is read again on every pass, so rows revealed by expanding a node are
        // expanded too; the tree ends fully open.
        for (int i = 0; i < prefTree.getRowCount(); i++)
            prefTree.expandRow(i);
        // The new tree has to go into the viewport, which still holds the tree created earlier.
        prefTreeScrollPane.setViewportView(prefTree);

        TreeSelectionListener treeSelectionListener = new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                PreferenceTreeNode node = (PreferenceTreeNode) e.getPath()
                        .getLastPathComponent();
                // Nodes without properties show the placeholder panel and clear the help area.
                if (node.numberOfProperties() == 0) {
                    showNoProperties();
                } else {
                    // The node itself becomes the model. setModel rebuilds the table's columns, so
                    // the renderer and editor for column 1 must be installed after it, or they
                    // would be lost.
                    propertyTable.setModel(node);
                    setPropertyTableCellRenderer(node);
                    setPropertyTableCellEditor(node);
                    propertySplitPane.setTopComponent(tableScrollPane);
                    setHelpLabels(node.toString(), node.getHelp());
                    // Gives the empty area below the last row the table's colour.
                    tableScrollPane.getViewport().setBackground(
                            propertyTable.getBackground());
                }
            }
        };
        prefTree.addTreeSelectionListener(treeSelectionListener);

        // Listens to the table's selection model; the listener is attached here, once per call to
        // add.
        ListSelectionModel lsm = propertyTable.getSelectionModel();
        lsm.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // The index is -1 when nothing is selected, for example after the model has been
                // replaced.
                int row = lsm.getMinSelectionIndex();
                if (row != -1) {
                    // The table's model is the selected tree node, so row indexes that node's
                    // properties.
                    PreferenceTreeNode node = (PreferenceTreeNode)prefTree.getSelectionPath().getLastPathComponent();

                    Property p = node.getPropertyByIndex(row);
                    setHelpLabels(p.getLabel(), p.getHelp());
                }
            }
        });

    }

    /**
     * Lays out a 700x400 split pane: the tree scroll pane on the left, and on the right a vertical
     * split with the table on top and the help panel below. The controls, the placeholder table
     * model and the help text set here are overwritten later.
     */
    private void initComponents() {
        noPropertyPanel = new javax.swing.JPanel();
        noPropertyLabel = new javax.swing.JLabel();
        dialogSplitPane = new javax.swing.JSplitPane();
        prefTreeScrollPane = new javax.swing.JScrollPane();
        prefTree = new javax.swing.JTree();
        propertySplitPane = new javax.swing.JSplitPane();
        tableScrollPane = new javax.swing.JScrollPane();
        propertyTable = new javax.swing.JTable();
        helpPanel = new javax.swing.JPanel();
        eastHelpPanel = new javax.swing.JPanel();
        javaHelpButton = new javax.swing.JButton();
        centerHelpPanel = new javax.swing.JPanel();
        helpTitleLabel = new javax.swing.JLabel();
        helpTextArea = new javax.swing.JTextArea();

        noPropertyPanel.setLayout(new java.awt.BorderLayout());

        noPropertyPanel.setBackground(new java.awt.Color(255, 255, 255));
        noPropertyLabel.setHorizontalAlignment(
                javax.swing.SwingConstants.CENTER);
        noPropertyLabel.setText(Messages
                .getString("PreferencesDialog.NoProperties"));
        noPropertyLabel.setEnabled(false);
        noPropertyPanel.add(noPropertyLabel, java.awt.BorderLayout.CENTER);

        setTitle(Messages.getString("PreferencesDialog.OptionsTitle"));
        // windowClosing is the route by which components are told the dialog closed; windowClosed
        // and windowOpened handlers do nothing.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }

            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }

            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        dialogSplitPane.setPreferredSize(new java.awt.Dimension(700, 400));
        prefTreeScrollPane.setPreferredSize(new java.awt.Dimension(200, 363));
        prefTree.addAncestorListener(new javax.swing.event.AncestorListener() {
            public void ancestorMoved(javax.swing.event.AncestorEvent evt) {
            }

            public void ancestorAdded(javax.swing.event.AncestorEvent evt) {
                prefTreeAncestorAdded(evt);
            }

            public void ancestorRemoved(javax.swing.event.AncestorEvent evt) {
            }
        });

        prefTreeScrollPane.setViewportView(prefTree);

        dialogSplitPane.setLeftComponent(prefTreeScrollPane);

        // A resize weight of 1.0 gives all extra height to the table, so the help panel keeps its
        // size.
        propertySplitPane.setResizeWeight(1.0);
        propertySplitPane
                .setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        propertySplitPane.setDividerSize(6);
        // A 12-row placeholder model that is replaced once a node with properties is selected.
        propertyTable
                .setModel(new javax.swing.table.DefaultTableModel(
                        new Object[][] { { null, null }, { null, null },
                                { null, null }, { null, null }, { null, null },
                                { null, null }, { null, null }, { null, null },
                                { null, null }, { null, null }, { null, null },
                                { null, null } }, new String[] { "Title 1",
                                "Title 2" }));
        tableScrollPane.setViewportView(propertyTable);

        propertySplitPane.setTopComponent(tableScrollPane);

        helpPanel.setLayout(new java.awt.BorderLayout());

        helpPanel.setPreferredSize(new java.awt.Dimension(128, 50));
        helpPanel.setMinimumSize(new java.awt.Dimension(128, 50));
        javaHelpButton.setIcon(new javax.swing.ImageIcon(getClass()
                .getResource("/com/obmelor/framework/resources/help.gif")));
        javaHelpButton.setBorder(null);
        javaHelpButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        javaHelpButton.setEnabled(false);
        javaHelpButton
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        javaHelpButtonActionPerformed(evt);
                    }
                });

        eastHelpPanel.add(javaHelpButton);

        helpPanel.add(eastHelpPanel, java.awt.BorderLayout.EAST);

        centerHelpPanel.setLayout(new java.awt.BorderLayout());
        centerHelpPanel.setMinimumSize(new java.awt.Dimension(102, 75));
        helpTitleLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        // This title and the help text below are cleared by showNoProperties during construction.
        helpTitleLabel.setText("Background Color");

        centerHelpPanel.add(helpTitleLabel, java.awt.BorderLayout.NORTH);

        helpTextArea.setEditable(false);
        helpTextArea
                .setText("This property set the background color for this component.  It does nothing else. In fact it really doesn't do anything useful. If I were you I would never use this property.  It might bring an end to the universe as you know it.");
        // A non-editable, wrapping text area in the dialog's background colour, used to show help
        // text.
        helpTextArea.setBackground(getBackground());
        helpTextArea.setLineWrap(true);
        helpTextArea.setWrapStyleWord(true);
        centerHelpPanel.add(helpTextArea, java.awt.BorderLayout.CENTER);

        helpPanel.add(centerHelpPanel, java.awt.BorderLayout.CENTER);

        propertySplitPane.setBottomComponent(helpPanel);

        dialogSplitPane.setRightComponent(propertySplitPane);

        getContentPane().add(dialogSplitPane, java.awt.BorderLayout.CENTER);

        // Sizes the dialog from the preferred sizes; centerOnParent depends on this size.
        pack();
    }// GEN-END:initComponents

    private void prefTreeAncestorAdded(javax.swing.event.AncestorEvent evt) {// GEN-FIRST:event_prefTreeAncestorAdded

    }// GEN-LAST:event_prefTreeAncestorAdded

    private void javaHelpButtonActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_javaHelpButtonActionPerformed

    }// GEN-LAST:event_javaHelpButtonActionPerformed

    private void formWindowClosed(java.awt.event.WindowEvent evt) {// GEN-FIRST:event_formWindowClosed

    }// GEN-LAST:event_formWindowClosed

    private void formWindowOpened(java.awt.event.WindowEvent evt) {// GEN-FIRST:event_formWindowOpened

    }// GEN-LAST:event_formWindowOpened

    /** Notifies the framework components that the dialog is closing */
    private void closeDialog(java.awt.event.WindowEvent evt) {
        fireDialogClosed();
    }

    /**
     * Calls preferenceDialogClosed on every component FrameworkManager iterates over. It runs only
     * on a window-closing request, not when the dialog is hidden with setVisible(false).
     */
    private void fireDialogClosed() {
        Iterator<FrameworkComponent> compIt = FrameworkManager.get().componentIterator();

        while (compIt.hasNext())
            compIt.next().preferenceDialogClosed();

    }

    /**
     * Puts the placeholder panel in the table's place and clears both help fields.
     */
    private void showNoProperties() {
        propertySplitPane.setTopComponent(noPropertyPanel);
        setHelpLabels("", "");
    }

    /**
     * The renderer for column 1 asks the row's Property for the component to draw it. It then sets
     * that component's background to the selection or normal colour of a plain JTable, so the
     * component follows the row's state.
     */
    private void setPropertyTableCellRenderer(final PreferenceTreeNode preference) {
        TableColumn valueColumn = propertyTable.getColumnModel().getColumn(1);

        valueColumn.setCellRenderer(new TableCellRenderer() {
            public Component getTableCellRendererComponent(JTable table,
                    Object value, boolean isSelected, boolean hasFocus,
                    int row, int column) {

                JComponent renderer = preference.getPropertyByIndex(row)
                        .getTableCellRenderer(table, value, isSelected,
                                hasFocus, row, column);
                if (isSelected) {
                    renderer.setBackground(new JTable().getSelectionBackground());
                } else if (renderer != null) {
                    renderer.setBackground(new JTable().getBackground());
                }
                return renderer;
            }
        });
    }

    /**
     * The editor for column 1 picks its delegate per row in getTableCellEditorComponent; every
     * other method forwards to the delegate picked last. JTable asks isCellEditable before
     * choosing a component, so that method answers true without touching the delegate, which may
     * still be null. JTable registers its CellEditorListener after getTableCellEditorComponent, so
     * the listener reaches the delegate for the row being edited.
     */
    private void setPropertyTableCellEditor(final PreferenceTreeNode preference) {
        TableColumn valueColumn = propertyTable.getColumnModel().getColumn(1);
        valueColumn.setCellEditor(new TableCellEditor() {

            DefaultCellEditor cellEditor;

            /*
             * (non-Javadoc)
             * 
             * @see javax.swing.CellEditor#cancelCellEditing()
             */
            public void cancelCellEditing() {
                cellEditor.cancelCellEditing();

            }

            /*
             * (non-Javadoc)
             * 
             * @see javax.swing.CellEditor#stopCellEditing()
             */
            public boolean stopCellEditing() {

                return cellEditor.stopCellEditing();
            }

            /*
             * (non-Javadoc)
             * 
             * @see javax.swing.CellEditor#getCellEditorValue()
             */
            public Object getCellEditorValue() {
                return cellEditor.getCellEditorValue();
            }

            /*
             * (non-Javadoc)
             * 
             * @see javax.swing.CellEditor#isCellEditable(java.util.EventObject)
             */
            public boolean isCellEditable(EventObject e) {
                return true;
            }

            /*
             * (non-Javadoc)
             * 
             * @see javax.swing.CellEditor#shouldSelectCell(java.util.EventObject)
             */
            public boolean shouldSelectCell(EventObject e) {
                return cellEditor.shouldSelectCell(e);
            }

            /*
             * (non-Javadoc)
             * 
             * @see javax.swing.CellEditor#addCellEditorListener(javax.swing.event.CellEditorListener)
             */
            public void addCellEditorListener(CellEditorListener l) {
                cellEditor.addCellEditorListener(l);
            }

            /*
             * (non-Javadoc)
             * 
             * @see javax.swing.CellEditor#removeCellEditorListener(javax.swing.event.CellEditorListener)
             */
            public void removeCellEditorListener(CellEditorListener l) {
                cellEditor.removeCellEditorListener(l);
            }

            /*
             * (non-Javadoc)
             * 
             * @see javax.swing.table.TableCellEditor#getTableCellEditorComponent(javax.swing.JTable,
             *      java.lang.Object, boolean, int, int)
             */
            public Component getTableCellEditorComponent(JTable table,
                    Object value, boolean isSelected, int row, int column) {
                // The delegate is replaced each time editing starts, so cancel, stop and value
                // calls act on the cell currently being edited.
                cellEditor = preference.getPropertyByIndex(row)
                        .getCellEditor();
                return cellEditor.getTableCellEditorComponent(table, value,
                        isSelected, row, column);
            }
        });
    }

    /**
     * Sets the title label and the help text together; the row listener, the tree listener and
     * showNoProperties all go through here.
     */
    private void setHelpLabels(String title, String helpText) {
        helpTitleLabel.setText(title);
        helpTextArea.setText(helpText);
    }

    /**
     * for testing only
     * 
     * @param args
     */
    public static void main(String args[]) {
        // Nothing is added to the dialog, so the tree shown is the one created in initComponents.
        new PreferencesDialog(new javax.swing.JFrame(), true).setVisible(true);
    }

}
