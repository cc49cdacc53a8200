/*
 * A Swing panel for picking a font from three linked lists (installed family names, four styles
 * and a fixed set of sizes) with a live preview, plus static helpers that wrap it in a centered
 * dialog. The current choice lives in the font field. Each list's selection handler derives a new
 * font from it and refreshes the text fields and the preview, while updateFont pushes font back
 * into the lists with the updating flag raised so those handlers stay quiet. showDialog builds a
 * chooser, hands it to createDialog with OK and Cancel listeners, blocks on the modal dialog and
 * returns the font read at OK. The dialog, chooser, preview label, initial font and sample text
 * are static, so every instance shares them and the latest constructor or dialog call wins.
 */
package com.obmelor.framework.preferences;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class JFontChooser
    extends JPanel {

  private static final long serialVersionUID = 3246061398192777020L;
  /**
   * Family names are read once, when the class loads, from the local graphics environment;
   * fontNames[0] also seeds initFont below.
   */
  private static String fontNames[] = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
  /**
   * The order matches the Font style constants PLAIN=0, BOLD=1, ITALIC=2 and BOLD|ITALIC=3, so
   * fontStyles[font.getStyle()] gives a font's label and a list index is a valid style value.
   */
  private static String fontStyles[] = {"Plain", "Bold", "Italic", "Bold Italic"};
  /**
   * Kept as strings so setSelectedValue can match the text "" + font.getSize(); a size such as 13
   * has no entry and leaves the size list unselected.
   */
  private static String fontSizes[] = {"3", "5", "8", "10", "12", "14", "18", "24", "36", "48"};
  /**
   * Default for the no-argument constructor and the font the dialog's Reset button restores; every
   * constructor overwrites it.
   */
  private static Font initFont = new Font(fontNames[0], Font.PLAIN, 12);
  private static String sampleText = "This is the sample text.";
  /**
   * The chooser's current choice, set by the constructor and then changed by the list handlers,
   * the size field and setFontInChooser.
   */
  private Font font;
  /** True while updateFont moves the list selections to match font. */
  private boolean updating;
  /**
   * Points at the preview label of the most recently constructed chooser; updatePreview writes
   * through it.
   */
  private static JLabel preview;
  /**
   * Shared between createDialog, its button listeners and showDialog; each createDialog call
   * replaces both dialog and chooser.
   */
  private static JDialog dialog;
  private static JFontChooser chooser;

  /** Creates a new JFontChooser. */
  public JFontChooser() {
    this(initFont, sampleText);
  }

  public JFontChooser(Font initFont) {
    this(initFont, sampleText);
  }

  public JFontChooser(Font initFont, String text) {
    // Writing the static copy makes Reset return to this chooser's starting font.
    JFontChooser.initFont = initFont;
    font = initFont;
    sampleText = text;
    // Components must exist before the lists get prototypes and data, and the lists must hold data
    // before updateFont can select entries in them.
    initComponents();
    preview = previewLabel;
    // Prototype values fix each list's cell size, so a column's width does not depend on the
    // longest font name.
    nameList.setPrototypeCellValue("Index 12345678901234567890");
    styleList.setPrototypeCellValue("Bold Italic");
    sizeList.setPrototypeCellValue("48");

    nameList.setListData(fontNames);
    styleList.setListData(fontStyles);
    sizeList.setListData(fontSizes);
    // Selects the entries, fills the fields and draws the preview for the starting font.
    updateFont();
  }

  /**
   * Builds a new dialog around chooserPane with OK, Cancel and Reset buttons, packs it and centers
   * it on the screen. It is returned hidden, so the caller must call setVisible.
   */
  public static JDialog createDialog(Component c, String title, boolean modal, final JFontChooser chooserPane, ActionListener okListener, ActionListener cancelListener) throws HeadlessException {
    dialog = new JDialog();
    dialog.setTitle(title);
    dialog.setModal(modal);

    JPanel panel = new JPanel();
    JPanel bottomPanel = new JPanel();
    JPanel buttonPanel = new JPanel();
    JButton okButton = new JButton("OK");
    JButton closeButton = new JButton("Cancel");
    JButton resetButton = new JButton("Reset");

    // Closing the window disposes the dialog without running either caller listener, so showDialog
    // then returns null.
    dialog.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        dialog.setVisible(false);
        dialog.dispose();
      }
    });

    chooser = chooserPane;
    panel.add(chooser);
    dialog.getContentPane().add(panel, BorderLayout.CENTER);

    bottomPanel.setLayout(new BorderLayout());
    bottomPanel.setBorder(new EmptyBorder(new Insets(5, 10, 5, 10)));

    buttonPanel.setLayout(new GridLayout());
    // OK and Cancel both hide the dialog, which lets a blocked setVisible(true) on a modal dialog
    // return; the caller's listener added next does the remaining work.
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        dialog.setVisible(false);
      }
    });
    okButton.addActionListener(okListener);
    buttonPanel.add(okButton);
    closeButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        dialog.setVisible(false);
      }
    });
    closeButton.addActionListener(cancelListener);
    buttonPanel.add(closeButton);
    // Reset loads the static initFont into the shared chooser and keeps the dialog open.
    resetButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        chooser.setFontInChooser(initFont);
      }
    });
    buttonPanel.add(resetButton);
    bottomPanel.add(buttonPanel, BorderLayout.EAST);
    dialog.getContentPane().add(bottomPanel, BorderLayout.SOUTH);

    dialog.pack();

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension windowSize = dialog.getSize();
    // pack must run first so getSize gives the real size; for example, a 1920x1080 screen and a
    // 400x300 dialog give (1920-400)/2 = 760 and (1080-300)/2 = 390.
    dialog.setLocation((screenSize.width - windowSize.width) / 2, (screenSize.height - windowSize.height) / 2);

    return dialog;
  }

  /**
   * Shows a modal chooser and returns the font accepted with OK. Cancel or closing the window
   * returns null.
   */
  public static Font showDialog(Component component, String title, Font initialFont)
      throws HeadlessException {

    // Cleared first because newFont is static and would otherwise still hold the font from an
    // earlier dialog after a Cancel.
    newFont = null;
    chooser = new JFontChooser(initialFont);
    ActionListener okL = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Only the OK path stores a result; Cancel and closing the window leave newFont null.
        newFont = chooser.getFont();
        dialog.dispose();
      }
    };
    ActionListener cancelL = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dialog.dispose();
      }
    };

    dialog = JFontChooser.createDialog(component, title, /** modal= */true, chooser, okL, cancelL);
    dialog.setVisible(true); // blocks until user brings dialog down...
    return newFont;
  }

  /**
   * Carries the result from the OK listener to the return of showDialog.
   */
  private static Font newFont = null;
  private JTextField nameField;
  private JLabel nameLabel;
  private JList nameList;
  private JPanel namePanel;
  private JScrollPane nameScrollPane;
  private JLabel previewLabel;
  private JPanel previewPanel;
  private JTextField sizeField;
  private JLabel sizeLabel;
  private JList sizeList;
  private JPanel sizePanel;
  private JScrollPane sizeScrollPane;
  private JTextField styleField;
  private JLabel styleLabel;
  private JList styleList;
  private JPanel stylePanel;
  private JScrollPane styleScrollPane;

  @Override
  public Font getFont() {
    return font;
  }

  /**
   * Replaces the current font and moves the lists, fields and preview to match it without running
   * the selection handlers.
   */
  public void setFontInChooser(Font newFont) {
    font = newFont;
    updateFont();
  }

  /**
   * Lays the panel out with GridBagLayout: the name, style and size columns sit side by side, the
   * size column ends the row, and the preview spans the next row. Each column stacks a label, a
   * text field and a list in a scroll pane that takes the spare height.
   */
  private void initComponents() {
    namePanel = new JPanel();
    nameLabel = new JLabel();
    nameField = new JTextField();
    nameScrollPane = new JScrollPane();
    nameList = new JList<Object>();
    stylePanel = new JPanel();
    styleLabel = new JLabel();
    styleField = new JTextField();
    styleScrollPane = new JScrollPane();
    styleList = new JList<Object>();
    sizePanel = new JPanel();
    sizeLabel = new JLabel();
    sizeField = new JTextField();
    sizeScrollPane = new JScrollPane();
    sizeList = new JList<Object>();
    previewPanel = new JPanel();
    previewLabel = new JLabel();

    setLayout(new GridBagLayout());

    setBorder(new EmptyBorder(new Insets(5, 5, 5, 5)));
    namePanel.setLayout(new GridBagLayout());

    nameLabel.setText("Font:");
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.ipadx = 5;
    gridBagConstraints.ipady = 5;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    namePanel.add(nameLabel, gridBagConstraints);

    nameField.setColumns(10);
    nameField.setText("Arial");
    // Disabled because the name and style fields only mirror the list selection; the size field is
    // the only one that accepts typing.
    nameField.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.gridheight = GridBagConstraints.RELATIVE;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(3, 0, 5, 0);
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    namePanel.add(nameField, gridBagConstraints);

    nameScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    // A permanent vertical bar keeps the column width the same whether or not the list overflows.
    nameScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

    nameList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    nameList.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent evt) {
        fontNameChanged(evt);
      }
    });

    nameScrollPane.setViewportView(nameList);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    namePanel.add(nameScrollPane, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.VERTICAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    add(namePanel, gridBagConstraints);

    stylePanel.setLayout(new GridBagLayout());

    styleLabel.setText("Font Style:");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.ipadx = 5;
    gridBagConstraints.ipady = 5;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    stylePanel.add(styleLabel, gridBagConstraints);

    styleField.setColumns(10);
    styleField.setText("Plain");
    styleField.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.gridheight = GridBagConstraints.RELATIVE;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(3, 0, 5, 0);
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    stylePanel.add(styleField, gridBagConstraints);

    styleScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    styleScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

    styleList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    styleList.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent evt) {
        fontStyleChanged(evt);
      }
    });

    styleScrollPane.setViewportView(styleList);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    stylePanel.add(styleScrollPane, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.VERTICAL;
    gridBagConstraints.insets = new Insets(0, 10, 0, 0);
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    add(stylePanel, gridBagConstraints);

    sizePanel.setLayout(new GridBagLayout());

    sizeLabel.setText("Size:");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.ipadx = 5;
    gridBagConstraints.ipady = 5;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    sizePanel.add(sizeLabel, gridBagConstraints);

    sizeField.setColumns(10);
    sizeField.setText("12");
    // Enter in the size field applies a typed size, which may be one the list does not offer.
    sizeField.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        setFontSize(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.gridheight = GridBagConstraints.RELATIVE;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(3, 0, 5, 0);
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    sizePanel.add(sizeField, gridBagConstraints);

    sizeScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    sizeScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

    sizeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    sizeList.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent evt) {
        fontSizeChanged(evt);
      }
    });

    sizeScrollPane.setViewportView(sizeList);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    sizePanel.add(sizeScrollPane, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    // REMAINDER ends the first row here, so the preview panel added below starts a new row.
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.VERTICAL;
    gridBagConstraints.insets = new Insets(0, 10, 0, 0);
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    add(sizePanel, gridBagConstraints);

    previewPanel.setLayout(new BorderLayout());

    previewPanel.setBorder(new CompoundBorder(new TitledBorder("Preview"),
                                              new EmptyBorder(new Insets(5, 5, 5, 5))));
    previewLabel.setHorizontalAlignment(SwingConstants.CENTER);
    previewLabel.setText("This is the sample text");
    // A fixed minimum and preferred size stop the layout from resizing as the preview font grows
    // or shrinks.
    previewLabel.setMinimumSize(new Dimension(128, 70));
    previewLabel.setPreferredSize(new Dimension(128, 70));
    previewPanel.add(previewLabel, BorderLayout.CENTER);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    add(previewPanel, gridBagConstraints);

  }

  /**
   * Applies the typed text as a float point size. Text that Float.parseFloat rejects throws
   * NumberFormatException out of the handler and leaves font unchanged. The list is cleared and
   * then matched to the typed text, so "14" selects the 14 entry, which runs fontSizeChanged with
   * the same size, while "13" leaves nothing selected.
   */
  private void setFontSize(ActionEvent evt) {
    font = font.deriveFont(Float.parseFloat(sizeField.getText()));
    sizeList.clearSelection();
    sizeList.setSelectedValue(sizeField.getText(), true);
    updatePreview();
  }

  /**
   * Acts on the last event of a choice made with the mouse or the arrow keys. The events that
   * updateFont's setSelectedValue calls fire are ignored here, so syncing the lists does not feed
   * back into font; so is a cleared size selection.
   */
  private void fontSizeChanged(ListSelectionEvent evt) {
    if (!updating && !evt.getValueIsAdjusting() && sizeList.getSelectedValue() != null) {
      // Concatenating with "" turns the selected list value into a string for parsing; the field
      // is then rewritten from getSize, the whole point size.
      font = font.deriveFont(Float.parseFloat("" + sizeList.getSelectedValue()));
      sizeField.setText(Integer.toString(font.getSize()));
      updatePreview();
    }
  }

  private void fontStyleChanged(ListSelectionEvent evt) {
    if (!updating && !evt.getValueIsAdjusting()) {
      // The list index doubles as the style value: index 3, Bold Italic, is Font.BOLD |
      // Font.ITALIC. Passing an int picks the style overload of deriveFont, whereas the size code
      // passes a float.
      font = font.deriveFont(styleList.getSelectedIndex());
      styleField.setText(fontStyles[font.getStyle()]);
      updatePreview();
    }
  }

  private void fontNameChanged(ListSelectionEvent evt) {
    if (!updating && !evt.getValueIsAdjusting()) {
      // Builds a new font from the chosen family, keeping the style and the integer size from
      // getSize, so a fractional size typed into the size field is not carried over.
      font = new Font("" + nameList.getSelectedValue(), font.getStyle(), font.getSize());
      nameField.setText(font.getFamily());
      updatePreview();
    }
  }

  @SuppressWarnings("static-method")
  private void updatePreview() {
    previewPanel.setFont(font);
    preview.setFont(font);
    preview.setText(sampleText);
    // revalidate and repaint make the panel lay out and redraw with the new font.
    revalidate();
    repaint();
  }

  private void updateFont() {
    updating = true;
    // setSelectedValue does nothing when no entry matches, so the size list is cleared first; a
    // size like 13 then leaves it empty instead of keeping the previous size highlighted.
    sizeList.clearSelection();
    // The true argument scrolls each list so its match is visible.
    nameList.setSelectedValue(font.getFamily(), true);
    styleList.setSelectedValue(fontStyles[font.getStyle()], true);
    sizeList.setSelectedValue("" + font.getSize(), true);
    updating = false;

    nameField.setText(font.getFamily());
    styleField.setText(fontStyles[font.getStyle()]);
    sizeField.setText("" + font.getSize());
    updatePreview();
  }

}
