/*
 * Wraps one token string given at construction; the field is also public.
 */
package com.baidu.searchbox.libsimcard.model;

public class SimToken {
    public String token;

    public SimToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
