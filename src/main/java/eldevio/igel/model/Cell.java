package eldevio.igel.model;

import java.util.Stack;

/**
 * Defines methods that the CellState is responsible for providing and some of
 * the methods used by the Board, which is a member of IgelGameKurmas
 * , but not part of the API
 * 
 * 
 */
abstract class Cell implements ICellState {

    /**
     * Stack of player IDs. The last one pushed is the top, and only the top may leave.
     */
    protected Stack<Integer> players;
    private int row;
    private int col;
    private IgelGameKurmas game;

    public Cell(int row, int col, IgelGameKurmas game) {
        if (game == null) {
            throw new IllegalArgumentException("game may not be null");
        }
        this.players = new Stack<Integer>();
        this.row = row;
        this.col = col;
        this.game = game;
    }

    public int getRow() {
        return this.row;
    }

    public int getColumn() {

        return this.col;
    }

    /**
     * Returns the number of players in this cell
     */
    public int size() {
        return this.players.size();
    }

    /**
     * Gets the id of the player at the top of the stack, the one allowed to
     * move.
     * 
     * @return ID of the player at the top of the cell's stack.
     */
    public int peek() {
        // Throws EmptyStackException on an empty cell, so callers check size() first.
        return this.players.peek();
    }

    /**
     * Indicates whether a specified player may enter this cell.
     * 
     * @param playerId
     *            Player ID to check
     * @return a boolean indicating whether the player may enter.
     */
    public abstract boolean canEnter(int playerId);

    /**
     * Indicates whether the player at the top of the stack may leave this cell.
     * 
     * @return a boolean indicating whether the player at the top may leave.
     */
    public abstract boolean canLeave();

    /**
     * Determines whether anybody may enter the given square.
     * 
     * @param numPlayers
     *            Number of players to check against.
     * @return true (may enter), false (may not enter)
     */
    public boolean canAnybodyEnter(int numPlayers) {
        // Player IDs are taken to run 0..numPlayers-1.
        for (int i = 0; i < numPlayers; i++) {
            if (canEnter(i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the ID of the player at the given depth
     * 
     * The player at the top of the stack is at depth 0. The player at the
     * bottom of the stack is at depth size()-1
     * 
     * @param depth
     *            the depth from the top at which to locate a player
     * @return the ID of the player at the given depth.
     */
    public int playerAtDepth(int depth) {
        // Converts a depth from the top into a Vector index from the bottom. With 3 players, depth
        // 0 reads index 2 (the top) and depth 2 reads index 0. A depth outside 0..size()-1 throws
        // ArrayIndexOutOfBoundsException.
        return this.players.elementAt(this.players.size() - depth - 1);
    }

    public abstract String type();

    /**
     * Returns an array containing all the player IDs for this cell. The first
     * element of the array is the top of the stack.
     * 
     * @return an array of Player IDs
     */
    protected int[] getAllPlayers() {
        int[] players = new int[this.players.size()];
        for (int i = 0; i < this.players.size(); i++) {
            // Player at top of stack (depth 0) is at start of array
            players[i] = playerAtDepth(i);
        }
        return players;
    }

    /**
     * Removes and reveals the player ID at the top of the cell's stack.
     * 
     * @return ID of the player at the top of the stack before the pop happens.
     * 
     * @throws IllegalMoveException
     *             if no players, or if !canLeave();
     */
    public int pop() throws IllegalMoveException {
        // Checked before canLeave, so an empty cell always reports "No players" whatever its type.
        if (this.players.size() == 0) {
            throw new IllegalMoveException("No players in this Cell");
        }
        if (canLeave()) {
            return this.players.pop();
        } else {
            throw new IllegalMoveException("Player at the top of the stack may not leave this square!");
        }
    }

    /**
     * Puts a player at the top of the stack. Will enforce a precondition (that
     * the given player is allowed in this square, i.e. canEnter(player)==true
     * 
     * @param player
     *            the ID of the player to push (add) to the top of the stack
     *            push
     * 
     * @throws IllegalMoveException
     *             if the given player may not be placed in this cell.
     */
    public void push(int player) throws IllegalMoveException {
        // Entry depends only on the cell type; the height of the stack is never limited here.
        if (this.canEnter(player)) {
            this.players.push(player);
        } else {
            throw new IllegalMoveException("Player " + player + " may not enter this square");
        }
    }

    protected IIgelGame getGame() {
        return this.game;
    }

}
