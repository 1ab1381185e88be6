/*
 * Static counter whose next method returns 0 first, then 1, 2 and so on.
 */
package com.project.core.http.support;

public class SequenceGenerator {
    private static int counter = 0;

    private SequenceGenerator() {
    }

    public static int next() {
        return counter++;
    }
}
