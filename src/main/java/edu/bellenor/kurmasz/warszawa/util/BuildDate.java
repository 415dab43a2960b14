package edu.bellenor.kurmasz.warszawa.util;

import java.io.IOException;
import java.net.URL;
import java.util.Date;

/**
 * Tells when a class was built.
 */
public class BuildDate {

    /**
     * @param c the class to look up
     * @return the last-modified time of the class file (or of the jar file) that <code>c</code> was
     *         loaded from, or <code>null</code> if that cannot be told
     */
    public static Date getBuildDate(Class<?> c) {
        URL url = c.getResource("/" + c.getName().replace('.', '/') + ".class");
        if (url == null) {
            return null;
        }
        try {
            long time = url.openConnection().getLastModified();
            return time == 0 ? null : new Date(time);
        } catch (IOException e) {
            return null;
        }
    }
}
