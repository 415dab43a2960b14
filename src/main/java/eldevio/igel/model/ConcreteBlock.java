package eldevio.igel.model;

/**
 * Cell class for rows with a ConcreteBlock obstacle. No players may step in
 * these cells.
 * 
 * 
 */
class ConcreteBlock extends Cell {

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
    public ConcreteBlock(int row, int col, IgelGameKurmas myGame) {
        super(row, col, myGame);
    }

    /**
     * Both checks always refuse, so a block never holds a token and any push into it throws
     * IllegalMoveException.
     */
    @Override
    public boolean canEnter(int playerId) {
        return false;
    }

    @Override
    public boolean canLeave() {
        return false;
    }

    @Override
    public String type() {
        return "ConcreteBlock";
    }

}
