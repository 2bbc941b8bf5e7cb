/*
 * Builds and sends the searchbox "update" request, then stores the server's commands in
 * preferences and data stores. The constructor registers a single ConfigTagParser for eight tag
 * names. Request parameters travel as three JSON objects keyed "version", "data" and "logsrc",
 * which the fill methods populate. Incoming XML elements become items through the read methods,
 * and dispatchAction applies each grouped response, saving the command's version so the next
 * request reports it. execute asks the main host first, then passes any recorded exception through
 * a handler chain that may resend the request and finally try the backup host.
 */
package com.baidu.searchbox.net;

import android.content.Context;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.account.BoxAccount;
import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.ext.widget.dialog.BoxActivityDialog;
import com.baidu.loc.str.BDLocManager;
import com.baidu.performance.SpeedStats;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.database.FunctionCodeControl;
import com.baidu.searchbox.database.SearchCategoryControl;
import com.baidu.searchbox.database.StatisticItem;
import com.baidu.searchbox.location.SearchBoxLocationManager;
import com.baidu.searchbox.silence.SilenceInstallInfo;
import com.baidu.searchbox.update2.VersionInfo;
import com.baidu.searchbox.util.Utility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Requests the search configuration update and applies the server commands.
 */
public class SearchConfigUpdater extends ConfigRequestBase {

    /**
     * debug flag
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /**
     * Concatenates the running SDK level with a fixed suffix, for example level 30 gives "30_2".
     * fillVersionParams compares it with the stored service_urls_version.
     */
    public static final String SDK_VERSION_TAG = Build.VERSION.SDK_INT + "_2";

    /**
     * Preference key checked before the "usrc" parameter is filled.
     */
    private static final String FIRST_START_TASK_KEY = "action_usrc_update_suc";

    /**
     * Whether the start mode still has to be reported.
     */
    public static boolean firstStartPending = true;

    /**
     * Field initializers run after super(context) and before the rest of the constructor body, so
     * this callback is already set when registerParsers uses it.
     */
    public ConfigRequestBase.ConfigParserCallback parserCallback = new ConfigTagParser(this);

    /**
     * Constructs a config update task.
     *
     * @param context Application context.
     */
    public SearchConfigUpdater(Context context) {
        super(context);
        // Registration follows the base constructor so the listeners attach to a fully initialized
        // request object.
        registerParsers();
    }

    /**
     * Performs the update task.
     */
    public void execute() {
        // requestUrl records any failure instead of throwing it. takeLastException hands that
        // failure to the handler chain, which does nothing when it is null.
        requestUrl(buildUpdateUrl());
        new ProxyFallbackHandler()
                .handleException(takeLastException());
    }

    /**
     * Registers parsers for server commands.
     */
    private void registerParsers() {
        // All tags share one callback instance. "passport" has no branch in
        // ConfigTagParser.parseData or in dispatchAction, so its items are null and its action
        // returns false.
        addListener("srchsvc", parserCallback);
        addListener("prompt", parserCallback);
        addListener("cia_cmd", parserCallback);
        addListener("loc_period", parserCallback);
        addListener("funccode", parserCallback);
        addListener("passport", parserCallback);
        addListener("interface_info", parserCallback);
        addListener("silent", parserCallback);
    }

    /**
     * Builds the update url on the server host.
     *
     * @return The formatted update url to the server.
     */
    public static String buildUpdateUrl() {
        // With needRunType set, "&runtype=1" is appended; for example host H gives
        // "H/searchbox?action=update&runtype=1", and otherwise "H/searchbox?action=update".
        return needRunType
                ? String.format("%s/searchbox?action=update&runtype=1", AppConfig.getServerHost())
                : String.format("%s/searchbox?action=update", AppConfig.getServerHost());
    }

