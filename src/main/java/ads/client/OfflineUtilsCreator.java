/*
 * Produces an offline-utilities object by one of two routes: a call on a supplied ClientApi, or
 * loading the named creator class through CreatorLoader and calling E on the result. Both routes
 * pass the Context wrapped as an ObjectHandle, the stored callback and the same fixed version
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

import com.google.android.gms.internal.ads.In;
import com.google.android.gms.internal.ads.Jn;
import com.google.android.gms.internal.ads.Rl;

final class OfflineUtilsCreator extends RemoteCreator {
    final Context context;
    final Rl callback;

    @Override
    public final Object createRemote(ClientApi clientApi) throws RemoteException {
        return clientApi.createOfflineUtils(ObjectHandles.wrap(this.context), this.callback, 251410000);
    }

    @Override
    protected final Object getFallback() {
        return null;
    }

    @Override
    public final Object loadRemote() throws RemoteException {
        final Context context = this.context;
        // The Context is wrapped once before loading, and that one handle is what E receives.
        ObjectHandle wrapped = ObjectHandles.wrap(context);
        try {
            return ((Jn) CreatorLoader.load(context, "com.google.android.gms.ads.DynamiteOfflineUtilsCreatorImpl",
                    binder -> In.j6((IBinder) binder))).E(wrapped, this.callback, 251410000);
        } catch (LoadException | RemoteException | NullPointerException e) {
            return null;
        }
    }

    OfflineUtilsCreator(ModuleLoader moduleLoader, Context context, Rl callback) {
        super();
        this.context = context;
        this.callback = callback;
    }
}
