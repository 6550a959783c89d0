package com.bradavo.miband7.devices.miband6;

import com.parse.FunctionCallback;
import com.parse.ParseException;

/**
 * Passes Parse cloud function results on to {@link FaceDetailBand6ViewModel}.
 */
public final class ParseResultCallback6 implements FunctionCallback<String> {
    /**
     * Runs once the cloud function call finishes; result and exception are forwarded as received.
     */
    @Override
    public void done(String result, ParseException exception) {
        FaceDetailBand6ViewModel.logCloudResult(result, exception);
    }
}
