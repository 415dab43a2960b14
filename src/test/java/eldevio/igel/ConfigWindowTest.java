/*
 * Drives the configuration window through SwingTestSupport. The tests check that the
 * hedgehogs-to-win spinner is bounded by hedgehogs per player. They check that Start game closes
 * the window and builds a RecordingGame of the chosen size and obstacle, and that Cancel leaves no
 * window showing. Starting after choosing a file must warn and open a fresh config window that
 * keeps the entered values.
 */
package eldevio.igel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import eldevio.igel.model.IgelGameParameters;
import eldevio.igel.view.CellPanel;

import java.awt.Window;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import org.junit.Test;

public class ConfigWindowTest extends SwingTestSupport {

    /** Players, hedgehogs per player, hedgehogs to win, rows, columns. */
    private static List<JSpinner> spinners(JFrame config) {
        // The indices used below rely on all returning spinners in the order they were added,
        // matching the list above.
        return all(config, JSpinner.class);
    }

    @Test
    public void hedgehogsToWinFollowsHedgehogsPerPlayer() throws Exception {
        JFrame config = openConfig(new IgelGameParameters());
        SpinnerNumberModel toWin = (SpinnerNumberModel) spinners(config).get(2).getModel();
        // Lowering hedgehogs per player to 2 must lower the win maximum to 2 with the value at 2.
        // Raising it to 5 lifts only the maximum, and the value stays 2.
        onEdt(() -> spinners(config).get(1).setValue(2));
        assertEquals(2, toWin.getMaximum());
        assertEquals(2, toWin.getValue());
        onEdt(() -> spinners(config).get(1).setValue(5));
        assertEquals(5, toWin.getMaximum());
        assertEquals(2, toWin.getValue());
    }

    @Test
    public void startBuildsGameFromChosenValues() throws Exception {
        JFrame config = openConfig(new IgelGameParameters());
        onEdt(() -> {
            spinners(config).get(3).setValue(3);
            spinners(config).get(4).setValue(5);
            all(config, JComboBox.class).get(0).setSelectedItem("Deep Pit");
        });
        JFrame game = start(config, true);
        // Start game must dispose the config window once the game window opens.
        assertFalse(config.isDisplayable());
        // 3 rows times 5 columns gives 15 CellPanels; the row label cells are not counted.
        assertEquals(15, all(game, CellPanel.class).size());
        assertEquals(3, RecordingGame.last.numRows());
        assertEquals(5, RecordingGame.last.numColumns());
        // The combo box shows "Deep Pit" while the model reports the type as "DeepPit".
        assertEquals("DeepPit", RecordingGame.last.getCell(0, 3).type());
        // Only the Complex presenter disables the pass button during setup.
        assertTrue(find(game, JButton.class, "Pass Sideways Move").isEnabled());
    }

    @Test
    public void cancelClosesWithoutGame() throws Exception {
        JFrame config = openConfig(new IgelGameParameters());
        onEdt(() -> find(config, JButton.class, "Cancel").doClick());
        // Cancel must dispose the config window without opening a game frame, so no window is left
        // showing.
        assertFalse(Arrays.stream(Window.getWindows()).anyMatch(Window::isShowing));
    }

    @Test
    public void startWithChosenFileWarnsAndReopens() throws Exception {
        JFrame config = openConfig(new IgelGameParameters());
        onEdt(() -> spinners(config).get(3).setValue(4));
        // later is used because the file chooser dialog is modal and would block onEdt.
        later(() -> find(config, JButton.class, "Choose file").doClick());
        JDialog chooserDialog = waitFor(JDialog.class, d -> !all(d, JFileChooser.class).isEmpty());
        onEdt(() -> {
            JFileChooser chooser = all(chooserDialog, JFileChooser.class).get(0);
            chooser.setSelectedFile(new File("game.cfg"));
            chooser.approveSelection();
        });
        later(() -> find(config, JButton.class, "Start game").doClick());
        assertEquals("Not ready yet.: This demo cannot load a config from a file.", answerDialog("OK"));
        // The reopened window is a new JFrame, so the old one is excluded; its rows spinner must
        // still read 4.
        JFrame again = waitFor(JFrame.class, f -> f != config && find(f, JButton.class, "Start game") != null);
        assertEquals(4, spinners(again).get(3).getValue());
    }
}
