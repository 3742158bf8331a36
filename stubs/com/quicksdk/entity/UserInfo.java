/* Stand-in for the QuickSDK framework's signed-in account. */
package com.quicksdk.entity;

public class UserInfo {
    private String uid, token;

    public String getUID() { return uid; }
    public void setUID(String v) { uid = v; }
    public String getToken() { return token; }
    public void setToken(String v) { token = v; }
}
