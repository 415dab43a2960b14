/*
 * Builds a menu bar with a File menu holding Restart and Exit and an About item placed straight on
 * the bar; callers attach ActionListeners to those items and install getMenuBar on a frame.
 */
package eldevio.igel.view;

import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class DefaultIgelMenu {
	private JMenuBar menuBar;
	private JMenuItem restart;
	private JMenuItem exit;
	private JMenuItem about;

	/**
	 * makeMenu must run here, before any add listener call, since the items are null until it
	 * does.
	 */
	public DefaultIgelMenu() {
		this.makeMenu();
	}

	private void makeMenu() {
		menuBar = new JMenuBar();
		JMenu file = new JMenu("File");
		restart = new JMenuItem("Restart");
		exit = new JMenuItem("Exit");
		file.add(restart);
		file.add(exit);
		about = new JMenuItem("About");
		menuBar.add(file);
		menuBar.add(about);
	}

	public void addExitListener(ActionListener listener) {
		this.exit.addActionListener(listener);
	}

	public void addRestartListener(ActionListener listener) {
		this.restart.addActionListener(listener);
	}

	public void addAboutListener(ActionListener listener) {
		this.about.addActionListener(listener);
	}

	public JMenuBar getMenuBar() {
		return this.menuBar;
	}

	/**
	 * Returns true only for Yes. No, or closing the dialog, gives false.
	 */
	public static boolean getPermission(String message) {
		// With no parent component the dialog is not tied to any game frame.
		int result = JOptionPane.showConfirmDialog(null, message,
				"Are you sure?", JOptionPane.YES_NO_OPTION);
		return result == JOptionPane.YES_OPTION;
	}
}
