/* Stand-in for the push SDK's (not served) activity that opens notifications delivered through the Huawei push proxy; that proxy is never reached, so nothing starts it. */
package com.baidu.android.pushservice.hwproxy;

import android.app.Activity;

public class HwNotifyActivity extends Activity {
}
