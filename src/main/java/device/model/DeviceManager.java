package device.model;

import communication.DeviceCommunicator;
import devices.GBDevice;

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
}
