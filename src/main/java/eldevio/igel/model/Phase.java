package eldevio.igel.model;

/**
 * An enumerated list of phases through which the game may pass: Setup - players
 * place hedgehogs in the first column. Sideways - the current player may slide
 * one of their hedgehogs to an adjacent row. Move - the current player moves a
 * hedgehog forward in the row shown on the die. Done - a player has won.
 */
public enum Phase {
    /**
     * Setup phase: players place their hedgehogs
     */
    SETUP,

    /**
     * Move: move a hedgehog forward in the row shown on the die
     */
    MOVE,

    /**
     * The game is over and a player has won
     */
    DONE,

    /**
     * Sideways: the current player may slide a hedgehog to an adjacent row
     */
    SIDEWAYS;
}
