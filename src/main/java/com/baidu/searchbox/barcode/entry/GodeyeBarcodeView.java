/*
 * A barcode view whose back key brings the code scanner activity to the front and closes the
 * current activity. Each constructor keeps the given context, and onBackPressed uses it both to
 * start the scanner and to finish, so the view must be built with an Activity context.
 */
package com.baidu.searchbox.barcode.entry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.baidu.searchbox.CodeScannerActivity;
import com.baidu.searchbox.qrcode.ui.BarcodeView;
import com.baidu.searchbox.util.Utility;

public class GodeyeBarcodeView extends BarcodeView {
    public Context mContext;

    public GodeyeBarcodeView(Context context) {
        super(context);
        mContext = context;
    }

    public GodeyeBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public GodeyeBarcodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    public boolean onBackPressed() {
        // The reorder flag brings an existing scanner activity forward instead of stacking a new
        // one, and the "from" extra is set to "7".
        Intent intent = new Intent(mContext, CodeScannerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("from", "7");

        // The scanner is started before the host is finished, and returning true tells the caller
        // the back press has been consumed.
        Utility.startActivitySafely(mContext, intent);
        ((Activity) mContext).finish();
        return true;
    }

}
