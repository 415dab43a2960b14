/*
 * Paints a checkered black and white pattern of five-pixel squares, rows alternating their
 * starting colour, then draws the token stack over it through the base artist.
 */
package eldevio.igel.view;

import eldevio.igel.model.ICellState;

import java.awt.Color;
import java.awt.Graphics;

public class FinishCellArtist extends CellPanelArtist {

	public void draw(CellPanel c, Graphics g,ICellState state) {
		int width = c.getWidth()/25;
		Color[] colorCycle = new Color[] {
			Color.BLACK, Color.WHITE};
		int colorIndex;
		for (int y = 0; y < c.getHeight(); y += 5) {
			colorIndex = y % 2;
			for (int x = 0; x < width; x++) {
				g.setColor(colorCycle[colorIndex % colorCycle.length]);
				g.fillRect(x * 5, y, 5, 5);
				colorIndex++;
			}
		}
		super.draw(c,g,state);
	}

}
