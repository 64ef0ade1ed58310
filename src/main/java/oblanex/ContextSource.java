/*
 * Single-method supplier of an Android Context.
 */
package oblanex;

import android.content.Context;

/** Gives the context asset-pack parts work in. */
public interface ContextSource {
    Context call();
}
