package com.baidu.searchbox.qrcode.ui;

import android.view.View;

import com.baidu.searchbox.qrcode.result.webfile.UrlType;
import com.google.zxing.searchbox.client.result.AddressBookParsedResult;

/**
 * What the result screen asks its host to do with a scanned code. A boolean answer of true means
 * the host handled the click.
 */
public interface IResultViewCallbackClient {

    boolean onResultAddContactClick(View view, AddressBookParsedResult result);

    boolean onResultBackClick(View view);

    void onResultBrowseClick(View view, String url);

    boolean onResultCopyTextClick(View view, String text);

    void onResultDownloadClick(View view, UrlType urlType);

    void onResultEmailClick(View view, String to, String subject, String body);

    void onResultPlayClick(View view, UrlType urlType);

    void onResultSearchClick(View view, String source);

    void onResultShareClick(View view, String text);
}
