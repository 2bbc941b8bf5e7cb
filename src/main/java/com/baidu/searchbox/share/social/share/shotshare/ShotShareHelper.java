/*
 * An empty class; it declares no fields, constructors or methods.
 */
package com.baidu.searchbox.share.social.share.shotshare;

public class ShotShareHelper {
}
