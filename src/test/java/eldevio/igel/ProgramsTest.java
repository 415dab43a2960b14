/*
 * Starts the program entry points and the demo presenters and checks what they show. The About
 * dialog of IgelArgern and MyIgelArgern names the view and model classes. The sideways-button demo
 * accepts a pass click, and the demo view redraws a clicked cell and updates its die.
 */
package eldevio.igel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import eldevio.igel.presenter.MVPDemoSidewaysButton;
import eldevio.igel.presenter.PresenterToDemoView;

import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;

import org.junit.Test;

public class ProgramsTest extends SwingTestSupport {

    private static String about(JFrame game) throws Exception {
        later(() -> find(game.getJMenuBar(), JMenuItem.class, "About").doClick());
        return answerDialog("OK");
    }

    @Test
    public void igelArgernStartsGameWithAbout() throws Exception {
        onEdt(() -> IgelArgern.main(new String[0]));
        JFrame game = start(configFrame(), true);
        String about = about(game);
        // The build time at the end varies, so only the start of the message is compared.
        assertTrue(about, about.startsWith("About: Igel Argern\nView: eldevio.igel.view.IgelViewKurmas\n"
                + "Model: eldevio.igel.model.IgelGameKurmas\nSupport code built: "));
    }

    @Test
    public void myIgelArgernStartsProjectModel() throws Exception {
        onEdt(() -> MyIgelArgern.main(new String[0]));
        JFrame game = start(configFrame(), false);
        // MyIgelArgern must also report IgelGameKurmas as its model.
        assertTrue(about(game).contains("\nModel: eldevio.igel.model.IgelGameKurmas\n"));
    }

    @Test
    public void sidewaysButtonDemoPasses() throws Exception {
        onEdt(() -> new MVPDemoSidewaysButton());
        JFrame game = gameFrame();
        // invokeAndWait rethrows a failure from the click, so this test passes only if the pass
        // runs without throwing.
        onEdt(() -> find(game, JButton.class, "Pass Sideways Move").doClick());
    }

    @Test
    public void demoViewPlacesAndSetsDie() throws Exception {
        onEdt(() -> new PresenterToDemoView());
        JFrame demo = gameFrame();
        // A one-slot array lets the lambda on the event thread hand the pixels back to the test
        // thread.
        int[][] before = new int[1][];
        onEdt(() -> before[0] = pixels(cell(demo, 0, 0)));
        click(demo, 0, 0);
        onEdt(() -> assertFalse("cell (0, 0) drawn again with the new hedgehog",
                Arrays.equals(before[0], pixels(cell(demo, 0, 0)))));
        // After a click on cell (2, 3) the die must be drawn showing 4.
        click(demo, 2, 3);
        assertDieShows(demo, 4);
    }
}
