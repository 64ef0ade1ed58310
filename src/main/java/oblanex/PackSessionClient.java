/*
 * The calls SessionUpdateTask makes when a session ends: complete it with the pack name, fail it
 * by id, or cancel packs by name.
 */
package oblanex;

import java.util.List;

/** Tells the asset-pack service how a session ended. */
public interface PackSessionClient {
    void completeSession(int sessionId, String packName);

    void failSession(int sessionId);

    void cancelPacks(List<String> packNames);
}
