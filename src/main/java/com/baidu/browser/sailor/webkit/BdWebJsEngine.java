package com.baidu.browser.sailor.webkit;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Page scripts of the browser features.
 */
public class BdWebJsEngine {

    /**
     * A feature's page script: where it is kept (an asset path) or the script itself.
     */
    public static class JsInjector {
        /** The asset that holds the script, or null. */
        public String getScriptPath() {
            return null;
        }

        /** The script to inject, or null when there is none. */
        public String getScript() {
            return null;
        }

        /** The asset's text, or null when it cannot be read. */
        protected String readScript(Context context, String path) {
            InputStream in = null;
            try {
                in = context.getAssets().open(path);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                return out.toString("UTF-8");
            } catch (Exception e) {
                return null;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                        // nothing to do
                    }
                }
            }
        }
    }
}
