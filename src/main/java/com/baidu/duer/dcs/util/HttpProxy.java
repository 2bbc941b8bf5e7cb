/*
 * Holds a proxy host, port and certificate-error flag as a serializable value.
 */
package com.baidu.duer.dcs.util;

import java.io.Serializable;

public class HttpProxy implements Serializable{
    public String proxyIp;
    public int proxyPort;
    public boolean isIgnoreCertificateError;

    /**
     * Leaves isIgnoreCertificateError at its default of false.
     */
    public HttpProxy(String proxyIp, int proxyPort) {
        this.proxyIp = proxyIp;
        this.proxyPort = proxyPort;
    }

    public HttpProxy(String proxyIp, int proxyPort, boolean isIgnoreCertificateError){
        this.isIgnoreCertificateError = isIgnoreCertificateError;
        this.proxyIp = proxyIp;
        this.proxyPort = proxyPort;
    }
}
