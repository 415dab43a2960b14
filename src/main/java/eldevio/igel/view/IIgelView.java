package eldevio.igel.view;

import eldevio.igel.model.IGameState;

import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.JMenuBar;

/**
 * The igelometry view handles the graphical representation
 * of the game.
 * 
 *
 */
public interface IIgelView {
	
	/**
	 * Register a listener to receive notifications of
	 * events in the view.
	 */
	public void addCellActionListener(CellActionListener listener);

	/**
	 * Register a mouse listener on the game board and state
	 * coords row and column.  
	 * 
	 * @param row
	 * @param column
	 * @param listener
	 */
	public void addMouseListener(
			int row, int column, MouseListener listener);

	/**
	 * Refresh the view using the data in game state.
	 * @param state
	 */
	public void update(IGameState state);

	/**
	 * Change the view to indicate the target board 
	 * location the the die role that was 
	 * assigned to this location.
	 * @param row
	 * @param column
	 * @param entry
	 */
	public void setProposedMoveTarget(int row, int column, int entry);

	/**
	 * Clears the display.  Typically called after a move
	 * has ben commited to, or rejected.
	 */
	public void clearProposedMove();

	/**
	 * Update the user message.
	 * @param value
	 */
	public void updateMessage(String value);

	/**
	 * Update the visible die state.
	 * @param value
	 */
	public void updateDie(int value);

	/**
	 * Indicate from what location we are proposing to
	 * move a piece.
	 * @param row
	 * @param column
	 */
	public void setProposedMoveSource(int row, int column);

	/**
	 * Notified when the pass-sideways-move button is pressed.
	 */
	public void addPassSidewaysMovePressedListener(ActionListener listener);

	/**
	 * Enables or disables the pass-sideways-move button.
	 */
	public void enableSidewaysViewButton(boolean b);

	/**
	 * In IgelViewKurmas, the first argument is the message and the second is the dialog title.
	 */
	void displayDialogMessage(String message, String title);

	/**
	 * In IgelViewKurmas, this hides and disposes the window without ending the program.
	 */
	public void close();

	/**
	 * Installs the given menu bar on the view's window.
	 */
	public void addMenu(JMenuBar menu);
}
