package shader.effects;

import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;

import shaders.ExternalSamplerVar;
import shaders.FloatVar;
import shaders.Sampler2DVar;
import shaders.SamplerCubeVar;
import shaders.Shader;
import shaders.ShaderFragment;
import shaders.Vec2Var;

import textures.TextureLayer;

/**
 * Base for effects whose uniforms are built from a list of texture layers. Per-layer arrays are
 * indexed by position in that list, while the sampler arrays are indexed by a separate counter for
 * each sampler kind.
 */
public abstract class LayeredTextureEffect extends Shader implements ShaderFragment {

    public LayeredTextureEffect(ArrayList layers) {
        super();
        this.layers = layers;
        // allocate reads this.layers, so the field must be set before this call. It also runs
        // before any subclass field initializers.
        allocate();
    }

    @Override
    public final void loadUniformLocations(int handle) {
        List layers = this.layers;
        // A null layer list leaves every array null, so this method and bindUniforms must return
        // before touching them.
        if (layers == null) {
            return;
        }
        for (int index = 0; layers.size() > index ; index++) {
            TextureLayer layer = (TextureLayer) layers.get(index);
            this.influenceLocations[index] = GLES20.glGetUniformLocation(handle, layer.textureName);
            this.influenceWeightLocations[index] = GLES20.glGetUniformLocation(handle, "uInfluence" + layer.textureName);
            if (layer.wrapType == 2) {
                // Repeat uniforms are named by list position, so the layer at index 2 reads
                // "uRepeat2". This must match the name built in allocate. Entries for other layers
                // stay 0.
                this.repeatLocations[index] = GLES20.glGetUniformLocation(handle, "uRepeat" +  Integer.toString(index));
            }
        }
    }

    @Override
    public final void bindUniforms() {
        super.bindUniforms();

        List layers = this.layers;
        if (layers == null) {
            return;
        }

        for (int index = 0; layers.size() > index ; index++) {
            TextureLayer layer = (TextureLayer) layers.get(index);
            // Every layer's influence weight is always uploaded as 1.0.
            GLES20.glUniform1f(this.influenceWeightLocations[index], 1.0f);
            if (layer.wrapType == 2) {
                // Reads one vec2 from the start of layer.repeat, so the array needs at least two
                // floats.
                GLES20.glUniform2fv(this.repeatLocations[index], 1, layer.repeat, 0);
            }
        }
    }

    @Override
    public void allocate() {
        super.allocate();

        List layers = this.layers;
        if (layers == null) {
            return;
        }

        int layersCount = layers.size();
        int samplerCount = 0, cubeSamplerCount = 0, lightMapCount = 0;

        // This first pass only counts. Type 8 and type 10 get their own arrays, and every other
        // type counts as a plain 2D sampler.
        for (int index = 0 ; index < layers.size() ; index++) {
            int i = ((TextureLayer) layers.get(index)).textureType;
            if (i == 8) {
                cubeSamplerCount++;
            } else if (i == 10) {
                lightMapCount++;
            } else {
                samplerCount++;
            }
        }

        // A sampler array exists only when at least one layer has that kind; otherwise it stays
        // null. Example: types [2D, 10, 2D] give samplers of length 2, lightMaps of length 1, no
        // cubeSamplers, and per-layer arrays of length 3.
        if (samplerCount > 0) {
            this.samplers = new Sampler2DVar[samplerCount];
        }
        if (cubeSamplerCount > 0) {
            this.cubeSamplers = new SamplerCubeVar[cubeSamplerCount];
        }
        if (lightMapCount > 0) {
            this.lightMaps = new ExternalSamplerVar[lightMapCount];
        }

        this.influences = new FloatVar[layersCount];
        this.repeats = new Vec2Var[layersCount];
        this.influenceLocations = new int[layersCount];
        this.influenceWeightLocations = new int[layersCount];
        this.repeatLocations = new int[layersCount];

        // Allocate uniforms; cube maps and 2D textures share one running index
        samplerCount = 0;
        // The counters restart at zero and now serve as write positions.
        lightMapCount = 0;
        for (int index = 0; index < layers.size(); index++) {
            TextureLayer layer = (TextureLayer) layers.get(index);
            int i = layer.textureType;
            if (i == 8) {
                this.cubeSamplers[samplerCount++] = (SamplerCubeVar) addUniform(layer.textureName, 20);
            } else if (i == 10) {
                this.lightMaps[lightMapCount++] = (ExternalSamplerVar) addUniform(layer.textureName, 21);
            } else {
                this.samplers[samplerCount++] = (Sampler2DVar) addUniform(layer.textureName, 18);
            }

            // Influence
            this.influences[index] = (FloatVar) addUniform("uInfluence" + layer.textureName, 1);

            // Repeat
            if (layer.wrapType == 2) {
                // repeats stays null at positions whose layer does not use wrap type 2.
                this.repeats[index] = (Vec2Var) addUniform("uRepeat" + Integer.toString(index), 2);
            }
        }
    }

    public int[] influenceLocations;
    public int[] influenceWeightLocations;
    public int[] repeatLocations;
    public final List layers;
    public Sampler2DVar[] samplers;
    public SamplerCubeVar[] cubeSamplers;
    public ExternalSamplerVar[] lightMaps;
    public FloatVar[] influences;
    public Vec2Var[] repeats;
}
