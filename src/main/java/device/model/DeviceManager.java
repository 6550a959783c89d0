package device.model;

import communication.DeviceCommunicator;
import impl.GBDevice;

import java.util.List;

/**
 * Connection lifecycle for one device; withConfig returns the manager to use with that pairing
 * configuration.
 */
public interface DeviceManager extends DeviceCommunicator {
    void setAutoReconnect(boolean val);
    void connect();
    void disconnect();
    void sync();
    DeviceManager withConfig(GBDevice pairingConfig);
    /** Connects a device; firstTime for one that was never connected before. */
    void connect(boolean firstTime);
    /** Reports the device's state again as a device_changed broadcast; force also when nothing changed. */
    void refresh(boolean force);
    /** The devices connected through this manager, the latest first. */
    List<GBDevice> getSelectedDevices();
}
