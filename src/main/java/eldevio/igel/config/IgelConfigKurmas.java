/*
 * Builds and shows a Swing window where the user picks the presenter type, player and hedgehog
 * counts, board size, obstacle type and an optional topology file, then hands itself to a
 * GameLauncher. The constructor builds the panel through setupParamPanel, which creates each
 * control and stores it in the fields. Only afterwards does it attach the button listeners,
 * because those fields are null until the panel exists. Start calls the launcher, which reads the
 * choices back through getParameters, presenterType and getSelectedFile, while Cancel only closes
 * the window. Choosing a file disables the row, column and obstacle controls.
 */
package eldevio.igel.config;

import eldevio.igel.model.IgelGameParameters;
import eldevio.igel.view.Artist;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class sets up the Swing GUI for configuring a game.
 */
public class IgelConfigKurmas {

    /**
     * Supported presenter types
     */
    public enum PresenterType {
        /** A simple presenter */
        SIMPLE,

        /** A complex presenter */
        COMPLEX
    };

    /**
     * Spinner models for the player and hedgehog counts; the maximum of hogsToWin follows the
     * current value of hogsPerPlayer.
     */
    private SpinnerNumberModel numPlayers;
    private SpinnerNumberModel hogsPerPlayer;
    private SpinnerNumberModel hogsToWin;

    /**
     * Board size models; getParameters still reads them after a file is chosen, when their
     * spinners are only disabled.
     */
    private SpinnerNumberModel rows;
    private SpinnerNumberModel cols;

    private JComboBox obstacleTypeBox;
    /**
     * Display names for the obstacle combo box; getParameters maps the selected index back into
     * this same array, so the box and the array always share one order.
     */
    private String[] obstacleTypes = new String[] { "Concrete Block", "Deep Pit" };

    /**
     * Kept as fields so loadFile can disable them once a topology file is chosen.
     */
    private JSpinner rowsSpinner;
    private JSpinner colsSpinner;

    private JLabel fileName;
    private JRadioButton simplePresenter;
    private JRadioButton complexPresenter;

    private JFrame frame;
    private JButton loadFile;
    private JButton cancel;
    private JButton start;

    /**
     * Receives this object when the user presses Start.
     */
    private GameLauncher launcher;

    /**
     * Topology file from the chooser; null until the user approves one, and replaced by each later
     * approval.
     */
    private File file;

