package edu.bellenor.kurmasz.warszawa.dl;

import edu.bellenor.kurmasz.warszawa.Warszawa;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Builds an instance of a class given its name, through the public constructor that takes the
 * given arguments.
 */
public class SimpleFactory {

    /**
     * @param className the fully qualified name of the class to build
     * @param type the type the built object must have
     * @param rethrow whether an exception thrown by the constructor itself comes out of this
     *            method unchanged (rather than as a <code>DLException</code>)
     * @param params the constructor's arguments
     * @return the new instance
     * @throws DLException if the class is missing, is not a <code>type</code>, has no public
     *             constructor that takes <code>params</code>, or cannot be built
     */
    public static <T> T make(String className, Class<T> type, boolean rethrow, Object[] params)
            throws DLException {
        Class<?> c;
        try {
            c = Class.forName(className);
        } catch (ClassNotFoundException | LinkageError e) {
            throw new DLException("Class " + className + " cannot be loaded: " + e, e);
        }
        if (!type.isAssignableFrom(c)) {
            throw new DLException("Class " + className + " is not a " + type.getName(), null);
        }
        for (Constructor<?> constructor : c.getConstructors()) {
            if (accepts(constructor.getParameterTypes(), params)) {
                try {
                    return type.cast(constructor.newInstance(params));
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (rethrow && cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (rethrow && cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new DLException("The constructor of " + className + " failed: " + cause, cause);
                } catch (ReflectiveOperationException e) {
                    throw new DLException("Class " + className + " cannot be built: " + e, e);
                }
            }
        }
        throw new DLException("Class " + className + " has no public constructor taking "
                + params.length + " argument(s) of the given types", null);
    }

    /**
     * Like <code>make</code>, but prints why to <code>Warszawa.DEFAULT_ERROR_STREAM</code> and
     * exits with <code>Warszawa.DEFAULT_EXIT_VALUE</code> when the object cannot be built.
     */
    public static <T> T makeOrQuit(String className, Class<T> type, Object[] params) {
        try {
            return make(className, type, false, params);
        } catch (DLException e) {
            Warszawa.DEFAULT_ERROR_STREAM.println(e.getMessage());
            System.exit(Warszawa.DEFAULT_EXIT_VALUE);
            return null;
        }
    }

    private static boolean accepts(Class<?>[] types, Object[] params) {
        if (types.length != params.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (params[i] == null ? types[i].isPrimitive() : !types[i].isInstance(params[i])) {
                return false;
            }
        }
        return true;
    }
}
