package eldevio.igel.model;

/**
 * A convenience class for conveying initial paramaters for IgelGameKurmas's
 * constructor. Makes the Constructor cleaner.
 * 
 * Default constructor defines the all of the defaults.
 * 
 * 
 */
public class IgelGameParameters {

    // Defaults for game.
    /**
     * Default number of rows
     */
    public static final int DEFAULT_NUM_ROWS = 6;
    /**
     * Default number of columns
     */
    public static final int DEFAULT_NUM_COLUMNS = 9;
    /**
     * Default number of players
     */
    public static final int DEFAULT_NUM_PLAYERS = 4;

    /**
     * Default number of hedgehogs per player
     */
    public static final int DEFAULT_NUM_HOGS = 4;

    /**
     * Default number of hogs that need to win in the game
     */
    public static final int DEFAULT_HOGS_TO_WIN = 3;

    /**
     * Must be one of the names that ObstacleTypeKurmas.make accepts.
     */
    private static final String DEFAULT_OBSTACLE_TYPE = "DeepPit";

    /**
     * Variables determining game rules. There are public so they can be easily
     * accessed, but these values should be final.
     */
    public int numRows = DEFAULT_NUM_ROWS;
    /**
     * Fields are public and mutable, and nothing here validates them; IgelGameKurmas rejects bad
     * values when a game is built. The default 6 rows match the six default obstacle columns in
     * Board, so a default board has no random obstacles.
     */
    public int numColumns = DEFAULT_NUM_COLUMNS;
    public int numPlayers = DEFAULT_NUM_PLAYERS;
    public int hedgehogsPerPlayer = DEFAULT_NUM_HOGS;
    public int hedgehogsToWin = DEFAULT_HOGS_TO_WIN;
    public String obstacleType = DEFAULT_OBSTACLE_TYPE;

    /**
     * Constructor that uses the default values, with the DeepPit Obstacle
     * type.
     */
    public IgelGameParameters() {

    }

    /**
     * Arguments are stored unchecked. A null or unknown obstacleType fails later, in
     * IgelGameKurmas.
     */
    public IgelGameParameters(int numRows, int numColumns, int numPlayers, int hedgehogsPerPlayer, int hedgehogsToWin,
            String obstacleType) {
        this.numRows = numRows;
        this.numColumns = numColumns;
        this.numPlayers = numPlayers;
        this.hedgehogsPerPlayer = hedgehogsPerPlayer;
        this.hedgehogsToWin = hedgehogsToWin;
        this.obstacleType = obstacleType;
    }

}
