/*
 * Holds one shared button font in a single instance that is created lazily. While it is built, it
 * also registers an action for an appearance dialog on itself.
 */
package com.obmelor.framework;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class FrameworkAppearanceManager extends FrameworkComponent implements ActionListener
{
    private Font jButtonFont;
    private static FrameworkAppearanceManager _instance = null;

    /**
     * The first call builds the instance, and every later call returns that same object.
     */
    public static FrameworkAppearanceManager get() {
        if(_instance==null)
            _instance=new FrameworkAppearanceManager();
        return _instance;
    }
    
    private FrameworkAppearanceManager() {
        jButtonFont = new Font("Arial", Font.PLAIN, 11);
        // addAction indexes the action by the name it has at this moment.
        addAction(new PopupApearanceDialogAction(this));
    }

    public void actionPerformed(ActionEvent e) {
    }

    /**
     * @return Returns the jButtonFont.
     */
    public Font getJButtonFont() {
        return jButtonFont;
    }

    /**
     * @param buttonFont The jButtonFont to set.
     */
    public void setJButtonFont(Font buttonFont) {
        jButtonFont = buttonFont;
    }


}
