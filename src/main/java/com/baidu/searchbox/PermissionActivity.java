package com.baidu.searchbox;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.android.common.util.PermissionUtils;

/**
 * Asks for the obligatory runtime permissions (PermissionUtils) on behalf of the screen that the
 * app came to while they were missing, and answers that screen with RESULT_OK once they are all
 * granted, else RESULT_CANCELED.
 */
public class PermissionActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PermissionUtils.hasObligatoryPermissions(this)) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        PermissionUtils.requestObligatoryPermissions(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionUtils.handleRequestPermissionsResult(this, requestCode, permissions, grantResults)) {
            setResult(PermissionUtils.hasObligatoryPermissions(this) ? RESULT_OK : RESULT_CANCELED);
            finish();
        }
    }
}
