package com.baidu.searchbox.command;

import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.util.Utility;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs commands (see Utility.parseCommand) with the queries they act on.
 */
public final class CommandUtils {

    /** Extra under which search screens read the query. */
    private static final String EXTRA_QUERY = "extra_key_query";

    private CommandUtils() {
    }

    /**
     * Starts the command's intent; the first entry of queryArray goes with it as the query.
     * Returns false when the command does not parse or cannot start.
     */
    public static boolean invokeCommand(Context context, JSONObject command, JSONArray queryArray) {
        Intent intent = Utility.parseCommand(context, command);
        if (intent == null) {
            return false;
        }
        if (queryArray != null && queryArray.length() > 0) {
            intent.putExtra(EXTRA_QUERY, queryArray.optString(0));
        }
        return Utility.startActivitySafely(context, intent);
    }
}
