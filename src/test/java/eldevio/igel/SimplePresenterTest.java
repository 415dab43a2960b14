package eldevio.igel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import eldevio.igel.model.IgelGameParameters;
import eldevio.igel.model.Phase;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.junit.Test;

public class SimplePresenterTest extends SwingTestSupport {

    @Test
    public void clicksPlaceSlideMoveAndWin() throws Exception {
        JFrame game = start(openConfig(new IgelGameParameters(2, 3, 2, 2, 1, "DeepPit")), true);
        RecordingGame model = RecordingGame.last;

        click(game, 0, 0);
        assertEquals(1, model.getCell(0, 0).size());
        later(() -> mouse(cell(game, 0, 0), MouseEvent.MOUSE_CLICKED));
        assertEquals("You can't do that!: Player 2: You may not place a hedgehog in row 2 until all other rows"
                + " have a height of 1", answerDialog("OK"));
        assertEquals(1, model.getCell(0, 0).size());
        click(game, 1, 0);
        click(game, 0, 0);
        click(game, 1, 0);
        assertEquals(Phase.SIDEWAYS, model.phase());

        // A click on an own hedgehog in row 0 offers only Slide Down.
        click(game, 0, 0);
        JPopupMenu popup = showingPopup();
        List<JMenuItem> items = all(popup, JMenuItem.class);
        assertEquals(1, items.size());
        assertEquals("Slide Down", items.get(0).getText());
        model.setNextRolls(2);
        onEdt(() -> { items.get(0).doClick(); popup.setVisible(false); });
        assertEquals(0, model.getCell(1, 0).playerAtDepth(0));
        assertEquals(Phase.MOVE, model.phase());
        assertTrue(showsMessage(game, "Player 1: Please move a hedgehog in row 1 forward."));

        // A click moves one column forward in the die's row.
        click(game, 0, 0);
        assertEquals(1, model.getCell(0, 1).size());

        // Player 2 passes and moves player 1's hedgehog on in row 1; player 1 then finishes it.
        onEdt(() -> find(game, JButton.class, "Pass Sideways Move").doClick());
        click(game, 1, 0);
        assertEquals(0, model.getCell(1, 1).playerAtDepth(0));
        onEdt(() -> find(game, JButton.class, "Pass Sideways Move").doClick());
        later(() -> mouse(cell(game, 1, 1), MouseEvent.MOUSE_CLICKED));
        assertEquals("We have a winner: Congratulations player 1. You won.", answerDialog("OK"));
        configFrame();
        assertFalse(game.isDisplayable());
    }

    /** The click that opens the popup runs on the event thread, so the popup is showing once it returns. */
    private static JPopupMenu showingPopup() {
        for (Window w : Window.getWindows()) {
            for (JPopupMenu popup : all(w, JPopupMenu.class)) {
                if (popup.isShowing()) {
                    return popup;
                }
            }
        }
        throw new AssertionError("No popup menu showing");
    }
}
