/*
 * Demo harness that drives a view with a scripted model and logs every cell mouse event to
 * standard output. In the setup phase, drags and clicks in column 0 preview or place a hedgehog
 * through the model. Any other click exercises one view call chosen by the clicked row, which
 * shows how a presenter talks to the view without changing the game.
 */
package eldevio.igel.presenter;

import eldevio.igel.model.ICellState;
import eldevio.igel.model.IIgelGame;
import eldevio.igel.model.IgelGameKurmas;
import eldevio.igel.model.IgelGameParameters;
import eldevio.igel.model.Phase;
import eldevio.igel.view.Artist;
import eldevio.igel.view.CellActionListener;
import eldevio.igel.view.CellPanel;
import eldevio.igel.view.IIgelView;
import eldevio.igel.view.IgelViewKurmas;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Map;

public class PresenterToDemoView
{
  public PresenterToDemoView()
  {
    IIgelGame model = new IgelGameKurmas(new IgelGameParameters());
    // Nine placements in all: one in each row 0 to 5, then a second in rows 1, 3 and 5.
    for (int i=0; i<6; i++) 
      model.placeHedgehog(i);
    model.placeHedgehog(1);
    model.placeHedgehog(3);
    model.placeHedgehog(5);
    
    
    Map<String, Artist> map = IgelViewKurmas.defaultArtistMap();
    // put replaces only the "FinishCell" entry; every other artist from the default map stays.
    map.put("FinishCell", new SmileyArtist());
    
    IIgelView view = new IgelViewKurmas(model.getState(), map);
    
    view.addCellActionListener(new CellActionListener() {

      // Lives in the listener, not the view, and starts true; only row-3 clicks flip it, so it
      // records what was last sent to the view.
      private boolean sidewaysButtonEnabled = true; 
        
      @Override
      public void cellEntered(int row, int column)
      {
        System.out.printf("The mouse entered cell (%d, %d)\n", row, column);
        
      }
      
      

      @Override
      public void cellDragEntered(int row, int column, int sourceRow, int sourceColumn)
      {
        System.out.printf("The mouse was dragged into cell (%d, %d) from (%d, %d)\n", 
                          row, column, sourceRow, sourceColumn);        
        // A preview is drawn only where a click would place a hedgehog; every other drag clears
        // it, so no stale target stays drawn.
        if (column == 0 && model.getState().phase() == Phase.SETUP && model.canPlaceHedgehog(row)) {
          view.setProposedMoveTarget(row, column, model.getState().currentPlayer());
        } else {
          view.clearProposedMove();
        }
        view.updateMessage(model.getState().currentMessage());
      }

      @Override
      public void cellExited(int row, int column)
      {
        System.out.printf("The mouse exited cell (%d, %d)\n", row, column);
      }

      @Override
      public void cellClicked(int row, int column)
      {
        System.out.printf("The mouse clicked in cell (%d, %d)\n", row, column);
        // Same test as the drag preview, so a click places exactly where a preview was shown.
        if (column == 0 && model.getState().phase() == Phase.SETUP && model.canPlaceHedgehog(row)) {
          model.placeHedgehog(row);
          view.update(model.getState());
        } else {       
          // The model's message is shown first; row 0 then overwrites it, and rows past 3 match no
          // case and keep it.
          view.updateMessage(model.getState().currentMessage());
          switch (row) {
          case 0:
            // Puts message at top
            view.updateMessage(String.format("You clicked in cell (%d, %d)", row, column));
            break;
          case 1:
            // Puts message in dialogue box
            view.displayDialogMessage(String.format("You clicked in cell (%d, %d)", row, column), "FYI:");
            break;
          case 2:
            // changes die display 
            view.updateDie((column%6)+1);
            break;
          case 3:
            // Changes whether sideways button is enabled or not.
            sidewaysButtonEnabled = !sidewaysButtonEnabled;
            view.enableSidewaysViewButton(sidewaysButtonEnabled);
          }
        }
      }

      @Override
      public void cellPressed(int row, int column)
      {
        System.out.printf("The user pressed down in cell (%d, %d)\n", row, column);
      }

      @Override
      public void cellReleased(int row, int column, int clickedRow, int clickedColumn)
      {
        System.out.printf("The user released in cell (%d, %d) after having been clicked in (%d, %d)\n", 
                          row, column, clickedRow, clickedColumn);
      }

      
    });
  }
  
  public static void main(String[] args)
  {
    new PresenterToDemoView();
  }

  public static class SmileyArtist implements Artist
  {

    @Override
    public void draw(CellPanel panel, Graphics g, ICellState state)
    {
      // For a 100-pixel-wide panel, offset is 30: the left eye sits at x 30 and the right at 100 -
      // 30 - 5 = 65, both at y 30, so the 5-pixel eyes sit mirror-like.
      int offset = (int) (0.3 * panel.getWidth());
      g.setColor(Color.blue);
      g.drawOval(10, 10, panel.getWidth() - 20, panel.getHeight() - 20);
      g.fillOval(offset, offset, 5, 5);
      g.fillOval((panel.getWidth()-offset-5), offset, 5, 5);     
    }
    
  }
}
