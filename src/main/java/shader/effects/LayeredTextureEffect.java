package shader.effects;

import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;

import org.rajawali3d.materials.shaders.AShader;
import org.rajawali3d.materials.shaders.IShaderFragment;
import org.rajawali3d.materials.textures.ATexture;

/**
 * Base for effects whose uniforms are built from a list of texture layers. Per-layer arrays are
 * indexed by position in that list, while the sampler arrays are indexed by a separate counter for
 * each sampler kind.
 */
public abstract class LayeredTextureEffect extends AShader implements IShaderFragment {

    public LayeredTextureEffect(ArrayList layers) {
        super();
        this.layers = layers;
        // initialize reads this.layers, so the field must be set before this call. It also runs
        // before any subclass field initializers.
        initialize();
    }

    @Override
    public final void setLocations(int handle) {
        List layers = this.layers;
        // A null layer list leaves every array null, so this method and applyParams must return
        // before touching them.
        if (layers == null) {
            return;
        }
        for (int index = 0; layers.size() > index ; index++) {
            ATexture layer = (ATexture) layers.get(index);
            this.influenceLocations[index] = GLES20.glGetUniformLocation(handle, layer.getTextureName());
            this.influenceWeightLocations[index] = GLES20.glGetUniformLocation(handle, "uInfluence" + layer.getTextureName());
            if (layer.getWrapType() == ATexture.WrapType.REPEAT) {
                // Repeat uniforms are named by list position, so the layer at index 2 reads
                // "uRepeat2". This must match the name built in initialize. Entries for other layers
                // stay 0.
                this.repeatLocations[index] = GLES20.glGetUniformLocation(handle, "uRepeat" +  Integer.toString(index));
            }
        }
    }

    @Override
    public final void applyParams() {
        super.applyParams();

        List layers = this.layers;
        if (layers == null) {
            return;
        }

        for (int index = 0; layers.size() > index ; index++) {
            ATexture layer = (ATexture) layers.get(index);
            // Every layer's influence weight is always uploaded as 1.0.
            GLES20.glUniform1f(this.influenceWeightLocations[index], 1.0f);
            if (layer.getWrapType() == ATexture.WrapType.REPEAT) {
                // Reads one vec2 from the start of layer.repeat, so the array needs at least two
                // floats.
                GLES20.glUniform2fv(this.repeatLocations[index], 1, layer.getRepeat(), 0);
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();

        List layers = this.layers;
        if (layers == null) {
            return;
        }

        int layersCount = layers.size();
        int samplerCount = 0, cubeSamplerCount = 0, videoSamplerCount = 0;

        // This first pass only counts. Cube maps and video textures get their own arrays, and every
        // other type counts as a plain 2D sampler.
        for (int index = 0 ; index < layers.size() ; index++) {
            ATexture.TextureType type = ((ATexture) layers.get(index)).getTextureType();
            if (type == ATexture.TextureType.CUBE_MAP) {
                cubeSamplerCount++;
            } else if (type == ATexture.TextureType.VIDEO_TEXTURE) {
                videoSamplerCount++;
            } else {
                samplerCount++;
            }
        }

        // A sampler array exists only when at least one layer has that kind; otherwise it stays
        // null. Example: types [2D, video, 2D] give samplers of length 2, videoSamplers of length 1, no
        // cubeSamplers, and per-layer arrays of length 3.
        if (samplerCount > 0) {
            this.samplers = new RSampler2D[samplerCount];
        }
        if (cubeSamplerCount > 0) {
            this.cubeSamplers = new RSamplerCube[cubeSamplerCount];
        }
        if (videoSamplerCount > 0) {
            this.videoSamplers = new RSamplerExternalOES[videoSamplerCount];
        }

        this.influences = new RFloat[layersCount];
        this.repeats = new RVec2[layersCount];
        this.influenceLocations = new int[layersCount];
        this.influenceWeightLocations = new int[layersCount];
        this.repeatLocations = new int[layersCount];

        // Allocate uniforms; cube maps, 2D and video textures each have their own running index
        samplerCount = 0;
        cubeSamplerCount = 0;
        // The counters restart at zero and now serve as write positions.
        videoSamplerCount = 0;
        for (int index = 0; index < layers.size(); index++) {
            ATexture layer = (ATexture) layers.get(index);
            ATexture.TextureType type = layer.getTextureType();
            if (type == ATexture.TextureType.CUBE_MAP) {
                this.cubeSamplers[cubeSamplerCount++] = (RSamplerCube) addUniform(layer.getTextureName(), DataType.SAMPLERCUBE);
            } else if (type == ATexture.TextureType.VIDEO_TEXTURE) {
                this.videoSamplers[videoSamplerCount++] = (RSamplerExternalOES) addUniform(layer.getTextureName(), DataType.SAMPLER_EXTERNAL_EOS);
            } else {
                this.samplers[samplerCount++] = (RSampler2D) addUniform(layer.getTextureName(), DataType.SAMPLER2D);
            }

            // Influence
            this.influences[index] = (RFloat) addUniform("uInfluence" + layer.getTextureName(), DataType.FLOAT);

            // Repeat
            if (layer.getWrapType() == ATexture.WrapType.REPEAT) {
                // repeats stays null at positions whose layer does not use the repeat wrap type.
                this.repeats[index] = (RVec2) addUniform("uRepeat" + Integer.toString(index), DataType.VEC2);
            }
        }
    }

    /** Texture layers sample in the shader only; there is nothing to bind around a draw. */
    @Override
    public void bindTextures(int nextIndex) {
    }

    @Override
    public void unbindTextures() {
    }

    public int[] influenceLocations;
    public int[] influenceWeightLocations;
    public int[] repeatLocations;
    public final List layers;
    public RSampler2D[] samplers;
    public RSamplerCube[] cubeSamplers;
    public RSamplerExternalOES[] videoSamplers;
    public RFloat[] influences;
    public RVec2[] repeats;
}
