package eldevio.igel.model;

/**
 * 
 * Finish Cell class for the Final column of the board. Cells are always
 * available for entry, but no hedgehog may leave them.
 * 
 */
class FinishCell extends Cell {

    /**
     * Constructor.
     * 
     * @param row
     *            the row of this cell within the Board
     * @param col
     *            the column of this cell within the board
     * @param myGame
     *            the game this Cell is a part of
     */
    public FinishCell(int row, int col, IgelGameKurmas myGame) {
        super(row, col, myGame);
    }

    @Override
    public boolean canEnter(int playerId) {
        return true;
    }

    /**
     * A hedgehog that finishes stays for the rest of the game, so checkForWin can treat the last
     * column's tokens as final.
     */
    @Override
    public boolean canLeave() {
        return false;
    }

    @Override
    public String type() {
        return "FinishCell";
    }

}
