/*
 * Lays out the board as a grid whose first column holds 1-based row labels and the rest one
 * CellPanel per cell, each drawn by the Artist the map gives for its cell type. Proposal methods
 * toggle hidden tops and translucent entries on the panels; setting a source clears all earlier
 * proposals, so the source should be set before the target.
 */
package eldevio.igel.view;

import eldevio.igel.model.ICellState;
import eldevio.igel.model.IGameState;

import java.awt.GridLayout;
import java.awt.event.MouseListener;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.border.SoftBevelBorder;

class GameBoard extends JPanel {
	
	private CellPanel[][] cells;

	public GameBoard(IGameState state, Map<String, Artist> factories) {
		int rows = state.numRows();
		int columns = state.numColumns();
		
		this.setLayout(new GridLayout(rows, columns+1));
		cells = new CellPanel[rows][columns];
		for (int row = 0; row < rows; row++) {
			NumberPanel np = new NumberPanel("" + (row+1));
			np.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
			this.add(np);
			for (int column = 0; column < columns; column++) {
				ICellState cellState;
				cellState = state.getCell(row, column);
				// A type with no map entry yields null, and the CellPanel constructor then throws
				// IllegalArgumentException.
				Artist artist = factories.get(cellState.type());
				cells[row][column] = new CellPanel(row, column, cellState, artist);
				this.add(cells[row][column]);
			}
		}
	}

	public void addCellActionListener(CellActionListener listener) {
		for (CellPanel[] cellRow : this.cells) {
			for (CellPanel cell : cellRow) {
				cell.addCellActionListener(listener);
			}			
		}
	}

	private void validateCellAccess(int row, int column) {
		// Row is checked first, so an empty board rejects every call before cells[0] is read.
		if ((row < 0) || (row >= (cells.length))) {
			throw new IllegalArgumentException(
					"Invalid row:  " + row);
		} else if ((column < 0) || (column >= (cells[0].length))){
			throw new IllegalArgumentException(
					"Invalid column:  " + column);
		}
	}

	public void setProposedMoveTarget(int row, int column, int entry) {
		this.validateCellAccess(row, column);
		// Only proposed entries are cleared, so the hidden top set by setProposedMoveSource stays
		// in place.
		for (CellPanel[] rows : this.cells) {
			for (CellPanel cell : rows) {
				cell.clearProposedEntry();
			}
		}
		this.cells[row][column].setProposedEntry(entry);		
	}

	public void clearProposedMove() {
		for (CellPanel[] rows : this.cells) {
			for (CellPanel cell : rows) {
				cell.setHideTop(false);
				cell.clearProposedEntry();
			}
		}
		
	}

	public void setProposedMoveSource(int row, int column) {
		this.validateCellAccess(row, column);
		this.clearProposedMove();
		this.cells[row][column].setHideTop(true);
		this.repaint();
	}

	public void addMouseListener(int row, int column, MouseListener listener) {
		this.validateCellAccess(row, column);
		this.cells[row][column].addMouseListener(listener);		
	}
}
