/*
 * A FlowLayout whose minimum and preferred sizes take the container's current width and report the
 * height needed to wrap every child into rows, so that a parent layout reserves room for all the
 * rows.
 */
package com.obmelor.framework;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.border.Border;

public class FullFlowLayout extends FlowLayout {

	private static final long serialVersionUID = 3084348321200418076L;

	public FullFlowLayout() {
        super();
    }

    public FullFlowLayout(int align) {
        super();
        setAlignment(align);
    }

    public FullFlowLayout(int align, int hgap, int vgap) {
        super();
        setAlignment(align);
        setHgap(hgap);
        setVgap(vgap);
    }

    /**
     * Packs children by preferred width, adding hgap after each one, and starts a new row once the
     * running width passes the container width. For example, with width 100, gaps of 5 and
     * children 40x20, 40x30 and 40x10, the rows are 45 and 90 wide, then 135 wraps: height 30+5,
     * then 10+5+5 gives 55. At width 0, as before the first layout, every child wraps.
     */
    @Override
    public Dimension minimumLayoutSize(Container cont) {
        int hGap = getHgap();
        int vGap = getVgap();
        int contWidth = cont.getWidth();
        int curWidth = 0;
        int rowHeight = 0;
        int minHeight = 0;
        Component[] components = cont.getComponents();
        for(int curComp = 0; curComp < components.length; curComp++) {
            Dimension pSize = components[curComp].getPreferredSize();
            curWidth += pSize.width + hGap;
            if(curWidth > contWidth) {
                curWidth = pSize.width + hGap;
                minHeight += rowHeight + vGap;
                rowHeight = pSize.height;
            } else {
                if(rowHeight < pSize.height) {
                    rowHeight = pSize.height;
                }
            }
        }
        // The last row is still open, so its height is added here with one extra vgap.
        minHeight += rowHeight + vGap + vGap;

        // The border insets count only when the container is a JComponent with a border; otherwise
        // the cast or call throws and no inset height is added.
        try {
        	JComponent jComp = (JComponent) cont;
        	Border border = jComp.getBorder();
        	Insets insets = border.getBorderInsets(jComp);
        	minHeight += insets.top + insets.bottom;
        } catch (Exception e) {
        	
        }
        
        return new Dimension(contWidth, minHeight);
    }

    @Override
    public Dimension preferredLayoutSize(Container cont) {
        return minimumLayoutSize(cont);
    }

}