    /**
     * The params values seed the spinners, so each must lie inside its spinner's range or the
     * SpinnerNumberModel constructor throws IllegalArgumentException; for example, hedgehogsToWin
     * must be between 1 and hedgehogsPerPlayer.
     */
    public IgelConfigKurmas(IgelGameParameters params, GameLauncher launcher) {

        this.launcher = launcher;
        frame = new JFrame();
        frame.add(this.setupParamPanel(params));
        frame.pack();
        frame.setVisible(true);

        // The buttons are assigned inside setupParamPanel, so the listeners can only be attached
        // after it has run.
        loadFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                loadFile();
            }
        });

        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                IgelConfigKurmas.this.cancel();
            }
        });

        start.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                IgelConfigKurmas.this.start();
            }
        });
    }

    private JRadioButton defaultPresenter() {
        return complexPresenter;
    }

    /**
     * Places labels in column 0 and controls in column 1, advancing both row counters together,
     * and each separator bumps both counters so it gets a row to itself. Traced through, the
     * presenter buttons sit in rows 0 and 1, the separators in rows 2, 6 and 11, the file label
     * and button in row 10, and Start and Cancel share row 12.
     */
    private JPanel setupParamPanel(IgelGameParameters params) {

        String[] labels = new String[] {
                "Number of Players",
                "Hedgehogs Per Player",
                "Hedgehogs to Win",

                "Number of Rows",
                "Number of Columns",
                "Obstacle Type",

                "Simple Presenter",
                "Complex Presenter",
        };

        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        panel.setLayout(new GridBagLayout());

        GridBagConstraints labelConstraints = new GridBagConstraints();
        labelConstraints.gridx = 0;
        labelConstraints.anchor = GridBagConstraints.EAST;
        labelConstraints.ipadx = 5;
        labelConstraints.ipady = 8;

        GridBagConstraints valueConstraints = new GridBagConstraints();
        valueConstraints.gridx = 1;
        valueConstraints.fill = GridBagConstraints.HORIZONTAL;

        GridBagConstraints separatorConstraints = new GridBagConstraints();
        separatorConstraints.gridwidth = 2;
        separatorConstraints.gridx = 0;
        separatorConstraints.fill = GridBagConstraints.HORIZONTAL;

        JSpinner spinner;
        JSeparator sep;

        labelConstraints.gridy = 0;
        panel.add(new JLabel(labels[6]), labelConstraints); /* SIMPLE Presenter */
        valueConstraints.gridy = 0;
        simplePresenter = new JRadioButton();
        panel.add(simplePresenter, valueConstraints);

        labelConstraints.gridy++;
        panel.add(new JLabel(labels[7]), labelConstraints);
        valueConstraints.gridy++;
        complexPresenter = new JRadioButton();
        panel.add(complexPresenter, valueConstraints);

        ButtonGroup presenterTypeGroup = new ButtonGroup();
        presenterTypeGroup.add(simplePresenter);
        presenterTypeGroup.add(complexPresenter);

        valueConstraints.gridy++;

        labelConstraints.gridy++;
        separatorConstraints.gridy = labelConstraints.gridy;
        sep = new JSeparator(JSeparator.HORIZONTAL);
        panel.add(sep, separatorConstraints);

        labelConstraints.gridy++;
        panel.add(new JLabel(labels[0]), labelConstraints); /* Number of Players */
        // The initial value must be between 2 and the number of entries in Artist.HEDGEHOG_COLORS.
        numPlayers = new SpinnerNumberModel(params.numPlayers, 2, Artist.HEDGEHOG_COLORS.length, 1);
        spinner = new JSpinner(numPlayers);
        valueConstraints.gridy++;
        panel.add(spinner, valueConstraints);

        labelConstraints.gridy++;
        panel.add(new JLabel(labels[1]), labelConstraints); /* Hogs/Player */
        hogsPerPlayer = new SpinnerNumberModel(params.hedgehogsPerPlayer, 2, 20, 1);
        spinner = new JSpinner(hogsPerPlayer);
        valueConstraints.gridy++;
        panel.add(spinner, valueConstraints);

        // hogsToWin is assigned further down in this method, before the panel is returned and
        // shown. setMaximum alone does not move a value that lies above the new bound, hence the
        // explicit clamp: with 5 per player and 4 to win, lowering to 3 per player sets both the
        // maximum and the value to 3, while raising to 6 only lifts the maximum.
        spinner.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent ce) {
                hogsToWin.setMaximum(hogsPerPlayer.getNumber().intValue());
                if (hogsToWin.getNumber().intValue() > hogsPerPlayer.getNumber().intValue()) {
                    hogsToWin.setValue(hogsPerPlayer.getNumber().intValue());
                }
            }
        });

        labelConstraints.gridy++;
        panel.add(new JLabel(labels[2]), labelConstraints); /* Hogs to Win */
        // Its maximum starts at hedgehogsPerPlayer and is kept in step by the listener above.
        hogsToWin = new SpinnerNumberModel(params.hedgehogsToWin, 1, params.hedgehogsPerPlayer, 1);
        spinner = new JSpinner(hogsToWin);
        valueConstraints.gridy++;
        panel.add(spinner, valueConstraints);

        valueConstraints.gridy++;
        labelConstraints.gridy++;
        separatorConstraints.gridy = labelConstraints.gridy;
        sep = new JSeparator(JSeparator.HORIZONTAL);
        panel.add(sep, separatorConstraints);

        labelConstraints.gridy++;
        panel.add(new JLabel(labels[3]), labelConstraints); /* Number of Rows */
        rows = new SpinnerNumberModel(params.numRows, 2, 10, 1);
        rowsSpinner = new JSpinner(rows);
        valueConstraints.gridy++;
        panel.add(rowsSpinner, valueConstraints);

        labelConstraints.gridy++;
        panel.add(new JLabel(labels[4]), labelConstraints); /* Number of Columns */
        cols = new SpinnerNumberModel(params.numColumns, 3, 30, 1);
        colsSpinner = new JSpinner(cols);
        valueConstraints.gridy++;
        panel.add(colsSpinner, valueConstraints);

        labelConstraints.gridy++;
        panel.add(new JLabel(labels[5]), labelConstraints); /* Obstacle Types */
        obstacleTypeBox = new JComboBox(obstacleTypes);
        valueConstraints.gridy++;
        panel.add(obstacleTypeBox, valueConstraints);

        fileName = new JLabel("<none chosen>");

        labelConstraints.gridy++;
        panel.add(fileName, labelConstraints);
        loadFile = new JButton("Choose file");
        valueConstraints.gridy++;
        panel.add(loadFile, valueConstraints);

        valueConstraints.gridy++;
        labelConstraints.gridy++;
        separatorConstraints.gridy = labelConstraints.gridy;
        sep = new JSeparator(JSeparator.HORIZONTAL);
        panel.add(sep, separatorConstraints);

        start = new JButton("Start game");
        labelConstraints.gridy++;
        // Cloned from the value constraints so Start keeps the horizontal fill while moving to
        // column 0, beside Cancel in column 1.
        GridBagConstraints startConstraints = (GridBagConstraints) valueConstraints.clone();
        startConstraints.gridx = 0;
        startConstraints.gridy = labelConstraints.gridy;
        panel.add(start, startConstraints);
        cancel = new JButton("Cancel");
        valueConstraints.gridy++;
        panel.add(cancel, valueConstraints);

        // The presenter buttons share a ButtonGroup, so exactly one is selected when the window
        // opens.
        defaultPresenter().setSelected(true);

        return panel;
    }

    /**
     * The launcher reads the choices through this object's getters; the frame is disposed only
     * after launch returns, so an exception from it leaves the window open.
     */
    private void start() {
        launcher.launch(this);
        frame.dispose();
    }

    /**
     * Closes the window without calling the launcher, so no game is started.
     */
    private void cancel() {
        frame.dispose();
    }

    /**
     * Only an approved dialog changes anything, and cancelling keeps any earlier file and control
     * state. No path re-enables the disabled controls, and the frame is repacked because the
     * label's text width changes.
     */
    private void loadFile() {
        JFileChooser chooser = new JFileChooser();
        if (chooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION) {
            file = chooser.getSelectedFile();

            rowsSpinner.setEnabled(false);
            obstacleTypeBox.setEnabled(false);
            colsSpinner.setEnabled(false);

            fileName.setText(file.getName());
            frame.pack();
        }
    }

    /**
     * Return an <code>IgelGameParameters</code> object representing the parameters selected by the user.
     * 
     * @return The <code>IgelGameParameters</code> object representing the parameters selected by the user.
     */
    public IgelGameParameters getParameters() {
        // Argument order is rows, columns, players, hedgehogs per player, hedgehogs to win, then
        // the obstacle name.
        return new IgelGameParameters(
                rows.getNumber().intValue(),
                cols.getNumber().intValue(),
                numPlayers.getNumber().intValue(),
                hogsPerPlayer.getNumber().intValue(),
                hogsToWin.getNumber().intValue(),
                obstacleTypes[obstacleTypeBox.getSelectedIndex()]);
    }

    /**
     * Return a <code>PresenterType</code> object representing the type of Presenter selected by the user.
     * 
     * @return The <code>PresenterType</code> object representing the type of Presenter selected by the user.
     */
    public PresenterType presenterType() {
        // Any state other than the simple button being selected yields COMPLEX.
        if (simplePresenter.isSelected()) {
            return PresenterType.SIMPLE;
        }
        return PresenterType.COMPLEX;
    }

    /**
     * Return a <code>File</code> object representing the file selected by the user
     * from which the topology should be loaded, or <code>null</code> if
     * the user did not select a file.
     * 
     * @return The topology file selected, or <code>null</code> if no file was selected.
     */
    public File getSelectedFile() {
        return file;
    }

    /**
     * Callback that starts the game once the user has finished the setup.
     */
    public interface GameLauncher  {

        /**
         * Launch the "game." The {@link IgelConfigKurmas} object encapsulates information provided
         * by the user during setup (e.g., the file to load, the type of obstacles, etc.)
         * @param config configuration information provided by the user during setup.
         */
        public void launch(IgelConfigKurmas config);
    }
}
