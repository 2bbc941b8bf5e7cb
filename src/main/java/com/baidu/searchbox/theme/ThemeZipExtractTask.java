/*
 * Extracts a downloaded theme zip into the zip's own directory under the theme key, then stores
 * and applies the theme. It reports success only when extraction, store and applyTheme all
 * succeed; a failed extraction or an IOException reports false.
 */
package com.baidu.searchbox.theme;

import com.baidu.searchbox.headerbackground.ZipExtractor;

import java.io.File;
import java.io.IOException;

public class ThemeZipExtractTask implements Runnable {
        public final ThemeDataManager manager;
        public final File zipFile;
        public final ThemeDataEntity theme;
        public final ThemeDataManager.ApplyCallback callback;

        public ThemeZipExtractTask(ThemeDataManager manager, File zipFile, ThemeDataEntity theme,
                                   ThemeDataManager.ApplyCallback callback) {
            this.manager = manager;
            this.zipFile = zipFile;
            this.theme = theme;
            this.callback = callback;
        }

        @Override
        public void run() {
            boolean success = true;
            try {
                boolean extract = new ZipExtractor().extractZip(zipFile, zipFile.getParent(), theme.getThemeKey());
                if (extract) {
                    // applyTheme runs only if store succeeds. Because success starts as true, the
                    // reported result is exactly this combined outcome.
                    boolean applyThemeOn = theme.store() && manager.applyTheme(theme);
                    success = success && applyThemeOn;
                    callback.onApplyResult(success);
                } else {
                    callback.onApplyResult(false);
                }

            } catch (IOException e) {
                e.printStackTrace();
                callback.onApplyResult(false);
            }
        }
    }
