package device.model;

/**
 * Power states a device can report; UNKNOWN and NO_BATTERY sit outside the charging states.
 */
public enum  BatteryState {
    UNKNOWN,
    /**
     * Battery level is dropping and charging is not started
     */
    BATTERY_NORMAL,
    /**
     * Battery level is lower than the low battery warning
     */
    BATTERY_LOW,
    /**
     * Battery is charging
     */
    BATTERY_CHARGING,
    /**
     * Battery is charging, but power is full
     */
    BATTERY_CHARGING_FULL,
    /**
     * Battery is not charging, but the power is full
     */
    BATTERY_NOT_CHARGING_FULL,

    NO_BATTERY;
}
