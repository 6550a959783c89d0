package com.bradavo.miband7.devices.miband5;

import com.parse.FunctionCallback;
import com.parse.ParseException;

/**
 * Passes Parse cloud function results on to {@link FaceDetailBand5ViewModel}.
 */
public final class ParseResultCallback5 implements FunctionCallback<String> {
    /**
     * Runs once the cloud function call finishes; result and exception are forwarded as received.
     */
    @Override
    public void done(String result, ParseException exception) {
        FaceDetailBand5ViewModel.logCloudResult(result, exception);
    }
}
