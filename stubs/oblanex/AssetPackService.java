package oblanex;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import logs.LogWriter;

/**
 * Stand-in for the Play asset-delivery service client (the Play Store service is not here): the
 * requests it would send go, in order, into requests; connection counts its resets.
 */
public class AssetPackService implements PackSessionClient {
    public static final LogWriter logger = new LogWriter(1, "AssetPackService");

    public final Connection connection = new Connection();
    public final PackStateResolver stateResolver;
    public final AtomicBoolean keepingAlive = new AtomicBoolean();
    public final List<String> requests = new ArrayList<>();

    public AssetPackService(PackStateResolver stateResolver) {
        this.stateResolver = stateResolver;
    }

    public void notifyModuleCompleted(int moduleIndex, int retriesLeft, String moduleName) {
        requests.add("notifyModuleCompleted " + moduleIndex + " " + moduleName + " " + retriesLeft);
    }

    // Sends a keep-alive unless one is already in flight.
    public void keepAlive() {
        if (keepingAlive.compareAndSet(false, true)) {
            requests.add("keepAlive");
        }
    }

    @Override
    public void completeSession(int sessionId, String packName) {
        requests.add("completeSession " + sessionId + " " + packName);
    }

    @Override
    public void failSession(int sessionId) {
        requests.add("failSession " + sessionId);
    }

    @Override
    public void cancelPacks(List<String> packNames) {
        requests.add("cancelPacks " + packNames);
    }

    /** The binding to the service; reset() drops it. */
    public static final class Connection {
        public int resets;

        public void reset() {
            resets++;
        }
    }
}
