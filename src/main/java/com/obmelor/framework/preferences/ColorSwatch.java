/*
 * Paints a fixed square icon of one colour with a black outline, or nothing for a null colour; its
 * reported width and height stay the same either way.
 */
package com.obmelor.framework.preferences;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * A small square filled with one colour. A null colour leaves the square empty.
 */
public class ColorSwatch implements Icon {

    private static final int SIZE = 12;
    private Color color;

    public ColorSwatch(Color color) {
        this.color = color;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Returning early still leaves getIconWidth and getIconHeight at SIZE, so a null colour
        // keeps the same room in a layout, only blank.
        if (color == null)
            return;
        g.setColor(color);
        g.fillRect(x, y, SIZE, SIZE);
        g.setColor(Color.black);
        // drawRect covers width + 1 pixels, so SIZE - 1 keeps the outline inside the 12 by 12
        // fill.
        g.drawRect(x, y, SIZE - 1, SIZE - 1);
    }

    public int getIconWidth() {
        return SIZE;
    }

    public int getIconHeight() {
        return SIZE;
    }
}
