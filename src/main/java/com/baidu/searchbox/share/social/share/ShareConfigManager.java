/*
 * Holds the share panel's media lists as a lazily built singleton: getInstance creates it once,
 * runs loadConfig and then loadDefaultConfig, and later calls return the same object. parseConfig
 * fills the supported, excluded and package lists from a JSON object, while loadDefaultConfig
 * refills the supported and image lists from the panel icon list kept in preferences. Getters hand
 * out the live lists rather than copies, so the clear calls in release also empty lists that
 * callers still hold.
 */
package com.baidu.searchbox.share.social.share;

import android.content.Context;

import com.baidu.searchbox.share.social.core.BaseShareConfig;
import com.baidu.searchbox.share.social.core.MediaType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareConfigManager extends BaseShareConfig {
    /**
     * Shared singleton; release sets it back to null so the next getInstance builds and loads a
     * new one.
     */
    public static ShareConfigManager instance = null;
    public List<MediaType> supportedMedias = new ArrayList<MediaType>();
    public List<MediaType> imageMedias = new ArrayList<MediaType>();
    public List<MediaType> excludedMedias = new ArrayList<MediaType>();
    public List<String> othersExcludedPackages = new ArrayList<String>();
    public boolean debug = false;

    private ShareConfigManager(Context context) {
        super(context);
    }

    public static ShareConfigManager getInstance(Context context) {
        // Only the first call's context is used; later calls ignore their argument until release
        // resets the instance.
        if (instance == null) {
            instance = new ShareConfigManager(context);
            /* 第一次加载config.json */
            instance.loadConfig();
            // Runs second, so a non-empty default array in preferences replaces whatever
            // supportedMedias held before it.
            instance.loadDefaultConfig();
        }

        return instance;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setSupportedMedias(List<MediaType> supportedMedias) {
        this.supportedMedias = supportedMedias;
    }

    public List<MediaType> getSupportedMedias() {
        return supportedMedias;
    }

    public List<MediaType> getImageMedias() {
        return imageMedias;
    }

    public List<MediaType> getExcludedMedias() {
        return excludedMedias;
    }

    /**
     * Returns true only if the media was present; List.remove drops just the first match, so a
     * duplicate entry would stay in the list.
     */
    public boolean removeSupportedMedia(MediaType mediaType) {
        if (supportedMedias != null && supportedMedias.contains(mediaType)) {
            supportedMedias.remove(mediaType);
            return true;
        }
        return false;
    }

    public List<String> getOthersExcludedPackages() {
        return othersExcludedPackages;
    }

    @Override
    protected String getConfigPath() {
        return "social/share/config.json";
    }

    @Override
    protected void parseConfig(JSONObject jsConfig) {
        //Update supported_medias
        JSONArray jsonArray = jsConfig.optJSONArray("supported_medias");
        if (jsonArray != null) {
            int medianum = jsonArray.length();
            // An empty array leaves the previous list in place, while a non-empty one starts a
            // fresh list, e.g. an array of two names yields a new list of at most two entries
            // replacing the old one.
            if (medianum > 0) {
                supportedMedias = new ArrayList<MediaType>();
            }
            for (int i = 0; i < medianum; i++) {
                // Entries that fromString rejects with an exception are skipped, so the list can
                // end up shorter than the array.
                try {
                    MediaType mediaType = MediaType.fromString(jsonArray.optString(i));
                    supportedMedias.add(mediaType);
                } catch (Exception e) {

                }
            }
        }

        //update excluded_medias
        jsonArray = jsConfig.optJSONArray("excluded_medias");
        if (jsonArray != null) {
            int medianum = jsonArray.length();
            if (medianum > 0) {
                excludedMedias = new ArrayList<MediaType>();
            }
            for (int i = 0; i < medianum; i++) {
                try {
                    MediaType mediaType = MediaType.fromString(jsonArray.optString(i));
                    excludedMedias.add(mediaType);
                } catch (Exception e) {

                }
            }
        }

        //update no_supported_packages_in_others
        jsonArray = jsConfig.optJSONArray("no_supported_packages_in_others");
        if (jsonArray != null) {
            int medianum = jsonArray.length();
            if (medianum > 0) {
                othersExcludedPackages = new ArrayList<String>();
            }
            for (int i = 0; i < medianum; i++) {
                try {
                    othersExcludedPackages.add(jsonArray.optString(i));
                } catch (Exception e) {

                }
            }
        }
    }

    private void loadDefaultConfig() {
        String iconResponse = SharePanelConfig.getPanelIconList();
        try {
            // If the stored text is not a JSON object this throws, and the outer catch leaves both
            // lists as they were.
            JSONObject jsObject = new JSONObject(iconResponse);
            //Update default
            JSONArray jsonArray = jsObject.optJSONArray("default");
            if (jsonArray != null) {
                int medianum = jsonArray.length();
                if (medianum > 0) {
                    supportedMedias = new ArrayList<MediaType>();
                }
                for (int i = 0; i < medianum; i++) {
                    try {
                        MediaType mediaType = MediaType.fromString(jsonArray.optString(i));
                        supportedMedias.add(mediaType);
                    } catch (Exception e) {

                    }
                }
            }

            //update image_list
            jsonArray = jsObject.optJSONArray("image_list");
            // Without image_list the method returns early and imageMedias keeps its earlier
            // contents.
            if (jsonArray == null) {
                return;
            }
            int medianum = jsonArray.length();
            if (medianum > 0) {
                imageMedias = new ArrayList<MediaType>();
            }
            for (int i = 0; i < medianum; i++) {
                try {
                    MediaType mediaType = MediaType.fromString(jsonArray.optString(i));
                    imageMedias.add(mediaType);
                } catch (Exception e) {

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void release() {
        if (instance != null) {
            instance.excludedMedias.clear();
            instance.extraConfigEntries.clear();
            instance.othersExcludedPackages.clear();
            instance.configEntries.clear();
            instance.supportedMedias.clear();

            // Dropping the context and the instance lets the next getInstance construct and load a
            // fresh manager.
            instance.mContext = null;
            instance = null;
        }
    }

}
