/*
 * Receives binder transactions for the client API and turns each one into a call on the matching
 * ClientApi method, which a subclass supplies. The transaction code picks the method, and the
 * arguments are read from the request parcel in a fixed order. Fb.c is called on the request once
 * reading is done, and then the factory runs. The reply gets a no-exception marker followed by the
 * result, passed to Fb.f. Each case's read order is a wire contract with whatever writes these
 * transactions, so reordering reads or renumbering codes breaks existing callers.
 */
package ads.client;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.Bh;
import com.google.android.gms.internal.ads.Dq;
import com.google.android.gms.internal.ads.Eb;
import com.google.android.gms.internal.ads.Ej;
import com.google.android.gms.internal.ads.Fb;
import com.google.android.gms.internal.ads.Fj;
import com.google.android.gms.internal.ads.Gn;
import com.google.android.gms.internal.ads.Hj;
import com.google.android.gms.internal.ads.Nn;
import com.google.android.gms.internal.ads.Ql;
import com.google.android.gms.internal.ads.Rl;
import com.google.android.gms.internal.ads.gp;
import com.google.android.gms.internal.ads.vh;
import com.google.android.gms.internal.ads.wp;

import wrapper.ObjectHandle;

/**
 * Left abstract because all sixteen factory methods come from a subclass; this class supplies only
 * the transaction dispatch.
 */
public abstract class ClientApiStub extends Eb implements ClientApi {
    public ClientApiStub() {
        // The interface descriptor string is the only value this class hands to the Eb
        // constructor.
        super("com.google.android.gms.ads.internal.client.IClientApi");
    }

