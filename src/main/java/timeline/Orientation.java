/*
 * Names the two axes a timeline can be laid out along.
 */
package timeline;

/** The direction the timeline list runs in; TimeLineActivity reads it from EXTRA_ORIENTATION. */
public enum Orientation {
    HORIZONTAL, VERTICAL
}
