/*
 * Adds no members; DownloadTask uses it as its HttpConnection.
 */
package com.baidu.cyberplayer.utils;

public class HttpDownloader extends HttpConnection {
}
