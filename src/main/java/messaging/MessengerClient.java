/*
 * Sends a request Bundle and returns the reply as a Play Services Task.
 */
package messaging;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;

/** Sends a request bundle and gives the reply bundle. */
public interface MessengerClient {
    Task<Bundle> send(Bundle bundle);
}
