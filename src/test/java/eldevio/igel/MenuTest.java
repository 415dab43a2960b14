/*
 * Checks the game window's first menu. Exit and Restart both ask the same question. Answering No
 * keeps the game window, while Yes on Restart disposes it and brings back the config window.
 */
package eldevio.igel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import eldevio.igel.model.IgelGameParameters;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

import org.junit.Test;

public class MenuTest extends SwingTestSupport {

    private static final String QUESTION =
            "Are you sure?: Are you sure you want to abandon the game in progress and exit?";

    @Test
    public void exitAsksAndRestartReopensConfig() throws Exception {
        JFrame game = start(openConfig(new IgelGameParameters()), false);
        // In menu 0, Restart is item 0 and Exit is item 1.
        JMenuItem restart = game.getJMenuBar().getMenu(0).getItem(0);
        JMenuItem exit = game.getJMenuBar().getMenu(0).getItem(1);

        later(() -> exit.doClick());
        assertEquals(QUESTION, answerDialog("No"));
        assertTrue(game.isDisplayable());

        later(() -> restart.doClick());
        assertEquals(QUESTION, answerDialog("Yes"));
        configFrame();
        assertFalse(game.isDisplayable());
    }
}
