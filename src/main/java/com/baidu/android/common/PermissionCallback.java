package com.baidu.android.common;

import android.os.Bundle;

/**
 * Told when the start-up checks (the data-usage dialog) are done.
 */
public interface PermissionCallback {
    void onPermissionsChecked(Bundle savedInstanceState);
}
