/*
 * Maps a card with a header, a progress section and an optional footer between JSON and fields.
 * parseFields lets the base class fill the shared fields, then builds each section through its
 * nested type's fromJsonObject and reads title, sub_title and cmd. toJson reverses this on top of
 * the base class output. isValid decides whether the card can be shown from the title strings plus
 * the header and process sections, while hasFooter judges the footer separately. Every method
 * defers to the static $ic hook first and returns its non-null result unchanged.
 */
package com.baidu.searchbox.feed.model;

import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedItemDataHeaderCard extends FeedItemData {
    public static Interceptable $ic;
    /**
     * Null when the JSON has no header object, in which case isValid fails.
     */
    public CardHeader header;
    public CardProcess process;
    /**
     * May be null. The card stays valid without it, and hasFooter reports whether it can be used.
     */
    public CardFooter footer;
    public String title;
    public String subTitle;
    public String cmd;

    public FeedItemDataHeaderCard() {
        super();
    }

    public FeedItemDataHeaderCard(JSONObject json) {
        // Parses only non-null JSON. A null argument yields an object whose sections and strings
        // are all null.
        parseFields(json);
    }

    private void parseFields(JSONObject json) {
        Interceptable interceptable = $ic;
        // A non-null hook result skips the parsing below.
        if (interceptable != null && interceptable.invokeL(11256, this, json) != null) {
            return;
        }
        if (json != null) {
            super.fillFromJson(json, this);
            // optJSONObject gives null for a missing or non-object value, and each fromJsonObject
            // returns null for null input. So an absent section becomes a null field rather than
            // an empty one.
            header = CardHeader.fromJsonObject(json.optJSONObject("header"));
            process = CardProcess.fromJsonObject(json.optJSONObject("process"));
            footer = CardFooter.fromJsonObject(json.optJSONObject("footer"));
            // Missing strings become empty strings through optString, and isValid treats these the
            // same as absent.
            title = json.optString("title");
            subTitle = json.optString("sub_title");
            cmd = json.optString("cmd");
        }
    }

    @Override
    public JSONObject toJson() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11260, this);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        JSONObject json = super.toJson2();
        try {
            // A null section makes toJsonObject return null, and put with null removes the key. So
            // missing sections stay missing in the output instead of becoming empty objects.
            json.put("header", CardHeader.toJsonObject(header));
            json.put("process", CardProcess.toJsonObject(process));
            json.put("footer", CardFooter.toJsonObject(footer));

            json.put("title", title);
            json.put("sub_title", subTitle);
            json.put("cmd", cmd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public FeedItemData createFromJson(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11259, this, json);
            if (result != null) {
                return (FeedItemData) result.objValue;
            }
        }
        // Parses into a new instance and leaves this object unchanged.
        return json == null ? null : new FeedItemDataHeaderCard(json);
    }

    @Override
    public boolean isValid() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11257, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // All ten checks must pass. For example, a card whose process has content but an empty
        // date is rejected even when the header is complete. Each section's null check comes
        // before its fields are read, so a missing section returns false instead of throwing.
        return !TextUtils.isEmpty(title)
                && !TextUtils.isEmpty(subTitle)
                && !TextUtils.isEmpty(cmd)
                && header != null
                && !TextUtils.isEmpty(header.imageUrl)
                && !TextUtils.isEmpty(header.text)
                && !TextUtils.isEmpty(header.cmd)
                && process != null
                && !TextUtils.isEmpty(process.content)
                && !TextUtils.isEmpty(process.date);
    }

    public boolean hasFooter() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11258, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Both footer text and cmd must be non-empty; a footer with only text counts as absent.
        return footer != null
                && !TextUtils.isEmpty(footer.cmd)
                && !TextUtils.isEmpty(footer.text);
    }

    /**
     * Header row of the card: an image, its label and the command it runs.
     */
    public static final class CardHeader {
        public static Interceptable $ic;
        public String imageUrl;
        public String text;
        public String cmd;

        public static JSONObject toJsonObject(CardHeader obj) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(11249, null, obj);
                if (result != null) {
                    return (JSONObject) result.objValue;
                }
            }
            JSONObject json = null;
            if (obj != null) {
                json = new JSONObject();
                try {
                    // The imageUrl field is stored under the key image, which fromJsonObject reads
                    // back.
                    json.put("image", obj.imageUrl);
                    json.put("text", obj.text);
                    json.put("cmd", obj.cmd);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return json;
        }

        public static CardHeader fromJsonObject(JSONObject json) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(11250, null, json);
                if (result != null) {
                    return (CardHeader) result.objValue;
                }
            }
            // Null input gives null, so callers can pass optJSONObject results straight through.
            CardHeader obj = null;
            if (json != null) {
                obj = new CardHeader();
                obj.imageUrl = json.optString("image");
                obj.text = json.optString("text");
                obj.cmd = json.optString("cmd");
            }
            return obj;
        }
    }

    /**
     * Progress entry of the card. isValid needs both content and date to be non-empty.
     */
    public static final class CardProcess {
        public static Interceptable $ic;
        public String content;
        public String date;

        public static JSONObject toJsonObject(CardProcess obj) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(11252, null, obj);
                if (result != null) {
                    return (JSONObject) result.objValue;
                }
            }
            JSONObject json = null;
            if (obj != null) {
                json = new JSONObject();
                try {
                    json.put("content", obj.content);
                    json.put("date", obj.date);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return json;
        }

        public static CardProcess fromJsonObject(JSONObject json) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(11253, null, json);
                if (result != null) {
                    return (CardProcess) result.objValue;
                }
            }
            CardProcess obj = null;
            if (json != null) {
                obj = new CardProcess();
                obj.content = json.optString("content");
                obj.date = json.optString("date");
            }
            return obj;
        }
    }

    /**
     * Footer link, used only when hasFooter holds.
     */
    public static final class CardFooter {
        public static Interceptable $ic;
        public String text;
        public String cmd;

        public static JSONObject toJsonObject(CardFooter obj) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(11246, null, obj);
                if (result != null) {
                    return (JSONObject) result.objValue;
                }
            }
            // Returns null for a null footer, so toJson drops the footer key.
            JSONObject json = null;
            if (obj != null) {
                json = new JSONObject();
                try {
                    json.put("text", obj.text);
                    json.put("cmd", obj.cmd);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return json;
        }

        public static CardFooter fromJsonObject(JSONObject json) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(11247, null, json);
                if (result != null) {
                    return (CardFooter) result.objValue;
                }
            }
            // Missing text or cmd keys become empty strings, which hasFooter then rejects.
            CardFooter obj = null;
            if (json != null) {
                obj = new CardFooter();
                obj.text = json.optString("text");
                obj.cmd = json.optString("cmd");
            }
            return obj;
        }
    }
}
