/*
 * A Parcelable, mutually comparable device that exposes its name.
 */
package device.model;

import android.os.Parcelable;

public interface NamedDevice extends Parcelable, Comparable<NamedDevice> {

    String getName();
}
