// Stand-in (stubs/): Google Mobile Ads SDK: a mediation adapter with its custom template ad and listener; also its own lock.
package ads.client;

public final class AdapterListenerHolder {
    public Object adapter;
    public Object customTemplateAd;
    public Object mediationListener;
}
