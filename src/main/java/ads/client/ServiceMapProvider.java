/*
 * Each getServices call builds a new map holding one entry, which maps the MobileAds name string
 * to a MobileAdsComponent built around the shared registry.
 */
package ads.client;

import components.ComponentProvider;

import java.util.HashMap;
import java.util.Map;

public final class ServiceMapProvider implements ComponentProvider {
    public final ClientRegistry registry;

    public ServiceMapProvider(ClientRegistry registry) {
        this.registry = registry;
    }

    @Override // components.ComponentProvider
    public final Map getServices() {
        HashMap hashMap = new HashMap();
        hashMap.put("com.google.android.gms.ads.MobileAds", new MobileAdsComponent(this.registry));
        return hashMap;
    }
}
