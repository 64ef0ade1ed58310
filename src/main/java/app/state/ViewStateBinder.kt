/*
 * bind restores every state in the snapshot into the binder's view hierarchy, matched by view id;
 * a null binder or snapshot throws NullPointerException through !!.
 */
package app.state

import android.view.View

/** Puts a saved StateSnapshot back into a view hierarchy. */
class ViewStateBinder(@JvmField val view: View) {
    companion object {
        @JvmStatic
        fun bind(binder: ViewStateBinder?, snapshot: StateSnapshot?) {
            binder!!.view.restoreHierarchyState(snapshot!!.states)
        }
    }
}
