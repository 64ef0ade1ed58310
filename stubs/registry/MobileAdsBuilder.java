// Stand-in (stubs/): Google Mobile Ads SDK: the registry of the ad creator services of one session.
package registry;

import ads.client.AdsCreatorService;
import support.IndexedFactory;

public final class MobileAdsBuilder {
    public final AdsCreatorService[] services;
    public final IndexedFactory factory;

    public MobileAdsBuilder(AdsCreatorService first, AdsCreatorService second, AdsCreatorService third,
                            AdsCreatorService fourth, IndexedFactory factory, AdsCreatorService fifth,
                            AdsCreatorService sixth) {
        this.services = new AdsCreatorService[]{first, second, third, fourth, fifth, sixth};
        this.factory = factory;
    }
}
