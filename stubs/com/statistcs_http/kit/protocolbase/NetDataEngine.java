/*
 * Replacement for the statistics HTTP kit's engine: encodes the request on the caller's thread,
 * POSTs it from a background thread, then decodes and parses the answer and calls back on the
 * main looper. A request that encodes to nothing is not sent.
 */
package com.statistcs_http.kit.protocolbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetDataEngine {
    private final NetDataCallBack callBack;
    private RequestData mRequest;
    private ResponseData mResponse;

    public NetDataEngine(NetDataCallBack callBack, Context context) {
        this.callBack = callBack;
    }

    public void setmRequest(RequestData request) {
        mRequest = request;
    }

    public void setmResponse(ResponseData response) {
        mResponse = response;
    }

    public void connection() {
        final byte[] body = mRequest.encode();
        if (body == null) {
            return;
        }
        final String url = mRequest.getServerUrl();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            byte[] answer = null;
            String error = "no answer";
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    try (InputStream in = connection.getInputStream()) {
                        answer = in.readAllBytes();
                    }
                } else {
                    error = "HTTP " + connection.getResponseCode();
                }
            } catch (IOException e) {
                error = e.toString();
            }
            final byte[] encoded = answer;
            final String reason = error;
            handler.post(() -> deliver(encoded, reason));
        }, "NetDataEngine").start();
    }

    private void deliver(byte[] encoded, String error) {
        byte[] data = encoded == null || encoded.length == 0 ? null : mResponse.decode(encoded);
        if (data == null) {
            callBack.onError(new ResponseErrorInfo(error));
            return;
        }
        mResponse.parse(data);
        if (mResponse.code == 0) {
            callBack.onResult(mResponse);
        } else {
            callBack.onProtocolError(mResponse);
        }
    }
}
