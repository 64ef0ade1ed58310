/*
 * Holds a fixed array of fifteen attribute resource ids, which callers read by position.
 */
package app.ui;

public abstract class ThemeAttributes {

    // attribute resource ids
    public final static int[] themeAttributes = new int[]{2130968933, 2130969160, 2130969161, 2130969163,
            2130969164, 2130969165, 2130969166, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189,
            2130969190, 2130969191, 2130969412};

}