    /**
     * Same format as buildUpdateUrl but on the backup host. Only RetryErrorHandler uses it.
     */
    private static String buildBackupUpdateUrl() {
        return needRunType
                ? String.format("%s/searchbox?action=update&runtype=1", AppConfig.getBackupServerHost())
                : String.format("%s/searchbox?action=update", AppConfig.getBackupServerHost());
    }

    @Override
    protected HashMap<String, JSONObject> buildDefaultParams() {
        // The fill methods look these three objects up by key and write into them in place, so
        // each key must be present before they run.
        HashMap<String, JSONObject> map = new HashMap<>();
        map.put("version", new JSONObject());
        map.put("data", new JSONObject());
        map.put("logsrc", new JSONObject());
        return map;
    }

    /**
     * Fills update-related request data parameters.
     *
     * @param context  Application context
     * @param dataMaps Destination request parameters map
     */
    @Override
    protected void fillDataParams(Context context,
                                  HashMap<String, JSONObject> dataMaps) {
        super.fillDataParams(context, dataMaps);
        JSONObject jsonObject = dataMaps.get("data");
        if (jsonObject == null) {
            return;
        }

        // A null or empty location string is sent as "", so "apinfo" is always present once this
        // block runs.
        String loc = new BDLocManager(mContext).getLocString();
        try {
            if (TextUtils.isEmpty(loc)) {
                jsonObject.put("apinfo", "");
            } else {
                jsonObject.put("apinfo", loc);
            }

            // fill the "usrc" parameter
            if (!getBoolean(context, FIRST_START_TASK_KEY, false)) {
                int cuc = com.baidu.searchbox.util.usage.UsageCounter.getCurrentCount(context);
                int totalCuc = com.baidu.searchbox.util.usage.UsageCounter.getTotalCount(context);
                if (cuc == 0) {
                    jsonObject.put("usrc", "1");
                } else if (cuc < totalCuc) {
                    jsonObject.put("usrc", "0");
                }
            }

            // fill the "firstart" parameter to indicate the start mode
            if (firstStartPending) {
                firstStartPending = false;
                SpeedStats statistics = SpeedStats.getInstance();
                switch (statistics.getLaunchType()) {
                    case 1:
                        jsonObject.put("firstart", "0");
                        break;
                    case 2:
                        jsonObject.put("firstart", "1");
                        break;
                }
            }
        } catch (JSONException je) {
            if (DEBUG) {
                je.printStackTrace();
            }
        }
    }

    /**
     * 填充日志相关的请求参数
     * 例如百度帐户源：accsrc
     *
     * @param context  Application context
     * @param dataMaps Destination request parameters map
     */
    @Override
    protected void fillLogsrcParams(Context context,
                                    HashMap<String, JSONObject> dataMaps) {
        super.fillDataParams(context, dataMaps);
        JSONObject jsonObject = dataMaps.get("logsrc");
        if (jsonObject == null) {
            return;
        }

        // accsrc is added only when the user is logged in and both the account and its accountSrc
        // exist. The stat info is stored as its JSON string, not as a nested object.
        try {
            BoxAccountManager accountManager = BoxAccountManagerFactory.getBoxAccountManager(mContext);
            if (accountManager.isLogin()) {
                BoxAccount account = accountManager.getBoxAccount();
                if (account != null && account.accountSrc != null) {
                    JSONObject srcInfo = account.accountSrc.buildUserStatInfo();
                    if (srcInfo != null) {
                        jsonObject.put("accsrc", srcInfo.toString());
                    }
                }
            }
        } catch (JSONException je) {
            if (DEBUG) {
                je.printStackTrace();
            }
        }
    }

