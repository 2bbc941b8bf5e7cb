/*
 * Parses an update-check answer into an ActionList. parse registers a fresh ItemReader for each of
 * the two tags on a CommandParser over the app context. The parser then hands each item element to
 * ItemReader.parseData. The inner readers share the outer mRn, which is stamped into every
 * UpdateInfo and fed to the signature check. executeCommand returns false, so nothing is acted on
 * here, and callers take the infos from the returned list.
 */
package com.baidu.searchbox.net.parser;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.CommandParser;
import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.searchbox.update.UpdateInfo;
import com.baidu.searchbox.update.UpdateSignUtil;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

/**
 * Reads the update server's command answer. Each item of a "version_info" or "sil_version" data
 * set holds signed JSON ({"sign", "data"}, data being Base64 of the update's JSON); it becomes an
 * UpdateInfo that carries the request's rn and whether the signature over data + rn matched.
 */
public class UpdateCheckParser implements ResponseParser<InputStream, ActionList> {
    /**
     * The rn of the request this answer belongs to. It is both recorded on each info and part of
     * what the signature covers.
     */
    private final String mRn;

    public UpdateCheckParser(String rn) {
        mRn = rn;
    }

    @Override
    public ActionList parse(InputStream input) {
        HashMap<String, CommandParser.ConfigParserCallback> callbacks = new HashMap<>();
        callbacks.put("version_info", new ItemReader());
        callbacks.put("sil_version", new ItemReader());
        CommandParser parser = new CommandParser(AppContextHolder.getAppContext(), callbacks);
        // An XML or I/O failure returns null rather than an empty list, so callers must test for
        // null. Responses read before the failure are dropped.
        try {
            parser.parse(input);
        } catch (XmlPullParserException | IOException e) {
            return null;
        }
        ActionList list = new ActionList();
        list.addAll(parser.getResponses());
        return list;
    }

    private class ItemReader implements CommandParser.ConfigParserCallback {
        @Override
        public void addPostData(Context context, String tag, List<NameValuePair> params,
                HashMap<String, JSONObject> dataMaps) {
        }

        @Override
        public CommandParser.FunctionCodeSource parseData(Context context, String tag, XmlPullParser parser)
                throws XmlPullParserException, IOException {
            // nextText consumes the element's text. An empty item yields no info.
            String text = parser.nextText();
            if (TextUtils.isEmpty(text)) {
                return null;
            }
            UpdateInfo info = new UpdateInfo();
            info.setRn(mRn);
            try {
                JSONObject signed = new JSONObject(text.trim());
                // The check result is only recorded. The info is still filled and returned when
                // the signature did not match, so callers have to read the flag.
                info.setSigCheckMatched(UpdateSignUtil.verifySignedJson(signed, mRn));
                // "data" is decoded as Base64 with DEFAULT flags and read as UTF-8 JSON. Bad
                // Base64 throws IllegalArgumentException and bad JSON throws JSONException, and
                // both are caught below. The charset lookup can throw
                // UnsupportedEncodingException, an IOException, which propagates.
                JSONObject data = new JSONObject(
                        new String(Base64.decode(signed.optString("data"), Base64.DEFAULT), "utf-8"));
                // optString gives "" for a missing key and optBoolean gives false. pre_down_con is
                // the exception: it stays null when absent, so callers can tell absent from empty
                // for that field.
                info.setVersionStr(data.optString("version"));
                info.setUrl(data.optString("url"));
                info.setHtml(data.optString("html"));
                info.setForceUpgrade(data.optBoolean("force_upgrade"));
                info.setNotifyType(data.optString("notify_type"));
                info.setNotifyInfo(data.optString("notify_info"));
                info.setDownloadCondition(data.optString("download_condition"));
                info.setSilentMd5(data.optString("silent_md5"));
                info.setJsData(data.optString("js_data"));
                info.setPreDownCon(data.optString("pre_down_con", null));
            } catch (JSONException | IllegalArgumentException e) {
                // A malformed item is dropped as a whole rather than half filled.
                return null;
            }
            return info;
        }

        @Override
        public boolean executeCommand(Context context, CommandParser.NetResponse response) {
            // False because update items are only collected; the caller reads them from the list
            // that parse returns.
            return false;
        }
    }
}
