/*
 * Builds a Swing panel, run as an applet or in a window, that shows how chord roots change when
 * music moves from one major key to another. The left grid lists fifteen key signatures with two
 * radio-button groups for the source and target keys. The right grid lists the twelve chord roots,
 * their transposed counterparts and a semitone table. init builds both grids once and wires the
 * buttons; setTable reads key1 and key2 to refill the transposed column and colour the primary
 * triads, so it needs the labels init creates.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;

public class ChordTrans extends JApplet {
  static String version = "[Ver 1.0]";
  static int appletMode = 1; // 1: Applet, 0: Application
  ChordTrans pf = this;
  Thread th = null;
  /**
   * Index into kS and eM of the selected source key (key1) and target key (key2); 0 is C major
   * with no accidentals, and setTable needs both within 0..14.
   */
  int key1 = 0;
  int key2 = 0;
  // 調性定義 @chord Tableの定義と順番が異なるので注意。
  String[] kS = { "なし","#1","#2","#3","#4","#5","#6","#7","b1","b2","b3","b4","b5","b6","b7",};
  /**
   * Shares the kS index: entries 1-7 add sharps and 8-14 add flats, and kM/eM/km/em give the major
   * key and relative minor key for that signature in Japanese and English.
   */
  String[] kM = { "ハ","ト","ニ","イ","ホ","ロ","嬰ヘ","嬰ハ","ヘ","変ロ","変ホ","変イ","変ニ","変ト","変ハ",};
  String[] eM = { "C", "G", "D", "A", "E", "B", "F#", "C#", "F", "Bb","Eb", "Ab", "Db", "Gb", "Cb", };
  String[] km = { "イ","ホ","ロ","嬰ヘ","嬰ハ","嬰ト","嬰ニ","嬰イ","ニ","ト","ハ","ヘ","変ロ","変ホ","変イ",};
  String[] em = { "A", "E", "B", "F#", "C#", "G#", "D#", "A#", "D", "G", "C", "F", "Bb", "Eb", "Ab", };
  // Chord Table
  String[] c1 = { "C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B", };
  /**
   * Flat spelling for each c1 position, blank where none is used; setTable searches both arrays,
   * so Bb resolves to position 10 and Cb to 11.
   */
  String[] c2 = { " ", "Db", " ", "Eb", " ", " ", "Gb", " ", "Ab", " ", "Bb", "Cb", };
  JPanel p10 = new JPanel();
  JLabel lab1 = new JLabel("key  [ 変換前後のkeyを指定 ]", JLabel.CENTER);
  JPanel p1 = new JPanel();
  JRadioButton[] rb1 = new JRadioButton[kS.length];
  JRadioButton[] rb2 = new JRadioButton[kS.length];
  JPanel p20 = new JPanel();
  JLabel lab2 = new JLabel("Chord変換表", JLabel.CENTER);
  JPanel p2 = new JPanel();
  JLabel lab3 = new ColoredLabel("　変換後の赤色のコードは長調の主要３和音である", Color.RED);
  JLabel labBB = new ColoredLabel("C", Color.BLUE);
  JLabel labAA = new ColoredLabel("C", Color.RED);
  JLabel[] labB = new JLabel[c1.length]; // 変更前長調
  JLabel[] labBm = new JLabel[c2.length]; // 変更前 (b表記)
  JLabel[] labA = new JLabel[c1.length]; // 変更後長調
  JLabel[] labAm = new JLabel[c2.length]; // 変更後 (b表記)
  /**
   * Bottom-row labels that show the source position i, the signed shift j-i and the target
   * position j computed in setTable.
   */
  JLabel labBn = new ColoredLabel("0", Color.BLUE);
  JLabel labBA = new ColoredLabel("0", Color.GREEN);
  JLabel labAn = new ColoredLabel("0", Color.RED);
  Border border1;
  Border border2;

  // Main entry point for applications.
  public static void main(String[] args) {
    appletMode = 0;
    JFrame frame = new JFrame("ChordTrans: 移調時のChord変換" + version);
    // The String constructor calls init itself, because only an applet container calls init
    // automatically.
    frame.getContentPane().add(new ChordTrans("Win"));
    frame.setSize(700, 500);
    frame.setVisible(true);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
  }

  // Method executed when run as an applet
  public ChordTrans() {
  }

  public ChordTrans(String dmy) {
    init();
  }

  public void init() {
    Container contentPane = this.getContentPane();
    contentPane.setLayout(new BorderLayout());
    border1 = BorderFactory.createLineBorder(Color.GREEN, 1);
    border2 = BorderFactory.createLineBorder(Color.ORANGE, 2);

    p10.setLayout(new BorderLayout());
    p10.add(lab1, BorderLayout.NORTH);
    lab1.setBorder(border2);
    // One header row plus one row per key signature, seven cells each; GridLayout fills cells in
    // add order, so every row must add exactly seven components.
    p1.setLayout(new GridLayout(kS.length + 1, 7));

    p1.add(new ColoredLabel("調号"));
    p1.add(new ColoredLabel("長調"));
    p1.add(new JLabel(""));
    p1.add(new ColoredLabel("短調"));
    p1.add(new JLabel(""));
    p1.add(new ColoredLabel("変換前", Color.BLUE));
    p1.add(new ColoredLabel("変換後", Color.RED));
    ButtonGroup g1 = new ButtonGroup();
    ButtonGroup g2 = new ButtonGroup();
    for (int i = 0; i < kS.length; i++) {
      p1.add(new ColoredLabel(kS[i]));
      p1.add(new ColoredLabel(eM[i]));
      p1.add(new ColoredLabel(kM[i]));
      p1.add(new ColoredLabel(em[i]));
      p1.add(new ColoredLabel(km[i]));
      rb1[i] = new JRadioButton("");
      p1.add(rb1[i]);
      g1.add(rb1[i]);
      rb2[i] = new JRadioButton("");
      p1.add(rb2[i]);
      g2.add(rb2[i]);
      // Even rows are tinted so the radio buttons can be followed across a row.
      if (i % 2 == 0) {
        rb1[i].setBackground(new Color(0xffcccc));
        rb2[i].setBackground(new Color(0xffcccc));
      }
    } // end of for(i)
    // These starting selections match key1 = key2 = 0, so the first table shows C to C.
    rb1[0].setSelected(true);
    rb2[0].setSelected(true);
    p10.add(p1);
    contentPane.add(p10, BorderLayout.WEST);
    p10.setBorder(border2);

    p20.setLayout(new BorderLayout());
    p20.add(lab2, BorderLayout.NORTH);
    lab2.setBorder(border2);
    // Fifteen rows of seventeen columns; because cells fill in add order, the header rows below
    // are padded with empty labels to keep the columns aligned.
    p2.setLayout(new GridLayout(c1.length + 3, c1.length + 5));
    p2.add(new JLabel(""));
    p2.add(new ColoredLabel("前", Color.BLUE));
    p2.add(new JLabel(""));
    p2.add(new ColoredLabel("後", Color.RED));
    p2.add(new JLabel(""));
    for (int i = 0; i < 5; i++)
      p2.add(new JLabel(""));
    p2.add(new JLabel("音"));
    p2.add(new JLabel("程"));
    for (int i = 7; i < c1.length; i++)
      p2.add(new JLabel(""));

    p2.add(new ColoredLabel("key"));
    p2.add(labBB);
    labBB.setBackground(Color.ORANGE);
    p2.add(new JLabel(" ⇒"));
    p2.add(labAA);
    labAA.setBackground(Color.ORANGE);
    p2.add(new JLabel(""));
    for (int i = 0; i < c1.length; i++)
      p2.add(new ColoredLabel("" + i));
    for (int i = 0; i < c1.length; i++) {
      p2.add(new ColoredLabel("" + i));
      labB[i] = new ColoredLabel(c1[i], Color.BLUE);
      p2.add(labB[i]);
      labBm[i] = new ColoredLabel(c2[i], Color.BLUE);
      p2.add(labBm[i]);
      labA[i] = new ColoredLabel(c1[i], Color.RED);
      p2.add(labA[i]);
      labAm[i] = new ColoredLabel(c2[i], Color.RED);
      p2.add(labAm[i]);
      for (int j = 0; j < c1.length; j++) {
        // Row i, column j holds the note j semitones above c1[i]; for example, row 7 (G) at column
        // 4 gives c1[11] = B.
        p2.add(new JLabel(c1[(i + j) % c1.length]));
      }
    } // end of for(i)
    p2.add(new JLabel());
    p2.add(labBn);
    p2.add(labBA);
    p2.add(labAn);
    for (int i = 0; i < c1.length; i++)
      p2.add(new JLabel());

    p20.add(p2);
    lab3.setForeground(Color.RED);
    p20.add(lab3, BorderLayout.SOUTH);

    contentPane.add(p20);
    p20.setBorder(border2);

    // Sets key1 or key2 from whichever button fired, then setTable redraws the table for the new
    // pair.
    ActionListener a1 = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        for (int i = 0; i < kS.length; i++) {
          if (e.getSource() == rb1[i])
            key1 = i;
          if (e.getSource() == rb2[i])
            key2 = i;
          setTable();
        } // end of for(i)
      }
    }; // end of ActionListener
    for (int i = 0; i < kS.length; i++) {
      rb1[i].addActionListener(a1);
      rb2[i].addActionListener(a1);
    }
    setTable();
    repaint();
  }// end of init()

  public void paint(Graphics g) {
    super.paint(g);
  }

  public void setTable() {
    int i = 0;
    int j = 0;
    // Finds the semitone position of the source key by matching either spelling; every eM name
    // appears in c1 or c2, so the loop breaks before reaching 12.
    for (i = 0; i < c1.length; i++) {
      if (eM[key1].equals(c1[i]) || eM[key1].equals(c2[i]))
        break;
    }
    for (j = 0; j < c1.length; j++) {
      if (eM[key2].equals(c1[j]) || eM[key2].equals(c2[j]))
        break;
    }
    // Upward shift in semitones, kept in 0..11 by adding 12 before the modulo; G (i=7) to Bb
    // (j=10) gives k=3, so the C row reads D#.
    int k = (j - i + c1.length) % c1.length;
    for (int n = 0; n < c1.length; n++) { // Reset.
      labA[n].setText(c1[(n + k) % c1.length]);
      labAm[n].setText(c2[(n + k) % c2.length]);
      labB[n].setBackground(Color.WHITE);
      labBm[n].setBackground(Color.WHITE);
      labA[n].setBackground(Color.CYAN);
      labAm[n].setBackground(Color.CYAN);
    } // end of for(n)
    // Rows i, i+5 and i+7 hold the tonic and the notes a fourth and a fifth above it, which are
    // chords I, IV and V of the source key. Because each row is shifted by k, the same rows in the
    // after column hold the target key's I, IV and V. For G to Bb, rows 7, 0 and 2 read G, C, D
    // before and A#, D#, F after.
    labB[i].setBackground(Color.MAGENTA);
    labB[(i + 5) % c1.length].setBackground(Color.MAGENTA);
    labB[(i + 7) % c1.length].setBackground(Color.MAGENTA);
    labA[i].setBackground(Color.RED);
    labA[(i + 5) % c1.length].setBackground(Color.RED);
    labA[(i + 7) % c1.length].setBackground(Color.RED);

    labBB.setText(eM[key1]);
    labAA.setText(eM[key2]);
    labBn.setText("" + i);
    // The shift is shown with a sign: G to Bb prints +3 and Bb to G prints -3.
    if (i <= j)
      labBA.setText("+" + (j - i));
    else
      labBA.setText("" + (j - i));
    labAn.setText("" + j);
    lab3.setText("　変換後の赤色のコードが長調(" + eM[key2] + " major)の主要３和音です。");
    repaint();
  } // end of setTable()

  // Label with a colored border.
  class ColoredLabel extends JLabel {
    public ColoredLabel(String name) {
      this(name, Color.GREEN);
    }

    public ColoredLabel(String name, Color c) {
      super(name);
      setBorder(BorderFactory.createLineBorder(c, 1));
      // A JLabel is transparent by default, so without this call the background colours set in
      // setTable would not show.
      setOpaque(true);
    }
  }
}// end of class ChordTrans
