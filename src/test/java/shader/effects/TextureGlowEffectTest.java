/*
 * Checks that TextureGlowEffect sorts its layers by type: the plain textures at positions 0 and 2
 * go to samplerIndices, and the cube map at position 1 goes to cubeMapIndices.
 */
package shader.effects;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.rajawali3d.materials.textures.CubeMapTexture;
import org.rajawali3d.materials.textures.Texture;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextureGlowEffectTest {

    @Test
    public void cubeAndPlainLayersEachGetTheirOwnSamplerSlots() {
        ArrayList layers = new ArrayList(Arrays.asList(
                new Texture("glowA"), new CubeMapTexture("sky"), new Texture("glowB")));

        TextureGlowEffect effect = new TextureGlowEffect(layers, 0);

        assertEquals(Arrays.asList(0, 2), effect.samplerIndices);
        assertEquals(Arrays.asList(1), effect.cubeMapIndices);
    }
}
