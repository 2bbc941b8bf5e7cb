/*
 * Builds the theme root path as a "theme" folder in the parent of the app's files directory,
 * ending with a separator so file names can be appended.
 */
package com.baidu.searchbox.theme.strategy2;

import com.baidu.searchbox.AppContextHolder;

import java.io.File;

/**
 * 主题包相关路径。
 */
public class ThemePaths {

    /**
     * 主题相关目录。
     */
    public static class ThemeDirectory {

        /**
         * @return 主题包根目录绝对路径
         */
        public static String getThemeDirPath() {
            return AppContextHolder.getAppContext().getFilesDir().getParent() + "/theme" + File.separator;
        }
    }
}