    /**
     * Fills the stored command versions into the "version" parameter.
     *
     * @param dataMaps Destination request parameters map
     */
    void fillVersionParams(HashMap<String, JSONObject> dataMaps) {
        // a changed SDK tag resets the stored service urls version
        String version = SDK_VERSION_TAG;
        // The default is the current SDK tag, so nothing is reset when no version is stored. When
        // the stored value differs, the search types are cleared with saveTypes(null). Only if
        // that returns true is the tag saved and sent; otherwise the old stored value is sent.
        String srchsvcVersion = getString(mContext, "service_urls_version", version);
        if (!TextUtils.equals(srchsvcVersion, version)
                && SearchCategoryControl.getInstance(mContext).saveTypes(null)) {
            putString(mContext, "service_urls_version", version);
            srchsvcVersion = version;
        }

        // Defaults are "1" for the header and funcintro versions and "0" for the others, and these
        // defaults are what the server sees before any command has been applied.
        String promptHeaderVersion = getString(mContext, "tip_header_v", "1");
        String locPeriodVersion = getString(mContext, "loc_period_version", "0");
        String funccodeVersion = getString(mContext, "funccode_version", "0");
        String passportVersion = getString(mContext, "passport_version", "0");
        String silentVersion = getString(mContext, "silent_version", "0");
        String cardVersion = getString(mContext, "card_v", "0");

        // Produces, for example,
        // {"srchsvc_v":"30_2","prompt_v":{"header_v":"1","funcintro_v":"1","card_v":"0","newskin_v":"0"},"loc_period_v":"0","passport_v":"0","funccode_v":"0","silent_v":"0"}.
        final JSONObject versionParam = dataMaps.get("version");
        try {
            versionParam.put("srchsvc_v", srchsvcVersion);

            JSONObject promptVerson = new JSONObject();
            promptVerson.put("header_v", promptHeaderVersion);
            String funcintroVersion = getString(mContext, "tip_funcintro_v", "1");
            promptVerson.put("funcintro_v", funcintroVersion);
            promptVerson.put("card_v", cardVersion);
            String newskinV = getString(mContext, "home_skin_enter_new_version_prefer", "0");
            promptVerson.put("newskin_v", newskinV);
            versionParam.put("prompt_v", promptVerson);

            versionParam.put("loc_period_v", locPeriodVersion);
            versionParam.put("passport_v", passportVersion);
            versionParam.put("funccode_v", funccodeVersion);
            versionParam.put("silent_v", silentVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries to pull out service urls from a XML stream.
     *
     * @param type   The searchable type filled from the stream.
     * @param parser A XML stream reader
     */
    void readSearchableType(SearchCategoryControl.SearchableType type, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // Attributes can only be read while the parser sits on the start tag, so they are read
        // before nextText, which moves the parser to the matching end tag. The element text
        // becomes the search url.
        String name = parser.getAttributeValue(null, "name");
        String suggestUrl = parser.getAttributeValue(null, "suggest_url");
        String typeId = parser.getAttributeValue(null, "type");
        type.setName(name);
        type.setSugUrl(suggestUrl);
        type.setId(typeId);
        type.setSearchUrl(parser.nextText());
    }

    /**
     * Tries to pull out Version information from a XML stream.
     *
     * @param VersionInfoinfo A version information
     * @param parser          A XML stream reader
     */
    void readPromptConfig(VersionInfo VersionInfoinfo, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // Same order as readSearchableType: the attributes are read first, then nextText consumes
        // the element body as the prompt content.
        String vCode = parser.getAttributeValue(null, "version");
        String urlName = parser.getAttributeValue(null, "name");
        String type = parser.getAttributeValue(null, "type");
        VersionInfoinfo.setVersion(vCode);
        VersionInfoinfo.setName(urlName);
        VersionInfoinfo.setType(type);
        String content = parser.nextText();
        VersionInfoinfo.setPrompt(content);
    }

    /**
     * Tries to pull out a cia command from a XML stream.
     *
     * @param statisticItem    The item filled from the stream
     * @param parser           A XML stream reader
     */
    void readCiaCommand(StatisticItem statisticItem, XmlPullParser parser) throws XmlPullParserException, IOException {
        // name and url come from attributes and the element text becomes the content. nextText
        // must come last because it leaves the parser on the end tag.
        String name = parser.getAttributeValue(null, "name");
        String url = parser.getAttributeValue(null, "url");
        statisticItem.setName(name);
        statisticItem.setUrl(url);
        statisticItem.setContent(parser.nextText());
    }

    /**
     * Maps code to filePath, func to downloadUrl and the element text to packageName. Read errors
     * are printed and leave the package name null rather than propagating.
     */
    SilenceInstallInfo readSilentCommand(XmlPullParser parser) {
        SilenceInstallInfo silenceInfo = new SilenceInstallInfo();
        String code = parser.getAttributeValue(null, "code");
        String func = parser.getAttributeValue(null, "func");
        String pkg = null;
        try {
            pkg = parser.nextText();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        silenceInfo.setFilePath(code);
        silenceInfo.setPackageName(pkg);
        silenceInfo.setDownloadUrl(func);

        if (DEBUG && code != null) {
            Log.d("ServerCommandGrabber", code);
        }

        if (pkg != null && DEBUG) {
            Log.d("ServerCommandGrabber", pkg);
        }
        return silenceInfo;
    }

    SearchBoxLocationManager.LocationPeriod readLocationInterval(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // The attribute name is spelled "forground" on both the XML and the preference side. A
        // missing or non-numeric value makes Integer.parseInt throw NumberFormatException. Because
        // the object is created before parsing, a LocationPeriod is still returned with its
        // default interval.
        String mi = parser.getAttributeValue(null, "forground_min_interval");
        SearchBoxLocationManager.LocationPeriod interval = null;
        try {
            interval = new SearchBoxLocationManager.LocationPeriod();
            interval.foregroundMinInterval = Integer.parseInt(mi);
        } catch (NumberFormatException ne) {
            if (DEBUG) {
                ne.printStackTrace();
            }
        }

        return interval;
    }

    /**
     * type is set only when the attribute exists, so an item without one keeps its default type.
     * The element text becomes the code.
     */
    FunctionCodeControl.FunctionCodeItem readFunccodeConfig(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        FunctionCodeControl.FunctionCodeItem funcConfig = new FunctionCodeControl.FunctionCodeItem();
        String name = parser.getAttributeValue(null, "name");
        funcConfig.setName(name);
        String type = parser.getAttributeValue(null, "type");
        if (type != null) {
            funcConfig.setType(type);
        }
        funcConfig.setCode(parser.nextText());
        return funcConfig;
    }

    /**
     * Each call overwrites dataUrl on the same instance. A tag without "tiebaprompt" sets it to
     * null.
     */
    InterfaceInfoItem readInterfaceInfo(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        InterfaceInfoItem data = InterfaceInfoItem.getInstance();
        String dataUrlString = parser.getAttributeValue(null, "tiebaprompt");
        data.dataUrl = dataUrlString;
        return data;
    }

    /**
     * Dispatches {@link CommandParser.NetResponse} to different processing actions.
     *
     * @param resp The captured command from server.
     * @return Whether the action was handled.
     */
    boolean dispatchAction(CommandParser.NetResponse resp) {
        // Returns true only for srchsvc, prompt, cia_cmd, loc_period and funccode. Every other
        // action, including interface_info, silent and passport, returns false.
        String action = resp.getAction();
        if (TextUtils.equals(action, "srchsvc")) {
            applyServiceUrls(resp);
        } else if (TextUtils.equals(action, "prompt")) {
            applyPromptConfig(resp);
        } else if (TextUtils.equals(action, "cia_cmd")) {
            applyCiaCommand(resp);
        } else if (TextUtils.equals(action, "loc_period")) {
            applyLocPeriod(resp);
        } else if (TextUtils.equals(action, "funccode")) {
            applyFunccode(resp);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Parses {@code action=srchsvc} commands after a successful request.
     *
     * @param resp The captured command from server.
     */
    private void applyServiceUrls(CommandParser.NetResponse resp) {
        // Non-SearchableType and null items are dropped, and the remaining list is saved even when
        // empty. The server's version is stored only when saveTypes reports success.
        CommandParser.NetCommandResult result = resp.getDataSet();
        ArrayList<CommandParser.FunctionCodeSource> datas = result.getItems();
        SearchCategoryControl ctrl = SearchCategoryControl.getInstance(mContext);
        ArrayList<SearchCategoryControl.SearchableType> searchables = new ArrayList<>();
        for (CommandParser.FunctionCodeSource data : datas) {
            if (data != null && data instanceof SearchCategoryControl.SearchableType) {
                searchables.add((SearchCategoryControl.SearchableType) data);
            }
        }

        boolean success = ctrl.saveTypes(searchables);
        if (success) {
            // Updates the services URLs version
            putString(mContext, "service_urls_version",
                    result.getVersion());
        }
    }

    /**
     * Parses {@code action=prompt} commands after a successful request.
     *
     * @param resp The captured command from server.
     */
    private void applyPromptConfig(CommandParser.NetResponse resp) {
        CommandParser.NetCommandResult result = resp.getDataSet();
        ArrayList<CommandParser.FunctionCodeSource> contents = result.getItems();
        for (CommandParser.FunctionCodeSource content : contents) {
            // instanceof already rejects null, so items that are null or of any other type are
            // skipped.
            if (content == null || !(content instanceof VersionInfo)) {
                continue;
            }
            VersionInfo info = (VersionInfo) content;
            String type = info.getType();
            String version = info.getVersion();
            String prompt = info.getPrompt();
            // A header update also raises the notify flag and resets key_read_headernewsobservable
            // in the default preferences. commit writes that reset synchronously.
            if ("header".equals(type)) {
                // 保存新的header版本号
                putString(mContext, "tip_header_v", version);
                putBoolean(mContext, "new_header_background_notify", true);
                PreferenceManager.getDefaultSharedPreferences(mContext)
                        .edit()
                        .putBoolean("key_read_headernewsobservable", false)
                        .commit();
            } else if ("funcintro".equals(type)) {
                // 保存新的funcintro版本号
                putString(mContext, "tip_funcintro_v", version);
                putBoolean(mContext, "new_funcintro_notify", true);
            } else if ("newskin".equals(type)) {
                putString(mContext, "home_skin_enter_new_version_prefer", version);
                // Only prompt "0" or "1" changes the flag. Any other prompt leaves the flag as it
                // was, although the version above has already been saved.
                if ("0".equals(prompt)) {
                    putBoolean(mContext, "home_skin_enter_new_prefer", false);
                } else if ("1".equals(prompt)) {
                    putBoolean(mContext, "home_skin_enter_new_prefer", true);
                }
            }
        }
    }

    /**
     * Parses {@code action=cia_cmd} commands after a successful request.
     *
     * @param resp The captured command from server.
     */
    private void applyCiaCommand(CommandParser.NetResponse resp) {
        // The whole response, including its items and version, is handed to SwitcherManager.
        SwitcherManager.setSwitchInfo(mContext, resp);
    }

    /**
     * Parse {@code action=loc_period} commands after a successful request.
     * Stores the foreground location interval sent by the server.
     *
     * @param resp The captured command from server.
     */
    private void applyLocPeriod(CommandParser.NetResponse resp) {
        CommandParser.NetCommandResult result = resp.getDataSet();
        ArrayList<CommandParser.FunctionCodeSource> datas = result.getItems();
        boolean success = false;

        // Only the first LocationPeriod is applied and the loop then stops. The version is saved
        // only when one was found, so a response without one keeps the old loc_period_version.
        for (CommandParser.FunctionCodeSource data : datas) {
            if (data == null) {
                continue;
            }
            if (data instanceof SearchBoxLocationManager.LocationPeriod) {
                SearchBoxLocationManager.LocationPeriod interval = (SearchBoxLocationManager.LocationPeriod) data;
                setIntPreference(mContext, "forground_min_interval",
                        interval.foregroundMinInterval);
                success = true;
                break;
            }
        }

        if (success) {
            putString(mContext, "loc_period_version",
                    result.getVersion());
        }
    }

    /**
     * Parse {@code action=funccode} commands after a successful request.
     * Stores the function codes sent by the server.
     *
     * @param resp The captured command from server.
     */
    private void applyFunccode(CommandParser.NetResponse resp) {
        CommandParser.NetCommandResult result = resp.getDataSet();
        ArrayList<CommandParser.FunctionCodeSource> datas = result.getItems();
        // The raw item list goes to saveFunctionCodes unfiltered. funccode_version advances only
        // when the save returns true, so a failed save makes the next request report the old
        // version.
        if (FunctionCodeControl.getInstance(mContext.getApplicationContext()).saveFunctionCodes(datas)) {
            putString(mContext, "funccode_version",
                    result.getVersion());
        }
    }

    /**
     * Brief exception handler template.
     */
    private abstract class ExceptionHandler {

        /**
         * Handles an exception.
         *
         * @param e An instance of exception
         */
        public void handleException(Exception e) {
            // A null exception or an offline device ends handling here, so neither a retry nor the
            // backup request is attempted.
            if (e != null) {
                if (Utility.isNetworkConnected(mContext)) {
                    onError(e);
                }
            }
        }

        /**
         * Performs the handling strategy.
         *
         * @param e An instance of exception.
         */
        protected abstract void onError(Exception e);
    }

    /**
     * Exception handler for http client error.
     */
    private class ProxyFallbackHandler extends ExceptionHandler {

        /**
         * The secondary handler
         */
        public ExceptionHandler fallbackHandler;

        /**
         * Constructor
         */
        private ProxyFallbackHandler() {
            // Chains the backup-host retry after this handler. It runs only through
            // handleException, which repeats the null and network checks.
            fallbackHandler = new RetryErrorHandler();
        }

        /**
         * Requests again if the http client is not in use yet, then passes
         * the exception to the secondary handler.
         */
        @Override
        public void onError(Exception e) {
            // When the http client is not in use, the main url is sent again and the new failure
            // replaces the old one. A successful resend yields null, so the fallback does nothing.
            // Otherwise the original exception goes straight to the fallback.
            if (!ProxyHttpClientFactory.isUsingHttpClient()) {
                sendCommandRequest(buildUpdateUrl(), true);
                e = takeLastException();
            }

            fallbackHandler.handleException(e);
        }
    }

    /**
     * Retries the request with the backup host.
     */
    private class RetryErrorHandler extends ExceptionHandler {

        /**
         * Shows the https tip and requests the backup url.
         */
        @Override
        public void onError(Exception e) {
            // The backup request is attempted only when AppConfig enables it. Its exception is
            // taken and discarded, which ends the chain.
            if (AppConfig.isBackupRequestEnabled()) {
                showHttpsTipDialog();
                sendCommandRequest(buildBackupUpdateUrl(), true);
                takeLastException();
            }
        }
    }

    /**
     * 根据探测结果显示弹框， 提示设置时间
     */
    private void showHttpsTipDialog() {
        // The dialog is built and shown only when the probe returns 1. Any other result shows
        // nothing before the backup request is sent.
        int update = TlsProber.probeTlsVersion();
        if (update == 1) {
            new BoxActivityDialog.Builder()
                    .setTitle(R.string.net_https_tip_title)
                    .setMessage(R.string.net_https_tip_content)
                    .setPositiveButton(R.string.net_https_tip_setting, new DateSettingsClickListener(this))
                    .setNegativeButton(R.string.net_https_tip_ignore, new HttpsTipIgnoreListener(this)).show();
        }
    }
}
