/*
 * Completes a pending task from the service's replies to session-state and keep-alive requests,
 * with the mode given at construction selecting the handling. In mode 0 each session bundle is
 * decoded into per-pack states through the service's state resolver, and the task receives the
 * names of packs whose status counts as active. In mode 1 a keep-alive reply clears the service's
 * keepingAlive flag and, when the reply asks for it, calls keepAlive on the service again.
 */
package oblanex;

import android.os.Bundle;
import android.util.Log;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Behaviour depends on mode. Mode 0 collects active packs from session states, mode 1 handles
 * keep-alive replies, and every other mode defers to ServiceCallback.
 */
public final class SessionStatesCallback extends ServiceCallback {

    public final int mode;

    public final AssetPackService manager;

    public SessionStatesCallback(AssetPackService assetPackService, com.google.android.gms.tasks.TaskCompletionSource completion, int mode) {
        super(assetPackService, completion);
        this.mode = mode;
        this.manager = assetPackService;
    }

    @Override
    public final void onGetSessionStates(ArrayList bundles) {
        // The base handling runs in every mode; mode 0 adds the active-pack scan after it.
        switch (mode) {
            case 0:
                super.onGetSessionStates(bundles);
                ArrayList activePacks = new ArrayList();
                Iterator iterator = bundles.iterator();
                while (iterator.hasNext()) {
                    Bundle bundle = (Bundle) iterator.next();
                    PackStateResolver resolver = manager.stateResolver;
                    ArrayList extraPacks = new ArrayList();
                    common.StateTranslator translator = common.StateTranslator.DEFAULT;
                    // getStringArrayList returns null when pack_names is absent, and the size()
                    // call below then throws.
                    List packNames = bundle.getStringArrayList("pack_names");
                    HashMap packStates = new HashMap();
                    int size = packNames.size();
                    // Reset for each bundle so one active pack does not mark the packs of later
                    // bundles.
                    int active = 0;
                    for (int index = 0; index < size; index++) {
                        String packName = (String) packNames.get(index);
                        packStates.put(packName, AssetPackState.fromBundle(bundle, packName, resolver, translator));
                    }
                    Iterator extraIterator = extraPacks.iterator();
                    while (extraIterator.hasNext()) {
                        final String extraPack = (String) extraIterator.next();
                        packStates.put(extraPack, AssetPackState.create(extraPack, 4, 0, 0L, 0L, 0.0, 1));
                    }
                    bundle.getLong("total_bytes_to_download");
                    // Only one pack per bundle is examined. With several names, HashMap iteration
                    // order decides which one is taken. A bundle without a pack is skipped.
                    final AssetPackState firstPack = packStates.isEmpty() ? null : (AssetPackState) packStates.values().iterator().next();
                    if (firstPack == null) {
                        Object[] args = new Object[0];
                        AssetPackService.logger.write(Log.ERROR, "onGetSessionStates: Bundle contained no pack.", args);
                        continue;
                    }
                    final int status = firstPack.status;
                    // Statuses 1, 7, 2 and 3 count as active; a pack with status 4, for example,
                    // leaves active at 0 and its name is not added.
                    if (status == 1 || status == 7 || status == 2 || status == 3) {
                        active = 1;
                    }
                    if (active != 0) {
                        activePacks.add(firstPack.name);
                    }
                }
                // An empty list is delivered when no bundle held an active pack.
                this.completion.trySetResult(activePacks);
                return;
            default:
                super.onGetSessionStates(bundles);
                return;
        }
    }

    @Override
    public final void onKeepAlive(Bundle bundle, Bundle extras) {
        switch (mode) {
            case 1:
                super.onKeepAlive(bundle, extras);
                AssetPackService manager = this.manager;
                // compareAndSet clears the flag only if it was true; when it was already false a
                // warning is logged, but the keep_alive request below is still honoured.
                if (!manager.keepingAlive.compareAndSet(true, false)) {
                    Object[] args = new Object[0];
                    AssetPackService.logger.write(Log.WARN, "Expected keepingAlive to be true, but was false.", args);
                }
                // getBoolean yields false when keep_alive is absent, so a reply without the key
                // does not call keepAlive again.
                if (bundle.getBoolean("keep_alive")) {
                    manager.keepAlive();
                }
                return;
            default:
                super.onKeepAlive(bundle, extras);
        }
    }
}
