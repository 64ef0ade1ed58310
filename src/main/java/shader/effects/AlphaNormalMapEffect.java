/*
 * Generates fragment shader code for one of two per-layer effects on top of the layered texture
 * base, with mode choosing which. Mode 0 samples each layer and discards the fragment when the red
 * channel is below 0.5. Any other mode decodes each layer's colour into a normal and folds it into
 * the global normal. The reported shader id follows the same mode.
 */
package shader.effects;

import java.util.ArrayList;
import java.util.List;

import org.rajawali3d.materials.Material.PluginInsertLocation;

public final class AlphaNormalMapEffect extends LayeredTextureEffect {

    public AlphaNormalMapEffect(ArrayList layers, int mode) {
        super(layers);
        // Assigned only after super returns; the base constructor has already run initialize,
        // where mode still reads as 0, so initialize must not depend on it.
        this.mode = mode;
    }

    @Override
    public final PluginInsertLocation getInsertLocation() {
        return PluginInsertLocation.IGNORE;
    }

    @Override
    public final void main() {
        List layers = this.layers;
        switch (this.mode) {
            case 0: {
                RVec2 repeat = (RVec2)getGlobal(DefaultShaderVar.G_TEXTURE_COORD);
                RVec4 alphaMapColor = new RVec4("alphaMaskColor");
                // samplers[i] is indexed by layer position, which assumes every layer is a plain
                // 2D texture, because the base class puts only those layers into samplers.
                for (int i = 0 ; i < layers.size() ;i++) {
                    alphaMapColor.assign(texture2D(this.samplers[i], repeat));
                    // Red channel of the sampled mask
                    ShaderVar alphaChannel = alphaMapColor.r();
                    // Float.toString gives "0.5", so the emitted text has the form if(x<0.5)
                    // followed by a discard block; a mask value of exactly 0.5 is kept.
                    String threshold = Float.toString(0.5f);
                    // Discard fragments whose mask value is below the threshold
                    mShaderSB.append("if(");
                    mShaderSB.append(alphaChannel.getName());
                    mShaderSB.append("<");
                    mShaderSB.append(threshold);
                    mShaderSB.append(")\n{\n");
                    mShaderSB.append("discard;\n");
                    mShaderSB.append("}\n");
                }
                break;
            }
            default: {
                RVec2 repeat = (RVec2)getGlobal(DefaultShaderVar.G_TEXTURE_COORD);
                RVec3 normalColor = new RVec3("texNormal");
                RVec3 normalVector = (RVec3)getGlobal(DefaultShaderVar.G_NORMAL);
                for (int i = 0 ; i < layers.size() ;i++) {
                    // texNormal is overwritten for each layer, but normalVector is updated in
                    // place, so with two layers the second map multiplies the normal the first one
                    // already changed.
                    normalColor.assign(castVec3(texture2D(this.samplers[i], repeat)));
                    ShaderVar normalVec = normalColor.rgb();
                    //Map to -1 to +1
                    ShaderVar scaled = normalVec.multiply(2.0f);
                    normalColor.assign(scaled);
                    // After doubling, subtracting 1 maps a channel of 0 to -1, 0.5 to 0 and 1.0 to
                    // +1.
                    String offset = Float.toString(1.0f);
                    normalColor.assignSubtract(offset);
                    normalColor.assign(normalize(normalColor));
                    normalVector.assign(normalize(normalColor.multiply(normalVector))); //Map color to vertex normal
                }
                break;
            }
        }
    }

    @Override
    public final String getShaderId() {
        // Any mode other than 0 reports the normal-map id, matching the default branch of main.
        switch (this.mode) {
            case 0:
                return "ALPHA_MAP_FRAGMENT";
            default:
                return "NORMAL_MAP_FRAGMENT";
        }
    }

    @Override
    public final void initialize() {
        super.initialize();
    }

    public final int mode;
}
