package eldevio.igel.presenter;

import edu.bellenor.kurmasz.warszawa.util.BuildDate;

import eldevio.igel.IgelArgern;
import eldevio.igel.model.IGameState;
import eldevio.igel.model.IIgelGame;
import eldevio.igel.model.Phase;
import eldevio.igel.view.CellActionListener;
import eldevio.igel.view.DefaultIgelMenu;
import eldevio.igel.view.IIgelView;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

/**
 * Drag-and-drop presenter. Message, die, phase and win updates arrive through model events rather
 * than being read back after each action.
 */
public class IgelArgernFullPresenter
{
  private IIgelView view;

  private IIgelGame model;

  public IgelArgernFullPresenter(IIgelView view, IIgelGame model, GameEndListener endListener)
  {
    this.view = view;
    this.model = model;

    // Tell the view to notify this "controller" about clicks in
    // each cell of the view.  Clicks will trigger a call to
    // cellClicked.
    // 
    // Note: This second class has more complicated requirements
    // than the first.  In the first, we only needed to know
    // that a mouse was clicked in a cell on the board panel.
    // In this version, we'd like the IIgelView to track the
    // source (row, column) of any dragged piece so we don't
    // have to worry about it here
    //
    // Moreover, I'd like to track buttons down and button up events
    // as well as clicked events.  
    //
    // That's a lot to add to MouseAdapter.  It'll be easier
    // to write a minimal MouseListener and let the view
    // handle the details.

    view.addCellActionListener(new CellActionListener() {

      @Override
      public void cellEntered(int row, int column)
      {
        userEntersCell(row, column);
      }

      @Override
      public void cellDragEntered(int row, int column, int sourceRow, int sourceColumn)
      {
        userDragsIntoCell(row, column, sourceRow, sourceColumn);
      }

      @Override
      public void cellExited(int row, int column)
      {
        // Do nothing
      }

      @Override
      public void cellClicked(int row, int column)
      {
        userClicksInCell(row, column);
      }

      @Override
      public void cellPressed(int row, int column)
      {
        userPressesInCell(row, column);
      }

      @Override
      public void cellReleased(int row, int column, int sourceRow, int sourceColumn)
      {
        userReleasesInCell(row, column, sourceRow, sourceColumn);
      }

    });

    view.addPassSidewaysMovePressedListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e)
      {
        passSidewaysMovePressed();
      }

    });

    // The pass button starts disabled. Only a phaseChanged event into SIDEWAYS enables it, and any
    // other phase disables it again.
    view.enableSidewaysViewButton(false);

    // Because the model pushes these changes, the mouse handlers below only redraw the board and
    // the proposed move.
    model.addGameEventListener(new IIgelGame.GameEventListener() {

      @Override
      public void messageChanged(String message)
      {
        view.updateMessage(message);
      }

      @Override
      public void roll(int value)
      {
        view.updateDie(value);
      }

      @Override
      public void phaseChanged(Phase newPhase)
      {
        view.enableSidewaysViewButton(newPhase == Phase.SIDEWAYS);
      }

      @Override
      public void announceWin(int player)
      {
        // Player indices are shown one-based, so player 0 is announced as player 1.
        view.displayDialogMessage("Congratulations, player " + (player + 1) + "!", "We have a winner!");
        endListener.finished();
      }

      @Override
      public void noForwardMove(int row)
      {
        view.displayDialogMessage("None of the hedgehogs in row " + row + " can be moved.", "No moves!");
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
        if (model.getState().phase() == Phase.DONE ||  
            DefaultIgelMenu.getPermission("Are you sure you want to abandon the game in progress and exit?"))
          System.exit(0);
      }
    });

    menu.addRestartListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        if (model.getState().phase() == Phase.DONE ||  
            DefaultIgelMenu.getPermission("Are you sure you want to abandon the game in progress and exit?"))
          endListener.finished();
      }
    });

    menu.addAboutListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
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
   * Player at depth 0 of the cell, used to draw the dragged token in that player's style.
   */
  private static int topPlayerAt(IGameState gameState, int row, int column)
  {
    return gameState.getCell(row, column).playerAtDepth(0);
  }

  private void passSidewaysMovePressed()
  {
    // Nothing is redrawn here; the result reaches the view only through the model's event
    // callbacks.
    model.passSidewaysMove();
  }

  /**
   * This is called when the user releases the mouse button.
   * Presumably, the user would have pressed the mouse button
   * and possibly dragged the mouse to a new location. 
   * 
   * There are several actions that should be taken when an 
   * up event occurs:
   *    * Any proposed move that was being displayed should 
   *      be erased.
   *    * If the user has finished a valid move, the model 
   *      should be updated.
   *      
   * @param row The row in which the button up event occurred.
   * @param column The column in which the button up event occurred.
   * @param sourceRow The row where the current move started.
   * @param sourceColumn The column where the current move started.
   */
  private void userReleasesInCell(int row, int column, int sourceRow, int sourceColumn)
  {
    IGameState gameState = model.getState();
    switch (gameState.phase()) {
      case SIDEWAYS:
        // The proposal is cleared before the model is asked, so a rejected drop leaves no token
        // drawn at the target.
        view.clearProposedMove();
        // A drop on the starting row is not a move, so the model is not asked.
        if (sourceRow != row && model.canSlideHedgehog(sourceRow, sourceColumn, row)) {
          model.slideHedgehog(sourceRow, sourceColumn, row);
          view.update(model.getState());
        } 
        break;
      case MOVE:
        view.clearProposedMove();
        // A drop in the starting column is not a move, so the model is not asked.
        if (sourceColumn != column && model.canMoveHedgehog(sourceRow, sourceColumn, column)) {
          model.moveHedgehog(sourceRow, sourceColumn, column);
          view.update(model.getState());
        } 
        break;
      default:
        // In other phases, we don't care about mouse moves.
        break;
    }
  }

  /**
   * This is called when the user presses the mouse button
   * down in a cell.
   * 
   * There are several responsibilities that should be
   * taken on a button down event:
   *   * If the move appears to be valid, display 
   *     a proposed move (at least a proposed start)
   *   * Keep track of where the mouse button was pressed
   * TODO: Maybe keeping track of the button down should be part
   * of the view?
   * @param row
   *          the row in which the button press occurred.
   * @param column
   *          the column in which the button press occurred.
   */
  private void userPressesInCell(int row, int column)
  {
    IGameState gameState = model.getState();
    switch (gameState.phase()) {
      case SIDEWAYS:
        if (model.canSlideHedgehog(row, column)) {
          // Source and target start on the same cell, so the token first appears where it was
          // picked up.
          view.setProposedMoveSource(row, column); 
          view.setProposedMoveTarget(row, column, gameState.currentPlayer());
        }
        break;
      case MOVE:
        // In the MOVE phase the token is drawn for the player at the top of the cell, not the
        // current player.
        if (model.canMoveHedgehog(row, column)) {
          view.clearProposedMove();
          view.setProposedMoveSource(row, column); 
          view.setProposedMoveTarget(row, column, topPlayerAt(gameState, row, column));
        }
        break;
      default:
        // In other phases, we don't care about mouse moves.
        break;
    }
  }

  /**
   * This is called when the user drags the mouse into a 
   * cell.  The display should be updated to show that 
   * the user is proposing a move.  If the proposed move is
   * not valid, the token is shown at its starting cell.
   * 
   * @param row The ending row
   * @param column The ending column
   * @param sourceRow The starting row
   * @param sourceColumn The starting column
   */
  private void userDragsIntoCell(int row, int column, int sourceRow, int sourceColumn)
  {
    IGameState gameState = model.getState();
    switch (gameState.phase()) {
      case SIDEWAYS:
        if (model.canSlideHedgehog(sourceRow, sourceColumn)) {
          // Hovering back over the starting row shows the token there without asking the model.
          // Sideways drags change only the row and keep sourceColumn.
          if (row == sourceRow || model.canSlideHedgehog(sourceRow, sourceColumn, row))
          {
            view.setProposedMoveTarget(row, sourceColumn, gameState.currentPlayer());
          } else {
            // An invalid target snaps the token back to its starting cell.
            view.setProposedMoveTarget(sourceRow, sourceColumn, gameState.currentPlayer());
          }
        } 
        break;
      case MOVE:
        if (model.canMoveHedgehog(sourceRow, sourceColumn)) {
          int player = topPlayerAt(gameState, sourceRow, sourceColumn);
          // Forward drags change only the column and keep sourceRow.
          if (column == sourceColumn || model.canMoveHedgehog(sourceRow, sourceColumn, column))
          {
            view.setProposedMoveTarget(sourceRow, column, player);
          } else {
            view.setProposedMoveTarget(sourceRow, sourceColumn, player);
          }
        } 
        break;

      default:
        // In other phases, we don't care about mouse moves.
        break;
    }
  }

  /**
   * This is called when the user enters a cell.
   * This is presumably because the user is attempting to drag 
   * a hedgehog into the cell, or place a hedgehog in the cell
   * during the initial set-up phase.  The view should be
   * updated to show that the user is proposing a move.
   * 
   * TODO: There will eventually need to be a way for the
   * view to "undo" any movement of the token caused by
   * anticipated drag events.  This function will probably
   * need to coordinate with cellPressed to ensure correctness
   * (e.g. you don't want to move a hedgehog on an enter event
   * if there's already a mouse button pressed down on the cell)
   * 
   * @param row the row entered.
   * @param column the column entered.
   */

  private void userEntersCell(int row, int column)
  {
    IGameState gameState = model.getState();
    switch (gameState.phase()) {
      case SETUP:
        if (model.canPlaceHedgehog(row)) {
          // The preview is always drawn in column 0, whichever column of the row was entered.
          view.setProposedMoveTarget(row, 0, gameState.currentPlayer());
        } else {
          view.clearProposedMove();
        }
        break;
      default:
        // In other phases, we don't do anything when
        // the mouse enters a cell
        break;
    }
  }

  /**
   * This function is called in response to a click event.
   * It does nothing relating to drag-and-drop action.
   * 
   * @param row the row clicked.
   * @param column the column clicked.
   */
  private void userClicksInCell(int row, int column)
  {
    IGameState gameState = model.getState();
    switch (gameState.phase()) {
      case SETUP:
        // Remove any proposed move
        view.clearProposedMove();
        if (model.canPlaceHedgehog(row)) {
          model.placeHedgehog(row);
          view.update(model.getState());
        } 
        break;
      default:
        // In other phases, clicks do not advance the model.
        break;
    }
  }

  public interface GameEndListener
  {
    public void finished();
  }
}
