package eldevio.igel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import eldevio.igel.model.IgelGameParameters;
import eldevio.igel.model.Phase;

import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.junit.Test;

public class ComplexPresenterTest extends SwingTestSupport {

    @Test
    public void setupDragsNoMovesAndWin() throws Exception {
        // Five rows and four hedgehogs: row 4 stays empty, no obstacles on three columns.
        JFrame game = start(openConfig(new IgelGameParameters(5, 3, 2, 2, 1, "DeepPit")), false);
        RecordingGame model = RecordingGame.last;
        JButton pass = find(game, JButton.class, "Pass Sideways Move");
        assertFalse("pass button in setup", pass.isEnabled());

        // Hovering previews the placement in column 0; a click places.
        onEdt(() -> mouse(cell(game, 2, 1), MouseEvent.MOUSE_ENTERED));
        assertEquals(0, cell(game, 2, 0).getProposedEntry());
        for (int row = 0; row < 4; row++) {
            click(game, row, 0);
            assertEquals(1, model.getCell(row, 0).size());
        }
        assertEquals(Phase.SIDEWAYS, model.phase());
        assertTrue("pass button in sideways phase", pass.isEnabled());
        assertTrue(showsMessage(game, "Player 1: Please make a sideways move."));
        assertDieShows(game, 1);

        // Player 1 slides row 0 down; the die's row 0 is then empty.
        model.setNextRolls(2);
        later(() -> drag(game, 0, 0, 1, 0));
        assertEquals("No moves!: None of the hedgehogs in row 1 can be moved.", answerDialog("OK"));
        assertEquals(2, model.getCell(1, 0).size());
        assertEquals(0, model.getCell(1, 0).playerAtDepth(0));
        assertEquals(1, model.currentPlayer());
        assertDieShows(game, 2);

        // Player 2 passes and moves player 1's hedgehog forward in row 1.
        onEdt(() -> pass.doClick());
        assertFalse("pass button in move phase", pass.isEnabled());
        onEdt(() -> drag(game, 1, 0, 1, 1));
        assertEquals(0, model.getCell(1, 1).playerAtDepth(0));

        // Player 1 brings it to the finish and wins; the config window opens again.
        onEdt(() -> pass.doClick());
        later(() -> drag(game, 1, 1, 1, 2));
        assertEquals("We have a winner!: Congratulations, player 1!", answerDialog("OK"));
        configFrame();
        assertFalse(game.isDisplayable());
    }
}
