/*
 * Models a poster card with a title, a poster image, one label line and an optional action button,
 * read from and written to JSON on top of the inherited fields. Parsing takes the label from one
 * of several key sets, chosen at the branch below, and toJson writes it back under top and
 * source_pri.
 */
package com.baidu.searchbox.feed.model;

import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class PosterItem extends FeedItemData {
    public static Interceptable $ic;
    public String top;
    public String poster;
    // 动作
    public ActionCommand action;

    public PosterItem() {
    }

    public PosterItem(JSONObject jsonObject) {
        parseFields(jsonObject);
    }

    @Override
    public JSONObject toJson() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(10879, this);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        JSONObject json = super.toJson2();
        try {
            json.put("title", title);
            json.put("poster", poster);
            // source is written under source_pri, so re-parsing this output without a top takes
            // the source_pri branch instead of composing source again.
            if (!TextUtils.isEmpty(source)) {
                json.put("source_pri", source);
            }
            if (!TextUtils.isEmpty(top)) {
                json.put("top", top);
            }
            // ActionCommand.fromJson returns null for missing or empty text, and a null action
            // leaves the key out.
            if (action != null) {
                JSONObject actionJson = new JSONObject();
                actionJson.put("text", action.text);
                actionJson.put("cmd", action.cmd);
                json.put("action", actionJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public FeedItemData createFromJson(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(10878, this, json);
            if (result != null) {
                return (FeedItemData) result.objValue;
            }
        }
        // A null json yields null rather than an empty item.
        if (json == null) {
            return null;
        } else {
            return new PosterItem(json);
        }
    }

    private void parseFields(JSONObject json) {
        Interceptable interceptable = $ic;
        // Parsing runs only when no hook result took over and json is non-null, so the constructor
        // given null leaves every field at its default.
        if ((interceptable == null || interceptable.invokeL(10877, this, json) == null) && json != null) {
            super.fillFromJson(json, this);
            title = json.optString("title");
            poster = json.optString("poster");
            // One branch sets the label: top comes first, then source_pri, and only when both are
            // missing is source composed. Example: author A and category B give source "A | B";
            // without those, area X, during 90 and type T give source "X | T" and commentNum "90".
            if (json.has("top")) {
                top = json.optString("top");
            } else if (json.has("source_pri")) {
                source = json.optString("source_pri");
            } else {
                String author = json.optString("author");
                String category = json.optString("category");
                String area = json.optString("area");
                String during = json.optString("during");
                String type = json.optString("type");
                if (!TextUtils.isEmpty(author) && !TextUtils.isEmpty(category)) {
                    source = author + " | " + category;
                } else if (!TextUtils.isEmpty(area) && !TextUtils.isEmpty(during) && !TextUtils.isEmpty(type)) {
                    source = area + " | " + type;
                    commentNum = during;
                }
            }
            action = ActionCommand.fromJson(json.optJSONObject("action"));
        }
    }

    public static class ActionCommand {
        public static Interceptable $ic;
        public String cmd;
        // 文本
        public String text;

        public static ActionCommand fromJson(JSONObject json) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(10874, null, json);
                if (result != null) {
                    return (ActionCommand) result.objValue;
                }
            }
            ActionCommand command = null;
            // Needs a text key with non-empty text, or null is returned; a non-null action
            // therefore always has text, while cmd may be empty.
            if (json != null && json.has("text") && !TextUtils.isEmpty(json.optString("text"))) {
                command = new ActionCommand();
                command.text = json.optString("text");
                command.cmd = json.optString("cmd");
            }
            return command;
        }
    }

}
