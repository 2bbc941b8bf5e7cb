/*
 * Works as a trampoline: it reads an intent stored as a URI string in the "extra_intent" extra,
 * rebuilds it, removes its selector and URI permission grant flags, launches it through
 * TargetActivatorProxy and then finishes. A missing intent, empty or unparseable extra, or a
 * launch from recents just finishes without launching anything.
 */
package com.baidu.searchbox.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.aps.center.activator.TargetActivatorProxy;

import java.net.URISyntaxException;

public class WalletTempActivity extends BaseActivity {
    public static final boolean DEBUG;

    static {
        DEBUG = AppContextHolder.GLOBAL_DEBUG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DEBUG) {
            Log.d("WalletTempActivity", "WalletTempActivity onCreate");
        }
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            // Relaunched from recents: do not replay the wrapped intent
            finish();
        } else {
            String extra = intent.getStringExtra("extra_intent");
            if (TextUtils.isEmpty(extra)) {
                finish();
                return;
            }
            Intent wrappedIntent = null;
            try {
                // A malformed string throws URISyntaxException, which leaves wrappedIntent null so
                // the activity finishes below.
                wrappedIntent = Intent.parseUri(extra, 1);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            if (wrappedIntent == null) {
                finish();
                return;
            }
            // Clearing the selector and the grant flags means resolution uses the rebuilt intent's
            // own target, and no read, write, persistable or prefix URI grant passes through it.
            wrappedIntent.setSelector(null);
            wrappedIntent.setFlags(wrappedIntent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            TargetActivatorProxy.loadTargetAndRun(this, wrappedIntent, 286261248, null);
            finish();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Finishing on restart stops this activity from showing again when the user returns to it.
        finish();
    }
}
