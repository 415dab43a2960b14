import edu.bellenor.kurmasz.warszawa.dl.SimpleFactory;

import eldevio.igel.model.IIgelGame;
import eldevio.igel.model.IgelGameParameters;
import eldevio.igel.model.IgelGameTest;

import org.junit.internal.TextListener;
import org.junit.runner.JUnitCore;

/**
 * Interface to JUnit to run the tests on the <code>IIgelGame</code> implementation
 * specified in <code>args[0]</code>
 * @see IgelGameTest
 * @see IIgelGame
 * @see IgelGameParameters
 */
public class IgelGameTestRunner {
    public static void main(String[] args) {
        if(args.length == 0)  {
            System.err.println("Usage:  java -cp igelArgernTester.jar IgelGameTestRunner className");
            System.exit(0);
        }

        // The built instance is discarded. This only tries to build the named IIgelGame class with
        // default parameters before its name is handed to IgelGameTest.
        SimpleFactory.makeOrQuit(args[0], IIgelGame.class, new Object[] { new IgelGameParameters() });
        IgelGameTest.setClass(args[0]);

        JUnitCore c = new JUnitCore();
        // JUnitCore.run reports nothing on its own, so this listener is what prints the results to
        // standard output.
        c.addListener(new TextListener(System.out));
        c.run(IgelGameTest.class);
    }
}
