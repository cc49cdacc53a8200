/*
 * Checks how JavaHelpAction and FrameworkHelpManager wire JavaHelp into the program. In the first
 * test, help controls made before any help set is loaded stay disabled. setBaseURL and
 * loadComponents then load the master help set, whose merged sets and root-pane help ID are
 * checked, and a help button and a help menu item each open the broker's viewer on their ID only
 * when clicked. The second test builds a temporary jar holding a help set, resolves it with
 * requestPath and merges it into a master help set.
 */
package com.obmelor.framework.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JButton;
import javax.swing.JMenuItem;

import org.junit.Test;

import com.obmelor.framework.FrameworkHelpManager;
import com.obmelor.framework.FrameworkManager;
import com.obmelor.framework.Gui;

/**
 * Help controls are disabled until a help set loads; help.paths and a component's helppath
 * merge more help sets; help.F1command binds F1; requestPath finds a help set inside a jar.
 */
public class HelpTest {

    @Test
    public void controlsWaitForHelpSetThenMergedSetsAnswer() throws Exception {
        JButton early = new JButton();
        JMenuItem item = new JMenuItem();
        JavaHelpAction.setHelpButton(early, "intro");
        JavaHelpAction.setHelpMenu(item, "intro");
        // Asked before any help set is loaded; the controls stay disabled.
        JavaHelpAction.showHelp("intro");
        assertFalse(early.isEnabled());
        assertFalse(item.isEnabled());

        JavaHelpAction.setBaseURL(HelpTest.class.getResource("/com/obmelor/example/"), "help", "example");
        FrameworkManager fm = FrameworkManager.get();
        fm.loadComponents(HelpTest.class, null);
        fm.setVisible(true);
        HelpBroker hb = JavaHelpAction.getHB();

        List<String> merged = new ArrayList<String>();
        for (Object set : Collections.list(hb.getHelpSet().getHelpSets()))
            merged.add(((HelpSet) set).getTitle());
        // once from help.paths, once from the component's helppath
        assertEquals(List.of("extra", "extra"), merged);
        assertEquals("extra", CSH.getHelpIDString(fm.getRootPane()));

        JButton button = new JButton();
        JavaHelpAction.configureHelpButton(button, "extra");
        Gui.run(button::doClick);
        // Polled rather than checked once, then closed so the menu-item check below starts from a
        // hidden viewer.
        Gui.waitFor(hb::isDisplayed);
        assertEquals("extra", hb.getCurrentID().id);
        Gui.run(() -> hb.setDisplayed(false));

        // a help menu item opens the viewer when chosen, not when wired
        JMenuItem helpItem = new JMenuItem();
        Gui.run(() -> JavaHelpAction.setHelpMenu(helpItem, "intro"));
        assertFalse(hb.isDisplayed());
        Gui.run(helpItem::doClick);
        Gui.waitFor(hb::isDisplayed);
        assertEquals("intro", hb.getCurrentID().id);
        Gui.run(() -> hb.setDisplayed(false));

        JButton late = new JButton();
        JavaHelpAction.setHelpButton(late, "intro");
        // Wired after the help set loaded, a button is enabled at once.
        assertTrue(late.isEnabled());
    }

    @Test
    public void requestPathFindsTheHelpSetInAJar() throws Exception {
        File jar = File.createTempFile("help", ".jar");
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            // An entry with no data comes first, so requestPath has to pass over a file that is
            // not a help set.
            out.putNextEntry(new ZipEntry("docs/readme.txt"));
            for (String name : new String[] { "extra.hs", "extra.jhm" }) {
                out.putNextEntry(new ZipEntry("docs/" + name));
                out.write(Files.readAllBytes(Paths.get(HelpTest.class.getResource("/com/obmelor/example/help/extra/" + name).toURI())));
            }
        }
        String path = FrameworkHelpManager.requestPath(jar.getPath());
        // The result is a jar URL to the .hs entry, e.g. a jar at /tmp/help1.jar gives
        // jar:file:/tmp/help1.jar!/docs/extra.hs.
        assertEquals("jar:" + jar.toURI() + "!/docs/extra.hs", path);

        // a master help set that can't be read leaves help keys and jar look-ups without effect
        FrameworkHelpManager missing = new FrameworkHelpManager("missing/master.hs");
        missing.setF1HelpKey(new JButton(), "intro");
        missing.addMasterHelpSetInJar("missing.hs");

        FrameworkHelpManager manager = new FrameworkHelpManager(
                HelpTest.class.getResource("/com/obmelor/example/help/example_help/master/master.hs").toString());
        manager.addHelpSet(path);
        // The jar's help set becomes the first set merged into the master.
        HelpSet merged = (HelpSet) manager.getMasterHelpSet().getHelpSets().nextElement();
        assertEquals("extra", merged.getTitle());
    }
}
