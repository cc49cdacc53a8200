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
    ActionListener taskPerformer;
    private JPanel jPanel13;
    private JLabel jLabel5;
    private JLabel inuseMemory;
    private JLabel jLabel6111;
    private JPanel jPanel1911;
    private JLabel totalMemory;
    private JLabel jLabel611;
    private JPanel jPanel191;
    private JLabel freeMemory;
    private JLabel jLabel61;
    private JPanel jPanel19;
    private JLabel maxMemory;
    private JLabel jLabel6;
    private JPanel jPanel18;
    private JPanel jPanel17;
    private JButton gcButton;
    private JPanel jPanel16;
    private JPanel jPanel15;
    private JPanel jPanel14;
    Timer programStatusTimer;
    String memoryFormat;

    public ProgramStatusInternalFrame()
    {
        initComponents();
        this.setClosableFrame(true);
        this.setIconifiableFrame(true);
        this.setMaximizableFrame(true);
        this.setResizableFrame(true);

        // Runs on each timer tick. javax.swing.Timer fires on the event dispatch thread, so the
        // labels can be set directly here.
        taskPerformer = new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // The format is read from the message bundle on the first tick and then reused.
                if (memoryFormat == null)
                    memoryFormat = Messages.getString("ProgramStatusInternalFrame.MemoryFormat");

                // Integer division truncates to whole megabytes, so 1,572,863 bytes shows as 1.
                long beg = Runtime.getRuntime().maxMemory() / 1024 / 1024;
                maxMemory.setText(MessageFormat.format(memoryFormat, new Object[] { Long.valueOf(beg) }));
                beg = Runtime.getRuntime().totalMemory() / 1024 / 1024;
                totalMemory.setText(MessageFormat.format(memoryFormat, new Object[] { Long.valueOf(beg) }));
                beg = Runtime.getRuntime().freeMemory() / 1024 / 1024;
                freeMemory.setText(MessageFormat.format(memoryFormat, new Object[] { Long.valueOf(beg) }));
                // Total and free are read again here, apart from the earlier reads, so the four
                // figures can come from slightly different moments. With 256 MB total and 100 MB
                // free this shows 156.
                beg = (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024 / 1024;
                inuseMemory.setText(MessageFormat.format(memoryFormat, new Object[] { Long.valueOf(beg) }));
            }
        };
        // The labels refresh every 1000 ms while the frame exists.
        programStatusTimer = new Timer(1000, taskPerformer);
        // A zero initial delay fills the labels at once instead of leaving placeholder text for
        // the first second.
        programStatusTimer.setInitialDelay(0);
        programStatusTimer.start();

        pack();
        // The garbage collector button stays hidden until a Ctrl+click on the frame.
        gcButton.setVisible(false);
    }

    /**
     * Stops the timer and detaches its listener so that ticks no longer update this frame's labels
     * after disposal.
     */
    public void dispose()
    {
        super.dispose();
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
        ProgramStatusInternalFrame l = new ProgramStatusInternalFrame();
        d.add(l);

        //Show it.
        l.setVisible(true);
        f.setVisible(true);
    }

    private void initComponents()
    {
        setTitle(Messages.getString("ProgramStatusInternalFrame.Title"));
        jPanel13 = new JPanel();
        getContentPane().add(jPanel13, java.awt.BorderLayout.NORTH);
        jLabel5 = new JLabel();
        jPanel13.add(jLabel5);
        jLabel5.setText(Messages.getString("ProgramStatusInternalFrame.Title"));
        jLabel5.setFont(new Font("Dialog", Font.BOLD, 18));

        jPanel14 = new JPanel();
        getContentPane().add(jPanel14, java.awt.BorderLayout.EAST);

        jPanel15 = new JPanel();
        getContentPane().add(jPanel15, java.awt.BorderLayout.WEST);

        jPanel16 = new JPanel();
        getContentPane().add(jPanel16, java.awt.BorderLayout.SOUTH);

        gcButton = new JButton();
        jPanel16.add(gcButton);
        gcButton.setText("Run the garbage collector");
        gcButton.setVisible(false);
        gcButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                gcButtonActionPerformed(evt);
            }
        });

        jPanel17 = new JPanel();
        getContentPane().add(jPanel17, java.awt.BorderLayout.CENTER);
        // The statistic rows stack vertically, and each row lays out its caption and value
        // horizontally.
        jPanel17.setLayout(new BoxLayout(jPanel17, BoxLayout.Y_AXIS));

        jPanel18 = new JPanel();
        jPanel17.add(jPanel18);
        jPanel18.setLayout(new BoxLayout(jPanel18, BoxLayout.X_AXIS));

        jLabel6 = new JLabel();
        jPanel18.add(jLabel6);
        jLabel6.setText(Messages.getString("ProgramStatusInternalFrame.MaxMemory"));

        maxMemory = new JLabel();
        jPanel18.add(maxMemory);
        maxMemory.setText("maxMemory");

        jPanel19 = new JPanel();
        jPanel17.add(jPanel19);
        jPanel19.setLayout(new BoxLayout(jPanel19, BoxLayout.X_AXIS));

        jLabel61 = new JLabel();
        jPanel19.add(jLabel61);
        jLabel61.setText(Messages.getString("ProgramStatusInternalFrame.FreeMemory"));

        freeMemory = new JLabel();
        jPanel19.add(freeMemory);
        freeMemory.setText("freeMemory");

        jPanel191 = new JPanel();
        jPanel17.add(jPanel191);
        jPanel191.setLayout(new BoxLayout(jPanel191, BoxLayout.X_AXIS));

        jLabel611 = new JLabel();
        jPanel191.add(jLabel611);
        jLabel611.setText(Messages.getString("ProgramStatusInternalFrame.TotalMemory"));

        totalMemory = new JLabel();
        jPanel191.add(totalMemory);
        totalMemory.setText("totalMemory");

        jPanel1911 = new JPanel();
        jPanel17.add(jPanel1911);
        jPanel1911.setLayout(new BoxLayout(jPanel1911, BoxLayout.X_AXIS));

        jLabel6111 = new JLabel();
        jPanel1911.add(jLabel6111);
        jLabel6111.setText(Messages.getString("ProgramStatusInternalFrame.InUse"));

        inuseMemory = new JLabel();
        jPanel1911.add(inuseMemory);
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
        // Only activation is forwarded; the other frame events are ignored.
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
            gcButton.setVisible(true);
        }
    }

    private void gcButtonActionPerformed(ActionEvent evt)
    {
        // System.gc only requests a collection. The button hides again afterwards, so each run
        // needs another Ctrl+click.
        System.gc();
        gcButton.setVisible(false);
    }

    private void formInternalFrameActivated(InternalFrameEvent evt)
    {
    }
}
