package eldevio.igel.presenter;

import edu.bellenor.kurmasz.warszawa.util.BuildDate;

import eldevio.igel.IgelArgern;
import eldevio.igel.model.IGameState;
import eldevio.igel.model.IIgelGame;
import eldevio.igel.model.Phase;
import eldevio.igel.view.DefaultIgelMenu;
import eldevio.igel.view.IIgelView;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Presenter driven only by single clicks. Each cell gets its own mouse listener, and sideways
 * moves are chosen from a popup menu.
 */
public class IgelArgernClickOnly
{
  private IIgelView view;

  private IIgelGame model;

  private IgelArgernClickOnly.GameEndListener endListener;

  /**
   * construct an Igel Argern controller. This constructor does the following:
   *    Build a list of listeners to respond to events that occur in the
   *      view.  Register these listeners with the view.
   *    Build an ActionListener for the DefaultIgelMenu. Register it with
   *      the DefaultIgelMenu.   Add the DefaultIgelMenu to the view.
   *         
   * Note: This function does not start the game, or even update the initial
   * view of the game.
   * 
   * @param view  A view on which to present the game
   * @param model A model on which to run the game
   * @param endListener A listener to listen for the game finishing. 
   */

  public IgelArgernClickOnly(IIgelView view, IIgelGame model, IgelArgernClickOnly.GameEndListener endListener)
  {
    this.view = view;
    this.model = model;
    this.endListener = endListener;
    
    // Tell the view to notify this "controller" about clicks in 
    // each cell of the view.  Clicks will trigger a call to
    // cellClicked.

    for (int i = 0; i < model.getState().numRows(); i++) {
      for (int j = 0; j < model.getState().numColumns(); j++) {
        // Loop variables change on each pass, so they are copied into final locals for the
        // anonymous listener to capture this cell's row and column.
        final int row = i;
        final int column = j;
        view.addMouseListener(i, j, new MouseAdapter() {
          public void mouseClicked(MouseEvent e)
          {
            cellClicked(row, column, e);
          }
        });
      }
    }

    view.addPassSidewaysMovePressedListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e)
      {
        // The pass button does nothing outside the SIDEWAYS phase.
        if (model.getState().phase() == Phase.SIDEWAYS) {
          model.passSidewaysMove();
          view.updateMessage(model.getState().currentMessage());
          checkForChangeToSidewaysPhase();
        }
      }

    });

    // Create a default menu for the program.

    DefaultIgelMenu menu = new DefaultIgelMenu();
    view.addMenu(menu.getMenuBar());

    // Tell the DefaultIgelMenu what to do in response to various
    // menu choices.

    // TODO: Consider creating an Abstract Menu class that prompts 
    // for permission only if the game in progress.  That class can
    // provide the getPermission functionality used by User's of the
    // Igel program.
    menu.addExitListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        // Exits without asking only when the game is DONE; in any other phase the user must
        // confirm.
        if (model.getState().phase() == Phase.DONE ||  
            DefaultIgelMenu.getPermission("Are you sure you want to abandon the game in progress and exit?"))
          System.exit(0);
      }
    });

    menu.addRestartListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        // Restarting is handed to the end listener; this presenter does not reset the model
        // itself.
        if (model.getState().phase() == Phase.DONE ||  
            DefaultIgelMenu.getPermission("Are you sure you want to abandon the game in progress and exit?"))
          endListener.finished();
      }
    });

    menu.addAboutListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        // The build date may be null, in which case the build line is left out of the dialog.
        Date date = BuildDate.getBuildDate(IgelArgern.class);
        String buildInfo = "";
        if (date != null) {
          buildInfo = "\nSupport code built: " + date;
        }
        String message = "Igel Argern" + 
                         "\nView: " + view.getClass().getName() + "\n" +
                         "Model: " + model.getClass().getName() + buildInfo;
        view.displayDialogMessage(message, "About");
      }
    });

  }

  /** 
   * This function is called each time the user clicks on a 
   * cell in the view.
   * 
   *  It does the following:
   *     Check to see if the current move is a valid setup move 
   *     If not, display an error message
   *     Check to see if the current move is a valid sideways move
   *       If not, display an error message
   *     Check to see if the current move is a valid forward move
   *       if not, display an error message
   * @param row Row that was clicked on.
   * @param column Column that was clicked on.
   * @param e The mouse event of the click.
   */
  private void cellClicked(int row, int column, MouseEvent e)
  {
    // TODO: Consider making the model a public (static) member of the
    // view, or otherwise finding a way to access the model without
    // using the getState function.
    IGameState gameState = model.getState();

    switch (gameState.phase()) {
      case SETUP:
        placeInitialToken(row, column);
        break;

      case SIDEWAYS:
        moveSideways(row, column, e);
        break;

      case MOVE:
        moveForward(row, column);
        break;

      default:  
        // The only way to get here is if the user clicks on the view during
        // the DONE phase. That also means that the controller has failed to
        // properly handle the end-of-game properly.  The best we can do in
        // this case is ignore the click (and hope the controller gets its
        // act together before the user tries anything else
        break;
    }
  }

  /**
   * Refreshes the die display only while the model is in the SIDEWAYS phase.
   */
  private void checkForChangeToSidewaysPhase()
  {
    if (model.getState().phase() == Phase.SIDEWAYS) {
      view.updateDie(model.getState().currentDieValue());

    }
  }

  private void placeInitialToken(int row, int column)
  {
    // Setup placement depends only on the row; the clicked column is ignored.
    if (model.canPlaceHedgehog(row)) {
      model.placeHedgehog(row);
      view.update(model.getState());
      checkForChangeToSidewaysPhase();
    } else {
      youCantDoThat();
    }
    view.updateMessage(model.getState().currentMessage());
  }

  private void moveSideways(int row, int column, MouseEvent e)
  {
    // The two-argument check only asks whether this hedgehog may slide at all. The popup then
    // offers only neighbours that exist: no "Slide Up" on row 0 and no "Slide Down" on the last
    // row.
    if (model.canSlideHedgehog(row, column)) {
      class MyMenu extends JPopupMenu
      {
        JMenuItem up;

        JMenuItem down;

        public MyMenu()
        {
          if (row > 0) {
            up = new JMenuItem("Slide Up");
            up.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e)
              {
                // Each menu choice slides exactly one row.
                moveSideways(row, column, row - 1);
              }
            });
            add(up);
          }

          if (row < model.getState().numRows() - 1) {
            down = new JMenuItem("Slide Down");
            down.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e)
              {
                moveSideways(row, column, row + 1);
              }
            });
            add(down);
          }
        }
      }
      ;

      MyMenu menu = new MyMenu();

      // Find the component associated with the mouse click.
      Component c = e.getComponent();

      // Draw the menu below the cell.
      // TODO: Use the width and height of the component to better place the
      // popup menu. This may not work well if the cells get really big.
      menu.show(c, 0, c.getHeight());

      view.updateMessage(model.getState().currentMessage());

    } else {

      view.updateMessage(model.getState().currentMessage());

    }
  }

  /**
   * Validates the specific target row, which the popup did not check, before sliding.
   */
  private void moveSideways(int oldRow, int column, int newRow)
  {
    if (model.canSlideHedgehog(oldRow, column, newRow)) {
      model.slideHedgehog(oldRow, column, newRow);
      view.update(model.getState());
      checkForChangeToSidewaysPhase();
    } else {
      youCantDoThat();
    }
    view.updateMessage(model.getState().currentMessage());
  }

  private void moveForward(int row, int column)
  { 
    // A click can only propose a move of exactly one column forward, to column + 1.
    if (model.canMoveHedgehog(row, column, column+1)) {
      model.moveHedgehog(row, column, column+1);
      // The die and board are redrawn from the state as it is after the move.
      view.updateDie(model.getState().currentDieValue());
      view.update(model.getState());
      checkForWin();
    } else {
      youCantDoThat();
      // Removes any proposed move still on screen after a rejected click.
      view.clearProposedMove();
    }
    view.updateMessage(model.getState().currentMessage());
  }

  private void youCantDoThat()
  {
    view.displayDialogMessage(model.getState().currentMessage(), "You can't do that!");
  }

  private void checkForWin()
  {
    // A win is detected by the phase reaching DONE after a forward move. The end listener runs
    // after the dialog closes.
    if (model.getState().phase() == Phase.DONE) {
      view.displayDialogMessage("Congratulations player " + (model.getState().currentPlayer() + 1) + ". You won.", "We have a winner");
      endListener.finished();
    } 
  }


  /**
   * Called when the game ends or the user confirms a restart.
   */
  public interface GameEndListener
  {
    public void finished();
  }

  
}
