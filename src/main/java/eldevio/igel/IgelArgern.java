package eldevio.igel;

import eldevio.igel.model.IgelGameKurmas;
import eldevio.igel.model.IgelGameParameters;
import eldevio.igel.presenter.IgelArgernLauncher;
import eldevio.igel.view.IgelViewKurmas;

import java.util.Map;

/**
 * This class is a simple main method that starts the actual GUI.
 */
public class IgelArgern  {
    
    /** Starts the game using the <code>IgelGameKurmas</code> model */ 
    public static void main(String[] args)  {
        // The raw Map of default artists goes to the launcher with default parameters and
        // IgelGameKurmas as the model class.
        Map artistMap = IgelViewKurmas.defaultArtistMap();
        IgelArgernLauncher.configureAndLaunchGame(new IgelGameParameters(), IgelGameKurmas.class, artistMap);
    }
}
