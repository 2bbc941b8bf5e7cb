/*
 * Barcode result callback that stores the returned url on the held PictureFragment through its
 * static setJumpUrl.
 */
package com.baidu.searchbox.discovery.picture;

import com.baidu.searchbox.search.BarcodeInvokeListener;
import com.baidu.titan.runtime.Interceptable;

public class PictureFragmentSearchCallback extends BarcodeInvokeListener {
    public static Interceptable $ic;
    public final PictureFragment fragment;

    public PictureFragmentSearchCallback(PictureFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.baidu.searchbox.search.BarcodeInvokeListener
    public void onBarcodeResult(String url) {
        Interceptable interceptable = $ic;
        // When $ic is set and answers non-null, the url is dropped and setJumpUrl is never called.
        if (interceptable != null && interceptable.invokeL(5493, this, url) != null) {
            return;
        }
        PictureFragment.setJumpUrl(this.fragment, url);
    }
}
