package com.baidu.duer.dcs.componentapi;

/**
 * The status line of an HTTP response that HttpResponse carries.
 */
public class StatusLine {
}
