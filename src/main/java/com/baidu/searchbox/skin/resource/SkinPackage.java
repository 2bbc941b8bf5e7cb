/*
 * Describes one skin by its name. From the name it works out a file in the app cache directory and
 * a preset asset path. It also carries the Resources and the package name that are set on it
 * later. A package counts as valid only when its name is non-empty and its resources have been
 * set.
 */
package com.baidu.searchbox.skin.resource;

import android.content.res.Resources;
import android.text.TextUtils;

import com.baidu.searchbox.common.runtime.AppRuntime;

import java.io.File;

public class SkinPackage {
    /** 名字 */
    public final String name;
    /** 文件 */
    public final File file;
    /** 是否有效的名字 */
    public final boolean nameValid;
    /** 资源 */
    public Resources resources;
    /** 包名 */
    public String mPackageName;
    /** 预置路径 */
    public final String apkPath;

    public SkinPackage(String name) {
        this.name = name;
        // This must run after name is assigned, because isNameValid reads name. It must also run
        // before file and apkPath, because both branch on it. For example, the name "red" gives
        // the file cacheDir/red and the path "preset/skin/red.apk". A null or empty name gives a
        // null file and an empty path.
        this.nameValid = isNameValid();
        this.file = nameValid
                ? new File(AppRuntime.getAppContext().getCacheDir(), name)
                : null;
        this.apkPath = nameValid ?
                "preset/skin" + File.separator + name +".apk"
                : "";
    }

    /**
     * 判断名字是否有效
     * @return 有效返回true，无效返回false
     */
    public boolean isNameValid() {
        return !TextUtils.isEmpty(name);
    }

    /**
     * 是否已经加载了resources
     * @return 已加载返回true，未加载返回false
     */
    public boolean isLoaded() {
        return resources != null;
    }

    /**
     * 判断皮肤资源是否有效（有名字，且加载完资源）
     * @return 有效返回true，无效返回false
     */
    public boolean isValid() {
        // This checks the name again rather than reading nameValid. Since name is final, the
        // result is the same.
        return isNameValid() && isLoaded();
    }

    public void setResources(Resources resources) {
        this.resources = resources;
    }

    public Resources getResources() {
        return resources;
    }

    public void setPackageName(String packageName) {
        this.mPackageName = packageName;
    }

    public String getPackageName() {
        return mPackageName;
    }
}
