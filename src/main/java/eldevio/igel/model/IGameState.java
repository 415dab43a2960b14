package eldevio.igel.model;

/**
 * Interface which restricts user views of game state. This would be the only
 * class from the package that the GUI would know about, besides the interfaces
 * and exceptions.
 * 
 */
public interface IGameState {
    /**
     * Gets the max number of players as defined at the start of the game
     * 
     * @return total number of players
     */
    int numPlayers();

    /**
     * Gets the number of hedgehogs involved, as defined at the beginning of the
     * game
     * 
     * @return number of hedgehogs per player
     */
    int hedgehogsPerPlayer();

    /**
     * Getter for the current phase of the game.
     * 
     * @return the current phase.
     */
    Phase phase();

    /**
     * Gets the current player (i.e., the player whose turn it is)
     * 
     * @return current player id
     */
    int currentPlayer();

    /**
     * Grabs a particular cell at the requested position
     * 
     * @param row
     *            the row of the board in which the cell is located
     * @param col
     *            the column of the cell within that row
     * @return a read-only view of the cell at that position
     */
    ICellState getCell(int row, int col);

    /**
     * 
     * @return the number of rows in the board
     */

    int numRows();

    /**
     * 
     * @return the number of columns in the board
     */

    int numColumns();

    /**
     * Returns the value on the current die, which represents the row in which
     * the player is allowed to move forward in the MOVE phase.
     * 
     * 
     * @return int value
     */
    int currentDieValue();

    /**
     * 
     * @return a message describing the next action to be taken (move a player,
     *         place a piece, etc.). Allows GUI to tell the player what to do.
     */
    String currentMessage();

}
