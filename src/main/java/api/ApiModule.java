package api;

/** An API whose client needs Google Play services of at least getRequiredVersion(). */
public interface ApiModule {
    int getRequiredVersion();
}
