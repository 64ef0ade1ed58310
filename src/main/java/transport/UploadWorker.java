/*
 * Keeps the two EventDatabase handles it uploads from, both fixed at construction and never
 * replaced.
 */
package transport;

import eventstore.EventDatabase;

/** Uploads stored events; holds the store of events and the store of drop counts. */
public final class UploadWorker {
    public final EventDatabase eventStore;
    public final EventDatabase metricsStore;

    public UploadWorker(EventDatabase eventStore, EventDatabase metricsStore) {
        this.eventStore = eventStore;
        this.metricsStore = metricsStore;
    }
}
