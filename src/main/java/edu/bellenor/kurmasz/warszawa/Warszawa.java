/*
 * Holds shared defaults: an exit value and the stream for error output.
 */
package edu.bellenor.kurmasz.warszawa;

import java.io.PrintStream;

public class Warszawa  {

    public static final int DEFAULT_EXIT_VALUE = 1;
    public static final PrintStream DEFAULT_ERROR_STREAM = System.err;
}
