package eldevio.igel;

import eldevio.igel.model.IgelGameParameters;
import eldevio.igel.presenter.IgelArgernLauncher;
import eldevio.igel.view.IgelViewKurmas;

import java.util.Map;

/** 
 * This class is a simple main method that starts the GUI
 * without naming a model class.
 */
public class MyIgelArgern  {
    
    /** Starts the game with the default artist map and no model class */ 
    public static void main(String[] args)  {
        Map artistMap = IgelViewKurmas.defaultArtistMap();

        // Unlike IgelArgern, no model class is passed here. Only default parameters and the
        // default artist map are supplied.
        IgelArgernLauncher.configureAndLaunchGame(new IgelGameParameters(), null, artistMap);
    }
}
