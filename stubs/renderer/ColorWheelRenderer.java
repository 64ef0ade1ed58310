// Stand-in (stubs/): colour picker library (QuadFlask colorpicker, not served): how the colour wheel is drawn.
package renderer;

public final class ColorWheelRenderer {
    /** 1 draws the wheel as flower petals, 2 as circles. */
    public final int wheelType;

    public ColorWheelRenderer(int wheelType) {
        this.wheelType = wheelType;
    }
}
