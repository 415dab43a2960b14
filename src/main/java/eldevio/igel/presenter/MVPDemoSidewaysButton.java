/*
 * Builds a default-parameter game, lays out every hedgehog, and shows it in a view whose only
 * wired control is the pass-sideways button; each press passes the sideways move in the model,
 * then redraws the view from the model's new state.
 */
package eldevio.igel.presenter;

import eldevio.igel.model.IIgelGame;
import eldevio.igel.model.IgelGameKurmas;
import eldevio.igel.model.IgelGameParameters;
import eldevio.igel.view.IIgelView;
import eldevio.igel.view.IgelViewKurmas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MVPDemoSidewaysButton
{
  private IIgelView view;
  
  private IIgelGame game = new IgelGameKurmas(new IgelGameParameters());
  
  public MVPDemoSidewaysButton()
  {
    // Lays out every hedgehog, so the game starts in the Sideways phase.
    ((IgelGameKurmas) game).quickLayout();
    view = new IgelViewKurmas(game.getState());
    
    view.addPassSidewaysMovePressedListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e)
      {
        sidewaysButtonPressed();
      }});
  }
  
  private void sidewaysButtonPressed()
  {
    game.passSidewaysMove();
    // No listener on the model is registered here, so this fresh getState is the only way the
    // board shows the pass.
    view.update(game.getState());
  }
  
  public static void main(String[] args)
  {
    new MVPDemoSidewaysButton();
  }
  

}
