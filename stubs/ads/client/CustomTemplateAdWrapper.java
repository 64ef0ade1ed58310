// Stand-in (stubs/): Google Mobile Ads SDK: wraps a native custom template ad.
package ads.client;

public final class CustomTemplateAdWrapper {
    public final NativeCustomTemplateAd template;

    public CustomTemplateAdWrapper(NativeCustomTemplateAd template) {
        this.template = template;
    }
}
