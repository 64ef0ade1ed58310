/*
 * A plain mutable record with no logic; every field starts as null or 0 until it is assigned
 * directly.
 */
package app.gl;

import java.util.ArrayList;

/**
 * A linked GL program as ShaderProgramCache keeps it: the class name of the renderer that made it,
 * its texture handles, and the GL names of its two shaders and of the program.
 */
public final class ShaderProgram {
    public String tag;
    public ArrayList handles;
    public int vertexShader;
    public int fragmentShader;
    public int programId;
}
