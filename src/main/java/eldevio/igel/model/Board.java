package eldevio.igel.model;

/**
 * A class defining the Game Board: an array of cells and methods for accessing
 * them. Also handles the initial configuration of Concrete Blocks or Deep Pits.
 * 
 */
class Board {

    private Cell[][] cells;

    /**
     * Obstacle column for each of the first six rows, by row index. With the default nine columns
     * every entry is below the last column index (8), so each row gets exactly one obstacle. On
     * narrower boards an entry at or past the last column index never matches, and that row gets
     * no obstacle.
     */
    private static final int[] DEFAULT_BLOCK_COLUMNS = { 3, 6, 4, 5, 2, 7 };

    /**
     * Constructor
     * 
     * @param rows
     *            Number of rows in the Board.
     * @param columns
     *            Number of columns in the board.
     * @param obstacleType
     *            the type of blockages in the board. One obstacle of this type
     *            is placed in every row; rows beyond the defaults get a randomly
     *            chosen column.
     * @param myGame
     *            The game this board is associated with.
     */
    public Board(int rows, int columns, IgelGameKurmas.ObstacleTypeKurmas obstacleType, IgelGameKurmas myGame) {
    	//first part creates the board
        if (rows < 1 || columns < 1) {
            throw new IllegalArgumentException("Invalid number of rows or columns.");
        }
        if(myGame==null){
        	throw new IllegalArgumentException("Game may not be null");
        }
        this.cells = new Cell[rows][columns];
        int[] blocks = DEFAULT_BLOCK_COLUMNS; // The default assignments
        if (rows >= blocks.length) {
            /*
             * If the board contains more rows than there are numbers in the
             * DEFAULT_BLOCK_COLUMNS array, then you need randomly generate the
             * obstacles within the rows.
             */
            blocks = new int[rows];
            // The first six rows keep their default columns; only the extra rows are randomized.
            System.arraycopy(DEFAULT_BLOCK_COLUMNS, 0, blocks, 0, DEFAULT_BLOCK_COLUMNS.length);
            // Random columns fall in 1..numColumns()-2, never the first or the last column; with 9
            // columns that is 1..7. numColumns() already works here because the cells array was
            // allocated above, though it is still empty.
            for (int i = DEFAULT_BLOCK_COLUMNS.length; i < rows; i++) {
                /*
                 * Add random values for the remaining obstacles. You can only
                 * store slots up until the last column in the array, because
                 * the last column always has the winning spaces.
                 */
                blocks[i] = (int) (Math.random() * (numColumns() - 2)) + 1;
            }
        }
        // Only columns 0..columns-2 may hold an obstacle; the last column of every row is always a
        // FinishCell.
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns - 1; c++) {
                /*
                 * For each of the columns in a given row, except the last one,
                 * make the cell an obstacle only when the board is supposed
                 * to contain one in that spot.
                 */
                if (c == blocks[r]) {
                    cells[r][c] = obstacleType.make(r, c, myGame);
                } else {
                    cells[r][c] = new NormalCell(r, c, myGame);
                }

            }
            //the last column always consists of winning spaces
            cells[r][columns - 1] = new FinishCell(r, columns - 1, myGame);

        }
    }

    /*
     * Checks to make sure the row and column you're trying to access are within
     * the bounds of the board
     */
    private void validateCellAccess(int row, int col) {
        if (row < 0 || row >= this.cells.length) {
            throw new IllegalArgumentException("Invalid row:  " + row);
        }
        // All rows share one length, so the width of row 0 bounds every column.
        if (col < 0 || col >= this.cells[0].length) {
            throw new IllegalArgumentException("Invalid column:  " + col);
        }
    }

    /**
     * Accesses the cell in a particular row and column
     * 
     * @param row
     *            Row of desired cell.
     * @param col
     *            Column of desired cell.
     * @return the cell in the specified position
     */
    public Cell getCell(int row, int col) {
        validateCellAccess(row, col);
        return this.cells[row][col];
    }

    /**
     * 
     * @return the number of rows in this board
     */
    public int numRows() {
        return this.cells.length;
    }

    /**
     * 
     * @return the number of columns in this board
     */
    public int numColumns() {
        return this.cells[0].length;
    }

    /**
     * Puts a new token (presumably representing this player) at the top of the
     * given row.
     * 
     * @param row
     *            Row to place the token in.
     * @param player
     *            ID of the player placing the token.
     */
    public void placeToken(int row, int player) {
        validateCellAccess(row, 0);
        // Tokens always enter in column 0. push throws IllegalMoveException if that cell refuses
        // the player.
        this.cells[row][0].push(player);
    }

    /**
     * Transfers a token from one location to another.
     * 
     * @param fromRow
     *            Row to move the token from
     * @param fromCol
     *            Column to move the token from.
     * @param toRow
     *            Row to move the token to.
     * @param toCol
     *            Column to move the token to.
     */
    public void moveToken(int fromRow, int fromCol, int toRow, int toCol) {
        validateCellAccess(fromRow, fromCol);
        validateCellAccess(toRow, toCol);
        // Both positions are validated before anything moves. pop runs first, so a cell that
        // refuses to release its top token leaves both cells unchanged. A token that the target
        // refuses goes back where it came from.
        int player = this.cells[fromRow][fromCol].pop();
        try {
            this.cells[toRow][toCol].push(player);
        } catch (IllegalMoveException e) {
            this.cells[fromRow][fromCol].players.push(player);
            throw e;
        }
    }

}
