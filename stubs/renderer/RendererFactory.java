// Stand-in (stubs/): colour picker library (QuadFlask colorpicker, not served): the wheel renderer for a wheel type.
package renderer;

public final class RendererFactory {
    public static ColorWheelRenderer getRenderer(int wheelType) {
        return new ColorWheelRenderer(wheelType);
    }
}
