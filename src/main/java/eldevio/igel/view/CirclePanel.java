/*
 * Paints a filled circle of the given colour over a black one offset by a pixel, giving a thin
 * black rim; used for the player colour legend.
 */
package eldevio.igel.view;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

public class CirclePanel extends JPanel {
	private Color color;

	public CirclePanel(Color color) {
		this.color = color;
		this.setMinimumSize(new Dimension(100, 100));
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.setColor(Color.black);
		g.fillOval(0, 0, this.getWidth(), this.getHeight());
		g.setColor(color);
		g.fillOval(1, 1, this.getWidth() - 1, this.getHeight() - 1);
	}
}
