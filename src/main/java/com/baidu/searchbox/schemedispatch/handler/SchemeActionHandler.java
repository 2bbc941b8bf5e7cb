package com.baidu.searchbox.schemedispatch.handler;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * Opens an ad's deep link: the app that handles the link given in the "url" parameter.
 */
public class SchemeActionHandler {
    /** False when there is no link or no installed app takes it. */
    public boolean handleDeeplink(Context context, HashMap<String, String> params) {
        String url = params.get("url");
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
