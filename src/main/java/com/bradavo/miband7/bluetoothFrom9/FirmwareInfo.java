package com.bradavo.miband7.bluetoothFrom9;

import java.util.zip.CRC32;

/**
 * A file to send to a band, with what the upload protocols send about it: its bytes, size, type,
 * CRC32 (java.util.zip.CRC32) and CRC16 (CRC-16/CCITT-FALSE). A missing file reads as empty, so
 * it is INVALID like any file shorter than the header.
 */
public class FirmwareInfo {
    private final byte[] bytes;
    private final FirmwareType firmwareType;

    public FirmwareInfo(byte[] bytes) {
        // Null becomes an empty array, so getBytes and getSize never give null.
        this.bytes = bytes != null ? bytes : new byte[0];
        // The length check runs first, so detectType may index up to byte 21 without a bounds
        // check.
        this.firmwareType = this.bytes.length < FirmwareHeaderKind.HEADER_LENGTH
                ? FirmwareType.INVALID : detectType(this.bytes);
    }

    /**
     * Reads the kind from the header, here by the rules of bands 4, 5 and 6. Called from the
     * constructor, so an override must not use fields of its own class.
     */
    protected FirmwareType detectType(byte[] bytes) {
        return new FirmwareDetector(bytes).getFirmwareType();
    }

    public boolean isValidFirmware() {
        return firmwareType != FirmwareType.INVALID;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public int getSize() {
        return bytes.length;
    }

    public FirmwareType getFirmwareType() {
        return firmwareType;
    }

    public int getCrc32() {
        CRC32 crc = new CRC32();
        crc.update(bytes);
        // The CRC is an unsigned 32-bit value. The cast keeps its bits, so values above 0x7FFFFFFF
        // come out negative.
        return (int) crc.getValue();
    }

    /** Polynomial 0x1021, start 0xFFFF, bits not reflected. */
    public int getCrc16() {
        int crc = 0xFFFF;
        for (byte b : bytes) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        // Shifts leave bits above 16 in the int. They never feed back into the low 16, and the
        // mask drops them.
        return crc & 0xFFFF;
    }
}
