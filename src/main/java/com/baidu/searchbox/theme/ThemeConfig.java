package com.baidu.searchbox.theme;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.theme.strategy2.ThemePaths;
import com.baidu.searchbox.ui.SearchBoxDrawables;
import com.google.protobuf.ByteString;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * What a theme is made of: its background image, its logo and the logo's command, its banner, its
 * search box preview and the two images of its search box icon. The server's description of a
 * theme (JSON) names these images by file name within the theme's unpacked zip, the folder
 * "<theme directory>/<theme key>/"; the theme's data file then holds the images themselves.
 */
public class ThemeConfig {
    public final String themeKey;
    public String background = "";
    public String logo = "";
    public String command = "";
    public String banner = "";
    public String preview = "";
    public String compositeFirst = "";
    public String compositeSecond = "";
    /** The data file's message when the config was read from it, else null. */
    public Protos.ThemeData protoData;
    public Resource resource;

    /**
     * Reads the server's description: {"background": "bg.png", "logo": "logo.png", "command":
     * "...", "banner": "banner.png", "preview": "preview.png", "composite_first": "key.png",
     * "composite_second": "zone.png"}; a missing name is "".
     */
    public ThemeConfig(String themeKey, JSONObject json) {
        this.themeKey = themeKey;
        background = json.optString("background");
        logo = json.optString("logo");
        command = json.optString("command");
        banner = json.optString("banner");
        preview = json.optString("preview");
        compositeFirst = json.optString("composite_first");
        compositeSecond = json.optString("composite_second");
        resource = new Resource(background);
    }

    /** Reads the config back from the theme's data file. */
    public ThemeConfig(String themeKey, Protos.ThemeData data) {
        this.themeKey = themeKey;
        protoData = data;
        background = data.getBackgroundName();
        command = data.getIcon().getCommand();
        resource = new Resource(background);
    }

    public Resource getResource() {
        return resource;
    }

    /** The theme's unpacked zip. */
    public File getFolder() {
        return new File(ThemePaths.ThemeDirectory.getThemeDirPath() + themeKey);
    }

    /** A theme needs at least its background. */
    public boolean isComplete() {
        return !TextUtils.isEmpty(background);
    }

    /**
     * With checkData false, only the description is checked; with true, also that the background
     * image is there to be shown.
     */
    public boolean checkValid(boolean checkData) {
        if (!isComplete()) {
            return false;
        }
        return !checkData || new File(getFolder(), background).isFile();
    }

    public Protos.IconProto.Builder getIconProto() {
        ByteString icon = imageOf(logo, protoData == null ? null : protoData.getIcon().getIconData());
        if (icon.isEmpty() && TextUtils.isEmpty(command)) {
            return null;
        }
        return Protos.IconProto.newBuilder().setIconData(icon).setCommand(command);
    }

    public Protos.BannerProto.Builder getBannerProto() {
        ByteString data = imageOf(banner, protoData == null ? null : protoData.getBanner().getBannerData());
        return data.isEmpty() ? null : Protos.BannerProto.newBuilder().setBannerData(data);
    }

    public Protos.PreviewProto.Builder getPreviewProto() {
        ByteString data = imageOf(preview, protoData == null ? null : protoData.getPreview().getPreviewData());
        return data.isEmpty() ? null : Protos.PreviewProto.newBuilder().setPreviewData(data);
    }

    public Protos.CompositeProto.Builder getCompositeProto() {
        ByteString first = imageOf(compositeFirst,
                protoData == null ? null : protoData.getComposite().getFirstImage());
        ByteString second = imageOf(compositeSecond,
                protoData == null ? null : protoData.getComposite().getSecondImage());
        if (first.isEmpty() || second.isEmpty()) {
            return null;
        }
        return Protos.CompositeProto.newBuilder().setFirstImage(first).setSecondImage(second);
    }

    /** The bytes of the named image of the unpacked zip; else the bytes already stored, or none. */
    private ByteString imageOf(String fileName, ByteString stored) {
        if (!TextUtils.isEmpty(fileName)) {
            File file = new File(getFolder(), fileName);
            if (file.isFile()) {
                InputStream in = null;
                try {
                    in = new FileInputStream(file);
                    return ByteString.readFrom(in);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return stored == null ? ByteString.EMPTY : stored;
    }

    @Override
    public String toString() {
        return themeKey + "|background=" + background + "|logo=" + logo + "|command=" + command
                + "|banner=" + banner + "|preview=" + preview + "|composite=" + compositeFirst + ","
                + compositeSecond;
    }

    /** The theme's background image, read from its unpacked zip. */
    public class Resource {
        public final String backgroundName;

        public Resource(String backgroundName) {
            this.backgroundName = backgroundName;
        }

        public String getBackgroundName() {
            return backgroundName;
        }

        /** null when the theme has no background or its image is not there. */
        public Drawable getBackgroundDrawable() {
            if (TextUtils.isEmpty(backgroundName)) {
                return null;
            }
            File file = new File(getFolder(), backgroundName);
            if (!file.isFile()) {
                return null;
            }
            return SearchBoxDrawables.decodeDrawableDefault(AppContextHolder.getAppContext(),
                    imageOf(backgroundName, null).toByteArray());
        }
    }
}
