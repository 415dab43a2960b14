package eldevio.igel.view;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Draws a die showing the value last given to rollTo. The die has one side per row, so the
 * value is written as a number rather than as pips.
 */
public class GVDiePanel extends JPanel {
	private final static int SIZE = 100;
	private final static int MARGIN = 10;
	private int value = 0;

	public GVDiePanel() {
		Dimension size = new Dimension(SIZE, SIZE);
		this.setPreferredSize(size);
		this.setMaximumSize(size);
		// Aligned as the button below it is, so the BoxLayout gives the die its full width.
		this.setAlignmentX(LEFT_ALIGNMENT);
	}

	public void rollTo(int value) {
		this.value = value;
		this.repaint();
	}

	/**
	 * Before the first roll the face is drawn blank.
	 */
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		int side = Math.min(getWidth(), getHeight()) - 2 * MARGIN;
		g.setColor(Color.WHITE);
		g.fillRoundRect(MARGIN, MARGIN, side, side, side / 5, side / 5);
		g.setColor(Color.BLACK);
		g.drawRoundRect(MARGIN, MARGIN, side, side, side / 5, side / 5);
		if (value > 0) {
			String text = "" + value;
			g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, side / 2));
			FontMetrics fm = g.getFontMetrics();
			g.drawString(text, MARGIN + (side - fm.stringWidth(text)) / 2,
					MARGIN + (side + fm.getAscent() - fm.getDescent()) / 2);
		}
	}
}
