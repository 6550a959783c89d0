/*
 * Parcelable device record whose identity is its name alone: equals, hashCode and compareTo look
 * only at name, while version and code travel with it through a Parcel.
 */
package device.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.Collator;
import java.util.Objects;

public class DeviceInfo implements NamedDevice {

    private String name;
    private String version;
    private boolean versionUnknown = false;
    private int code;

    public DeviceInfo() {

    }

    public DeviceInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Flags the version as unknown for null or the exact text (Unknown version); any other value
     * leaves the flag as it was.
     */
    public void setVersion(String version) {
        if (version == null || version.equals("(Unknown version)")) {
            versionUnknown = true;
        }
        this.version = version;
    }

    /**
     * Compares by name only, so two records with different versions or codes are equal, which
     * matches hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (this == o) {
            return true;
        }
        DeviceInfo that = (DeviceInfo) o;
        return Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }

    /**
     * Equal names give 0. Otherwise a null name sorts after any non-null one (null against Band
     * gives 1), and the rest follow the default locale's Collator.
     */
    @Override
    public int compareTo(NamedDevice another) {
        if (Objects.equals(name, another.getName())) {
            return 0;
        }
        if (name == null) {
            return 1;
        }
        if (another.getName() == null) {
            return -1;
        }
        return Collator.getInstance().compare(name, another.getName());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match CREATOR: name, then version, then code.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(version);
        dest.writeInt(code);
    }
    /**
     * Rebuilds through setVersion, so the unknown-version flag is derived again from the read
     * version rather than parcelled.
     */
    public static final Creator CREATOR = new Creator() {
        public DeviceInfo createFromParcel(Parcel source) {
            DeviceInfo device = new DeviceInfo();
            device.setName(source.readString());
            device.setVersion(source.readString());
            device.setCode(source.readInt());
            return device;
        }

        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };
}
