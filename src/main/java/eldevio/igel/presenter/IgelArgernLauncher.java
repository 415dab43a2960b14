package eldevio.igel.presenter;

import edu.bellenor.kurmasz.warszawa.dl.SimpleFactory;

import eldevio.igel.config.IgelConfigKurmas;
import eldevio.igel.model.IIgelGame;
import eldevio.igel.model.IgelGameKurmas;
import eldevio.igel.model.IgelGameParameters;
import eldevio.igel.view.Artist;
import eldevio.igel.view.IgelViewKurmas;

import java.util.Map;

import javax.swing.JOptionPane;

/** 
 * The system contains a several semi-independent components:
 *   * Config Kurmas: A config GUI to collect (and validate) game parameters
 *   * View Kurmas: The actual view.
 *   * Presenter: The actual game. 
 * 
 * This class's job is to put it all together.  It uses the config GUI to
 * collect the game parameters.  It then creates the other objects.
 */
public class IgelArgernLauncher
{
  /**
   * This is re-entered after a rejected file load and after each game ends, so the config GUI and
   * a game alternate until exit.
   */
  public static void configureAndLaunchGame(IgelGameParameters params, Class<? extends IIgelGame> gameClass, Map<String, Artist> map)
  {
    IgelConfigKurmas.GameLauncher launcher = new IgelConfigKurmas.GameLauncher() {
      public void launch(IgelConfigKurmas config)
      {
        if (config.getSelectedFile() != null) {
          // Loading a config from a file is not supported;
          // warn the user and show the config GUI again.
          JOptionPane.showMessageDialog(null, "This demo cannot load a config from a file.", "Not ready yet.",
                                        JOptionPane.WARNING_MESSAGE);
          // Opens a fresh config GUI with the parameters already entered, then abandons this
          // launch.
          configureAndLaunchGame(config.getParameters(), gameClass, map);
          return;
        }

        // The model is built by name, so gameClass needs a constructor taking the game parameters
        // object. With no model class named, the project's own model is used.
        IIgelGame model = SimpleFactory.makeOrQuit((gameClass == null ? IgelGameKurmas.class : gameClass).getName(), IIgelGame.class, new Object[] { config.getParameters() });
        
        final IgelViewKurmas view = new IgelViewKurmas(model.getState(), map); 
                
        // One class implements both end-listener interfaces, so the same listener serves either
        // presenter.
        class EndListener implements IgelArgernClickOnly.GameEndListener, IgelArgernFullPresenter.GameEndListener {

          @Override
          public void finished()
          {
            view.close();
            // Show the config GUI again so we can start over.
            configureAndLaunchGame(config.getParameters(), gameClass, map);
          }
            
        };
        
        EndListener listener = new EndListener();
                
        // The presenter is not stored; it stays reachable through the listeners it registers on
        // the view and model.
        switch(config.presenterType()) {
          case SIMPLE:
            new IgelArgernClickOnly(view, model, listener);
            break;
          case COMPLEX:
            new IgelArgernFullPresenter(view, model, listener);
            break;
        }
      }
    };
    
    new IgelConfigKurmas(params, launcher);
    
  }

  
}
