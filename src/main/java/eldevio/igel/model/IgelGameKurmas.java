package eldevio.igel.model;

import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;

/**
 * <p>
 * A class for running a game of Igel. Contains the official API. Methods are
 * described in detail in the file IIgelGame
 * </p>
 * 
 * 
 */
public class IgelGameKurmas implements IIgelGame, IGameState {

    private int numPlayers;
    private int hedgehogsPerPlayer;
    private int hedgehogsToWin;
    private Phase gamePhase;
    private Board gameBoard;
    private int currentPlayer;
    private int hedgehogsPlaced;
    private String currentMessage = "";
    /**
     * HashSet: listeners run in no defined order, and the same listener is held only once.
     */
    private Collection<GameEventListener> changeListeners = new HashSet<GameEventListener>();
    private Die die;

    /*
     * NONE marks that no winner was found. rollValue is null unless a fixed
     * die value has been set with setNextRolls.
     */
    private static final int NONE = -1;
    private Integer rollValue = null;

    /**
     * Constructor, which validates game properties and sets up the initial
     * board
     */
    public IgelGameKurmas(IgelGameParameters params) {
        if (params == null) {
            throw new IllegalArgumentException("Parameters may not be null.");
        }
        // Checks run in this order, and the first failure is the one reported. Three columns leave
        // column 0 for placing, at least one middle column for an obstacle, and the finish column.
        if (params.numPlayers < 2) {
            throw new IllegalArgumentException("There must be at least two players");
        } else if (params.numRows < 1) {
            throw new IllegalArgumentException("There must be at least one row.");
        } else if (params.numColumns < 3) {
            throw new IllegalArgumentException("There must be at least three columns.");
        } else if (params.hedgehogsPerPlayer < 1) {
            throw new IllegalArgumentException("Each player must have at least 1 hedgehog.");
        } else if (params.hedgehogsToWin < 1) {
            throw new IllegalArgumentException(
                    "A player must have at least one hedgehog cross the finish line in order to win.");
        } else if (params.hedgehogsToWin > params.hedgehogsPerPlayer) {
            throw new IllegalArgumentException(
                    "It doesn't make sense to require a player to have more hedgehogs cross the finish line than he has hedgehogs!");
        } else {
            this.numPlayers = params.numPlayers;
            this.hedgehogsPerPlayer = params.hedgehogsPerPlayer;
            this.hedgehogsToWin = params.hedgehogsToWin;
            // The obstacle name is resolved before the board is built, so an unknown name throws
            // IllegalArgumentException here.
            this.gameBoard = new Board(params.numRows, params.numColumns,
                    ObstacleTypeKurmas.make(params.obstacleType), this);
            // No listener can be registered yet, so the phase and roll events fired during
            // construction reach nobody.
            this.changePhase(Phase.SETUP);
            this.currentPlayer = 0;
            this.hedgehogsPlaced = 0;
            // One die side per row: a roll of k selects row k-1 in the MOVE phase. With the
            // default 6 rows, rolls run 1..6.
            die = new Die(params.numRows, new Random());
            this.rollDie();
            this.setPlaceHedgehogMessage();

        }
    }

    /**
     * Constructor that allows you to pass in an input stream of a game file.
     * 
     * Not implemented.
     */
    public IgelGameKurmas(IgelGameParameters params, InputStream stream) {
        throw new IllegalArgumentException("This method not implemented yet");
    }

    /**
     * 
     * @return the number of rows in the board.
     */
    public int numRows() {
        return this.gameBoard.numRows();

    }

    /**
     * 
     * @return the number of columns in the board.
     */
    public int numColumns() {
        return this.gameBoard.numColumns();
    }

    @Override
    public int numPlayers() {
        return this.numPlayers;
    }

    @Override
    public int hedgehogsPerPlayer() {
        return this.hedgehogsPerPlayer;
    }

    @Override
    public Phase phase() {
        return this.gamePhase;
    }

    public int currentPlayer() {
        return this.currentPlayer;
    }

    public ICellState getCell(int row, int col) {
        return this.gameBoard.getCell(row, col);
    }

