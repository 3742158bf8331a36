/* Stand-in for the channel SDK's callback. */
package com.edfremake.logic.manager;

public interface IGameCallBack<T> {
    void onSuccess(T result);

    void onFailure(int code, String message);
}
