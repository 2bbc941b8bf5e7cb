/*
 * Loads CSS element-hiding ad-block rules through a lazily created singleton resource loader. load
 * checks that the webkit core is present and hands a CssInitTask to SdkDaemon, which initialises
 * the WebView ad blocker from the local rule file and then calls the inherited load to fetch
 * updates. onNetComplete saves the Last-Modified header under the cache key. On a 200 it writes
 * the body to element_hide.all.txt and queues a CssParseTask. On a 304 it keeps the file, but
 * clears the saved header if the file is missing.
 */
package com.baidu.browser.sailor.feature.adblock;

import com.baidu.browser.core.util.FileUtils;
import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.net.BdNet;
import com.baidu.browser.net.BdNetTask;
import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.util.BaseResourceLoader;
import com.baidu.browser.sailor.util.BdZeusUtil;
import com.baidu.browser.sailor.util.FileUtil;
import com.baidu.browser.sailor.util.SailorAssert;
import com.baidu.webkit.sdk.WebView;
import com.baidu.webkit.sdk.internal.daemon.SdkDaemon;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;

public class CssRuleManager extends BaseResourceLoader {
    public static final String TAG = CssRuleManager.class.getSimpleName();
    public static String filesDirPath;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile CssRuleManager instance;

    private CssRuleManager() {
        // Static but only set here, so it is filled once the singleton is constructed;
        // initAdBlockInternal passes it to the WebView.
        filesDirPath = getContext().getFilesDir().getAbsolutePath();
    }

    public static CssRuleManager getInstance() {
        if (instance == null) {
            synchronized (CssRuleManager.class) {
                if (instance == null) {
                    instance = new CssRuleManager();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getDownloadUrl() {
        String url = "https://rules.example/adblock/css_rule_list.dat?";
        try {
            // If processing throws, the unprocessed URL assigned above is returned.
            url = BdZeusUtil.processUrl("https://rules.example/adblock/css_rule_list.dat?",
                    BdSailor.getInstance().getAppContext());
        } catch (Exception e) {
        }
        return url;
    }

    @Override
    protected String getCacheKey() {
        return "pref_adblock_rules_css_rule_list";
    }

    @Override
    protected String getCacheFile() {
        return "element_hide.all.txt";
    }

    @Override
    public void load(int state) {
        // Without the core, neither initialisation nor the update fetch happens, since the fetch
        // is only started from CssInitTask.
        SailorAssert.assertTrue(BdZeusUtil.isWebkitLoaded());
        if (BdZeusUtil.isWebkitLoaded()) {
            initCssRules(state);
            BdLog.d(TAG, "main thread=" + Thread.currentThread());
        } else {
            BdLog.d(TAG, "doesn't load zeus, can't init css rules");
        }
    }

    @Override
    public void onNetError(BdNet bdNet, BdNetTask task, BdNet.NetError e, int i) {
        // Update errors are ignored.
    }

    @Override
    public void onNetComplete(BdNet net, BdNetTask rst, String data) {
        // Saved whenever present and before the status is checked, so a 304 response also
        // refreshes the stored value.
        String etag = rst.getConnection().getHeaderField("Last-Modified");
        if (etag != null) {
            saveCache(etag);
        }

        String filepath = getCacheFile();
        try {
            int httpcode = rst.getConnection().getResponseCode();
            switch(httpcode) {
                case HttpURLConnection.HTTP_NOT_MODIFIED:
                    BdLog.d(TAG, CssRuleManager.class.getSimpleName() + "resource not modified");

                    byte[] filedata = FileUtils.readFile(getContext(), filepath);
                    // Clearing the saved header when the file is gone keeps the cache key from
                    // pointing at data that is not on disk.
                    if (filedata == null) {
                        saveCache(null);
                    }
                    break;
                case HttpURLConnection.HTTP_OK:
                    // A 200 with no body leaves the existing file untouched and triggers no parse.
                    if (data == null) {
                        break;
                    }
                    BdLog.d(TAG, "onResourceUpdateCompleted: BdAdBlockResource load resource 200; data=" + data);
                    FileUtils.writeFile(getContext(), data.getBytes(), filepath);
                    // Parsing is queued only after the new file has been written.
                    parseCssRuleList();
                    break;
            }
        } catch (IOException e) {
            BdLog.i(e);
        }
    }

    public static String getTag() {
        return TAG;
    }

    private void initCssRules(final int state) {
        SdkDaemon.execute(new CssInitTask(this, state));
    }

    private void parseCssRuleList() {
        SdkDaemon.execute(new CssParseTask(this));
    }

    public static void initAdBlock(CssRuleManager mgr, boolean init) {
        mgr.initAdBlockInternal(init);
    }

    private void initAdBlockInternal(boolean init) {
        String elementHidePath = filesDirPath + File.separator + "element_hide.all.txt";
        // Initialisation is skipped while the rule file is absent, for example before any download
        // has succeeded.
        if (FileUtil.hasFile("element_hide.all.txt")) {
            WebView.AdBlockInitInternel(filesDirPath, init);
        }
    }

    @Override
    public boolean isCacheValid() {
        return true;
    }

    @Override
    public void reload() {
        // Reload goes through the same webkit check and initialisation path, with state 1.
        load(1);
    }

    private void fetchRuleUpdate(int state) {
        // super.load does the network fetch; calling the overridden load here would restart
        // initialisation instead.
        super.load(state);
    }

    /**
     * Static bridge so CssInitTask can reach the private fetch method.
     */
    public static void fetchRuleUpdate(CssRuleManager mgr, int state) {
        mgr.fetchRuleUpdate(state);
    }
}
