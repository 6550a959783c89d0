/*
 * Holds one watch face record whose properties are filled by Gson from the JSON keys named in each
 * @SerializedName, and carries it between Android components through a hand-written Parcelable.
 * writeToParcel writes every property in constructor order, and CREATOR.createFromParcel reads
 * them back positionally in that same order. The two lists must change together, because the
 * parcel stores no field names.
 */
package com.bradavo.miband7.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.Date
import com.google.gson.annotations.SerializedName

@Keep
data class WatchFaceItem(
    @SerializedName("objectId") val objectId: String,
    @SerializedName("Date") val date: String? = null,
    @SerializedName("Time") val time: String? = null,
    @SerializedName("Battery") val battery: String? = null,
    @SerializedName("Day") val day: String? = null,
    @SerializedName("Steps") val steps: String? = null,
    @SerializedName("Pulse") val pulse: String? = null,
    @SerializedName("Calorie") val calorie: String? = null,
    @SerializedName("Distance") val distance: String? = null,
    @SerializedName("Alarm") val alarm: String? = null,
    @SerializedName("Weather") val weather: String? = null,
    @SerializedName("PAI") val pai: String? = null,
    @SerializedName("image") val image: String,
    @SerializedName("url") val url: String,
    @SerializedName("author") val author: String? = null,
    @SerializedName("downloads") val downloads: Int,
    @SerializedName("language") val language: String,
    @SerializedName("timeformat") val timeformat: String,
    @SerializedName("title") val title: String,
    @SerializedName("category") val category: String,
    @SerializedName("type") val type: String,
    @SerializedName("specification") val specification: String,
    @SerializedName("createdAt") val createdAt: Date,
) : Parcelable {
    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nullable strings go through writeString, which also records null. The one Int, downloads, is
     * written with writeInt between author and language, and createFromParcel must read it at that
     * same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(objectId)
        dest.writeString(date)
        dest.writeString(time)
        dest.writeString(battery)
        dest.writeString(day)
        dest.writeString(steps)
        dest.writeString(pulse)
        dest.writeString(calorie)
        dest.writeString(distance)
        dest.writeString(alarm)
        dest.writeString(weather)
        dest.writeString(pai)
        dest.writeString(image)
        dest.writeString(url)
        dest.writeString(author)
        dest.writeInt(downloads)
        dest.writeString(language)
        dest.writeString(timeformat)
        dest.writeString(title)
        dest.writeString(category)
        dest.writeString(type)
        dest.writeString(specification)
        // The Date is written with Java serialization and restored by readSerializable followed by
        // a cast.
        dest.writeSerializable(createdAt)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcel looks up
     * when rebuilding the object.
     */
    companion object CREATOR : Parcelable.Creator<WatchFaceItem> {
        override fun createFromParcel(source: Parcel): WatchFaceItem {
            // Reads follow the write order exactly. Each `!!` throws if the parcel holds null
            // where the constructor needs a non-null String. Any read or write added on only one
            // side shifts every later value onto the wrong property.
            return WatchFaceItem(
                source.readString()!!,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readSerializable() as Date
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, for Parcel to populate when it
         * reads arrays of this type.
         */
        override fun newArray(size: Int): Array<WatchFaceItem?> {
            return arrayOfNulls(size)
        }
    }
}
