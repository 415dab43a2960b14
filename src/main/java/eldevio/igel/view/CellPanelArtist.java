/*
 * Draws a cell's hedgehog stack as overlapping ovals rising from the bottom, each offset upward by
 * a tenth of the cell height, with a proposed entry drawn translucent on top.
 */
package eldevio.igel.view;

import eldevio.igel.model.ICellState;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;

public class CellPanelArtist implements Artist {

	static final private double TOKEN_SIZE_FACTOR = 0.75;

	static final private double BOTTOM = 0.90;

	static final private double DY_FACTOR = 0.1;

	static final private float TRANSPARANCY_FACTOR = 0.6f;

	static private final int BORDER_WIDTH = 2;

	/**
	 * Token size is three quarters of the smaller side; an 80 by 60 cell gives 45.
	 */
	private static int getDiameter(CellPanel c) {
		return (int) ((c.getHeight() > c.getWidth()) ? (TOKEN_SIZE_FACTOR * c
				.getWidth())
				: (TOKEN_SIZE_FACTOR * c.getHeight()));
	}

	ArrayList<Color> getColorList(ICellState state, CellPanel c) {
		ArrayList<Color> colors = new ArrayList<Color>();
		int start = 0;
		if (c.hideTop()) {
			start = 1;
		}
		// Index 0 holds depth size-1 and the last holds depth 0, which is drawn highest; hiding
		// the top drops depth 0, so size 3 yields depths 2 and 1.
		for (int i = 0; i < state.size() - start; i++) {
			colors.add(HEDGEHOG_COLORS[state.playerAtDepth(state.size() - i
					- 1)]);
		}
		if (c.getProposedEntry() != CellPanel.NONE) {
			colors.add(HEDGEHOG_COLORS[c.getProposedEntry()]);
		}
		return colors;
	}

	public void draw(CellPanel c, Graphics g,ICellState state) {
		Graphics2D g2d = (Graphics2D) g;
		ArrayList<Color> colors = getColorList(state, c);
		int diameter = getDiameter(c);
		int dx = (c.getWidth() - diameter) / 2;
		// For a cell 60 high with diameter 45, y0 is 9 and dy is 6.
		int y0 =
				(int) (BOTTOM * c.getHeight()) - diameter;
		int dy = (int) (DY_FACTOR * c.getHeight());
		for (int i = 0; i < colors.size(); i++) {
			if (
					(c.getProposedEntry() != CellPanel.NONE) &&
					i == colors.size() -1) {
				g2d.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, TRANSPARANCY_FACTOR));
			}
			g.setColor(Color.BLACK);
			g.fillOval(dx, y0 - i * dy, diameter, diameter);
			g.setColor(colors.get(i));
			g.fillOval(dx + BORDER_WIDTH, y0 - i * dy + BORDER_WIDTH,
					diameter - 2 * BORDER_WIDTH, diameter - 2 * BORDER_WIDTH);
		}
	}
}
