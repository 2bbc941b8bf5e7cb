package com.baidu.searchbox.qrcode.result;

import android.view.View;

/**
 * The button on the right of the result screen's title bar.
 */
public interface IActionBarRightZoneCallback {

    void setClickListener(View.OnClickListener listener);

    void setClickable(boolean clickable);
}
