package com.baidu.searchbox.plugins.utils;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.plugins.kernels.command.Command;
import com.baidu.searchbox.plugins.kernels.command.DataCommand;
import com.baidu.searchbox.plugins.kernels.command.IntentCommand;
import com.baidu.searchbox.plugins.kernels.command.MethodCommand;
import com.baidu.searchbox.util.Utility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a plugin's command list (its "cmd_list" from the plugin server).
 */
public final class PluginListUtils {

    private PluginListUtils() {
    }

    /**
     * Parses the JSON array of commands. Each item has "name", "type" ("command" for an intent
     * command whose "params" are a client command, "data" for a key/value pair, "method" for a
     * method name and its params), "required" and "cancelable". Items of another type are skipped;
     * null when the list is empty or not a JSON array.
     */
    public static List<Command> getCommands(Context context, String cmdList) {
        if (TextUtils.isEmpty(cmdList)) {
            return null;
        }
        JSONArray array;
        try {
            array = new JSONArray(cmdList);
        } catch (JSONException e) {
            return null;
        }
        List<Command> commands = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            String name = item.optString("name");
            String type = item.optString("type");
            boolean required = item.optBoolean("required");
            boolean cancelable = item.optBoolean("cancelable");
            JSONObject params = item.optJSONObject("params");
            if ("command".equals(type)) {
                IntentCommand command = new IntentCommand(name, required, type, params, cancelable);
                command.setIntent(Utility.parseCommand(context, params));
                commands.add(command);
            } else if ("data".equals(type)) {
                DataCommand command = new DataCommand(name, required, type, params, cancelable);
                if (params != null) {
                    command.setKey(params.optString("key", null));
                    command.setValue(params.optString("value", null));
                }
                commands.add(command);
            } else if ("method".equals(type)) {
                MethodCommand command = new MethodCommand(name, required, type, params, cancelable);
                if (params != null) {
                    command.setMethod(params.optString("method", null));
                    command.setParams(params.optString("params", null));
                }
                commands.add(command);
            }
        }
        return commands;
    }
}
