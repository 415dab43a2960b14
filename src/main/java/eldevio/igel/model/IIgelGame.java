package eldevio.igel.model;

/**
 * Interface that restricts user(?) view of the game engine.
 * 
 */
public interface IIgelGame {
    /**
     * Indicates whether a hedgehog can be placed in this square.
     * 
     * @param row
     *            the row in which to place a hedgehog
     * @return a boolean indicating whether the player may place a hedgehog
     */

    boolean canPlaceHedgehog(int row);

    /**
     * Places a hedgehog in this square.
     * 
     * @param row
     * 
     * @throws IllegalMoveException
     *             if canPlaceHedgehog(row) == false;
     */
    void placeHedgehog(int row);

    /**
     * Returns a readonly interface for getting the state of the game
     * 
     * @return an IGameState object.
     */
    IGameState getState();

    /**
     * Adds an event listener for game events
     * 
     * @param listener
     */
    void addGameEventListener(GameEventListener listener);

    /**
     * Checks only whether (row, col) can start a slide: the cell is non-empty, its top token is
     * the current player's, and that token may leave. In IgelGameKurmas this throws
     * IllegalMoveException outside SIDEWAYS.
     */
    boolean canSlideHedgehog(int row, int col);

    /**
     * Also checks the target: newRow must be directly above or below startRow, in the same column.
     */
    boolean canSlideHedgehog(int startRow, int startCol, int newRow);

    /**
     * Throws IllegalMoveException when the check fails. A successful slide starts the MOVE phase.
     */
    void slideHedgehog(int startRow, int startCol, int newRow);

    boolean canMoveHedgehog(int row, int startCol);

    /**
     * destCol must be startCol + 1, and row must be the row selected by the die.
     */
    boolean canMoveHedgehog(int row, int startCol, int destCol);

    void moveHedgehog(int row, int startCol, int destCol);

    /**
     * Valid only in SIDEWAYS. Goes to MOVE without sliding.
     */
    void passSidewaysMove();

    /**
     * Fixes the value used for subsequent die rolls; null restores random
     * rolls.
     * 
     * @param value
     *            the value the die should take on the next rolls
     */
    void setNextRolls(Integer value);

    public interface GameEventListener {
        /*
         * messageChanged() -- called when the current message for the player
         * changes.
         */
        void messageChanged(String message);

        /*
         * roll() -- when die is rolled, this can show in the GUI the numerical
         * value rolled.
         */

        void roll(int value);

        /*
         * phaseChanged() -- called whenever the game moves into a new phase.
         */
        void phaseChanged(Phase newPhase);

        /*
         * announceWin() -- When somebody wins the game, a winner may be
         * displayed. This information could otherwise be inferred, but that
         * could be hard.
         */
        void announceWin(int playerID);

        /*
         * noForwardMove() -- When someone can't move forward during their
         * turn, we need a specific way of indicating to the user that
         * unfortunately, they have to pass.
         */
        void noForwardMove(int die);
    }

}
