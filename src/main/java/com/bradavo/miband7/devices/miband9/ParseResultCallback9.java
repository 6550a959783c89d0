package com.bradavo.miband7.devices.miband9;

import com.parse.FunctionCallback;
import com.parse.ParseException;

/**
 * Passes Parse cloud function results on to {@link Band9FaceViewModel}.
 */
public final class ParseResultCallback9 implements FunctionCallback<String> {
    /**
     * Runs once the cloud function call finishes; result and exception are forwarded as received.
     */
    @Override
    public void done(String result, ParseException exception) {
        Band9FaceViewModel.logCloudResult(result, exception);
    }
}
