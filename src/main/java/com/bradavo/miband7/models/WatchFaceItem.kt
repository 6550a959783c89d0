package com.bradavo.miband7.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.Date
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class WatchFaceItem(
    @c_2("objectId") val objectId: String,
    @c_2("Date") val date: String? = null,
    @c_2("Time") val time: String? = null,
    @c_2("Battery") val battery: String? = null,
    @c_2("Day") val day: String? = null,
    @c_2("Steps") val steps: String? = null,
    @c_2("Pulse") val pulse: String? = null,
    @c_2("Calorie") val calorie: String? = null,
    @c_2("Distance") val distance: String? = null,
    @c_2("Alarm") val alarm: String? = null,
    @c_2("Weather") val weather: String? = null,
    @c_2("PAI") val pai: String? = null,
    @c_2("image") val image: String,
    @c_2("url") val url: String,
    @c_2("author") val author: String? = null,
    @c_2("downloads") val downloads: Int,
    @c_2("language") val language: String,
    @c_2("timeformat") val timeformat: String,
    @c_2("title") val title: String,
    @c_2("category") val category: String,
    @c_2("type") val type: String,
    @c_2("specification") val specification: String,
    @c_2("createdAt") val createdAt: Date,
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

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
        // createFromParcel reads these fields back in exactly this order, so any field added,
        // removed or moved must be changed in both places at once, or every later value is read
        // into the wrong field.
        dest.writeSerializable(createdAt)
    }

    /**
     * The companion must be named CREATOR because Android finds a Parcelable's creator by that
     * static field name.
     */
    companion object CREATOR : Parcelable.Creator<WatchFaceItem> {
        override fun createFromParcel(source: Parcel): WatchFaceItem {
            // The !! marks the fields that are non-null in the constructor; if a null is ever
            // written for one of them, reading it back throws a NullPointerException.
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
         * This gives a null-filled array of the requested length for Parcel to fill in.
         */
        override fun newArray(size: Int): Array<WatchFaceItem?> {
            return arrayOfNulls(size)
        }
    }
}
