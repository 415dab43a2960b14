package eldevio.igel.model;

/**
 * Cell for rows with a DeepPit Obstacle. Players can step in in any column, and
 * may step out only if there are no players in any cells of a lesser column.
 * 
 */
class DeepPitCell extends Cell {

    /**
     * Constructor
     * 
     * @param row
     *            the row of this cell within the Board
     * @param col
     *            the column of this cell within the Board
     * @param myGame
     *            the game this cell is associated with
     */
    public DeepPitCell(int row, int col, IgelGameKurmas myGame) {
        super(row, col, myGame);
    }

    @Override
    public boolean canEnter(int playerId) {
        return true;
    }

    @Override
    public boolean canLeave() {
        // A token may climb out only when every cell in all lower columns, across all rows, is
        // empty. A pit in column 0 has no lower columns, so leaving it is always allowed.
        IGameState state = getGame().getState();
        for (int col = 0; col < this.getColumn(); col++) {
            for (int row = 0; row < state.numRows(); row++) {
                if (state.getCell(row, col).size() > 0) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public String type() {
        return "DeepPit";
    }

}
