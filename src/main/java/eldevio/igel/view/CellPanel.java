/*
 * Shows one board cell: the Artist paints the cell state plus any proposed entry, and the panel's
 * mouse listener turns raw mouse events into CellActionListener calls carrying its row and column.
 * The press and entry trackers are static, so every panel shares them; that is how a drag from one
 * cell to another is detected across panels.
 */
package eldevio.igel.view;

import eldevio.igel.model.ICellState;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.border.SoftBevelBorder;

/**CellPanel is just a GUI widget that knows how to apper and disappear.  It's
 * generic and is a container with state.  It's decoupled from the rest of the
 * code.
 * 
 * 
 */
public class CellPanel extends JPanel {
	public final static int NONE = -1;
	private ICellState state;
	private Artist artist;
	private List<CellActionListener> listeners =
		new ArrayList<CellActionListener>();
	/**
	 * Player index into HEDGEHOG_COLORS to draw as a translucent extra token on top, or NONE when
	 * there is none.
	 */
	private int proposedEntry = NONE;
	private boolean hideTop = false;
	/**
	 * Cell of the current press, shared by all panels; NONE means no button is held, which makes
	 * entries plain cellEntered rather than cellDragEntered.
	 */
	private static int lastPressedRow = NONE;
	private static int lastPressedColumn = NONE;
	/**
	 * Last cell the mouse entered; it is never reset, so a release reports the most recent entered
	 * cell even after the mouse has left it.
	 */
	private static int lastEnteredRow = NONE;
	private static int lastEnteredColumn = NONE;

	public boolean hideTop() {
		return hideTop ;
	}

	public void setHideTop(boolean hideTop) {
		this.hideTop = hideTop;
		this.repaint();
	}

	public CellPanel(final int row, final int column, final ICellState state,
			Artist artist) {
		if (artist == null) {
			throw new IllegalArgumentException("Artist may not be null.");
		}
		this.state = state;
		this.artist = artist;
		this.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		this.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent event) {
				for (CellActionListener l : listeners) {
					l.cellClicked(row, column);
				}
			}

			public void mousePressed(MouseEvent event) {
				lastPressedColumn = column;
				lastPressedRow = row;
				for (CellActionListener l : listeners) {
					l.cellPressed(row, column);
				}
			}

			// Swing delivers the release to the panel where the press began, so row and column
			// here are the origin and lastEntered is the drop cell.
			public void mouseReleased(MouseEvent event) {
				lastPressedRow = NONE;
				lastPressedColumn = NONE;
				for (CellActionListener l : listeners) {
					l.cellReleased(lastEnteredRow, lastEnteredColumn,
						row, column);
				}
			}

			public void mouseEntered(MouseEvent event) {
				lastEnteredRow = row;
				lastEnteredColumn = column;
				for (CellActionListener l : listeners) {
					if (lastPressedRow == NONE) {
						l.cellEntered(row, column);						
					} else {
						l.cellDragEntered(row, column,
								lastPressedRow, lastPressedColumn);
					}
				}
			}

			public void mouseExited(MouseEvent event) {
				for (CellActionListener l : listeners) {
					l.cellExited(row, column);
				}
			}
		});
	}

	public void addCellActionListener(CellActionListener listener) {
		this.listeners.add(listener);
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		this.getArtist().draw(this, g, state);
	}

	/**
	 * Changes the color of the top piece being displayed.
	 * 
	 * @param proposedEntry
	 *            the new color.
	 */
	public void setProposedEntry(int proposedEntry) {
		this.proposedEntry = proposedEntry;
		this.repaint();
	}

	/**
	 * clears the proposed entry, forcing the view to render
	 * using the data in the model
	 */
	public void clearProposedEntry() {
		this.proposedEntry = NONE;
		this.repaint();
	}

	public int getProposedEntry() {
		return this.proposedEntry;
	}

	protected Artist getArtist(){
		return artist;
	}

}
