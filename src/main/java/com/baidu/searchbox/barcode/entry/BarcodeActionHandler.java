package com.baidu.searchbox.barcode.entry;

import android.content.Context;
import android.view.View;

import java.util.Collection;

/**
 * What the scanner hands to the app: a scanned text to handle, and the result screen's actions
 * (open a link, e-mail, search, share, play, download).
 */
public interface BarcodeActionHandler {

    boolean shareContent(String content);

    void browseLinkInSearchBox(String url);

    boolean sendEmail(String email, String subject, String message);

    void launchSearch(String query);

    void openDreamQrLightApp();

    void onResultPlayClick(View view, String videoUrl, String thumbnail);

    void onResultDownloadClick(View view, int type, String url, String referUrl, String filename);

    /** @return whether the text was a scheme the app handled */
    boolean handleSpecialScheme(Context context, String content);

    /** @return whether the app handled the text itself, so the scanner shows no result */
    boolean handleResultText(Context context, String content);

    void addStatistic(Context context, int type, Collection<String> consts);

    /** @return whether the scanner was opened from the search box */
    boolean isCallFromSearchBox();
}
