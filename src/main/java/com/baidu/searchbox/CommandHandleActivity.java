/*
 * Invisible dispatcher activity: onCreate tries three intent handlers in order (wallet view,
 * resume video history, then card message) and stops at the first one that returns true. Each
 * handler returns false at once when the intent action is not its own, so an unmatched intent
 * falls through all three. Every branch, including a null intent, ends in finish, so the activity
 * never stays open. A card message is parsed into a command intent, dispatched, and then marked
 * read in the message store.
 */
package com.baidu.searchbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.common.strings.ComponentEntryLogger;
import com.baidu.searchbox.database.BaiduMsgControl;
import com.baidu.searchbox.intentdata.CommandDispatcher;
import com.baidu.searchbox.intentdata.JsonIntentHolder;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.video.history.VideoPlayHistoryManager;
import com.baidu.searchbox.wallet.data.WalletCommandHandler;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

public class CommandHandleActivity extends Activity {
    // Runtime patch hook; when set, it may take over the calls below.
    public static Interceptable $ic;
    public static final boolean DEBUG = (AppContextHolder.DEBUG & true);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(35189, this, savedInstanceState) != null) {
            return;
        }
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (DEBUG) {
            Log.d("CommandHandleActivity", "CommandHandleActivity.onCreate(), intent = " + intent);
        }
        // A null intent is reported only in debug builds, by toast and log, before the activity
        // finishes.
        if (intent == null) {
            if (DEBUG) {
                ToastBuilder.makeText(getApplicationContext(), "CommandHandleActivity.onCreate(), getIntent() = null.").setDuration(3).show();
                Log.d("CommandHandleActivity", "CommandHandleActivity.onCreate(), getIntent() = null.");
            }
            finish();
        } else if (handleWalletIntent(intent)) {
            finish();
        } else if (handleResumePlayIntent(intent)) {
            finish();
        } else if (handleCardMsgIntent(intent)) {
            // If no handler claims the intent, finish() is still called in the branch below.
            finish();
        } else {
            finish();
        }
    }

    private boolean handleWalletIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(35183, this, intent);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (TextUtils.equals(intent.getAction(), "com.baidu.searchbox.wallet.action.WALLET_VIEW")) {
            // The wallet handler's own result decides here. If it returns false, the later
            // handlers still run, but their action checks fail for this action.
            return WalletCommandHandler.handleIntent(this, intent);
        }
        return false;
    }

    private boolean handleResumePlayIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(35184, this, intent);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (!TextUtils.equals(intent.getAction(), "com.baidu.searchbox.player.action.RESUME_PLAY_HISTORY")) {
            return false;
        }
        String vId = intent.getStringExtra("vid");
        String url = intent.getStringExtra("url");
        String cate = intent.getStringExtra("cate");
        // Missing extras arrive as null and are passed through unchecked, and true is returned
        // whatever playback does.
        VideoPlayHistoryManager.getInstance(getApplicationContext()).playHistoryByVid(vId, url, cate);
        return true;
    }

    private boolean handleCardMsgIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(35185, this, intent);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (!TextUtils.equals(intent.getAction(), "com.baidu.searchbox.card.action.CARD_MSG_NOTIFY")) {
            return false;
        }
        String command = intent.getStringExtra("command");
        String msgId = intent.getStringExtra("msg_id");
        // -1 is the value when the extra is absent, and it is still passed to markCategoryRead.
        int cateId = intent.getIntExtra("cate_id", -1);
        Intent destIntent = Utility.parseCommand(AppContextHolder.getAppContext(), command);
        // When parseCommand gives null, no tc extra is added, and dispatch receives the raw
        // command with a null intent.
        if (destIntent != null) {
            destIntent.putExtra("tc", "030118");
        }
        ComponentEntryLogger.log("CommandHandleActivity", command);
        CommandDispatcher.dispatch(this, new JsonIntentHolder(command, destIntent));
        BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).markCategoryRead(cateId);
        // A single-element list is built because markRead takes a list of ids. msgId is added even
        // if the extra was missing.
        List<String> ids = new ArrayList<>(1);
        ids.add(msgId);
        BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).markRead(ids, false);
        // Notified last, after both read marks, so listeners see the category and the message
        // already marked.
        BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).notifyDataChanged();
        return true;
    }
}
