/*
 * Mutable holder whose private uid and token are read and written only through the paired getters
 * and setters.
 */
package com.solviria.bean;

/**
 * 登录返回的uid和token
 */
public class RLogin {

    private String uid;
    private String token;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
