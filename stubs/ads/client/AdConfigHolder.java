// Stand-in (stubs/): Google Mobile Ads SDK: an empty AdConfigHolder, created by its callers with no arguments.
package ads.client;

public final class AdConfigHolder {
}
