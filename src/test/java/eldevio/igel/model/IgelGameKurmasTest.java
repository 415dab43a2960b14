/*
 * Unit tests of the model without Swing. A move refused in the setup phase must leave the phase,
 * the current player and the board unchanged. A Board must keep a token in place when the target
 * cell refuses it.
 */
package eldevio.igel.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class IgelGameKurmasTest {

    @Test
    public void moveHedgehogIsRefusedOutsideMovePhase() {
        // One row, so the die always selects row 0, where the first hedgehog is placed.
        IgelGameKurmas game = new IgelGameKurmas(new IgelGameParameters(1, 3, 2, 1, 1, "DeepPit"));
        game.placeHedgehog(0);
        try {
            game.moveHedgehog(0, 0, 1);
            fail("moved during SETUP");
        } catch (IllegalMoveException expected) {
        }
        assertEquals(Phase.SETUP, game.phase());
        // Placing one hedgehog passed the turn to player 1, and the refused move must not pass it
        // again.
        assertEquals(1, game.currentPlayer());
        assertEquals(1, game.getCell(0, 0).size());
    }

    @Test
    public void tokenRefusedByTargetCellStaysWhereItWas() {
        IgelGameKurmas game = new IgelGameKurmas(new IgelGameParameters());
        // Row 0's obstacle is in column 3.
        Board board = new Board(1, 5, IgelGameKurmas.ObstacleTypeKurmas.CONCRETE_BLOCK, game);
        board.placeToken(0, 0);
        try {
            // Column 3 holds the concrete block, so this move fails and the token must remain in
            // column 0.
            board.moveToken(0, 0, 0, 3);
            fail("entered a concrete block");
        } catch (IllegalMoveException expected) {
        }
        assertEquals(1, board.getCell(0, 0).size());
    }
}
