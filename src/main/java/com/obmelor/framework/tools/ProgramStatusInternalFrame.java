/*
 * Shows the program's maximum, free, total and in-use heap in megabytes inside an internal frame,
 * refreshed by a Swing timer. The constructor builds the layout, starts the timer with no initial
 * delay and packs the frame. Each tick reads Runtime and rewrites the four value labels through a
 * localized pattern. A Ctrl+click reveals a button that requests garbage collection and then hides
 * again. Dispose stops the timer and detaches its listener.
 */
package com.obmelor.framework.tools;

import com.obmelor.framework.ManagedInternalFrame;
import com.obmelor.framework.Messages;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * Internal frame showing the memory status of the program, refreshed every second.
 * <p>
 * There are no fields in this window
 * </p>
 */
public class ProgramStatusInternalFrame extends ManagedInternalFrame
{
    /**
     * Kept as a field so dispose can remove this same listener instance from the timer.
     */
    ActionListener taskPerformer;
    private JPanel titlePanel;
    private JLabel titleLabel;
    private JLabel inuseMemory;
    private JLabel inuseMemoryLabel;
    private JPanel inuseMemoryPanel;
    private JLabel totalMemory;
    private JLabel totalMemoryLabel;
    private JPanel totalMemoryPanel;
    private JLabel freeMemory;
    private JLabel freeMemoryLabel;
    private JPanel freeMemoryPanel;
    private JLabel maxMemory;
    private JLabel maxMemoryLabel;
    private JPanel maxMemoryPanel;
    private JPanel memoryPanel;
    private JButton gcButton;
    private JPanel buttonPanel;
    private JPanel westPanel;
    private JPanel eastPanel;
    /**
     * Ticks every 1000 ms from construction until dispose; Swing timers fire on the event dispatch
     * thread, so the label updates run there.
     */
    Timer programStatusTimer;
    /**
     * Localized number pattern, null until the first tick loads it and reused on every later tick.
     */
    String memoryFormat;

    public ProgramStatusInternalFrame()
    {
        initComponents();
        this.setClosableFrame(true);
        this.setIconifiableFrame(true);
        this.setMaximizableFrame(true);
        this.setResizableFrame(true);

        taskPerformer = new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // Loaded once; the pattern receives the megabyte count as its single argument.
                if (memoryFormat == null)
                    memoryFormat = Messages.getString("ProgramStatusInternalFrame.MemoryFormat");

                // Bytes become whole megabytes by integer division, which truncates: 536870912
                // bytes shows 512, while 1572864 bytes (1.5 MB) shows 1.
                long megabytes = Runtime.getRuntime().maxMemory() / 1024 / 1024;
                maxMemory.setText(MessageFormat.format(memoryFormat, new Object[] { Long.valueOf(megabytes) }));
                megabytes = Runtime.getRuntime().totalMemory() / 1024 / 1024;
                totalMemory.setText(MessageFormat.format(memoryFormat, new Object[] { Long.valueOf(megabytes) }));
                megabytes = Runtime.getRuntime().freeMemory() / 1024 / 1024;
                freeMemory.setText(MessageFormat.format(memoryFormat, new Object[] { Long.valueOf(megabytes) }));
                // In-use is computed in bytes before dividing, so it is rounded down only once:
                // with total 1572864 and free 524288 it shows 1, though the displayed total and
                // free are 1 and 0. Each Runtime call is a fresh reading, so the figures may come
                // from slightly different moments.
                megabytes = (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024 / 1024;
                inuseMemory.setText(MessageFormat.format(memoryFormat, new Object[] { Long.valueOf(megabytes) }));
            }
        };
        programStatusTimer = new Timer(1000, taskPerformer);
        // Zero initial delay brings the first refresh straight away instead of one second after
        // opening, so the placeholder texts are soon replaced.
        programStatusTimer.setInitialDelay(0);
        programStatusTimer.start();

