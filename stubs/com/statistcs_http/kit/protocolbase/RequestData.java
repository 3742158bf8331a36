/* Replacement for the statistics HTTP kit's request: the URL, the action and the encoded body. */
package com.statistcs_http.kit.protocolbase;

public abstract class RequestData {
    protected String mUrl;
    protected String mAction;

    public void setmUrl(String url) {
        mUrl = url;
    }

    public abstract String getServerUrl();

    public abstract byte[] encode();
}
