/*
 * Loads encrypted script and style assets from webkit/data/ir, decrypts them and keeps the results
 * for the reader. The id script is read on a background ScriptReadTask; the ready flag allows one
 * such read at a time, and the callback fires once the script is stored, after which getIdScript
 * returns it. The init script and the style are read on the caller's thread on first request and
 * kept afterwards, while the sl script is read again on every call.
 */
package com.baidu.browser.sailor.feature.reader;

import android.content.Context;

import com.baidu.browser.core.async.AsyncTask;
import com.baidu.browser.encrypt.BdEncryptor;
import com.baidu.browser.sailor.util.AsyncExecutor;
import com.baidu.browser.sailor.webkit.BdWebView;

public class ReaderScriptManager {

    public static ReaderScriptManager instance;

    public String idJs;
    /**
     * True while no id-script read is pending; loadIdScript clears it and onScriptRead sets it
     * back.
     */
    public boolean ready = true;

    public interface ScriptLoadCallback {
        void onScriptLoaded(BdWebView webView, String aFileName);
    }

    public class ScriptReadTask extends AsyncTask<String, Void, String> {
        public BdWebView webView;

        public ScriptLoadCallback callback;

        public String fileName;

        public ScriptReadTask(BdWebView aWebView, ScriptLoadCallback aCallBack) {
            webView = aWebView;
            callback = aCallBack;
        }

        @Override
        protected String doInBackground(String... args) {
            return readScript(args);
        }

        @Override
        protected void onPostExecute(String result) {
            onScriptRead(result);
        }

        protected String readScript(String... args) {
            String result = null;
            // Without a web view there is no context to open the asset, so the read returns null.
            if (webView == null) {
                return result;
            }

            fileName = args[0]; // fileName

            final String filePath = "webkit/data/ir/" + fileName;
            result = BdEncryptor.decrypAESB64(AsyncExecutor.readAssetAsString(webView.getContext(), filePath));

            return result;
        }

        protected void onScriptRead(String aData) {
            // The callback fires only for a non-null id.dat result, but ready is reset in every
            // case, so a failed read does not block later loads.
            if (aData != null && fileName.equals("id.dat")) {
                ReaderUtils.logDebug("read js finish mFileName:" + fileName);
                aData = "javascript:" + aData;
                // The first loaded script is kept; later reads still fire the callback but do not
                // replace it.
                if (idJs == null) {
                    idJs = aData;
                }

                if (callback != null) {
                    callback.onScriptLoaded(webView, fileName);
                }
            }
            setReady(true);
        }
    }

    private ReaderScriptManager() {
    }

    public static ReaderScriptManager getInstance() {
        if (instance == null) {
            instance = new ReaderScriptManager();
        }

        return instance;
    }

    public void load(Context aContext) {
        prepare(aContext);
    }

    public void loadIdScript(BdWebView aWebView, ScriptLoadCallback aCallback) {
        // A call made while a read is pending is ignored, and its callback is never invoked.
        if (isReady()) {
            setReady(false);
            ScriptReadTask task = new ScriptReadTask(aWebView, aCallback);
            task.execute("id.dat");

        }
    }

    public void setReady(boolean bReady) {
        ready = bReady;
    }

    public String getIdScript() {
        // Returns null until the first id-script read has completed.
        if (idJs == null) {
            ReaderUtils.logDebug("js not readed will not run, direct return. mFileName:id.dat");
        }
        return idJs;
    }

    public String initScript;
    public String getInitScript(Context aContext) {
        // Read and decrypted once on first call, then cached; the "javascript:" prefix lets the
        // result be loaded as a URL.
        if (initScript == null) {
            initScript = "javascript:" +
                    BdEncryptor.decrypAESB64(AsyncExecutor.readAssetAsString(aContext,
                            "webkit/data/ir/is.dat"));
        }
        return initScript;
    }

    public String styleCss;
    public String getStyleCss(Context aContext) {
        if (styleCss == null) {
            String scriptHead = BdEncryptor.decrypAESB64(AsyncExecutor.readAssetAsString(aContext,
                    "webkit/data/ir/ish.dat"));

            // The decrypted isc.dat text is placed into the ish.dat text by
            // ReaderUtils.replaceAfterLast, using the bd_reader_css opening marker and </style> as
            // bounds; the result is cached.
            styleCss = ReaderUtils.replaceAfterLast(scriptHead,
                    "id=\"bd_reader_css\">",
                    "</style>",
                    BdEncryptor.decrypAESB64(AsyncExecutor.readAssetAsString(aContext,
                            "webkit/data/ir/isc.dat")));
        }
        return styleCss;
    }

    // check if the reader js was ready
    public boolean isReady() {
        return ready;
    }

    /**
     * Not cached: each call reads and decrypts the asset again.
     */
    public String getSlScript(Context aContext) {
        return BdEncryptor.decrypAESB64(AsyncExecutor.readAssetAsString(aContext,
                "webkit/data/ir/sl.dat"));
    }

    /**
     * The body is empty, so calling load has no effect.
     */
    public void prepare(Context context) {

    }

}
