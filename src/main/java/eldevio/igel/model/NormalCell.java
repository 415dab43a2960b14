package eldevio.igel.model;

/**
 * Cell class for Normal Board Spaces. Players may enter, or exit these spaces.
 * 
 */
class NormalCell extends Cell {

    /**
     * Constructor
     * 
     * @param row
     *            the row of this cell within the Board
     * @param col
     *            the column of this cell within the board
     * @param myGame
     *            the game this cell is a part of
     */
    public NormalCell(int row, int col, IgelGameKurmas myGame) {
        super(row, col, myGame);
    }

    /**
     * No restriction on entry or exit, and no limit on the height of the stack.
     */
    @Override
    public boolean canEnter(int playerId) {
        return true;
    }

    @Override
    public boolean canLeave() {
        return true;
    }

    /**
     * Returns "Cell", not "NormalCell"; ICellState.type lists this name for ordinary cells.
     */
    @Override
    public String type() {
        return "Cell";
    }

}
