/* Replacement for the statistics HTTP kit's callback. */
package com.statistcs_http.kit.protocolbase;

public interface NetDataCallBack {
    void onResult(ResponseData response);

    void onError(ResponseErrorInfo errorInfo);

    void onProtocolError(ResponseData response);
}
