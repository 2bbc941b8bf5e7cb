/*
 * Registers Typefaces with React Native's font manager under a family name and a style, from two
 * sources. The first is font files packaged in the app's assets, registered once when the class is
 * first loaded. The second is font files inside a downloaded bundle described by JSON. For these,
 * preloadRNFontsIfNeeded reads a JSON array from the bundle's content, and generateFontInfo turns
 * each element into a family plus a map from style name to file path. registRNFonts then converts
 * each style name to a Typeface constant, skips unknown ones and registers a Typeface created from
 * the file.
 */
package com.baidu.searchbox.reactnative.modules.util;

import com.baidu.searchbox.downloads.ext.DownloadFileUtils;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.reactnative.bundles.BundleManager;
import com.baidu.searchbox.reactnative.bundles.model.RNUtils;
import com.facebook.react.RNRuntime;
import com.facebook.react.views.text.ReactFontManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RNSearchBoxFontHelper {

    public static final String TAG = "RNSearchBoxFontHelper";
    public static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG;

    public static final String FONT_STYLE_NORMAL = "normal";
    public static final String FONT_STYLE_BOLD = "bold";
    public static final String FONT_STYLE_ITALIC = "italic";
    public static final String FONT_STYLE_BOLD_ITALIC = "bold_italic";

    public static final String FILE_SEPARATOR = "/";

    /**
     * Parallel to ASSETS_TTF_FILE_STYLES: the style at index i applies to the path at index i, so
     * both arrays must keep the same length.
     */
    public static final String[] ASSETS_TTF_FILE_PATHS = {"fonts/mbdicon.ttf"};
    public static final int[] ASSETS_TTF_FILE_STYLES = {Typeface.NORMAL};

    static {
        // Runs on first use of the class, so RNRuntime must already hold an app context; the
        // boolean result is ignored here.
        registFontFromAssets();
    }

    public static boolean registFontFromAssets() {
        if (DEBUG) {
            Log.d(TAG, "registFontFromAsset() start");
        }

        try {
            for (int i = 0; i < ASSETS_TTF_FILE_PATHS.length; i++) {
                String path = ASSETS_TTF_FILE_PATHS[i];
                // The family name is derived by DownloadFileUtils from the part of the path after
                // the last '/', here "mbdicon.ttf".
                String fontFamily = DownloadFileUtils.getFileNameExcludeExtension(getFileName(path));
                Typeface typeface = Typeface.createFromAsset(RNRuntime.getAppContext().getAssets(), path);
                setRNTypeface(fontFamily, ASSETS_TTF_FILE_STYLES[i], typeface);
            }
            if (DEBUG) {
                Log.d(TAG, "registFontFromAsset() end");
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            return false;
        }
        return true;
    }

    public static void preloadRNFontsIfNeeded(String bundleName) {
        if (TextUtils.isEmpty(bundleName)) {
            return;
        }

        if (DEBUG) {
            Log.d(TAG, "preloadRNFontsIfNeeded start");
        }

        // The bundle content is expected to be a JSON array whose elements each read as a string
        // holding one font description.
        String fontsJsonStr = BundleManager.getInstance().getBundleContent(bundleName);
        if (TextUtils.isEmpty(fontsJsonStr)) {
            return;
        }

        try {
            JSONArray array = new JSONArray(fontsJsonStr);
            RNSearchBoxFontInfo fontInfo = null;
            for (int i = 0; i < array.length(); i++) {
                fontInfo = RNSearchBoxFontInfo.generateFontInfo(array.getString(i));
                // A description that fails to parse yields null, which registRNFonts rejects, and
                // the loop goes on; an exception from the array itself ends the loop.
                registRNFonts(fontInfo);
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }

        if (DEBUG) {
            Log.d(TAG, "preloadRNFontsIfNeeded end");
        }
    }

    public static boolean registRNFonts(RNSearchBoxFontInfo fontInfo) {
        if (DEBUG) {
            Log.d(TAG, "registFonts() start");
        }

        if (fontInfo == null) {
            return false;
        }

        try {
            Set<String> styles = fontInfo.mFontPathsMap.keySet();
            for (String style: styles) {
                int styleValue = RNSearchBoxFontInfo.styleStringToInt(style);
                // Unknown style names map to -1 and are skipped without failing the whole font.
                if (!isValidStyle(styleValue)) {
                    if (DEBUG) {
                        Log.e(TAG, "inValid style. style: " + style + " styleValue:" + styleValue);
                    }
                    continue;
                }
                // If creating a Typeface from the file throws, the remaining styles are skipped
                // and false is returned; styles already set stay registered.
                Typeface typeface = generateTypeface(fontInfo.mFontPathsMap.get(style));
                setRNTypeface(fontInfo.mFontFamily, styleValue, typeface);
            }
            if (DEBUG) {
                Log.d(TAG, "registFonts() end");
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            return false;
        }
        return true;
    }

    private static void setRNTypeface(String fontFamily, int style, Typeface typeface) {
        ReactFontManager.getInstance().setTypeface(fontFamily, style, typeface);
    }

    private static boolean isValidStyle(int style) {
        switch (style) {
            case Typeface.NORMAL:
            case Typeface.BOLD:
            case Typeface.ITALIC:
            case Typeface.BOLD_ITALIC:
                return true;
            default:
                return false;
        }
    }

    private static Typeface generateTypeface(String path) {
        return Typeface.createFromFile(path);
    }

    private static String getFileName(String name) {
        // A name without '/' is returned unchanged; "fonts/mbdicon.ttf" becomes "mbdicon.ttf".
        int index = name.lastIndexOf(FILE_SEPARATOR);
        if (index >= 0) {
            name = name.substring(index + 1, name.length());
        }
        return name;
    }

    /**
     * Describes one font family from a bundle, with its file path per style name such as "bold".
     */
    public static class RNSearchBoxFontInfo {
        public String mFontFamily;
        public Map<String, String> mFontPathsMap = new HashMap<>();

        public static int styleStringToInt(String style) {
            // Matches exactly, so "Bold" or null gives -1 rather than a Typeface style.
            return TextUtils.equals(FONT_STYLE_NORMAL, style) ? Typeface.NORMAL :
                    (TextUtils.equals(FONT_STYLE_BOLD, style) ? Typeface.BOLD :
                            (TextUtils.equals(FONT_STYLE_ITALIC, style) ? Typeface.ITALIC :
                                    (TextUtils.equals(FONT_STYLE_BOLD_ITALIC, style) ? Typeface.BOLD_ITALIC : -1)));
        }

        public static RNSearchBoxFontInfo generateFontInfo(String fontsJsonStr) {
            RNSearchBoxFontInfo fontInfo = new RNSearchBoxFontInfo();
            try {
                JSONObject jsonObject = new JSONObject(fontsJsonStr);
                String bundleId = jsonObject.getString("bundleId");
                // componentName must be present even though its value is not kept; a missing key
                // throws and the whole description is rejected.
                jsonObject.getString("componentName");
                fontInfo.mFontFamily = jsonObject.getString("fontFamily");

                // Font files resolve under the bundle's current version directory. For example,
                // style "bold" with fontFile "a.ttf" maps to that path plus "/a.ttf", and a
                // repeated style keeps the last file.
                String version = RNUtils.getBundleCurrentVersionPath(bundleId);
                JSONArray fonts = jsonObject.getJSONArray("fonts");
                for (int i = 0; i < fonts.length(); i++) {
                    JSONObject fontObj = fonts.getJSONObject(i);
                    fontInfo.mFontPathsMap.put(fontObj.getString("style"), version + File.separator + fontObj.getString("fontFile"));
                }
            } catch (Exception e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
                // Any parse error yields null instead of a partly filled object.
                return null;
            }

            return fontInfo;
        }

        @Override
        public String toString() {
            return "mFontFamily : " + mFontFamily + ", mFontPathsMap : " + mFontPathsMap;
        }
    }

}
