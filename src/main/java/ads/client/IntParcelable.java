/*
 * Carries a single int across a Parcel in ParcelWriter's field-numbered layout: beginObject opens
 * a block, the value is written as field 2, and finishObject closes the block at the saved start.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.BaseParcelable;
import parcels.ParcelWriter;

@Deprecated
public final class IntParcelable extends BaseParcelable {
    public static final Parcelable.Creator<IntParcelable> CREATOR = new IntParcelCreator();
    public final int value;

    public IntParcelable(int value) {
        this.value = value;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeInt(parcel, 2, this.value);
        ParcelWriter.finishObject(parcel, start);
    }
}
