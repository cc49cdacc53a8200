/*
 * Renders preference tree nodes through the default tree renderer, so the text and the default
 * leaf or folder icon come from it, then swaps in a PreferenceTreeNode's own icon where one is
 * set.
 */
package com.obmelor.framework.preferences;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Shows each preference node by its name, with the node's own icon when it has one.
 */
public class PreferenceTreeNodeRenderer extends DefaultTreeCellRenderer {

    private static final long serialVersionUID = -1460390563412094137L;

    public Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean selected, boolean expanded, boolean leaf, int row,
            boolean hasFocus) {
        // The super call sets the text and the default icon; the branch below only overrides the
        // icon, so nodes without an icon keep the default one.
        super.getTreeCellRendererComponent(tree, value, selected, expanded,
                leaf, row, hasFocus);
        if (value instanceof PreferenceTreeNode
                && ((PreferenceTreeNode) value).getIcon() != null) {
            setIcon(((PreferenceTreeNode) value).getIcon());
        }
        // The same label is configured again on each call and returned, as DefaultTreeCellRenderer
        // is itself the label.
        return this;
    }
}
