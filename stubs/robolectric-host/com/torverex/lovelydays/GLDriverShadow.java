package com.torverex.lovelydays;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the Android host under Robolectric (registered for every run in
 * robolectric.properties): Robolectric has no GL driver, so GLES20's queries answer nothing. This
 * answers the capability queries of an OpenGL ES 2.0 driver, which Rajawali reads before it builds
 * a material.
 */
@Implements(GLES20.class)
public class GLDriverShadow {
    @Implementation
    protected static String glGetString(int name) {
        return name == GLES20.GL_EXTENSIONS ? "" : "OpenGL ES 2.0";
    }

    @Implementation
    protected static void glGetIntegerv(int pname, int[] params, int offset) {
        // Answers 8 to every pname, unlike a real driver, which gives each query its own value.
        params[offset] = 8;
    }
}
