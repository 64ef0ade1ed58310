package animation;

import org.rajawali3d.curves.CubicBezierCurve3D;
import org.rajawali3d.math.vector.Vector3;

/**
 * A bezier animation.
 * <p>
 * This animation follows a cubic Bezier curve defined by four control points.
 * </p>
 */
public final class BezierAnimation extends TargetAnimation {


    public final CubicBezierCurve3D curve;
    public final Vector3 curvePoint;

    /**
     * Create a bezier animation using a bezier curve.
     *
     * @param curve the cubic bezier curve
     * @see CubicBezierCurve3D
     */
    public BezierAnimation(CubicBezierCurve3D curve) {
        this.curve = curve;
        this.curvePoint = new Vector3();
    }

    /**
     * Sets the duration of the animation.
     *
     * @param milliseconds duration in milliseconds
     */
    public final void setDuration(long milliseconds) {
        // Converts milliseconds to seconds, for example 1500 to 1.5.
        duration = ((double) milliseconds) / 1000.0;
    }

    @Override
    public final void applyProgress() {
        // Cubic Bernstein weights: (1-u)^3, 3(1-u)^2 u, 3(1-u)u^2 and u^3. At u 0.5 they are
        // 0.125, 0.375, 0.375 and 0.125, summing to 1.
        final double u = progress;
        curve.calculatePoint(curvePoint, u);
        this.transformable.setPosition(curvePoint);
    }

}
