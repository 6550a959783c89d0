/*
 * Declares the binder interface whose sixteen methods each build one ad-side object from object
 * handles and, depending on the method, an ad unit id, an AdRequestParcel, a callback and a client
 * version. ClientApiStub turns incoming transactions into calls on it, while OfflineUtilsCreator
 * and SignalGeneratorCreator call it with a wrapped Context and a fixed version constant. Every
 * method can throw RemoteException because the call may cross a process boundary.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.Bh;
import com.google.android.gms.internal.ads.Dq;
import com.google.android.gms.internal.ads.Fj;
import com.google.android.gms.internal.ads.Gn;
import com.google.android.gms.internal.ads.Hj;
import com.google.android.gms.internal.ads.Nn;
import com.google.android.gms.internal.ads.Rl;
import com.google.android.gms.internal.ads.gp;
import com.google.android.gms.internal.ads.vh;
import com.google.android.gms.internal.ads.wp;

import wrapper.ObjectHandle;

public interface ClientApi extends IInterface {
    /**
     * Takes three handles and no callback or version; the stub reads them in this same order for
     * transaction 11.
     */
    Bh createAdsMessenger(ObjectHandle wrapper, ObjectHandle secondWrapper, ObjectHandle thirdWrapper) throws RemoteException;

    AdLoaderBuilder createAdLoaderBuilder(ObjectHandle wrapper, String adUnitId, Rl callback, int clientVersion) throws RemoteException;

    AdManager createAdManagerWithCallback(ObjectHandle wrapper, AdRequestParcel adRequestParcel, String adUnitId, Rl callback, int clientVersion) throws RemoteException;

    Nn createAdOverlay(ObjectHandle wrapper) throws RemoteException;

    /**
     * The banner, interstitial and callback variants share one signature, so the stub's
     * transaction codes 1, 2 and 13 are all that tell them apart.
     */
    AdManager createBannerAdManager(ObjectHandle wrapper, AdRequestParcel adRequestParcel, String adUnitId, Rl callback, int clientVersion) throws RemoteException;

    vh createCustomRenderer(ObjectHandle wrapper, ObjectHandle secondWrapper) throws RemoteException;

    Gn createOfflineUtils(ObjectHandle wrapper, Rl callback, int clientVersion) throws RemoteException;

    /**
     * The listener comes after the version, which is the order transaction 16 reads it from the
     * parcel.
     */
    Hj createNativeAdLoaderWithListener(ObjectHandle wrapper, Rl callback, int clientVersion, Fj listener) throws RemoteException;

    gp createNativeAdLoader(ObjectHandle wrapper, Rl callback, int clientVersion) throws RemoteException;

    wp createMediationAdapter(ObjectHandle wrapper, String adUnitId, Rl callback, int clientVersion) throws RemoteException;

    AdManager createInterstitialAdManager(ObjectHandle wrapper, AdRequestParcel adRequestParcel, String adUnitId, Rl callback, int clientVersion) throws RemoteException;

    AdOverlay createRewardedAd(ObjectHandle wrapper, Rl callback, int clientVersion) throws RemoteException;

    PublisherAdViewer createPublisherAdViewer(ObjectHandle wrapper, Rl callback, int clientVersion) throws RemoteException;

    /**
     * Unlike the other AdManager factories this one has no callback parameter, matching
     * transaction 10, which reads no callback binder.
     */
    AdManager createSearchAdManager(ObjectHandle wrapper, AdRequestParcel adRequestParcel, String adUnitId, int clientVersion) throws RemoteException;

    Dq createSignalGenerator(ObjectHandle wrapper, Rl callback, int clientVersion) throws RemoteException;

    VideoController createVideoController(ObjectHandle wrapper, int clientVersion) throws RemoteException;
}
