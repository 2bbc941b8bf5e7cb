/*
 * Receives the url produced by an image search and stores it on PictureBrowseActivity through
 * setSearchUrl; no other work happens here.
 */
package com.baidu.searchbox.discovery.picture;

import com.baidu.searchbox.search.BarcodeInvokeListener;
import com.baidu.titan.runtime.Interceptable;

public class PictureSearchCallback extends BarcodeInvokeListener {
    public static Interceptable $ic;
    public final PictureBrowseActivity activity;

    public PictureSearchCallback(PictureBrowseActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onBarcodeResult(String url) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(4846, this, url) == null) {
            // The url is handed over unchanged, with no null or empty check.
            PictureBrowseActivity.setSearchUrl(this.activity, url);
        }
    }
}
