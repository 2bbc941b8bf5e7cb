/*
 * Groups a token, operator info and a logged-in flag into one mutable session record; nothing is
 * set by default, so token and operatorInfo start null and loggedIn starts false.
 */
package com.baidu.searchbox.libsimcard.model;

/**
 * Sim session info
 *
 */
public class SimSession {

    public SimToken token;
    public OperatorInfo operatorInfo;
    public boolean loggedIn;

    public SimToken getToken() {
        return token;
    }

    public void setToken(SimToken token) {
        this.token = token;
    }

    public void setOperatorInfo(OperatorInfo flowProductInfo) {
        this.operatorInfo = flowProductInfo;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public OperatorInfo getOperatorInfo() {
        return operatorInfo;
    }

}
