package com.bradavo.miband7.bluetoothFrom9;

/**
 * Kind of a file sent to a band. The value is the type byte of the firmware info command that the
 * upload protocols send. A watch face is 10: the older band 7 code compares that byte with 10
 * before it sends the watch-face header.
 */
public enum FirmwareType {
    FIRMWARE((byte) 0),
    FONT((byte) 1),
    RES((byte) 2),
    /**
     * 130 does not fit a signed byte. It is stored as -126, which has the same bits that are sent.
     */
    RES_COMPRESSED((byte) 130),
    WATCHFACE((byte) 10),
    INVALID(Byte.MIN_VALUE);

    private final byte value;

    FirmwareType(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }
}
