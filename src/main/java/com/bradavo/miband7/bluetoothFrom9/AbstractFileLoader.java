package com.bradavo.miband7.bluetoothFrom9;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Base of the band file loaders: reads the whole file behind a Uri, and a subclass parses the
 * bytes into its firmwareInfo, throwing IllegalArgumentException when they are not its band's.
 */
public abstract class AbstractFileLoader {
    protected FirmwareInfo firmwareInfo;
    private final byte[] fileBytes;

    /**
     * The whole file is read at construction. Errors from the resolver or the stream propagate as
     * IOException.
     */
    public AbstractFileLoader(Uri uri, Context context) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                // openInputStream may return null, and that is reported as a missing file.
                throw new FileNotFoundException(uri.toString());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            fileBytes = out.toByteArray();
        }
    }

    protected abstract void parse(byte[] wholeFirmwareBytes);

    /**
     * Parses again on every call. The result is null unless parse sets firmwareInfo.
     */
    public FirmwareInfo load() {
        parse(fileBytes);
        return firmwareInfo;
    }
}
