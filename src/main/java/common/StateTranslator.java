/*
 * Lets a caller replace a pack's status by pack name; DEFAULT passes the status through.
 */
package common;

/** Maps a pack status read from a bundle to the status reported; DEFAULT keeps it. */
public interface StateTranslator {
    StateTranslator DEFAULT = (status, packName) -> status;

    int translate(int status, String packName);
}
