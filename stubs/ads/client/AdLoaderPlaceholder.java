// Stand-in (stubs/): Google Mobile Ads SDK: an empty AdLoaderPlaceholder, created by its callers with no arguments.
package ads.client;

public final class AdLoaderPlaceholder {
}
