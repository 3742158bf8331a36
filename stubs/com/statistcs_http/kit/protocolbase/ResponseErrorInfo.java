/* Replacement for the statistics HTTP kit's error: why no answer came. */
package com.statistcs_http.kit.protocolbase;

public class ResponseErrorInfo {
    public final String message;

    public ResponseErrorInfo(String message) {
        this.message = message;
    }
}
