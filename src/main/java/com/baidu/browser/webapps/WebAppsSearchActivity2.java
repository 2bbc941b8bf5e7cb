/*
 * Empty subclass that behaves exactly as WebAppsSearchActivity does.
 */
package com.baidu.browser.webapps;

public class WebAppsSearchActivity2 extends WebAppsSearchActivity {
}
