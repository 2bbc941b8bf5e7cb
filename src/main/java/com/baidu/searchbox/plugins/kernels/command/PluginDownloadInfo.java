/*
 * A mutable record of one plugin's download and install details, built on AbstractPlugin. It holds
 * URLs, a signature, a size, timestamps, file-system paths and flags. The constructor passes its
 * arguments to the superclass and fills in default flags. Afterwards callers read and write the
 * data through paired getters and setters, or directly, since all fields are public. Every method
 * first checks the static interceptor $ic, and a non-null result from it replaces the method's
 * default body. Without an interceptor, the overridden plugin queries return fixed values and do
 * not read any field.
 */
package com.baidu.searchbox.plugins.kernels.command;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.baidu.searchbox.plugins.AbstractPlugin;
import com.baidu.searchbox.plugins.PluginView;
import com.baidu.searchbox.plugins.state.PluginState;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class PluginDownloadInfo extends AbstractPlugin {
    /**
     * This is its own hook, separate from the one in Command. It is null unless assigned
     * elsewhere; once set, every method below consults it.
     */
    public static Interceptable $ic;
    public String apkPath;
    public String cacheDir;
    public String dataDir;
    public String dexPath;
    public boolean enabled;
    /**
     * No unit is fixed here. The value starts at 0 and is stored and returned exactly as given.
     */
    public long fileSize;
    public boolean force;
    public String installPath;
    /**
     * Starts at -1 from the constructor and keeps that value until setInstallTime stores another.
     */
    public long installTime;
    public boolean installed;
    public long lastUpdateTime;
    public String libPath;
    public String mDownloadUrl;
    public String mIconUrl;
    public String mInstallTip;
    public String mPackageName;
    public String mSignature;
    /**
     * An int type code written only by setType. It is unrelated to Command's String mType, because
     * this class extends AbstractPlugin instead.
     */
    public int mType;
    /**
     * Starts at 10 from the constructor. No method in this class changes it.
     */
    public int maxCache;
    public String nativeLibDir;
    public String optimizedDir;
    public String patchMd5;
    public String patchUrl;
    public boolean preloaded;
    public boolean removable;
    public boolean silent;
    public String title;
    public boolean visible;

    /**
     * Passes all four arguments to AbstractPlugin, then sets the defaults: not installed,
     * removable, visible, enabled, preloaded, not forced and not silent.
     */
    public PluginDownloadInfo(Context context, String packageName, String uri, String version) {
        super(context, packageName, uri, version);
        this.installed = false;
        this.removable = true;
        this.installTime = -1;
        this.visible = true;
        // Like installTime, this timestamp starts at -1 and keeps it until its setter runs.
        this.lastUpdateTime = -1;
        this.enabled = true;
        this.maxCache = 10;
        this.force = false;
        this.preloaded = true;
        this.silent = false;
        // Copied into mPackageName, which getPackageName returns. No setter in this class changes
        // it afterwards.
        this.mPackageName = packageName;
    }

    /**
     * Without an interceptor result, this maps no PluginState to a view state and returns null, so
     * callers must handle null.
     */
    @Override
    public PluginView.StateInvalidater mapStateToViewState(PluginState state) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(35816, this, state);
            if (invokeL != null) {
                return (PluginView.StateInvalidater) invokeL.objValue;
            }
        }
        return null;
    }

    /**
     * Returns false by default, and only a non-null interceptor result can make it true. It does
     * not read installed, enabled or visible.
     */
    @Override
    public boolean isAvailable() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(35836, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return false;
    }

    /**
     * Returns true by default, so the plugin counts as updatable unless the interceptor returns a
     * result saying otherwise.
     */
    @Override
    public boolean canUpdate() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(35800, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return true;
    }

    /**
     * No icon is built from mIconUrl; the default result is null.
     */
    @Override
    public Drawable getIcon() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(35825, this);
            if (invokeV != null) {
                return (Drawable) invokeV.objValue;
            }
        }
        return null;
    }

    /**
     * Not an override. Returns null unless the interceptor supplies a String.
     */
    public String getSummary() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(35799, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return null;
    }

    /**
     * Uses invokeLL because two arguments are passed. Both branches end the call without writing
     * any field, so the Uri and package name are kept only if the interceptor stores them itself.
     */
    @Override
    public void setSource(Uri uri, String packageName) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(35821, this, uri, packageName) == null) {
            return;
        }
    }

    /**
     * Returns null by default and does not return the version handed to the constructor; only the
     * interceptor can supply a value.
     */
    @Override
    public String getVersion() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(35832, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return null;
    }

    /**
     * Reads the result's longValue slot, unlike the String getters, which cast objValue.
     */
    public long getLastUpdateTime() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(35801, this);
            if (invokeV != null) {
                return invokeV.longValue;
            }
        }
        return this.lastUpdateTime;
    }

    /**
     * This long setter has no single-argument hook and passes its value through invokeCommon in an
     * Object array.
     */
    public void setLastUpdateTime(long updateTime) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            // The value is boxed because invokeCommon takes Objects. Only slot 0 is filled and
            // slot 1 stays null.
            args[0] = Long.valueOf(updateTime);
            // A non-null result means the interceptor handled the call, so the field is left
            // unchanged.
            if (interceptable.invokeCommon(35817, this, args) != null) {
                return;
            }
        }
        this.lastUpdateTime = updateTime;
    }

    /**
     * Returns null by default; the uri string given to the constructor is not read here.
     */
    @Override
    public Uri getUri() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(35831, this);
            if (invokeV != null) {
                return (Uri) invokeV.objValue;
            }
        }
        return null;
    }

    /**
     * False from construction until setInstalled(true) runs.
     */
    public boolean isInstalled() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(35802, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return this.installed;
    }

    /**
     * The boolean setters use invokeZ. As with the others, a null result lets the assignment go
     * ahead.
     */
    public void setInstalled(boolean installed) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(35833, this, installed) == null) {
            this.installed = installed;
        }
    }

    /**
     * Returns only the stored string; nothing here loads or checks the URL.
     */
    public String getIconUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(35826, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return this.mIconUrl;
    }

    public void setIconUrl(String iconUrl) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(35840, this, iconUrl) == null) {
            this.mIconUrl = iconUrl;
        }
    }

    /**
     * True by default, as set in the constructor.
     */
    public boolean isRemovable() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(35837, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return this.removable;
    }

    public void setRemovable(boolean removable) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(35834, this, removable) == null) {
            this.removable = removable;
        }
    }

    /**
     * Returned as stored; nothing in this class compares or checks the signature.
     */
    public String getSignature() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(35830, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return this.mSignature;
    }

    public void setSignature(String signature) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(35822, this, signature) == null) {
            this.mSignature = signature;
        }
    }

    /**
     * True by default. Only setVisible or a direct field write changes it.
     */
    public boolean isVisible() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(35838, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return this.visible;
    }

    public void setVisible(boolean visible) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(35842, this, visible) == null) {
            this.visible = visible;
        }
    }

    public String getTitle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(35803, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return this.title;
    }

    public void setTitle(String title) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(35843, this, title) == null) {
            this.title = title;
        }
    }

    /**
     * The constructor does not set fileSize, so this returns 0 until setFileSize runs.
     */
    public long getFileSize() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(35804, this);
            if (invokeV != null) {
                return invokeV.longValue;
            }
        }
        return this.fileSize;
    }

    /**
     * Uses the same two-slot invokeCommon call as setLastUpdateTime, as do all three long setters
     * here.
     */
    public void setFileSize(long size) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            args[0] = Long.valueOf(size);
            if (interceptable.invokeCommon(35818, this, args) != null) {
                return;
            }
        }
        this.fileSize = size;
    }

    /**
     * invokeI carries the int. This class has no matching getter, so the stored code is reachable
     * only through the public field.
     */
    public void setType(int type) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(35841, this, type) == null) {
            this.mType = type;
        }
    }

    /**
     * Returns -1 until setInstallTime stores a value; no other method writes installTime.
     */
    public long getInstallTime() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(35805, this);
            if (invokeV != null) {
                return invokeV.longValue;
            }
        }
        return this.installTime;
    }

    /**
     * Uses invokeCommon with the boxed long in slot 0; a non-null result skips the write.
     */
    public void setInstallTime(long installTime) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            args[0] = Long.valueOf(installTime);
            if (interceptable.invokeCommon(35819, this, args) != null) {
                return;
            }
        }
        this.installTime = installTime;
    }

    public String getDownloadUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(35824, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return this.mDownloadUrl;
    }

    /**
     * Accepts null or any string without a format check.
     */
    public void setDownloadUrl(String downloadUrl) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(35839, this, downloadUrl) == null) {
            this.mDownloadUrl = downloadUrl;
        }
    }

    public String getInstallTip() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(35806, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return this.mInstallTip;
    }

    public void setInstallTip(String installTip) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(35844, this, installTip) == null) {
            this.mInstallTip = installTip;
        }
    }

    public String getApkPath() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(35807, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return this.apkPath;
    }

    public void setApkPath(String apkPath) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(35845, this, apkPath) == null) {
            this.apkPath = apkPath;
        }
    }

    /**
     * installPath has no constructor default, so getInstallPath returns null until this runs.
     */
    public void setInstallPath(String installPath) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(35846, this, installPath) == null) {
            this.installPath = installPath;
        }
    }

    public String getInstallPath() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(35808, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return this.installPath;
    }

    /**
     * enabled starts true. This class has no getter for it, and isAvailable does not read it.
     */
    public void setEnabled(boolean enabled) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(35820, this, enabled) == null) {
            this.enabled = enabled;
        }
    }

    public String getDexPath() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(35809, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return this.dexPath;
    }

    /**
     * Stores the path as given. getDexPath returns it unchanged, and no other field derives from
     * it.
     */
    public void setDexPath(String dexPath) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(35847, this, dexPath) == null) {
            this.dexPath = dexPath;
        }
    }

    public String getOptimizedDir() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(35810, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return this.optimizedDir;
    }

    public void setOptimizedDir(String optimizedDir) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(35848, this, optimizedDir) == null) {
            this.optimizedDir = optimizedDir;
        }
    }

    /**
     * libPath and nativeLibDir are separate fields with separate setters; setting one leaves the
     * other unchanged.
     */
    public String getLibPath() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(35811, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return this.libPath;
    }

    public void setLibPath(String libPath) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(35849, this, libPath) == null) {
            this.libPath = libPath;
        }
    }

    /**
     * Returns the name copied in by the constructor unless the interceptor supplies another.
     */
    public String getPackageName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(35829, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return this.mPackageName;
    }

    public void setNativeLibDir(String nativeLibDir) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(35850, this, nativeLibDir) == null) {
            this.nativeLibDir = nativeLibDir;
        }
    }

    public String getNativeLibDir() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(35812, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return this.nativeLibDir;
    }

    public void setDataDir(String dataDir) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(35851, this, dataDir) == null) {
            this.dataDir = dataDir;
        }
    }

    public String getDataDir() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(35813, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return this.dataDir;
    }

    /**
     * preloaded starts true, so the record counts as preloaded until this is called with false.
     */
    public void setPreloaded(boolean preloaded) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(35835, this, preloaded) == null) {
            this.preloaded = preloaded;
        }
    }

    public boolean isPreloaded() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(35814, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return this.preloaded;
    }

    public void setCacheDir(String cacheDir) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(35852, this, cacheDir) == null) {
            this.cacheDir = cacheDir;
        }
    }

    /**
     * Like the other path fields, cacheDir is null until its setter or a direct write stores a
     * value.
     */
    public String getCacheDir() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(35815, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return this.cacheDir;
    }
}
