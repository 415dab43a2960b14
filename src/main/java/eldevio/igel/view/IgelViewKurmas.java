/*
 * Builds and shows the game window: the GameBoard in the centre, a legend of player colours above
 * the instruction text at the bottom, and the die with the pass-sideways button on the right.
 * Every board and proposal call is forwarded to the GameBoard, while messages, die value and the
 * button go to their own widgets. The frame becomes visible at the end of construction, and
 * closing it exits the program.
 */
package eldevio.igel.view;

import eldevio.igel.model.IGameState;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * The IgelViewKurmas handles user interactions and
 * related graphics.
 * 
 *
 */

public class IgelViewKurmas implements IIgelView {

	private JFrame frame;

	private JLabel instructionLabel;

	private GameBoard gameBoard;

	private GVDiePanel die;
	private JButton passSidewaysMoveButton;
	/**
	 * @param state -- the state of the game
	 * @param artistFactories -- factories that knows how to draw content in cells
	 */
	public IgelViewKurmas(IGameState state, Map<String, Artist> artistFactories) {
		this.passSidewaysMoveButton = new JButton("Pass Sideways Move");
		this.gameBoard = new GameBoard(state, artistFactories);
		JPanel southPanel1 = new JPanel();
		instructionLabel = new JLabel();
		southPanel1.add(instructionLabel);
		JPanel southPanel2 = new JPanel();
		southPanel2.setLayout(new FlowLayout());
		// Player i gets colour HEDGEHOG_COLORS[i], the same index CellPanelArtist uses for tokens,
		// so numPlayers must stay within the nine entries of that array.
		for (int i = 0; i < state.numPlayers(); i++){
			southPanel2.add(new JLabel("Player " + (i + 1) + ":"));
			southPanel2.add(new CirclePanel(Artist.HEDGEHOG_COLORS[i]));
			southPanel2.add(new JLabel("     "));
		}
		JPanel southPanel = new JPanel();
		// The legend is added before the instruction panel, so it sits above the message in the
		// vertical box.
		southPanel.setLayout(new BoxLayout(southPanel,BoxLayout.Y_AXIS));
		southPanel.add(southPanel2);
		southPanel.add(southPanel1);
		JPanel eastPanel = new JPanel();
		eastPanel.setLayout(new BoxLayout(eastPanel,BoxLayout.Y_AXIS));
		this.die = new GVDiePanel();
		eastPanel.add(die);
		eastPanel.add(this.passSidewaysMoveButton);
		
		this.frame = new JFrame("Igel \u00c4rgern");
		frame.add(gameBoard, BorderLayout.CENTER);
		frame.add(southPanel, BorderLayout.SOUTH);
		frame.add(eastPanel,BorderLayout.EAST);
		// Fixed 650 by 650 size; the grid stretches its cells to fill the centre.
		frame.setSize(650,650);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
	}

	public IgelViewKurmas(IGameState state){
		this(state, defaultArtistMap());
	}

	public void addCellActionListener(CellActionListener listener) {
		gameBoard.addCellActionListener(listener);
	}

	public void addMouseListener(
			int row, int column, MouseListener listener) {
		gameBoard.addMouseListener(row, column, listener);	
	}

	/**
	 * Repainting the frame makes each CellPanel ask its Artist to draw its state again; the state
	 * argument is not read.
	 */
	public void update(IGameState state) {
		//TODO:  This method is called when one or more pieces on the
		//board changes(??)  It's unclear what measures we shoud take to
		//reflect this, but it's likely that the board should redraw itself
		//to the new state.
		frame.repaint();
	}

	public void addPassSidewaysMovePressedListener(ActionListener listener){
		this.passSidewaysMoveButton.addActionListener(listener);
	}
	public void enableSidewaysViewButton(boolean value){
		this.passSidewaysMoveButton.setEnabled(value);
	}

	public void displayDialogMessage(String message, String title) {
		//TODO this should probably fire viewEvents as well.  That would be cleaner
		JOptionPane.showMessageDialog(this.frame,message, title,JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Disposing does not run the EXIT_ON_CLOSE action, which acts only when the user closes the
	 * window.
	 */
	public void close() {
		this.frame.setVisible(false);
		this.frame.dispose();
	}

	public void addMenu(JMenuBar menu) {
		this.frame.setJMenuBar(menu);
	}

	public void setProposedMoveSource(int row, int column) {
		this.gameBoard.setProposedMoveSource(row, column);
	}

	public void setProposedMoveTarget(int row, int column, int proposedEntry) {
		this.gameBoard.setProposedMoveTarget(row, column, proposedEntry);
	}

	public void clearProposedMove() {
		this.gameBoard.clearProposedMove();	
	}

		
	public void updateMessage(String string) {
		this.instructionLabel.setText(string);
		this.instructionLabel.repaint();
	}

	public void updateDie(int n) {
		this.die.rollTo(n);
	}
	
	/**
	 * Keys must match the strings ICellState.type() returns, since GameBoard looks the artist up
	 * by that value; a fresh map is built on each call.
	 */
	public static Map<String,Artist> defaultArtistMap() {
		Map<String, Artist> factories = new HashMap<String, Artist>();

		factories.put("Cell", new CellPanelArtist());
		
		factories.put("ConcreteBlock", new ConcreteBlockArtist());

		factories.put("FinishCell", new FinishCellArtist());
		
		factories.put("DeepPit", new DeepPitArtist());
		
		return factories;
	}

}
