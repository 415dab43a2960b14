package eldevio.igel;

import static org.junit.Assert.assertArrayEquals;

import eldevio.igel.model.IgelGameKurmas;
import eldevio.igel.model.IgelGameParameters;
import eldevio.igel.presenter.IgelArgernLauncher;
import eldevio.igel.view.CellPanel;
import eldevio.igel.view.GVDiePanel;
import eldevio.igel.view.IgelViewKurmas;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.After;

/**
 * Drives the real windows the way a user does: buttons are pressed with doClick and cells get
 * mouse events, on the event thread. Modal dialogs are opened with {@link #later} and answered
 * from the test thread.
 */
public abstract class SwingTestSupport {

    /** The project's model with the die fixed (to 1 until a test sets another value); keeps the last instance, which the launcher builds by name. */
    public static class RecordingGame extends IgelGameKurmas {
        public static RecordingGame last;

        public RecordingGame(IgelGameParameters params) {
            super(params);
            setNextRolls(1);
            last = this;
        }
    }

    @After
    public void disposeWindows() throws Exception {
        onEdt(() -> { for (Window w : Window.getWindows()) w.dispose(); });
    }

    protected static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** For actions that open a modal dialog, which would block invokeAndWait. */
    protected static void later(Runnable r) {
        SwingUtilities.invokeLater(r);
    }

    protected static <T extends Window> T waitFor(Class<T> type, Predicate<T> test) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing() && test.test(type.cast(w))) {
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No " + type.getSimpleName() + " showing");
    }

    protected static JFrame configFrame() throws Exception {
        return waitFor(JFrame.class, f -> find(f, JButton.class, "Start game") != null);
    }

    protected static JFrame gameFrame() throws Exception {
        return waitFor(JFrame.class, f -> f.getTitle().equals("Igel \u00c4rgern"));
    }

    /** Components of a type under c, in the order they were added. */
    protected static <T extends Component> List<T> all(Container c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(all((Container) child, type));
            }
        }
        return found;
    }

    protected static <T extends AbstractButton> T find(Container c, Class<T> type, String text) {
        for (T button : all(c, type)) {
            if (text.equals(button.getText())) {
                return button;
            }
        }
        return null;
    }

    protected static boolean showsMessage(JFrame frame, String message) {
        return all(frame, JLabel.class).stream().anyMatch(l -> message.equals(l.getText()));
    }

    /** Opens the config window through the launcher, with RecordingGame as the model class. */
    protected static JFrame openConfig(IgelGameParameters params) throws Exception {
        onEdt(() -> IgelArgernLauncher.configureAndLaunchGame(params, RecordingGame.class,
                IgelViewKurmas.defaultArtistMap()));
        return configFrame();
    }

    /** Chooses the presenter in the config window and starts the game. */
    protected static JFrame start(JFrame config, boolean simplePresenter) throws Exception {
        onEdt(() -> {
            all(config, JRadioButton.class).get(simplePresenter ? 0 : 1).setSelected(true);
            find(config, JButton.class, "Start game").doClick();
        });
        return gameFrame();
    }

    protected static CellPanel cell(JFrame game, int row, int column) {
        List<CellPanel> cells = all(game, CellPanel.class);
        // The board's grid has one label column before the cells of each row.
        int columns = ((GridLayout) cells.get(0).getParent().getLayout()).getColumns() - 1;
        return cells.get(row * columns + column);
    }

    protected static void mouse(CellPanel cell, int id) {
        cell.dispatchEvent(new MouseEvent(cell, id, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
    }

    protected static void click(JFrame game, int row, int column) throws Exception {
        onEdt(() -> mouse(cell(game, row, column), MouseEvent.MOUSE_CLICKED));
    }

    /** Press, enter the target, release: Swing delivers the release to the pressed cell. */
    protected static void drag(JFrame game, int row, int column, int toRow, int toColumn) {
        mouse(cell(game, row, column), MouseEvent.MOUSE_PRESSED);
        mouse(cell(game, toRow, toColumn), MouseEvent.MOUSE_ENTERED);
        mouse(cell(game, row, column), MouseEvent.MOUSE_RELEASED);
    }

    /** Waits for a message dialog, presses its button named answer and returns "title: message". */
    protected static String answerDialog(String answer) throws Exception {
        JDialog dialog = waitFor(JDialog.class, d -> !all(d, JOptionPane.class).isEmpty());
        String text = dialog.getTitle() + ": " + all(dialog, JOptionPane.class).get(0).getMessage();
        onEdt(() -> find(dialog, JButton.class, answer).doClick());
        // Lets the action that opened the dialog run to its end.
        onEdt(() -> { });
        return text;
    }

    protected static int[] pixels(JComponent c) {
        BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        c.paint(image.getGraphics());
        return image.getRGB(0, 0, c.getWidth(), c.getHeight(), null, 0, c.getWidth());
    }

    /** The window's die is drawn as a die rolled to value. */
    protected static void assertDieShows(JFrame frame, int value) throws Exception {
        onEdt(() -> {
            GVDiePanel die = all(frame, GVDiePanel.class).get(0);
            GVDiePanel expected = new GVDiePanel();
            expected.setSize(die.getSize());
            expected.rollTo(value);
            assertArrayEquals("die should show " + value, pixels(expected), pixels(die));
        });
    }
}
