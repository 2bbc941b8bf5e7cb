package com.baidu.searchbox.ng.browser.init;

import android.content.Context;

import com.baidu.browser.abblock.BdActiveAdBlock;
import com.baidu.browser.sailor.BdSailor;
import com.baidu.searchbox.ng.browser.BrowserConfig;
import com.baidu.searchbox.ng.browser.config.SailorConfig;
import com.baidu.searchbox.ng.browser.config.SailorConfigHolder;

/**
 * Starts the browser engine once per process, before the first web view or cookie call needs it.
 */
public class BrowserInitializer {
    public static final boolean DEBUG = BrowserConfig.GLOBAL_DEBUG;

    private static BrowserInitializer sInstance;

    private final Context mContext;
    private volatile boolean mInitialized;

    private BrowserInitializer(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized BrowserInitializer getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BrowserInitializer(context);
        }
        return sInstance;
    }

    /**
     * Initializes the engine with the host's sailor config (its kernel set-up and its client);
     * later calls do nothing.
     */
    public synchronized void init() {
        if (mInitialized) {
            return;
        }
        SailorConfig config = SailorConfigHolder.getSailorConfig();
        if (config != null) {
            config.initSailor(mContext);
            BdSailor.getInstance().setSailorClient(config.createSailorClient(mContext));
        }
        BdSailor.getInstance().init(mContext, null);
        // The main browser's ad block: its rules (read from the cache) and its detection script.
        BdActiveAdBlock.getInstance().init();
        mInitialized = true;
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    /** The process is ending: the engine is to be started again by the next init. */
    public synchronized void onTerminate() {
        mInitialized = false;
    }
}
