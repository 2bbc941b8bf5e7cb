/*
 * Contract for a scan-result view handler: query or open a search for a barcode, store display
 * state, attach a view, and receive a callback and a destroy notice.
 */
package com.baidu.searchbox.barcode.entry;

import android.content.Context;
import android.view.ViewGroup;

public interface ResultViewHandler {

    void setCallback(ResultCallback resultCallback);

    void queryBarcode(Context context, String barcode, int barcodeType);

    void openXSearch(Context context, String barcode);

    void setResultHandled(boolean hasHandled);

    void onDestroy();

    void setViewType(int viewType);

    void setTitle(String title);

    void attachView(ViewGroup resultView);
}
