package com.bradavo.miband7.bluetoothFrom9;

import java.nio.charset.StandardCharsets;

/**
 * Tells the kind of a band file from the magic bytes of its header; subclasses give the rules.
 * A file shorter than the header is INVALID: the header ends with the face id at bytes 18 to 21,
 * which every upload protocol sends.
 */
public abstract class FirmwareHeaderKind {
    /**
     * 22 bytes, so the senders can read the face id at 18..21 without another length check.
     */
    static final int HEADER_LENGTH = 22;

    /** "HMRES": a resource file. */
    protected final byte[] resMagic = {0x48, 0x4D, 0x52, 0x45, 0x53};
    /** "NERES": a compressed resource file. */
    protected final byte[] resCompressedMagic = {0x4E, 0x45, 0x52, 0x45, 0x53};
    /** "NEZK": a font file. */
    protected final byte[] fontMagic = {0x4E, 0x45, 0x5A, 0x4B};

    private final FirmwareType firmwareType;

    protected FirmwareHeaderKind(byte[] bytes) {
        // detectType runs inside this constructor, before any subclass field is set, so it may
        // rely only on its argument and this class's fields.
        firmwareType = bytes.length < HEADER_LENGTH ? FirmwareType.INVALID : detectType(bytes);
    }

    protected abstract FirmwareType detectType(byte[] bytes);

    public FirmwareType getFirmwareType() {
        return firmwareType;
    }

    /** Whether the file holds the device name as ASCII text. */
    protected boolean matchesDeviceName(byte[] bytes, String name) {
        byte[] text = name.getBytes(StandardCharsets.US_ASCII);
        // Tries every offset. The bound keeps the text from running past the end of the file.
        for (int offset = 0; offset + text.length <= bytes.length; offset++) {
            if (MagicBytes.INSTANCE.matchesAt(bytes, text, offset)) {
                return true;
            }
        }
        return false;
    }
}
