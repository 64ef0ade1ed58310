package app.gl;

import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;

import org.rajawali3d.materials.AResourceManager;
import org.rajawali3d.renderer.Renderer;

public final class ShaderProgramCache extends AResourceManager {
    public static ShaderProgramCache instance;
    public final List programs;

    public ShaderProgramCache() {
        List synchronizedList = Collections.synchronizedList(new CopyOnWriteArrayList());
        this.programs = synchronizedList;
        this.mRenderers = Collections.synchronizedList(new CopyOnWriteArrayList());
    }

    /**
     * Deletes the programs tagged with the current holder's class, then switches to the last
     * remaining holder or clears all programs when none is left.
     */
    public final void releaseStale() {
        List list = this.programs;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ShaderProgram shaderProgram = (ShaderProgram) list.get(i);
            String tag = shaderProgram.tag;
            // Class.toString() yields "class " followed by the full name, so a tag matches only if
            // it was stored in that form.
            if (tag != null && tag.equals(this.mRenderer.getClass().toString())) {
                ArrayList handles = shaderProgram.handles;
                if (handles != null) {
                    handles.clear();
                }
                boolean hasContext;
                // GL objects are deleted only when an EGL context is current on the calling
                // thread. Otherwise the entry leaves the list with its shaders and program still
                // allocated.
                if (((EGL10) EGLContext.getEGL()).eglGetCurrentContext() != EGL10.EGL_NO_CONTEXT) {
                    hasContext = true;
                } else {
                    hasContext = false;
                }
                if (hasContext) {
                    GLES20.glDeleteShader(shaderProgram.vertexShader);
                    GLES20.glDeleteShader(shaderProgram.fragmentShader);
                    GLES20.glDeleteProgram(shaderProgram.programId);
                }
                list.remove(i);
                // After remove(i) the next entry shifts into slot i. For example, removing index 2
                // of 5 leaves 4 entries with the old index 3 now at 2, so i and size step back to
                // visit it.
                i--;
                size--;
            }
        }
        // Programs with other tags survive only while a renderer is still registered. The last one
        // becomes the current renderer and reloads its materials.
        if (this.mRenderers.size() > 0) {
            List renderers = this.mRenderers;
            Renderer renderer = (Renderer) renderers.get(renderers.size() - 1);
            this.mRenderer = renderer;
            renderer.reloadMaterials();
            return;
        }
        // With no renderer left, every remaining entry is dropped without its GL objects being deleted.
        list.clear();
    }
}
