/*
 * Rebuilds a SignalResultParcel from a Parcel in the field-numbered layout that ParcelReader
 * reads. It first finds where the object ends, then reads one header at a time and dispatches on
 * its field id. The loop stops when the data position reaches that end, and checkEnd then
 * validates the final position.
 */
package ads.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class ResultCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        // Fields absent from the parcel keep these defaults, timestamp 0 and every object null;
        // for example, a parcel holding only ids 1 and 2 yields a result with just name and
        // timestamp set.
        long timestamp = 0;
        String name = null;
        SignalParcel signalParcel = null;
        Bundle bundle = null;
        String firstExtra = null;
        String secondExtra = null;
        String thirdExtra = null;
        String fourthExtra = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            // A repeated field id overwrites the earlier value, so the last occurrence wins.
            switch (ParcelReader.fieldId(header)) {
                case 1:
                    name = ParcelReader.readString(parcel, header);
                    break;
                case 2:
                    timestamp = ParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    signalParcel = ParcelReader.readParcelable(parcel, header, SignalParcel.CREATOR);
                    break;
                case 4:
                    bundle = ParcelReader.readBundle(parcel, header);
                    break;
                case 5:
                    firstExtra = ParcelReader.readString(parcel, header);
                    break;
                case 6:
                    secondExtra = ParcelReader.readString(parcel, header);
                    break;
                case 7:
                    thirdExtra = ParcelReader.readString(parcel, header);
                    break;
                case 8:
                    fourthExtra = ParcelReader.readString(parcel, header);
                    break;
                default:
                    // Ids outside 1 to 8 are skipped by their header so the loop still advances to
                    // the next field.
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, end);
        // Field ids map to constructor positions as 1 name, 2 timestamp, 3 signal parcel, 4
        // bundle, then 5 to 8 the four extra strings in order.
        return new SignalResultParcel(name, timestamp, signalParcel, bundle, firstExtra, secondExtra, thirdExtra, fourthExtra);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new SignalResultParcel[size];
    }
}