        pack();
        // The collector button stays hidden until a Ctrl+click reveals it.
        gcButton.setVisible(false);
    }

    public void dispose()
    {
        super.dispose();
        // Stopping the timer and removing the listener end refreshes for a closed frame and drop
        // the timer's link to the listener, which as an inner class holds this frame.
        programStatusTimer.stop();
        programStatusTimer.removeActionListener(taskPerformer);
    }


    /** 
     * Show our main window
     *
     * @param args  Arguments to the main program
     */
    public static void main(String args[])
    {
        // This method is used for testing
        JFrame f = new JFrame();
        f.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        JDesktopPane d = new JDesktopPane();
        f.getContentPane().add(d);
        f.setSize(400, 400);
        // An internal frame has to sit in a desktop pane, and it stays hidden until setVisible is
        // called.
        ProgramStatusInternalFrame l = new ProgramStatusInternalFrame();
        d.add(l);

        //Show it.
        l.setVisible(true);
        f.setVisible(true);
    }

    private void initComponents()
    {
        setTitle(Messages.getString("ProgramStatusInternalFrame.Title"));
        titlePanel = new JPanel();
        // The content pane uses BorderLayout regions: title on top, value rows in the centre,
        // button panel at the bottom and empty panels at the sides.
        getContentPane().add(titlePanel, java.awt.BorderLayout.NORTH);
        titleLabel = new JLabel();
        titlePanel.add(titleLabel);
        titleLabel.setText(Messages.getString("ProgramStatusInternalFrame.Title"));
        titleLabel.setFont(new Font("Dialog", Font.BOLD, 18));

        eastPanel = new JPanel();
        getContentPane().add(eastPanel, java.awt.BorderLayout.EAST);

        westPanel = new JPanel();
        getContentPane().add(westPanel, java.awt.BorderLayout.WEST);

        buttonPanel = new JPanel();
        getContentPane().add(buttonPanel, java.awt.BorderLayout.SOUTH);

        gcButton = new JButton();
        buttonPanel.add(gcButton);
        gcButton.setText("Run the garbage collector");
        gcButton.setVisible(false);
        gcButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                gcButtonActionPerformed(evt);
            }
        });

        memoryPanel = new JPanel();
        getContentPane().add(memoryPanel, java.awt.BorderLayout.CENTER);
        // Rows stack vertically in the order max, free, total and in use; each row lays its
        // caption and value side by side.
        memoryPanel.setLayout(new BoxLayout(memoryPanel, BoxLayout.Y_AXIS));

        maxMemoryPanel = new JPanel();
        memoryPanel.add(maxMemoryPanel);
        maxMemoryPanel.setLayout(new BoxLayout(maxMemoryPanel, BoxLayout.X_AXIS));

        maxMemoryLabel = new JLabel();
        maxMemoryPanel.add(maxMemoryLabel);
        maxMemoryLabel.setText(Messages.getString("ProgramStatusInternalFrame.MaxMemory"));

        maxMemory = new JLabel();
        maxMemoryPanel.add(maxMemory);
        // Texts like this are placeholders overwritten on the first timer tick.
        maxMemory.setText("maxMemory");

        freeMemoryPanel = new JPanel();
        memoryPanel.add(freeMemoryPanel);
        freeMemoryPanel.setLayout(new BoxLayout(freeMemoryPanel, BoxLayout.X_AXIS));

        freeMemoryLabel = new JLabel();
        freeMemoryPanel.add(freeMemoryLabel);
        freeMemoryLabel.setText(Messages.getString("ProgramStatusInternalFrame.FreeMemory"));

        freeMemory = new JLabel();
        freeMemoryPanel.add(freeMemory);
        freeMemory.setText("freeMemory");

        totalMemoryPanel = new JPanel();
        memoryPanel.add(totalMemoryPanel);
        totalMemoryPanel.setLayout(new BoxLayout(totalMemoryPanel, BoxLayout.X_AXIS));

        totalMemoryLabel = new JLabel();
        totalMemoryPanel.add(totalMemoryLabel);
        totalMemoryLabel.setText(Messages.getString("ProgramStatusInternalFrame.TotalMemory"));

        totalMemory = new JLabel();
        totalMemoryPanel.add(totalMemory);
        totalMemory.setText("totalMemory");

        inuseMemoryPanel = new JPanel();
        memoryPanel.add(inuseMemoryPanel);
        inuseMemoryPanel.setLayout(new BoxLayout(inuseMemoryPanel, BoxLayout.X_AXIS));

        inuseMemoryLabel = new JLabel();
        inuseMemoryPanel.add(inuseMemoryLabel);
        inuseMemoryLabel.setText(Messages.getString("ProgramStatusInternalFrame.InUse"));

        inuseMemory = new JLabel();
        inuseMemoryPanel.add(inuseMemory);
        inuseMemory.setText("totalMemory");

        this.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent evt)
            {
                formKeyPressed(evt);
            }
        });
        this.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                formMouseClicked(evt);
            }
        });
        this.addInternalFrameListener(new InternalFrameListener()
        {
            public void internalFrameOpened(InternalFrameEvent evt)
            {
            }
            public void internalFrameClosing(InternalFrameEvent evt)
            {
            }
            public void internalFrameClosed(InternalFrameEvent evt)
            {
            }
            public void internalFrameIconified(InternalFrameEvent evt)
            {
            }
            public void internalFrameDeiconified(InternalFrameEvent evt)
            {
            }
            public void internalFrameActivated(InternalFrameEvent evt)
            {
                formInternalFrameActivated(evt);
            }
            public void internalFrameDeactivated(InternalFrameEvent evt)
            {
            }
        });
        // Sizes the frame to the components just added; the constructor packs again after starting
        // the timer.
        pack();
    }

    private void formKeyPressed(KeyEvent evt)
    {
    }

    private void formMouseClicked(MouseEvent evt)
    {
        // Ctrl+click reveals the garbage collector button
        if ((evt.getModifiers() & MouseEvent.CTRL_MASK) == MouseEvent.CTRL_MASK)
        {
            // The test checks only that the Ctrl bit is set, so Ctrl+Shift+click also reveals the
            // button.
            gcButton.setVisible(true);
        }
    }

    private void gcButtonActionPerformed(ActionEvent evt)
    {
        // System.gc only requests a collection; any change shows in the labels on the next tick.
        System.gc();
        // Hiding the button again means each request needs another Ctrl+click.
        gcButton.setVisible(false);
    }

    private void formInternalFrameActivated(InternalFrameEvent evt)
    {
    }
}
