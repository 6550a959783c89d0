/*
 * Wraps a registry and a Context in a Runnable, so that ClientRegistry.initialize runs later on
 * whatever thread executes it, with null as its third argument.
 */
package ads.client;

import android.content.Context;

public final class DeferredInit implements Runnable {
    public final ClientRegistry registry;
    public final Context context;

    // The name argument is not kept.
    public DeferredInit(ClientRegistry registry, Context context, String name) {
        this.registry = registry;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ClientRegistry.initialize(this.registry, this.context, null);
    }
}
