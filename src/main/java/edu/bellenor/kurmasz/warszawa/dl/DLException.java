package edu.bellenor.kurmasz.warszawa.dl;

/**
 * Thrown when <code>SimpleFactory</code> cannot build an instance of a named class.
 */
public class DLException extends Exception {

    public DLException(String message, Throwable cause) {
        super(message, cause);
    }
}
