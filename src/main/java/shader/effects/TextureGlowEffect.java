/*
 * Generates fragment shader code that adds texture layers into the global colour, with mode
 * choosing between a diffuse-texture variant and a light-map variant. The constructor sorts layer
 * positions into three index lists by texture type. main then turns each layer position into a
 * slot in the matching sampler array through those lists, applies the per-layer repeat to the
 * texture coordinates, scales each sample by its layer's influence uniform and adds it in. Mode 0
 * adds full RGBA and samples cube maps; other modes add only RGB. The shader id follows the same
 * mode.
 */
package shader.effects;

import java.util.ArrayList;
import java.util.List;

import org.rajawali3d.materials.Material.PluginInsertLocation;
import org.rajawali3d.materials.textures.ATexture;

public final class TextureGlowEffect extends LayeredTextureEffect {

    public TextureGlowEffect(ArrayList layers, int mode) {
        super(layers);
        // Assigned after super returns; the three index lists are also created only then, so they
        // do not exist yet when the base constructor runs initialize.
        this.mode = mode;
        // Splits layer positions into video-texture, cube-map and 2D layers, matching
        // the running index initialize keeps for each kind.
        // This runs after allocate, which the base constructor calls.
        for (int index = 0; index < this.layers.size(); index++) {
            if (((ATexture)this.layers.get(index)).getTextureType() == ATexture.TextureType.VIDEO_TEXTURE) {
                this.videoIndices.add(index);
                continue ;
            }
            if (((ATexture)this.layers.get(index)).getTextureType() == ATexture.TextureType.CUBE_MAP) {
                this.cubeMapIndices.add(index);
                continue ;
            }
            // Any type other than video or cube map falls through to samplerIndices, the same rule
            // initialize uses to fill samplers.
            this.samplerIndices.add(index);
        }
    }

    @Override
    public final PluginInsertLocation getInsertLocation() {
        return PluginInsertLocation.IGNORE;
    }

    @Override
    public final void main() {
        ArrayList videoIndices = this.videoIndices;
        ArrayList samplerIndices = this.samplerIndices;
        List layers = this.layers;

        switch (this.mode) {
            case 0: {
                RVec4 glowColor = (RVec4) getGlobal(DefaultShaderVar.G_COLOR);
                RVec2 repeat = (RVec2) getGlobal(DefaultShaderVar.G_TEXTURE_COORD);
                RVec4 diffuseColor = new RVec4("texColor");
                for (int i = 0 ; i < layers.size() ; i++) {
                    ATexture layer = (ATexture) layers.get(i);
                    if (layer.getWrapType() == ATexture.WrapType.REPEAT) {
                        // repeat is the shared texture-coordinate global and is multiplied in
                        // place, so a repeating layer's factor also scales the coordinates of
                        // every later layer in the loop.
                        repeat.assignMultiply(getGlobal(DefaultShaderVar.U_REPEAT, i));
                    }
                    if (layer.getTextureType() == ATexture.TextureType.VIDEO_TEXTURE) {
                        // indexOf maps a list position to its slot in the matching sampler array.
                        // For example, layers [2D, video, 2D] put the second 2D layer at samplers[1].
                        diffuseColor.assign(texture2D(this.videoSamplers[videoIndices.indexOf(i)], repeat));
                    } else if (layer.getTextureType() == ATexture.TextureType.CUBE_MAP) {
                        // Cube maps are sampled with the cube texture coordinate, so repeat has no
                        // effect on them.
                        diffuseColor.assign(textureCube(this.cubeSamplers[this.cubeMapIndices.indexOf(i)], getGlobal(DefaultShaderVar.V_CUBE_TEXTURE_COORD)));
                    } else {
                        diffuseColor.assign(texture2D(this.samplers[samplerIndices.indexOf(i)], repeat));
                    }
                    // applyParams sets every influence uniform to 1.0, so by default this leaves
                    // the sample unchanged.
                    diffuseColor.assignMultiply(this.influences[i]);
                    // Layers accumulate: two layers that each sample 0.3 on a channel raise that
                    // channel by 0.6.
                    glowColor.assignAdd(diffuseColor);
                }
                break;
            }
            default: {
                // G_COLOR is fetched as an RVec4 but held as an RVec3; only its rgb part is
                // written below, so alpha is left as it was.
                RVec3 glowColor = (RVec4) getGlobal(DefaultShaderVar.G_COLOR);
                RVec2 repeat = (RVec2) getGlobal(DefaultShaderVar.G_TEXTURE_COORD);
                RVec4  glowMapColor = new RVec4("glowColor");
                for (int i = 0 ; i < layers.size() ; i++) {
                    ATexture layer = (ATexture) layers.get(i);
                    if (layer.getWrapType() == ATexture.WrapType.REPEAT) {
                        repeat.assignMultiply(getGlobal(DefaultShaderVar.U_REPEAT, i));
                    }
                    if (layer.getTextureType() == ATexture.TextureType.VIDEO_TEXTURE) {
                        glowMapColor.assign(texture2D(this.videoSamplers[videoIndices.indexOf(i)], repeat));
                    } else {
                        glowMapColor.assign(texture2D(this.samplers[samplerIndices.indexOf(i)], repeat));
                    }
                    glowMapColor.assignMultiply(this.influences[i]);
                    // For a glow sample (0.2, 0.2, 0.2, 1.0) each colour channel gains 0.2 and the
                    // alpha of glowColor is not touched.
                    glowColor.rgb().assignAdd(glowMapColor.rgb());
                }
                break;
            }
        }
    }

    @Override
    public final String getShaderId() {
        // Mode 0 reports the diffuse-texture id and any other mode the light-map id, matching the
        // branches of main.
        switch (this.mode) {
            case 0:
                return "DIFFUSE_TEXTURE_FRAGMENT";
            default:
                return "LIGHT_MAP_FRAGMENT";
        }
    }

    /**
     * Positions of video-texture layers in list order; main turns a position into its
     * videoSamplers slot with indexOf.
     */
    public final ArrayList videoIndices = new ArrayList();
    /**
     * Positions of layers treated as plain 2D textures, used the same way for samplers.
     */
    public final ArrayList samplerIndices = new ArrayList();
    /**
     * Positions of cube-map layers, used the same way for cubeSamplers.
     */
    public final ArrayList cubeMapIndices = new ArrayList();
    public final int mode;
}
