/*
 * Config-request callback that keeps hybrid templates up to date. On the request side, addPostData
 * reports the locally known version of each template. On the response side, parseData turns each
 * "hybridTpl" element into a TemplateEntry. executeCommand then saves any entry whose advertised
 * version is newer than both the bundled asset version and the saved file version. The last
 * command result is kept in a static field.
 */
package com.baidu.searchbox.home.feed;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.home.feed.util.HybridTemplateUtils;
import com.baidu.searchbox.net.ConfigRequestBase;
import com.baidu.searchbox.net.CommandParser.FunctionCodeSource;
import com.baidu.searchbox.net.CommandParser.NetCommandResult;
import com.baidu.searchbox.net.CommandParser.NetResponse;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HybridTemplateUpdater implements ConfigRequestBase.ConfigParserCallback {
    /**
     * Reassigned on every non-null response, even when that response's command result is null.
     */
    public static NetCommandResult templateList;

    @Override // com.baidu.searchbox.net.ConfigRequestBase.ConfigParserCallback
    public FunctionCodeSource parseData(Context context, String functionName, XmlPullParser xml) throws XmlPullParserException, IOException {
        TemplateEntry entry = null;
        // A null parser or any other function name returns null, so only hybridTpl elements become
        // entries.
        if (xml != null && TextUtils.equals(functionName, "hybridTpl")) {
            String name = xml.getAttributeValue(null, "name");
            String version = xml.getAttributeValue(null, "version");
            String md5 = xml.getAttributeValue(null, "md5");
            String signature = xml.getAttributeValue(null, "signature");
            String body = "";
            // Both local versions are read here only so they can go into the log records below.
            long asset_version = HybridTemplateUtils.getAssetTemplateVersion(context, name);
            long file_version = HybridTemplateUtils.getFileVersion(context, name);
            try {
                // If reading the text fails, body stays empty and an entry is still returned.
                // executeCommand later skips it because its body is empty.
                body = xml.nextText();
                // Logs a success event; the catch logs a failure event with the same asset, file
                // and advertised versions.
                HybridTemplateUtils.logTemplateEvent(context, new HybridTemplateUtils.TemplateRecord(name, "", 21, "" + asset_version, "" + file_version, "" + version, "", false, -1, ""));
            } catch (Throwable t) {
                HybridTemplateUtils.logTemplateEvent(context, new HybridTemplateUtils.TemplateRecord(name, "", 1, "" + asset_version, "" + file_version, "" + version, "", false, -1, ""));
                t.printStackTrace();
            }
            entry = new TemplateEntry(name, version, md5, signature, body);
        }
        return entry;
    }

    @Override // com.baidu.searchbox.net.ConfigRequestBase.ConfigParserCallback
    public void addPostData(Context context, String func, List<NameValuePair> list, HashMap<String, JSONObject> jsonMap) throws JSONException {
        if (jsonMap != null) {
            // Only adds to an existing data object; without a "data" entry nothing is posted.
            JSONObject data = jsonMap.get("data");
            if (data != null) {
                String outputFilePath = context.getFilesDir().getAbsolutePath() + File.separator + "template";
                File outputFile = new File(outputFilePath);
                // Saved templates take precedence: each subdirectory of files/template is reported
                // with its saved file version.
                if (outputFile.exists() && outputFile.isDirectory()) {
                    File[] listFiles = outputFile.listFiles();
                    if (listFiles != null && listFiles.length > 0) {
                        JSONObject temp = new JSONObject();
                        for (File file : listFiles) {
                            // Plain files are skipped, so only directories count as templates.
                            if (file != null && file.isDirectory()) {
                                String tempName = file.getName();
                                temp.put(tempName, "" + HybridTemplateUtils.getFileVersion(context, tempName));
                            }
                        }
                        // Returns only if at least one directory was found. For example, if
                        // files/template holds only plain files, temp stays empty and the code
                        // falls through to the assets.
                        if (temp.length() > 0) {
                            data.put("hybridTpl", temp);
                            return;
                        }
                    }
                }
                try {
                    // Fallback: reports each entry under the hybrid asset folder with its asset
                    // version. An empty or missing listing leaves hybridTpl unset.
                    String[] assetsTemplates = context.getAssets().list("hybrid");
                    if (assetsTemplates != null && assetsTemplates.length > 0) {
                        JSONObject temp2 = new JSONObject();
                        for (String assetsTemplate : assetsTemplates) {
                            temp2.put(assetsTemplate, "" + HybridTemplateUtils.getAssetTemplateVersion(context, assetsTemplate));
                        }
                        data.put("hybridTpl", temp2);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override // com.baidu.searchbox.net.ConfigRequestBase.ConfigParserCallback
    public boolean executeCommand(Context context, NetResponse response) {
        if (response != null) {
            templateList = response.getCommandResult();
            if (templateList != null) {
                for (int i = 0; i < templateList.getItems().size(); i++) {
                    // The cast assumes the items are the TemplateEntry objects produced by
                    // parseData.
                    TemplateEntry entry = (TemplateEntry) templateList.getItems().get(i);
                    if (entry != null) {
                        String name = entry.getName();
                        if (!TextUtils.isEmpty(name)) {
                            long asset_version = HybridTemplateUtils.getAssetTemplateVersion(context, name);
                            long file_version = HybridTemplateUtils.getFileVersion(context, name);
                            try {
                                // A null or non-numeric version makes valueOf throw. The catch
                                // then skips only that entry. With network 5, file 3 and asset 4,
                                // the template is saved. With file 5 it is not, because the check
                                // is strictly greater.
                                long network_version = Long.valueOf(entry.getVersion()).longValue();
                                if (network_version > file_version && network_version > asset_version && !TextUtils.isEmpty(entry.getBody())) {
                                    HybridTemplateUtils.saveTemplate(context, entry, context.getFilesDir().getAbsolutePath() + File.separator + "template", "" + asset_version, "" + file_version, "" + network_version);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Returns false whether or not anything was saved.
                return false;
            }
        }
        return false;
    }

    /**
     * One parsed hybridTpl element. The body is the template text and is empty when reading it
     * failed.
     */
    public static class TemplateEntry implements FunctionCodeSource {
        public String body;
        public String md5;
        public String name;
        public String signature;
        public String version;

        public TemplateEntry(String name, String version, String md5, String signature, String body) {
            this.name = name;
            this.version = version;
            this.md5 = md5;
            this.signature = signature;
            this.body = body;
        }

        public String getName() {
            return this.name;
        }

        public String getVersion() {
            return this.version;
        }

        public String getMd5() {
            return this.md5;
        }

        public String getSignature() {
            return this.signature;
        }

        public String getBody() {
            return this.body;
        }
    }
}
