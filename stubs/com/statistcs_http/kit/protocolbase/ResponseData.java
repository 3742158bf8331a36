/* Replacement for the statistics HTTP kit's response: the answer's command, result code and tips. */
package com.statistcs_http.kit.protocolbase;

import org.json.JSONObject;

public abstract class ResponseData {
    public String command = "";
    public int code = -1;
    public String tips = "";
    protected byte[] cache;

    public abstract byte[] decode(byte[] encodeData);

    public abstract void parse(byte[] data);

    public void storeCache(byte[] data) {
        cache = data;
    }

    public JSONObject initJsonObject(byte[] data) {
        try {
            return new JSONObject(new String(data, "UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }
}
