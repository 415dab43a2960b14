package eldevio.igel.view;

import eldevio.igel.model.ICellState;

import java.awt.Color;
import java.awt.Graphics;

public class ConcreteBlockArtist extends CellPanelArtist {
	/**
	 * The cell is filled grey, and the tokens are then drawn over it.
	 */
	public void draw(CellPanel c, Graphics g, ICellState state) {
		g.setColor(Color.GRAY);
		g.fillRect(0, 0, c.getWidth(), c.getHeight());
		super.draw(c, g, state);
	}
}
