import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.JFrame;

import org.junit.Test;

public class ChordTransTest {
  static final String TITLE = "ChordTrans: 移調時のChord変換[Ver 1.0]";

  // Job 1: main opens a visible JFrame holding the table, which starts at C => C.
  @Test
  public void mainOpensFrameWithTable() {
    ChordTrans.main(new String[0]);
    JFrame frame = null;
    for (Frame f : Frame.getFrames())
      if (f.isVisible() && TITLE.equals(f.getTitle()))
        frame = (JFrame) f;
    assertNotNull(frame);
    try {
      ChordTrans ct = (ChordTrans) frame.getContentPane().getComponent(0);
      assertEquals("C", ct.labBB.getText());
      assertEquals("C", ct.labAA.getText());
      assertEquals("+0", ct.labBA.getText());
    } finally {
      frame.dispose();
    }
  }

  // Job 2: clicks on the key buttons transpose the table, upward and downward.
  @Test
  public void clicksTranspose() {
    ChordTrans ct = new ChordTrans("Win");
    ct.rb1[2].doClick(); // D
    ct.rb2[9].doClick(); // Bb
    assertEquals("D", ct.labBB.getText());
    assertEquals("Bb", ct.labAA.getText());
    assertEquals("+8", ct.labBA.getText());
    assertEquals("A#", ct.labA[2].getText());
    assertEquals("Bb", ct.labAm[2].getText());
    for (int n = 0; n < ct.c1.length; n++) {
      boolean main = n == 2 || n == 7 || n == 9;
      assertEquals(main ? Color.MAGENTA : Color.WHITE, ct.labB[n].getBackground());
      assertEquals(main ? Color.RED : Color.CYAN, ct.labA[n].getBackground());
    }
    assertTrue(ct.lab3.getText().contains("Bb major"));

    ct.rb1[14].doClick(); // Cb, spelled only in c2
    ct.rb2[0].doClick(); // C
    assertEquals("-11", ct.labBA.getText());
    assertEquals("C#", ct.labA[0].getText());
  }

  // Job 3: the applet container makes the instance with no arguments and calls init().
  @Test
  public void appletInitBuildsTable() {
    ChordTrans ct = new ChordTrans();
    ct.init();
    Container pane = ct.getContentPane();
    assertEquals(2, pane.getComponentCount());
    assertSame(ct.p10, pane.getComponent(0));
    assertSame(ct.p20, pane.getComponent(1));
    assertEquals("C", ct.labBB.getText());
    assertEquals("C", ct.labAA.getText());
    ct.rb2[1].doClick(); // G
    assertEquals("G", ct.labA[0].getText());
  }
}
