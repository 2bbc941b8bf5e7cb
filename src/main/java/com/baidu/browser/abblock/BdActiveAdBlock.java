/*
 * Keeps one shared set of element-hiding rules per host, together with a detection script, and
 * injects both into web pages. init starts the script updater, which hands the script back through
 * onResourceReady, and reads the saved rules file on a background task into mRulesObj. Until that
 * read finishes, mRulesObj is null, and injectDetectScript, addRule, removeRules and saveRuleList
 * do nothing. injectDetectScript and hideAd pass data to page functions through javascript: URLs,
 * URL-encoding the payload and then escaping it with escapeJsString for a single-quoted JS
 * literal. addRule and removeRules change mRulesObj in memory and then write a snapshot to the
 * cache file on another task, while getRules converts the same object into AdBlockSiteRecord
 * values.
 */
package com.baidu.browser.abblock;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.core.util.FileUtils;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.plugins.kernels.webview.WebViewKernelManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BdActiveAdBlock implements AdBlockScriptUpdater.ResourceReadyListener {
    public static Interceptable $ic;
    /**
     * Created on the first getInstance call and reused after that.
     */
    public static BdActiveAdBlock sInstance;
    public AdBlockScriptUpdater mRuleUpdater;
    /**
     * Maps each host to an object with "time" and "rules" keys; it is assigned on a worker thread
     * by ReadRuleTask.
     */
    public JSONObject mRulesObj;
    /**
     * Set by onResourceReady; while it is null or empty, injectDetectScript injects nothing.
     */
    public String mAntiAdScript;
    public static final String TAG = BdActiveAdBlock.class.getSimpleName();
    public static final Boolean DEBUG = AppContextHolder.DEBUG;
    /**
     * Fragment written by addRule in place of the closing bracket; for rule x it formats to
     * ",'x']".
     */
    public static String RULE_FORMAT = ",'%s']";

    public static enum AD_URL_TAG {
        IFRAME,
        A,
        IMG;

        public static Interceptable $ic;
    }

    /**
     * Registers itself as the listener at construction, so a script produced by any later update
     * call reaches onResourceReady.
     */
    private BdActiveAdBlock() {
        mRuleUpdater = new AdBlockScriptUpdater();
        mRuleUpdater.setListener(this);
    }

    public static BdActiveAdBlock getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(7147, null);
            if (result != null) {
                return (BdActiveAdBlock) result.objValue;
            }
        }
        if (sInstance == null) {
            sInstance = new BdActiveAdBlock();
        }
        return sInstance;
    }

    public void init() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7148, this) == null) {
            Log.i(TAG, "initAdBlock");
            // Starts the script update and then the asynchronous rule read; neither result is
            // ready when init returns.
            mRuleUpdater.update();
            initRuleList();
            return;
        }
    }

    public boolean isEnable() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(7146, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Depends only on whether the web view kernel is available, not on any rules or script
        // being loaded.
        return isWebViewAvailable(AppContextHolder.getAppContext());
    }

    public void injectDetectScript(BdSailorWebView webView) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7145, this, webView) == null) {
            if (DEBUG) {
                Log.i(TAG, "injectDetectScript");
            }
            if (!TextUtils.isEmpty(mAntiAdScript) && mRulesObj != null && webView != null && !webView.isDestroyed()) {
                // The script is loaded before the style call, because it is expected to define the
                // window functions that call uses; both calls guard with && so a missing function
                // is skipped.
                webView.loadUrl("javascript:" + mAntiAdScript + "; window.bdAntiAd && bdAntiAd();");
                try {
                    // Rules are looked up by the host of the page's current URL; any exception
                    // here, for example from parsing that URL, is only logged.
                    JSONObject hostRules = mRulesObj.optJSONObject(Uri.parse(webView.getUrl()).getHost());
                    if (hostRules != null) {
                        String rules = hostRules.optString("rules");
                        if (!TextUtils.isEmpty(rules)) {
                            // The rules are URL-encoded and then escaped; for example, ['a']
                            // becomes %5B%27a%27%5D, so no raw quote reaches the single-quoted
                            // literal.
                            webView.loadUrl(String.format("javascript:window.setAntiADStyle && window.setAntiADStyle('%s');",
                                    escapeJsString(URLEncoder.encode(rules))));
                        }
                    }
                } catch (Exception e) {
                    BdLog.i(e);
                }
            }
            return;
        }
    }

    public static boolean isWebViewAvailable(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(7141, null, context);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return WebViewKernelManager.getInstance(context).isAvailable();
    }

    public void hideAd(BdSailorWebView webView, String src, boolean pureImage, AD_URL_TAG tag) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] os = new Object[5];
            os[0] = webView;
            os[1] = src;
            os[2] = pureImage;
            os[3] = tag;
            if (interceptable.invokeCommon(7140, this, os) != null) {
                return;
            }
        }
        if (DEBUG) {
            Log.i(TAG, "hideAd");
        }
        if (webView != null) {
            try {
                JSONObject json = new JSONObject();
                json.put("src", src);
                json.put("pureimage", pureImage);
                String tagName = "";
                // Maps the enum to the tag name the page expects; a null tag throws inside the try
                // and is only logged, so no script runs.
                switch (tag) {
                    case IFRAME:
                        tagName = "iframe";
                        break;
                    case A:
                        tagName = "a";
                        break;
                    case IMG:
                        tagName = "img";
                        break;
                    default:
                        break;
                }
                json.put("tag", tagName);
                // For example, the payload {"src":"x","pureimage":true,"tag":"img"} is
                // URL-encoded, escaped, and passed as one string argument to bdSpecAd.
                webView.loadUrl(String.format("javascript:window.bdSpecAd && window.bdSpecAd('%s');",
                        escapeJsString(URLEncoder.encode(json.toString()))));
            } catch (Exception e) {
                BdLog.i(e);
            }
        }
    }

    private static Map<String, AdBlockSiteRecord> parseRules(JSONObject rulesObj) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(7144, null, rulesObj);
            if (result != null) {
                return (Map) result.objValue;
            }
        }
        // Builds a fresh map on each call, so callers that change it do not touch mRulesObj; hosts
        // that are empty or whose value is not a JSON object are skipped.
        HashMap<String, AdBlockSiteRecord> rules = new HashMap<>();
        if (rulesObj != null) {
            Iterator<String> keys = rulesObj.keys();
            while (keys.hasNext()) {
                String host = keys.next();
                AdBlockSiteRecord rule = TextUtils.isEmpty(host) ? null : parseRule(host, rulesObj.optJSONObject(host));
                if (rule != null) {
                    rules.put(host, rule);
                }
            }
        }
        return rules;
    }

    private static AdBlockSiteRecord parseRule(String host, JSONObject ruleObj) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(7143, null, host, ruleObj);
            if (result != null) {
                return (AdBlockSiteRecord) result.objValue;
            }
        }
        AdBlockSiteRecord record = null;
        if (ruleObj != null && !TextUtils.isEmpty(host)) {
            record = new AdBlockSiteRecord();
            record.setHost(host);
            // Every parsed record is marked pending; a missing "time" reads as 0 and a missing
            // "rules" reads as an empty string.
            record.setPending(true);
            record.setTimestamp(ruleObj.optLong("time"));
            record.setRule(ruleObj.optString("rules"));
        }
        return record;
    }

    private void initRuleList() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7149, this) == null) {
            if (DEBUG) {
                Log.i(TAG, "initRuleList");
            }
            // The file is read off the calling thread, so mRulesObj stays null until the task
            // finishes.
            TaskExecutor.execute(new ReadRuleTask(), "BdActiveAdBlock_ReadRuleTask");
            return;
        }
    }

    public void addRule(String host, String rule) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(7154, this, host, rule) == null) {
            if (DEBUG) {
                Log.i(TAG, "addRule");
            }
            if (mRulesObj != null && !TextUtils.isEmpty(host) && !TextUtils.isEmpty(rule)) {
                try {
                    // A host without an entry gets a fresh object, so its first rule starts a new
                    // array.
                    JSONObject object = mRulesObj.optJSONObject(host);
                    if (object == null) {
                        object = new JSONObject();
                    }
                    String existingRules = object.optString("rules");
                    String quotedRule = escapeJsString(rule);
                    String newRules;
                    if (TextUtils.isEmpty(existingRules)) {
                        // For example, a first rule a'b is escaped to a\'b and stored as ['a\'b'].
                        newRules = String.format("['%s']", quotedRule);
                    } else {
                        // Append the new rule as another element before the closing bracket of the stored array literal
                        StringBuilder builder = new StringBuilder(existingRules);
                        // For example, with stored ['a'] and rule b, the bracket is at index 4;
                        // StringBuilder.replace clamps the end to the length 5, so the result is
                        // ['a','b'].
                        int lastIndex = existingRules.lastIndexOf(']');
                        builder.replace(lastIndex, lastIndex + RULE_FORMAT.length(), String.format(RULE_FORMAT, quotedRule));
                        newRules = builder.toString();
                    }
                    // The host's time is reset to now on every added rule.
                    object.put("time", System.currentTimeMillis());
                    object.put("rules", newRules);
                    mRulesObj.put(host, object);
                    saveRuleList();
                } catch (JSONException e) {
                    BdLog.i(e);
                }
            }
            return;
        }
    }

    /**
     * Escapes a string so it can sit inside a single-quoted JavaScript literal in a javascript:
     * URL; value must not be null.
     */
    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                // U+2028 and U+2029 end a line in JavaScript source, so they are written as
                // escapes rather than raw characters.
                case '\u2028':
                    sb.append("\\u2028");
                    break;
                case '\u2029':
                    sb.append("\\u2029");
                    break;
                default:
                    if (c < 0x20 || c == '<' || c == '>') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                    break;
            }
        }
        return sb.toString();
    }

    public void removeRules(List<String> hosts) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7155, this, hosts) == null) {
            if (mRulesObj != null) {
                // Hosts that are not present are simply absent after remove; a single save covers
                // the whole batch.
                for (String host : hosts) {
                    mRulesObj.remove(host);
                }
                saveRuleList();
            }
            return;
        }
    }

    private void saveRuleList() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7150, this) == null) {
            if (DEBUG) {
                Log.i(TAG, "saveRuleList");
            }
            if (mRulesObj != null) {
                // The JSON string is taken now, on the caller's thread, so edits made after this
                // call do not change what this task writes.
                TaskExecutor.execute(new SaveRuleTask(mRulesObj.toString()), "BdActiveAdBlock_SaveRuleTask");
            }
            return;
        }
    }

    public Map<String, AdBlockSiteRecord> getRules() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(7151, this);
            if (result != null) {
                return (Map) result.objValue;
            }
        }
        // Returns an empty map while mRulesObj is still null.
        return parseRules(mRulesObj);
    }

    @Override
    public void onResourceReady(String js) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7153, this, js) == null) {
            if (DEBUG) {
                Log.i(TAG, "onResourceReady");
            }
            // Replaces any earlier script; the new one is used from the next injectDetectScript
            // call.
            mAntiAdScript = js;
            return;
        }
    }

    private class ReadRuleTask implements Runnable {
        public static Interceptable $ic;

        private ReadRuleTask() {
        }

        @Override
        public void run() {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeV(7133, this) == null) {
                byte[] bytes = FileUtils.readFile(AppContextHolder.getAppContext(), "active_ablock_cache_file.dat");
                // A missing or empty cache file gives an empty rule object, so addRule works from
                // the first run.
                if (bytes == null || bytes.length < 1) {
                    BdActiveAdBlock.this.mRulesObj = new JSONObject();
                    return;
                }
                String json = new String(bytes);
                try {
                    BdActiveAdBlock.this.mRulesObj = new JSONObject(json);
                    if (BdActiveAdBlock.isDebug()) {
                        Log.d(BdActiveAdBlock.TAG, "[active adblock], mRulesObj init: " + BdActiveAdBlock.this.mRulesObj.toString());
                    }
                } catch (JSONException e) {
                    // If the stored JSON does not parse, an empty rule object is started instead.
                    BdActiveAdBlock.this.mRulesObj = new JSONObject();
                    if (BdActiveAdBlock.isDebug()) {
                        BdLog.i(e);
                    }
                }
            }
        }
    }

    private class SaveRuleTask implements Runnable {
        public static Interceptable $ic;
        /**
         * Every save task locks the same class object, so two saves never write the file at the
         * same time.
         */
        public final Object mLock = BdActiveAdBlock.class;
        public final String mRulesJson;

        public SaveRuleTask(String json) {
            mRulesJson = json;
        }

        @Override
        public void run() {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeV(7135, this) == null) {
                synchronized (mLock) {
                    if (!TextUtils.isEmpty(mRulesJson)) {
                        if (BdActiveAdBlock.isDebug()) {
                            Log.d(BdActiveAdBlock.TAG, "[active adblock], mRulesObj save: " + mRulesJson);
                        }
                        FileUtils.writeFile(AppContextHolder.getAppContext(), mRulesJson.getBytes(), "active_ablock_cache_file.dat");
                    }
                }
            }
        }
    }

    private static Boolean isDebug() {
        return DEBUG;
    }
}