    @Override // com.google.android.gms.internal.ads.Eb
    protected final boolean i6(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1: {
                // Every handle is rebuilt from a strong binder through
                // ObjectHandle.Stub.asInterface before the next field is read, because parcel
                // reads are strictly sequential.
                ObjectHandle wrapper = ObjectHandle.Stub.asInterface(parcel.readStrongBinder());
                // Transactions 1, 2, 10 and 13 carry an AdRequestParcel directly after the handle,
                // decoded with AdRequestParcel.CREATOR.
                AdRequestParcel adRequestParcel = (AdRequestParcel) Fb.a(parcel, AdRequestParcel.CREATOR);
                String readString = parcel.readString();
                Rl callback = Ql.j6(parcel.readStrongBinder());
                // This trailing int is what the factory receives as clientVersion.
                int readInt = parcel.readInt();
                // Fb.c runs only after the last argument is read and before the factory is called.
                Fb.c(parcel);
                AdManager createBannerAdManager = createBannerAdManager(wrapper, adRequestParcel, readString, callback, readInt);
                // writeNoException goes first so the caller's exception check on the reply passes
                // before it reads the returned object.
                reply.writeNoException();
                Fb.f(reply, createBannerAdManager);
                return true;
            }
            case 2: {
                ObjectHandle wrapper = ObjectHandle.Stub.asInterface(parcel.readStrongBinder());
                AdRequestParcel adRequestParcel = (AdRequestParcel) Fb.a(parcel, AdRequestParcel.CREATOR);
                String readString = parcel.readString();
                Rl callback = Ql.j6(parcel.readStrongBinder());
                int readInt = parcel.readInt();
                Fb.c(parcel);
                AdManager createInterstitialAdManager = createInterstitialAdManager(wrapper, adRequestParcel, readString, callback, readInt);
                reply.writeNoException();
                Fb.f(reply, createInterstitialAdManager);
                return true;
            }
            case 3: {
                ObjectHandle wrapper = ObjectHandle.Stub.asInterface(parcel.readStrongBinder());
                String readString = parcel.readString();
                Rl callback = Ql.j6(parcel.readStrongBinder());
                int readInt = parcel.readInt();
                Fb.c(parcel);
                AdLoaderBuilder createAdLoaderBuilder = createAdLoaderBuilder(wrapper, readString, callback, readInt);
                reply.writeNoException();
                Fb.f(reply, createAdLoaderBuilder);
                return true;
            }
            // Codes 4 and 7 read and discard one handle, call no ClientApi method and reply with a
            // null result.
            case 4:
                ObjectHandle.Stub.asInterface(parcel.readStrongBinder());
                Fb.c(parcel);
                reply.writeNoException();
                Fb.f(reply, null);
                return true;
            case 5: {
                ObjectHandle wrapper = ObjectHandle.Stub.asInterface(parcel.readStrongBinder());
                ObjectHandle secondWrapper = ObjectHandle.Stub.asInterface(parcel.readStrongBinder());
                Fb.c(parcel);
                vh createCustomRenderer = createCustomRenderer(wrapper, secondWrapper);
                reply.writeNoException();
                Fb.f(reply, createCustomRenderer);
                return true;
            }
            case 6: {
                ObjectHandle wrapper = ObjectHandle.Stub.asInterface(parcel.readStrongBinder());
                Rl callback = Ql.j6(parcel.readStrongBinder());
                int readInt = parcel.readInt();
                Fb.c(parcel);
                gp createNativeAdLoader = createNativeAdLoader(wrapper, callback, readInt);
                reply.writeNoException();
                Fb.f(reply, createNativeAdLoader);
                return true;
            }
            case 7:
                ObjectHandle.Stub.asInterface(parcel.readStrongBinder());
                Fb.c(parcel);
                reply.writeNoException();
                Fb.f(reply, null);
                return true;
            case 8: {
                ObjectHandle wrapper = ObjectHandle.Stub.asInterface(parcel.readStrongBinder());
                Fb.c(parcel);
                Nn createAdOverlay = createAdOverlay(wrapper);
                reply.writeNoException();
                Fb.f(reply, createAdOverlay);
                return true;
            }
            // Transaction 9 carries only a handle and the version int, with no callback binder.
            case 9: {
                ObjectHandle wrapper = ObjectHandle.Stub.asInterface(parcel.readStrongBinder());
                int readInt = parcel.readInt();
                Fb.c(parcel);
                VideoController createVideoController = createVideoController(wrapper, readInt);
                reply.writeNoException();
                Fb.f(reply, createVideoController);
                return true;
            }
            case 10: {
                ObjectHandle wrapper = ObjectHandle.Stub.asInterface(parcel.readStrongBinder());
                AdRequestParcel adRequestParcel = (AdRequestParcel) Fb.a(parcel, AdRequestParcel.CREATOR);
                String readString = parcel.readString();
                // No callback binder is read here, so the int follows the ad unit string directly.
                int readInt = parcel.readInt();
                Fb.c(parcel);
                AdManager createSearchAdManager = createSearchAdManager(wrapper, adRequestParcel, readString, readInt);
                reply.writeNoException();
                Fb.f(reply, createSearchAdManager);
                return true;
            }
            case 11: {
                ObjectHandle wrapper = ObjectHandle.Stub.asInterface(parcel.readStrongBinder());
                // The three handles are passed positionally, so the read order decides which
                // parameter each handle lands in.
                ObjectHandle secondWrapper = ObjectHandle.Stub.asInterface(parcel.readStrongBinder());
                ObjectHandle thirdWrapper = ObjectHandle.Stub.asInterface(parcel.readStrongBinder());
                Fb.c(parcel);
                Bh createAdsMessenger = createAdsMessenger(wrapper, secondWrapper, thirdWrapper);
                reply.writeNoException();
                Fb.f(reply, createAdsMessenger);
                return true;
            }
            case 12: {
                ObjectHandle wrapper = ObjectHandle.Stub.asInterface(parcel.readStrongBinder());
                // Same layout as transaction 3: handle, ad unit string, callback binder, int.
                String readString = parcel.readString();
                Rl callback = Ql.j6(parcel.readStrongBinder());
                int readInt = parcel.readInt();
                Fb.c(parcel);
                wp createMediationAdapter = createMediationAdapter(wrapper, readString, callback, readInt);
                reply.writeNoException();
                Fb.f(reply, createMediationAdapter);
                return true;
            }
            case 13: {
                ObjectHandle wrapper = ObjectHandle.Stub.asInterface(parcel.readStrongBinder());
                AdRequestParcel adRequestParcel = (AdRequestParcel) Fb.a(parcel, AdRequestParcel.CREATOR);
                String readString = parcel.readString();
                Rl callback = Ql.j6(parcel.readStrongBinder());
                int readInt = parcel.readInt();
                Fb.c(parcel);
                AdManager createAdManagerWithCallback = createAdManagerWithCallback(wrapper, adRequestParcel, readString, callback, readInt);
                reply.writeNoException();
                Fb.f(reply, createAdManagerWithCallback);
                return true;
            }
            case 14: {
                ObjectHandle wrapper = ObjectHandle.Stub.asInterface(parcel.readStrongBinder());
                // Transactions 14, 15, 17 and 18 share the layout of transaction 6: handle,
                // callback binder, int.
                Rl callback = Ql.j6(parcel.readStrongBinder());
                int readInt = parcel.readInt();
                Fb.c(parcel);
                Dq createSignalGenerator = createSignalGenerator(wrapper, callback, readInt);
                reply.writeNoException();
                Fb.f(reply, createSignalGenerator);
                return true;
            }
            case 15: {
                ObjectHandle wrapper = ObjectHandle.Stub.asInterface(parcel.readStrongBinder());
                Rl callback = Ql.j6(parcel.readStrongBinder());
                int readInt = parcel.readInt();
                Fb.c(parcel);
                Gn createOfflineUtils = createOfflineUtils(wrapper, callback, readInt);
                reply.writeNoException();
                Fb.f(reply, createOfflineUtils);
                return true;
            }
            case 16: {
                ObjectHandle wrapper = ObjectHandle.Stub.asInterface(parcel.readStrongBinder());
                Rl callback = Ql.j6(parcel.readStrongBinder());
                int readInt = parcel.readInt();
                // The listener binder is the last field of this request, read after the int and
                // converted through Ej.j6 rather than Ql.j6.
                Fj listener = Ej.j6(parcel.readStrongBinder());
                Fb.c(parcel);
                Hj createNativeAdLoaderWithListener = createNativeAdLoaderWithListener(wrapper, callback, readInt, listener);
                reply.writeNoException();
                Fb.f(reply, createNativeAdLoaderWithListener);
                return true;
            }
            case 17: {
                ObjectHandle wrapper = ObjectHandle.Stub.asInterface(parcel.readStrongBinder());
                Rl callback = Ql.j6(parcel.readStrongBinder());
                int readInt = parcel.readInt();
                Fb.c(parcel);
                AdOverlay createRewardedAd = createRewardedAd(wrapper, callback, readInt);
                reply.writeNoException();
                Fb.f(reply, createRewardedAd);
                return true;
            }
            case 18: {
                ObjectHandle wrapper = ObjectHandle.Stub.asInterface(parcel.readStrongBinder());
                Rl callback = Ql.j6(parcel.readStrongBinder());
                int readInt = parcel.readInt();
                Fb.c(parcel);
                PublisherAdViewer createPublisherAdViewer = createPublisherAdViewer(wrapper, callback, readInt);
                reply.writeNoException();
                Fb.f(reply, createPublisherAdViewer);
                return true;
            }
            default:
                // An unknown code returns false without writing anything to reply.
                return false;
        }
    }
}
