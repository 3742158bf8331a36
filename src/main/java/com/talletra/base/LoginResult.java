/*
 * Login outcome given to onLoginSuccess: the user's id and token.
 */
package com.talletra.base;

public class LoginResult {
    public String userId;   //用户唯一标识
    public String token;    //token
}
