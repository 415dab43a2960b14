/*
 * Fills the cell black, frames it with a ten-pixel red border on all four edges, then lets the
 * base artist draw the token stack over it.
 */
package eldevio.igel.view;

import eldevio.igel.model.ICellState;

import java.awt.Color;
import java.awt.Graphics;

public class DeepPitArtist extends CellPanelArtist {
	public void draw(CellPanel c, Graphics g, ICellState state) {
		g.setColor(Color.BLACK);
		g.fillRect(0, 0, c.getWidth(), c.getHeight());
		g.setColor(Color.RED);
		g.fillRect(0, 0, c.getWidth(), 10);
		g.fillRect(0, c.getHeight() - 10, c.getWidth(), 10);
		g.fillRect(0, 0, 10, c.getHeight());
		g.fillRect(c.getWidth() - 10, 0, 10, c.getHeight());
		super.draw(c, g, state);
	}
}
