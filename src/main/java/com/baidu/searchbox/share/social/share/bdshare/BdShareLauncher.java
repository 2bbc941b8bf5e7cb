/*
 * Starts the share entry activity by explicit class name inside the caller's own package, passing
 * the given Bundle as the intent's extras.
 */
package com.baidu.searchbox.share.social.share.bdshare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class BdShareLauncher {

    public static void startBdShareActivity(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), "com.baidu.searchbox.socialshare.bdshare.BDShareEntryActivity");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
