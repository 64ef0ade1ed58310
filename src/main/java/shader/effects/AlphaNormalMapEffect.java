package shader.effects;

import java.util.ArrayList;
import java.util.List;

import shaders.DefaultVar;
import shaders.FloatVar;
import shaders.Shader;
import shaders.Variable;
import shaders.Vec2Var;
import shaders.Vec3Var;
import shaders.Vec4Var;

import strings.StringUtils;

/**
 * Mode 0 discards fragments using an alpha mask. Any other mode perturbs the normal from a normal
 * map. Both modes read samplers by layer position, so each layer is expected to be a plain 2D
 * texture.
 */
public final class AlphaNormalMapEffect extends LayeredTextureEffect {

    public AlphaNormalMapEffect(ArrayList layers, int mode) {
        super(layers);
        this.mode = mode;
    }

    @Override
    public final int getType() {
        return 7;
    }

    @Override
    public final void emitFragment() {
        List layers = this.layers;
        switch (this.mode) {
            case 0: {
                Vec2Var repeat = (Vec2Var)getGlobal(DefaultVar.G_TEXTURE_COORD);
                Vec4Var alphaMapColor = new Vec4Var(this, "alphaMaskColor");
                // One discard test is emitted per layer, so a fragment survives only if every mask
                // passes.
                for (int i = 0 ; i < layers.size() ;i++) {
                    alphaMapColor.assign(texture2D(this.samplers[i], repeat));
                    // Red channel of the sampled mask
                    Variable alphaChannel = new FloatVar(alphaMapColor.owner);
                    alphaChannel.name = StringUtils.concat(alphaMapColor.name, ".r");
                    alphaChannel.initialized = true;
                    // The comparison is strict: a red value of 0.5 is kept, and 0.49 is discarded.
                    String threshold = Float.toString(0.5f);
                    // Discard fragments whose mask value is below the threshold
                    source.append("if(");
                    source.append(alphaChannel.name);
                    source.append("<");
                    source.append(threshold);
                    source.append(")\n{\n");
                    source.append("discard;\n");
                    source.append("}\n");
                }
                break;
            }
            default: {
                Vec2Var repeat = (Vec2Var)getGlobal(DefaultVar.G_TEXTURE_COORD);
                Vec3Var normalColor = new Vec3Var(this, "texNormal");
                Vec3Var normalVector = (Vec3Var)getGlobal(DefaultVar.G_NORMAL);
                for (int i = 0 ; i < layers.size() ;i++) {
                    normalColor.assign(castVec3(texture2D(this.samplers[i], repeat)));
                    Variable normalVec = normalColor.rgb();
                    //Map to -1 to +1
                    Variable scaled = normalVec.shader.newVariable(normalVec.dataType, 1);
                    scaled.name = scaled.value = normalVec.name + " * " + Float.toString(2.0f);
                    normalColor.assign(scaled);
                    String offset = Float.toString(1.0f);
                    normalColor.shader.source.append(normalColor.name).append(" -= ").append(offset).append(";\n");
                    normalColor.set(Shader.normalize(normalColor));
                    // Each layer updates the global normal in place, so with several layers the
                    // results compound in list order.
                    normalVector.set(Shader.normalize(normalColor.multiply(normalVector))); //Map color to vertex normal
                }
                break;
            }
        }
    }

    @Override
    public final String getDefineName() {
        switch (this.mode) {
            case 0:
                return "ALPHA_MAP_FRAGMENT";
            default:
                return "NORMAL_MAP_FRAGMENT";
        }
    }

    @Override
    public final void allocate() {
        super.allocate();
    }

    public final int mode;
}
