/*
 * Service callback for a chunk request that lets the base class handle the transfer first, then
 * completes the task.
 */
package oblanex;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;

// Hands the received chunk file descriptor to the pending result.
public final class ChunkDescriptorTransfer extends ServiceCallback {

    @Override
    public final void onTransferComplete(Bundle bundle, Bundle extras) {
        super.onTransferComplete(bundle, extras);
        ParcelFileDescriptor descriptor = bundle.getParcelable("chunk_file_descriptor");
        // trySetResult leaves an already completed task unchanged, and a bundle without the key
        // yields a null result rather than a failure.
        completion.trySetResult(descriptor);
    }

    public ChunkDescriptorTransfer(AssetPackService service, com.google.android.gms.tasks.TaskCompletionSource completion) {
        super(service, completion);
    }
}
