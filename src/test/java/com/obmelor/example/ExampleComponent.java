package com.obmelor.example;

import java.awt.Color;
import java.awt.Font;
import java.io.File;

import javax.swing.JComponent;

import com.obmelor.framework.FrameworkDesktopComponent;
import com.obmelor.framework.ManagedInternalFrame;
import com.obmelor.framework.preferences.ListProperty;
import com.obmelor.framework.preferences.PreferenceTreeNode;
import com.obmelor.framework.preferences.ScaledFloatProperty;
import com.obmelor.framework.preferences.StringProperty;
import com.obmelor.framework.preferences.StringPropertyVerifier;

/**
 * The example's desktop component: a note pad whose look is set in Tools > Preferences.
 */
public class ExampleComponent extends FrameworkDesktopComponent {

    private static final long serialVersionUID = 1L;

    private ManagedInternalFrame frame;

    public ExampleComponent() {
        setName("Note Pad"); //$NON-NLS-1$
        PreferenceTreeNode node = getPreferences().addNode(this, "Note Pad"); //$NON-NLS-1$
        node.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/obmelor/framework/resources/help.gif"))); //$NON-NLS-1$
        node.addProperty("Word wrap", true, "Wrap long lines."); //$NON-NLS-1$ //$NON-NLS-2$
        node.addProperty("Tab size", 4, "Columns of a tab."); //$NON-NLS-1$ //$NON-NLS-2$
        node.addProperty("Line spacing", 1.0f, "Space between lines."); //$NON-NLS-1$ //$NON-NLS-2$
        StringProperty heading = (StringProperty) node.addProperty("Heading", "Notes", "The frame's title; not empty."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        heading.setExtendedEditing(true);
        heading.setVerifier(new StringPropertyVerifier(heading) {
            public boolean verify(JComponent component) {
                reason = "The heading may not be empty."; //$NON-NLS-1$
                return ((javax.swing.JTextField) component).getText().trim().length() > 0;
            }
        });
        node.addProperty("Background", Color.WHITE, "Colour behind the text."); //$NON-NLS-1$ //$NON-NLS-2$
        node.addProperty("Font", new Font("Dialog", Font.PLAIN, 12), "Font of the text."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        node.addProperty("Folder", new File("."), "Where notes are kept."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ListProperty size = node.addListProperty("Paper", "Paper size."); //$NON-NLS-1$ //$NON-NLS-2$
        size.addOption("A4", "210x297"); //$NON-NLS-1$ //$NON-NLS-2$
        size.addOption("Letter", "216x279"); //$NON-NLS-1$ //$NON-NLS-2$
        ScaledFloatProperty zoom = new ScaledFloatProperty("Zoom"); //$NON-NLS-1$
        zoom.setMin(1);
        zoom.setMax(4);
        zoom.setValue(Float.valueOf(2));
        zoom.setHelp("Magnification."); //$NON-NLS-1$
        node.addProperty(zoom);
    }

    /**
     * One note pad at a time: a closed one is replaced by a new frame.
     */
    public ManagedInternalFrame getInternalFrame() {
        if (frame == null || frame.isClosed()) {
            frame = addInternalFrame(new NotePadFrame(getPreferences()));
        }
        return frame;
    }
}
