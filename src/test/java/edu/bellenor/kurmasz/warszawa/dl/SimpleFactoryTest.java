/*
 * Checks that SimpleFactory.make reports both a missing class and one that is not an IIgelGame as
 * a DLException whose message names the class, even with rethrow set.
 */
package edu.bellenor.kurmasz.warszawa.dl;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import eldevio.igel.model.IIgelGame;
import eldevio.igel.model.IgelGameParameters;

import org.junit.Test;

public class SimpleFactoryTest {

    private static void assertCannotMake(String className) {
        try {
            SimpleFactory.make(className, IIgelGame.class, true, new Object[] { new IgelGameParameters() });
            fail("made " + className);
        } catch (DLException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(className));
        }
    }

    @Test
    public void missingOrForeignClassIsDLException() {
        assertCannotMake("no.such.Game");
        // String loads but fails the isAssignableFrom check, so no constructor is tried.
        assertCannotMake("java.lang.String");
    }
}
