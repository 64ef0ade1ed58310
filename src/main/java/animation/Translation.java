package animation;

import org.rajawali3d.math.vector.Vector3;

/**
 * An animation that moves its target from its start position to a given end point.
 */
public final class Translation extends TargetAnimation {

    public Vector3 offset;
    public final Vector3 startPoint;
    public final Vector3 endPoint;
    public final Vector3 step = new Vector3();
    public final Vector3 position = new Vector3();


    /**
     * Create an animation for a translation to a specific point.
     *
     * @param endPoint the point to translate to
     */
    public Translation(Vector3 endPoint) {
        this.startPoint = new Vector3();
        this.endPoint = endPoint;
    }

    @Override
    public final void applyProgress() {
        // The offset is computed once, on the first apply. Later changes to startPoint or endPoint
        // are ignored.
        if (offset == null) {
            offset = new Vector3(endPoint.x - startPoint.x, endPoint.y - startPoint.y, endPoint.z - startPoint.z);
        }
        // position = start + offset * progress. For example, start (0,0,0), end (10,0,0) and
        // progress 0.25 give (2.5,0,0).
        step.scaleAndSet(offset, progress);
        position.x = startPoint.x;
        position.y = startPoint.y;
        position.z = startPoint.z;
        position.x += step.x;
        position.y += step.y;
        position.z += step.z;
        this.transformable.setPosition(position);
    }

    @Override
    public final void onStart() {
        // The start point is captured only before the first start, so repeats reuse it. This must
        // come before super.onStart(), which clears the flag.
        if (snapshotPending)
            startPoint.setAll(transformable.getPosition());
        super.onStart();
    }

}
