package shader.effects;

import java.util.ArrayList;
import java.util.List;

import shaders.DefaultVar;
import shaders.Vec2Var;
import shaders.Vec3Var;
import shaders.Vec4Var;

import textures.TextureLayer;

public final class TextureGlowEffect extends LayeredTextureEffect {

    public TextureGlowEffect(ArrayList layers, int mode) {
        super(layers);
        this.mode = mode;
        // Splits layer positions into light-map layers (type 10) and all others. Cube and 2D
        // layers share samplerIndices, matching the single running index allocate uses for both.
        // This runs after allocate, which the base constructor calls.
        for (int index = 0; index < this.layers.size(); index++) {
            if (((TextureLayer)this.layers.get(index)).textureType == 10) {
                this.lightMapIndices.add(index);
                continue ;
            }
            this.samplerIndices.add(index);
        }
    }

    @Override
    public final int getType() {
        return 7;
    }

    @Override
    public final void emitFragment() {
        ArrayList lMI = this.lightMapIndices;
        ArrayList sI = this.samplerIndices;
        List layers = this.layers;

        switch (this.mode) {
            case 0: {
                Vec4Var glowColor = (Vec4Var) getGlobal(DefaultVar.G_COLOR);
                Vec2Var repeat = (Vec2Var) getGlobal(DefaultVar.G_TEXTURE_COORD);
                Vec4Var diffuseColor = new Vec4Var(this, "texColor");
                for (int i = 0 ; i < layers.size() ; i++) {
                    TextureLayer layer = (TextureLayer) layers.get(i);
                    if (layer.wrapType == 2) {
                        // Multiplies the shared texture coordinate in place, so the repeat also
                        // applies to every later layer.
                        repeat.multiplyAssign(getIndexedGlobal(i, DefaultVar.U_REPEAT).name);
                    }
                    if (layer.textureType == 10) {
                        // indexOf maps a list position to its slot in the matching sampler array.
                        // For example, layers [2D, 10, 2D] put the second 2D layer at samplers[1].
                        diffuseColor.assign(texture2D(this.lightMaps[lMI.indexOf(i)], repeat));
                    } else if (layer.textureType == 8) {
                        diffuseColor.assign(textureCube(this.cubeSamplers[sI.indexOf(i)], getGlobal(DefaultVar.V_CUBE_TEXTURE_COORD)));
                    } else {
                        diffuseColor.assign(texture2D(this.samplers[sI.indexOf(i)], repeat));
                    }
                    // Each layer is scaled by its influence uniform and added to the color, so
                    // layers accumulate rather than replace each other.
                    diffuseColor.multiplyAssign(this.influences[i].name);
                    glowColor.addAssign(diffuseColor.name);
                }
                break;
            }
            default: {
                Vec3Var glowColor = (Vec4Var) getGlobal(DefaultVar.G_COLOR);
                Vec2Var repeat = (Vec2Var) getGlobal(DefaultVar.G_TEXTURE_COORD);
                Vec4Var  glowMapColor = new Vec4Var(this, "glowColor");
                for (int i = 0 ; i < layers.size() ; i++) {
                    TextureLayer layer = (TextureLayer) layers.get(i);
                    if (layer.wrapType == 2) {
                        repeat.multiplyAssign(getIndexedGlobal(i, DefaultVar.U_REPEAT).name);
                    }
                    if (layer.textureType == 10) {
                        glowMapColor.assign(texture2D(this.lightMaps[lMI.indexOf(i)], repeat));
                    } else {
                        glowMapColor.assign(texture2D(this.samplers[sI.indexOf(i)], repeat));
                    }
                    glowMapColor.multiplyAssign(this.influences[i].name);
                    // Only rgb is added, so the alpha of the global color is left as it was.
                    glowColor.rgb().addAssign(glowMapColor.rgb().name);
                }
                break;
            }
        }
    }

    @Override
    public final String getDefineName() {
        switch (this.mode) {
            case 0:
                return "DIFFUSE_TEXTURE_FRAGMENT";
            default:
                return "LIGHT_MAP_FRAGMENT";
        }
    }

    public final ArrayList lightMapIndices = new ArrayList();
    public final ArrayList samplerIndices = new ArrayList();
    public final int mode;
}
