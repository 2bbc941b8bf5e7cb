/*
 * Receives a "share_banner" entry from the config response and stores it in ShareBannerStore. The
 * config framework uses three hooks: addPostData reports the stored banner version with the
 * request, parseData turns a matching XML element into a BannerContent, and executeCommand applies
 * the first BannerContent found. Applying the entry saves the version and raw JSON first, then
 * reads the image, url, id and title fields out of that JSON.
 */
package com.baidu.searchbox.socialshare;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.CommandParser;
import com.baidu.searchbox.net.ConfigRequestBase;
import com.baidu.searchbox.share.social.share.ShareBannerStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ShareBannerCommand implements ConfigRequestBase.ConfigParserCallback {
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    private static final String TAG = "ShareBannerCommand";

    /**
     * Pairs the version attribute of one parsed "share_banner" element with the element's text,
     * which is expected to be a JSON object.
     */
    private static final class BannerContent implements CommandParser.FunctionCodeSource {
        public String mContent;
        public String mVersion;

        public static String getContent(BannerContent bannerContent) {
            return bannerContent.mContent;
        }

        public static String getVersion(BannerContent bannerContent) {
            return bannerContent.mVersion;
        }

        public BannerContent(String version, String content) {
            this.mVersion = version;
            this.mContent = content;
        }
    }

    /**
     * Reads the element only when its "type" attribute equals "share_banner" and returns null for
     * any other type. nextText consumes the element body, so the parser ends on that element's end
     * tag.
     */
    @Override
    public CommandParser.FunctionCodeSource parseData(Context context, String rsaSign, XmlPullParser parser) throws XmlPullParserException, IOException {
        BannerContent content = null;
        if (TextUtils.equals(parser.getAttributeValue((String) null, "type"), "share_banner")) {
            String version = parser.getAttributeValue((String) null, "version");
            String bannerContent = parser.nextText();
            content = new BannerContent(version, bannerContent);
            if (DEBUG) {
                Log.d(TAG, "content = " + bannerContent + ", version: " + version);
            }
        }
        return content;
    }

    /**
     * Expects logDataMap to already hold a JSONObject under "version". It adds the version
     * currently in ShareBannerStore as "share_banner_v", which lets the server compare it with its
     * own.
     */
    @Override
    public void addPostData(Context context, String userId, List<NameValuePair> nameValuePairList, HashMap<String, JSONObject> logDataMap) throws JSONException {
        logDataMap.get("version").put("share_banner_v", ShareBannerStore.getBannerVersion());
    }

    /**
     * Returns false when the command, its result or its source list is null, or when no
     * BannerContent is in the list. It returns true once a banner has been applied.
     */
    @Override
    public boolean executeCommand(Context context, CommandParser.NetResponse command) {
        if (DEBUG) {
            Log.d(TAG, "executeCommand, command: " + command);
        }
        if (command == null) {
            return false;
        }
        CommandParser.NetCommandResult result = command.getCommandResult();
        if (result == null) {
            return false;
        }
        ArrayList<CommandParser.FunctionCodeSource> codeSources = result.getCodeSources();
        if (codeSources == null) {
            return false;
        }
        // Applies the first share banner entry found in the response.
        Iterator<CommandParser.FunctionCodeSource> it = codeSources.iterator();
        // Entries that are not BannerContent are skipped. False is returned only after the whole
        // list has been checked without a match.
        while (true) {
            if (!it.hasNext()) {
                return false;
            }
            CommandParser.FunctionCodeSource source = it.next();
            if (source instanceof BannerContent) {
                BannerContent bannerContent = (BannerContent) source;
                if (DEBUG) {
                    Log.d(TAG, "version = " + BannerContent.getVersion(bannerContent) + ", content = " + BannerContent.getContent(bannerContent));
                }
                applyBannerContent(bannerContent, context);
                return true;
            }
        }
    }

    /**
     * The version and raw content are stored before parsing, so the version is kept even when
     * parsing fails. A JSON without an "image" object also ends in the catch block, because
     * optJSONObject then returns null. In that case the image, url, id and title setters are not
     * reached and keep their earlier values.
     */
    private void applyBannerContent(BannerContent content, Context context) {
        ShareBannerStore.setBannerVersion(BannerContent.getVersion(content));
        String jsonContent = BannerContent.getContent(content);
        ShareBannerStore.setBannerContent(jsonContent);
        try {
            JSONObject jsonObj = new JSONObject(jsonContent);
            JSONObject imageObj = jsonObj.optJSONObject("image");
            String imageBlack = imageObj.optString("black");
            String imageWhite = imageObj.optString("white");
            ShareBannerStore.setBlackImage(imageBlack);
            ShareBannerStore.setWhiteImage(imageWhite);
            ShareBannerStore.setUrl(jsonObj.optString("url"));
            ShareBannerStore.setId(jsonObj.optString("id"));
            ShareBannerStore.setTitle(jsonObj.optString("title"));
        } catch (Exception e) {
            // Clearing the stored content marks the saved banner as unusable, while the version
            // stored above stays in place.
            ShareBannerStore.setBannerContent("");
            e.printStackTrace();
        }
    }
}
