package impl;

import com.bradavo.miband7.bluetoothFrom9.devices.DeviceCoordinator;

import device.model.DeviceType;

/**
 * A band the device layer knows: its address, name and type, and whether it is connected.
 */
public class GBDevice {
    private final String address;
    private final String name;
    private final DeviceType type;
    private volatile boolean connected;

    /**
     * The alias and parent folder are not used here; callers pass null.
     */
    public GBDevice(String address, String name, String alias, String parentFolder, DeviceType type) {
        this.address = address;
        this.name = name;
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public DeviceCoordinator getDeviceCoordinator() {
        return type.getDeviceCoordinator();
    }

    @Override
    public String toString() {
        return name + " (" + address + (connected ? ", connected)" : ")");
    }
}
