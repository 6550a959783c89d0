/*
 * Builds a signal generator by one of two routes: a call on a supplied ClientApi, or loading the
 * named signal-generator creator class through CreatorLoader and invoking E on the resulting
 * interface. Both routes pass the wrapped Context, the stored callback and one fixed version
 * constant.
 */
package ads.client;

import remote.CreatorLoader;
import remote.LoadException;
import wrapper.ObjectHandle;
import wrapper.ObjectHandles;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.Fq;
import com.google.android.gms.internal.ads.Gq;
import com.google.android.gms.internal.ads.Rl;

final class SignalGeneratorCreator extends RemoteCreator {
    final Context context;
    final Rl callback;

    @Override
    public final Object createRemote(ClientApi clientApi) throws RemoteException {
        return clientApi.createSignalGenerator(ObjectHandles.wrap(this.context), this.callback, 251410000);
    }

    @Override
    protected final Object getFallback() {
        return null;
    }

    @Override
    public final Object loadRemote() throws RemoteException {
        final Context context = this.context;
        // The wrapped Context is made before the load so the same handle is passed to E.
        ObjectHandle wrapped = ObjectHandles.wrap(context);
        try {
            return ((Gq) CreatorLoader.load(context, "com.google.android.gms.ads.DynamiteSignalGeneratorCreatorImpl",
                    binder -> Fq.j6((IBinder) binder))).E(wrapped, this.callback, 251410000);
        } catch (LoadException | RemoteException | NullPointerException e) {
            return null;
        }
    }

    SignalGeneratorCreator(ModuleLoader moduleLoader, Context context, Rl callback) {
        super();
        this.context = context;
        this.callback = callback;
    }
}
