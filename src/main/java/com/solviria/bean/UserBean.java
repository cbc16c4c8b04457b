/*
 * Fixed once built, because the constructor sets name, pwd, uid and token and only getters follow.
 * UserDao.getRecentLoginUser builds one from the newest row, and LoginController reports it as
 * code 47.
 */
package com.solviria.bean;

/**
 * 本地保存的用户
 */
public class UserBean {

    private String name;
    private String pwd;
    private String uid;
    private String token;

    public UserBean(String name, String pwd, String uid, String token) {
        this.name = name;
        this.pwd = pwd;
        this.uid = uid;
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public String getPwd() {
        return pwd;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
