package com.zaltelio.material;

import com.zaltelio.core.utils.error.ErrorInfo;

/**
 * Handles one kind of server data for the SDK's network layer: the layer sends the processor's
 * request for its ad type, then hands it the answer, or the error when the request failed.
 */
public abstract class DataProcessor {
    public abstract MaterialRequest createParser();

    public abstract AdType getAdType();

    public abstract void onDataReceived(MaterialResponse resp) throws Exception;

    public abstract void onErrorReceived(ErrorInfo errorInfo);
}