    public boolean canPlaceHedgehog(int row) {
        // Outside SETUP this throws instead of returning false.
        if (this.phase() != Phase.SETUP) {
            throw new IllegalMoveException("May place hedgehogs only in the Setup phase.");
        } else {
            int oldSize = this.gameBoard.getCell(row, 0).size();
            for (int i = 0; i < this.gameBoard.numRows(); i++) {
                // Rows fill in even layers: a row takes another hedgehog only when no row is lower
                // than it. With heights 2,2,1, rows 0 and 1 are refused until row 2 reaches 2, and
                // row 2 is accepted.
                if (this.gameBoard.getCell(i, 0).size() < oldSize) {
                    this.setMessage("You may not place a hedgehog in row " + (i + 1) + " until all other rows have a height of "
                            + oldSize);
                    return false;
                }
            }
        }

        // Even a pure query resets the message when it succeeds.
        this.setPlaceHedgehogMessage();
        return true;
    }

    public IGameState getState() {
        return this;

    }

    public void placeHedgehog(int row) {
        if (!canPlaceHedgehog(row)) {
            throw new IllegalMoveException("Can't place hedgehog here!");
        }
        // The token goes in before the turn advances, so it carries the placing player's ID.
        this.gameBoard.placeToken(row, this.currentPlayer);
        this.incrementPlayer();
        this.hedgehogsPlaced++;
        // Setup ends after hedgehogsPerPlayer * numPlayers placements, which is 16 with the
        // defaults.
        if (hedgehogsPlaced == hedgehogsPerPlayer * numPlayers) {
            this.beginSidewaysPhase();
        } else {
            this.setPlaceHedgehogMessage();
        }
    }

    private void beginSidewaysPhase() {
        this.changePhase(Phase.SIDEWAYS);
        this.setSidewaysMessage();
        // Every sideways phase starts with a fresh roll, so the die value used in MOVE is the one
        // rolled here.
        this.rollDie();
    }

    /*
     * Moves the current player to the next player.
     */
    private void incrementPlayer() {
        // Wraps around: with 4 players, player 3 is followed by player 0.
        this.currentPlayer++;
        this.currentPlayer %= this.numPlayers;
    }

    /**
     * Adds an event listener for game events
     * 
     * @param listener
     */
    public void addGameEventListener(GameEventListener listener) {
        this.changeListeners.add(listener);
    }

    /*
     * Rolls the die, or uses the value set by setNextRolls if there is one,
     * and notifies the listeners.
     */
    private void rollDie() {
        // A value from setNextRolls is reused for every roll until null is set again.
        if (rollValue == null) {
            this.die.roll();
        } else {
            this.die.setValue(rollValue);
        }
        for (GameEventListener listener : this.changeListeners) {
            listener.roll(this.die.getValue());
        }

    }

    public int currentDieValue() {
        return this.die.getValue();
    }

    /**
     * @return a message describing the next action to be taken (move a player,
     *         place a piece, etc.). Allows GUI to tell the player what to do.
     */
    public String currentMessage() {
        return this.currentMessage;
    }

    /**
     * Sets the new phase and notifies the listeners.
     * 
     * @param newPhase
     *            the next phase we are moving into
     */
    private void changePhase(Phase newPhase) {
        this.gamePhase = newPhase;
        for (GameEventListener listener : this.changeListeners) {
            listener.phaseChanged(newPhase);
        }

    }

    @Override
    public boolean canSlideHedgehog(int row, int col) {
        if (this.phase() != Phase.SIDEWAYS) {
            throw new IllegalMoveException("May slide hedgehogs only in the Sideways phase.");
        } else { // Check to see whether it's a valid starting point for a slide
            Cell cell = this.gameBoard.getCell(row, col);
            // An empty start cell is refused without changing the message. The size check must
            // come before peek, which throws on an empty stack.
            if (cell.size() == 0) {
                return false; // does nothing--but this is okay.
            } else if (cell.peek() != this.currentPlayer()) {
                this.setMessage("You may only slide your own tokens.");
                return false;
            } else if (!cell.canLeave()) {
                this.setMessage("The hedgehog may not leave this cell.");
                return false;

            } else {
                // It's a valid starting point!
                return true;
            }

        }
    }

    @Override
    public boolean canSlideHedgehog(int startRow, int startCol, int newRow) {
        // first, makes sure that the piece may leave the current position.
        if (newRow >= this.gameBoard.numRows()) {
            throw new IllegalArgumentException("toRow value is too large");
        }
        if (!this.canSlideHedgehog(startRow, startCol)) {
            return false;
        } else if (startRow == newRow) {
            this.setSidewaysMessage();
            return false;
        } else if (startRow == newRow + 1 || startRow == newRow - 1) {
            if (!this.gameBoard.getCell(newRow, startCol).canEnter(this.currentPlayer())) {
                this.setMessage("You may not enter this cell");
                return false;
            }
            this.setSidewaysMessage();
            return true;
        } else {
            this.setMessage("You can only slide tokens one column.");
            return false;

        }

    }

