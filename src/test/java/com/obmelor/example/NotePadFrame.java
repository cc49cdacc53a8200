/*
 * Internal frame of the note pad: a text area in a scroll pane whose wrap, tab size, font,
 * background and title follow preference properties. The constructor replays every property of the
 * first preference node through preferenceChanged, so the frame starts with the current values,
 * and later single changes go through the same method.
 */
package com.obmelor.example;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import com.obmelor.framework.ManagedInternalFrame;
import com.obmelor.framework.preferences.PreferenceTreeNode;
import com.obmelor.framework.preferences.PreferencesList;
import com.obmelor.framework.preferences.Property;

/**
 * The note pad's frame; it applies the preferences it is told of.
 */
public class NotePadFrame extends ManagedInternalFrame {

    private static final long serialVersionUID = 1L;

    final JTextArea text = new JTextArea("Notes go here."); //$NON-NLS-1$

    public NotePadFrame(PreferencesList preferences) {
        getContentPane().add(new JScrollPane(text));
        // Takes entry 0 of the list and casts it, so the list must begin with the note pad's
        // PreferenceTreeNode.
        PreferenceTreeNode node = (PreferenceTreeNode) preferences.get(0);
        for (int i = 0; i < node.numberOfProperties(); i++) {
            preferenceChanged(node.getPropertyByIndex(i));
        }
    }

    public void preferenceChanged(Property p) {
        // Font and Color are matched by value type, the rest by name; properties matching neither,
        // such as Line spacing, Folder, Paper or Zoom, change nothing here.
        if (p.getValue() instanceof Font) {
            text.setFont((Font) p.getValue());
        } else if (p.getValue() instanceof Color) {
            text.setBackground((Color) p.getValue());
        } else if (p.getName().equals("Word wrap")) { //$NON-NLS-1$
            // The named properties must hold a Boolean, Integer or String of the matching kind, or
            // the casts throw ClassCastException.
            text.setLineWrap(((Boolean) p.getValue()).booleanValue());
        } else if (p.getName().equals("Tab size")) { //$NON-NLS-1$
            text.setTabSize(((Integer) p.getValue()).intValue());
        } else if (p.getName().equals("Heading")) { //$NON-NLS-1$
            setTitle((String) p.getValue());
        }
    }
}
