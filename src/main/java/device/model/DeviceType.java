/*
 * Maps each supported device type to its DeviceCoordinator class; MIBAND9 is the only constant.
 */
package device.model;

import com.bradavo.miband7.bluetoothFrom9.devices.DeviceCoordinator;
import com.bradavo.miband7.bluetoothFrom9.devices.xiaomi.miband9.MiBand9Coordinator;

public enum DeviceType {
    MIBAND9(MiBand9Coordinator.class);

    private DeviceCoordinator coordinator;
    private Class<? extends DeviceCoordinator> deviceClass;

    DeviceType(Class<? extends DeviceCoordinator> deviceClass) {
        this.deviceClass = deviceClass;
    }

    /**
     * Creates the coordinator by reflection on the first call and reuses it afterwards; a failure
     * is rethrown wrapped in RuntimeException.
     */
    public DeviceCoordinator getDeviceCoordinator() {
        if (coordinator == null) {
            try {
                coordinator = deviceClass.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        return coordinator;
    }
}
