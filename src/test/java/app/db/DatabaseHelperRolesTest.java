/*
 * Exercises several unrelated roles of DatabaseHelper, each picked by constructor arguments and,
 * for sessions, an int kind. The roles are merging asset-pack session bundles through a
 * SessionManager, building a key=value description, answering a cached version check and padding a
 * card. The session test shares one manager, service and progress store across every call, so each
 * assertion depends on the bundles fed in before it.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.util.SparseIntArray;

import androidx.cardview.widget.CardView;

import com.google.android.gms.common.api.Api;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import inject.CachedSource;
import oblanex.AssetPackService;
import oblanex.PackProgressStore;
import oblanex.PackSlice;
import oblanex.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ui.PaddingUtils;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperRolesTest {

    /**
     * Builds the smallest session bundle the kind-27 helper reads: one session id, a one-element
     * pack list, and a status stored under a key made of "status:" and the pack name, for example
     * "status:maps".
     */
    private static Bundle session(int sessionId, String pack, int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("session_id", sessionId);
        bundle.putStringArrayList("pack_names", new ArrayList<>(Arrays.asList(pack)));
        bundle.putInt("status:" + pack, status);
        return bundle;
    }

    @Test
    public void mergingSessionBundlesKeepsTheNewestSessionPerPack() {
        AssetPackService service = new AssetPackService(null);
        PackProgressStore progress = new PackProgressStore();
        SessionManager manager = new SessionManager(new CachedSource(() -> service), progress);
        // An empty bundle carries no session, so the merge answers FALSE, while every bundle with
        // a session id and a pack answers TRUE.
        assertEquals(Boolean.FALSE, new DatabaseHelper(manager, 27, new Bundle()).call());
        assertEquals(Boolean.TRUE, new DatabaseHelper(manager, 27, session(5, "maps", 2)).call());
        assertEquals(Boolean.TRUE, new DatabaseHelper(manager, 27, session(9, "maps", 2)).call());
        assertEquals(Boolean.TRUE, new DatabaseHelper(manager, 27, session(7, "music", 2)).call());
        // Kind 28 returns the newest session for each named pack. Maps was seen under sessions 5
        // and 9, so 9 wins, and music is absent because only maps was asked for.
        Map latest = (Map) new DatabaseHelper(manager, 28, Arrays.asList("maps")).call();
        assertEquals(9, ((PackSlice) latest.get("maps")).sessionId);
        assertFalse(latest.containsKey("music"));

        // Completion tells the client once; a later update of a completed session is stale and tells it again.
        new DatabaseHelper(manager, 27, session(9, "maps", 4)).call();
        // Completing maps leaves its stored progress at 0.0.
        assertEquals(0.0, progress.progress.get("maps"), 0);
        new DatabaseHelper(manager, 27, session(9, "maps", 2)).call();
        // The later status-2 update does not overwrite the finished state, so session 9 keeps
        // status 4, yet the service still records a second completeSession request.
        assertEquals(4, manager.getSession(9).packState.status);
        assertEquals(Arrays.asList("completeSession 9 maps", "completeSession 9 maps"), service.requests);
    }

    @Test
    public void smallRoles() {
        // A String owner makes the description start with its simple class name, and the entries
        // then print as key=value pairs in the order they were added.
        DatabaseHelper helper = new DatabaseHelper((Object) "owner");
        helper.addEntry(5, "size");
        helper.addEntry("x", "name");
        assertEquals("String{size=5, name=x}", helper.toString());

        // Wrapping a PaddingUtils gives a helper whose first field is a SparseIntArray cache keyed
        // by version.
        DatabaseHelper cache = new DatabaseHelper(new PaddingUtils());
        ((SparseIntArray) cache.first).put(20, 0);
        // A 0 cached for a higher version answers without asking Google Play services.
        Api.Client needs15 = (Api.Client) Proxy.newProxyInstance(Api.Client.class.getClassLoader(),
                new Class[]{Api.Client.class}, (proxy, method, args) -> 15);
        // The proxy client answers 15 to every method. Because a 0 is cached at 20, the lookup
        // returns 0 and also stores it under 15, as the next line checks.
        assertEquals(0, cache.resolveCachedValue(RuntimeEnvironment.getApplication(), needs15));
        assertEquals(0, ((SparseIntArray) cache.first).get(15, -1));

        // The card's shadow padding adds its content padding.
        CardView card = new CardView(RuntimeEnvironment.getApplication());
        card.setContentPadding(2, 2, 2, 2);
        // Shadow padding of 1 on each side plus content padding of 2 gives 3 on the left and at
        // the bottom.
        new DatabaseHelper(card, 1).setCardPadding(1, 1, 1, 1);
        assertEquals(3, card.getPaddingLeft());
        assertEquals(3, card.getPaddingBottom());
    }
}
