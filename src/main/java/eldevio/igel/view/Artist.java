package eldevio.igel.view;

import eldevio.igel.model.ICellState;

import java.awt.Color;
import java.awt.Graphics;

/**Artists encapsule all the logic that knows what
 * different cells look like.
 * 
 *
 */
public interface Artist {

	/**
	 * Indexed by player number, and by a cell's proposed entry. There are nine entries, so any
	 * index of nine or more throws ArrayIndexOutOfBoundsException when drawing.
	 */
	public final static Color[] HEDGEHOG_COLORS = {
		Color.red,
		Color.yellow,
		Color.blue,
		Color.green,
		Color.orange,
		Color.lightGray,
		Color.magenta,
		Color.cyan,
		Color.pink
	};

	/**
	 * Artists draw cell states.  Draw can be called
	 * multiple times on the exact same input, so the owning
	 * cell should override the paintComponent method, not
	 * get the graphics and call the artist from there.
	 * (But it's fine to do that in a subclass of cell
	 * if you really need to).
	 * @param cell -- the cell to draw on
	 * @param graphics -- the graphics object
	 * @param state -- the state of the cell
	 */
	public void draw(CellPanel cell, Graphics graphics, ICellState state);
}