    @Override
    public void slideHedgehog(int startRow, int startCol, int newRow) {
        if (!this.canSlideHedgehog(startRow, startCol, newRow)) {
            throw new IllegalMoveException("Illegal Slide.");
        }
        // can slide hedgehog
        this.gameBoard.moveToken(startRow, startCol, newRow, startCol);
        // The phase changes before checkForwardMovement, which may end the turn at once if the die
        // row has no legal move.
        this.changePhase(Phase.MOVE);
        this.setMoveMessage();
        checkForwardMovement();
    }

    /*
     * Should be called after the Phase is switched to MOVE phase. If the
     * current player has no possible move, this automatically changes the phase
     */
    private void checkForwardMovement() {

        // Die values are 1-based and rows are 0-based, so a roll of 3 checks row 2.
        if (!canMoveInRow(this.die.getValue() - 1)) {
            for (GameEventListener listener : this.changeListeners) {
                listener.noForwardMove(this.die.getValue());
            }
            // A blocked forward move ends the turn as if a move had been made, including the win
            // check.
            this.endMovePhase();
        }

    }

    @Override
    public boolean canMoveHedgehog(int row, int col) {
        String error = this.canMoveHedgehogQuiet(row, col);

        if (error == null) {
            return true;
        } else {
            this.setMessage(error);
            return false;
        }

    }

    private String canMoveHedgehogQuiet(int row, int startCol) {
        // The top token may belong to any player. Only the phase, the row, emptiness and the
        // cell's leave rule are checked.
        if (this.phase() != Phase.MOVE) {
            throw new IllegalMoveException("May move hedgehogs only in the Move phase.");
        }
        if (row != this.die.getValue() - 1) {
            return "You may only move a hedgehog in row " + this.die.getValue() + ".";
        }
        Cell cell = this.gameBoard.getCell(row, startCol);
        if (cell.size() == 0) {
            return "This cell is empty.";
        }
        if (!cell.canLeave()) {
            return "The hedgehog is stuck in this cell.";
        }
        // Null means the start is valid. This path also resets the move prompt.
        this.setMoveMessage();

        return null;
    }

    @Override
    public boolean canMoveHedgehog(int row, int startCol, int destCol) {
        // A zero-length move is refused without an error, and the move prompt is shown again.
        if (destCol == startCol) {
            this.setMoveMessage();
            return false;
        }

        String error = this.canMoveHedgehogQuiet(row, startCol, destCol);
        if (error == null) {
            return true;
        } else {
            this.setMessage(error);
            return false;
        }

    }

    private String canMoveHedgehogQuiet(int row, int startCol, int destCol) {
        String error = this.canMoveHedgehogQuiet(row, startCol);
        if (error != null) {
            return error;
        }

        // Forward moves are exactly one column.
        if (destCol != startCol + 1) {
            return "You may only move one space forward";
        }
        if (!this.gameBoard.getCell(row, destCol).canEnter(this.currentPlayer)) {
            return "You can't enter that cell.";
        }
        return null;
    }

    @Override
    public void moveHedgehog(int row, int startCol, int destCol) {
        if (!this.canMoveHedgehog(row, startCol, destCol)) {
            throw new IllegalMoveException("Can't move to this space!");
        }
        // The row never changes during a forward move.
        this.gameBoard.moveToken(row, startCol, row, destCol);
        this.endMovePhase();

    }

    /*
     * either a player has won, in which case, the move phase does not end, or
     * it switches to sideways phase for the next player, to roll!
     */
    private void endMovePhase() {
        // On a win the phase stays DONE and the current player is not advanced.
        if (this.checkForWin() == NONE) {// no winner
            this.incrementPlayer();
            this.beginSidewaysPhase();
        }
    }

    /*
     * Checks whether any hedgehog in the given row can move one space forward.
     */
    private boolean canMoveInRow(int row) {
        // Stops before the last column because the destination startCol + 1 must exist. The first
        // legal move found is enough.
        for (int startCol = 0; startCol < this.numColumns() - 1; startCol++) {
            String error = this.canMoveHedgehogQuiet(row, startCol, startCol + 1);
            if (error == null) {
                return true;
            }
        }
        return false;
    }

