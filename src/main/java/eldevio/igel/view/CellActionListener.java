/*
 * Callbacks a CellPanel fires for mouse activity on one board cell, keyed by row and column; drag
 * and release calls also carry a second cell.
 */
package eldevio.igel.view;

public interface CellActionListener {
	
	public void cellEntered(int row, int column);
	
	public void cellDragEntered(int row, int column,
			int origin_row, int origin_column);

	public void cellExited(int row, int column);
	
	public void cellClicked(int row, int column);

	public void cellPressed(int row, int column);

	public void cellReleased(int previousEnteredRow,
			int previousEnteredColumn, int row, int column);

}
