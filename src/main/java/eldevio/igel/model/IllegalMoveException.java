package eldevio.igel.model;

/**
 * Exception thrown whenever a player makes an invalid move.
 * 
 */
public class IllegalMoveException extends RuntimeException {
    /**
     * Unchecked, so the throws clauses in Cell are documentation only.
     */
    public IllegalMoveException(String message) {
        super(message);
    }
}
