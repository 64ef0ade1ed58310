package animation;

import curves.CubicBezier;

import geometry.Vector3;

/**
 * A bezier animation.
 * <p>
 * This animation follows a cubic Bezier curve defined by four control points.
 * </p>
 */
public final class BezierAnimation extends TargetAnimation {


    public final CubicBezier curve;
    public final Vector3 velocity;

    /**
     * Create a bezier animation using a bezier curve.
     *
     * @param curve the cubic bezier curve
     * @see CubicBezier
     */
    public BezierAnimation(CubicBezier curve) {
        this.curve = curve;
        this.velocity = new Vector3();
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
        final double uu = u * u;
        final double uuu = uu * u;
        final double nu = 1 - u;
        final double nunu = nu * nu;
        final double nununu = nunu * nu;
        velocity.setScaled(curve.p0, nununu); // first vertex and weight (factor)
        // curve.temp is scratch space that is overwritten on every call.
        curve.temp.setScaled(curve.p1, nunu * 3 * u); // second vertex and weight
        velocity.add(curve.temp);
        curve.temp.setScaled(curve.p2, nu * 3 * uu); // third vertex and weight
        velocity.add(curve.temp);
        curve.temp.setScaled(curve.p3, uuu); // fourth vertex and weight
        velocity.add(curve.temp);
        // velocity holds the curve point for the current progress, not a derivative.
        this.transformable.pathPoint.set(velocity);
        this.transformable.dirty = true;
    }

}