    /*
     * Skips the sideways move and goes straight to the move phase.
     */
    @Override
    public void passSidewaysMove() {
        if (this.gamePhase != Phase.SIDEWAYS) {
            throw new IllegalMoveException("Not currently in the Sideways phase.");
        } else {
            this.changePhase(Phase.MOVE);
            this.setMoveMessage();
            checkForwardMovement();
        }
    }

    /*
     * Method which helps test die rolling
     */
    @Override
    public void setNextRolls(Integer value) {
        this.rollValue = value;

    }

    private void setMoveMessage() {
        this.setMessage("Please move a hedgehog in row " + this.die.getValue() + " forward.");
    }

    private void setMessage(String string) {
        this.currentMessage = "Player " + (currentPlayer + 1) + ": " + string;
        for (GameEventListener listener : this.changeListeners) {
            listener.messageChanged(this.currentMessage);
        }

    }

    private void setPlaceHedgehogMessage() {
        this.setMessage("Please place a hedgehog.");
    }

    private void setSidewaysMessage() {
        this.setMessage("Please make a sideways move.");
    }

    /*
     * checks to see whether there has been a winner. winner does not need to
     * roll to win
     */
    private int checkForWin() {
        // Counts every player's tokens in the finish column, not only the mover's. Player IDs
        // index this array, so they must lie in 0..numPlayers-1.
        int[] playerWins = new int[this.numPlayers]; // array to track number of
                                                     // wins for each
        for (int i = 0; i < this.numRows(); i++) {
            ICellState winSquare = this.getCell(i, this.numColumns() - 1);
            for (int j = 0; j < winSquare.size(); j++) {
                int winner = winSquare.playerAtDepth(j);
                playerWins[winner]++;
                // Uses == so each player triggers at most once. The first player to reach
                // hedgehogsToWin while rows are scanned from 0 upward is returned.
                if (playerWins[winner] == this.hedgehogsToWin) {
                    this.processWin(winner);
                    return winner;
                }
            }
        }

        return NONE;
    }

    /**
     * Process the desired behavior arising from someone winning.
     */
    private void processWin(int winner) {
        this.changePhase(Phase.DONE);
        for (GameEventListener listener : this.changeListeners) {
            listener.announceWin(winner);
        }

    }

    public void quickLayout() {
        for (int i = 0; i < this.numPlayers() * this.hedgehogsPerPlayer(); i++) {
            // Cycles through the rows starting at row numPlayers/2, which always satisfies the
            // even-fill rule. With 4 players and 6 rows the order is 2,3,4,5,0,1,2,... This must
            // be called in SETUP; the final placement starts the sideways phase.
            this.placeHedgehog((i+this.numPlayers()/2)%this.numRows());
        }

    }

    /*
     * Convenience enum for grabbing the proper cell in Board
     */
    static enum ObstacleTypeKurmas {
        CONCRETE_BLOCK, DEEP_PIT;

        /**
         * Each type maps from both spellings, with and without the space. The lookup is
         * case-sensitive, and a null name is rejected as unrecognized.
         */
        private static Map<String, ObstacleTypeKurmas> names = new HashMap<String, ObstacleTypeKurmas>();

        static {
            names.put("ConcreteBlock", ObstacleTypeKurmas.CONCRETE_BLOCK);
            names.put("Concrete Block", ObstacleTypeKurmas.CONCRETE_BLOCK);
            names.put("DeepPit", ObstacleTypeKurmas.DEEP_PIT);
            names.put("Deep Pit", ObstacleTypeKurmas.DEEP_PIT);
        }

        Cell make(int row, int col, IgelGameKurmas game) {
            switch (this) {
            case CONCRETE_BLOCK:
                return new ConcreteBlock(row, col, game);
            case DEEP_PIT:
                return new DeepPitCell(row, col, game);
            }
            // Reached only if a constant is added without a matching case.
            throw new IllegalArgumentException("Unrecognized Cell type:  " + this);
        }

        /**
         * @param name
         *            of the obstacle type ("ConcreteBlock" or "DeepPit"
         * @return the enum value for that name
         */
        public static ObstacleTypeKurmas make(String name) {
            if (names.containsKey(name)) {
                return names.get(name);
            }
            throw new IllegalArgumentException("Unrecognized Obstacle Type:  " + name);
        }
    }

}
