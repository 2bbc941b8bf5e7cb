package com.baidu.android.common;

import android.os.Bundle;

/**
 * Goes on with the start-up once the data-usage dialog is passed.
 */
public interface FlowCallback {
    void proceed(Bundle bundle);
}
