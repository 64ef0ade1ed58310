/*
 * Feeds hand-built service answers to the asset-pack callbacks and checks the Task result each one
 * completes. Session states become the list of pack names, and a finished transfer yields its
 * chunk's file descriptor.
 */
package oblanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The asset-pack service's answers reaching their pending results. */
@RunWith(RobolectricTestRunner.class)
public class AssetPackCallbacksTest {

    @Test
    public void sessionStatesSkipABundleWithoutPacks() {
        // A bundle whose pack_names list is empty adds nothing, so only maps, from the second
        // bundle, appears in the result.
        Bundle empty = new Bundle();
        empty.putStringArrayList("pack_names", new ArrayList<>());
        Bundle active = new Bundle();
        active.putStringArrayList("pack_names", new ArrayList<>(Arrays.asList("maps")));
        active.putInt("status:maps", 2);
        TaskCompletionSource completion = new TaskCompletionSource();

        new SessionStatesCallback(new AssetPackService(null), completion, 0)
                .onGetSessionStates(new ArrayList<>(Arrays.asList(empty, active)));

        assertEquals(Arrays.asList("maps"), completion.getTask().getResult());
    }

    @Test
    public void aTransferredChunkReachesItsPendingResult() throws Exception {
        // A read-only descriptor on a fresh temp file, so the bundle carries a real descriptor.
        ParcelFileDescriptor chunk = ParcelFileDescriptor.open(File.createTempFile("chunk", ".bin"),
                ParcelFileDescriptor.MODE_READ_ONLY);
        Bundle bundle = new Bundle();
        bundle.putParcelable("chunk_file_descriptor", chunk);
        TaskCompletionSource completion = new TaskCompletionSource();

        new ChunkDescriptorTransfer(new AssetPackService(null), completion).onTransferComplete(bundle, new Bundle());

        // The result must be the very descriptor that was put in the bundle, not an equal one.
        assertSame(chunk, completion.getTask().getResult());
    }
}
