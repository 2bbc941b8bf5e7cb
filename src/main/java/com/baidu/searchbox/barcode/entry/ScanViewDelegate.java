package com.baidu.searchbox.barcode.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * A delegate view for scanner, acting like part of Activity.
 */
public interface ScanViewDelegate {
    /**
     * Called when the view(delegate) should create a view hierarchy.
     *
     * @param hostContext The Context of host.
     * @param intent      the intent which starts the host.
     * @return A new View.
     */
    View createView(Context hostContext, Intent intent);

    /**
     * Lifecycle callbacks, called in the order:
     * onStart() -> onResume() -> onPause() -> onStop()
     */
    void onStart();

    void onResume();

    void onPause();

    void onStop();

    /**
     * These mirror the host Activity callbacks of the same name. The delegate is expected to be
     * driven by the host in that order.
     */
    void onDestroy();

    void onSaveInstanceState(Bundle outState);

    /**
     * savedInstanceState carries what onSaveInstanceState wrote into outState earlier.
     */
    void onCreate(Bundle savedInstanceState);

    /**
     * Forwarded unchanged from the host, so requestCode values must match those the delegate used
     * when starting activities.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Called when back key is pressed.
     *
     * @return true if delegate handled, no more action is needed, otherwise false
     */
    boolean onBackPressed();

    /**
     * Set handler, which will be used to handle barcode actions. see {@link com.baidu.searchbox.barcode.entry.BarcodeActionHandler}
     *
     * @param actionHandler The barcode action handler
     */
    void setActionHandler(BarcodeActionHandler actionHandler);

    /**
     * Set handler, which will be used to handle result view related actions.
     *
     * @param resultViewHandler The result view handler
     */
    void setResultViewHandler(ResultViewHandler resultViewHandler);
}
