/*
 * Builds, when run, the download confirmation dialog for one file, using the details held in its
 * final fields. run() fills a SafeUrlDialog builder with up to four items: an app-search download
 * item (only when url is non-empty), a normal download item, an optional save-to-cloud-disk item
 * and a cancel item. Each item listener, and the dismiss listener, gets this object, so they read
 * its public fields instead of copies. After create(), the dialog's file size text and day or
 * night colors are set, and a bundled-install check may start.
 */
package com.baidu.appsearch.lite;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.android.ext.widget.dialog.SafeUrlDialog;
import com.baidu.appsearch.wrapper.AppSearchWrapper;
import com.baidu.searchbox.R;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.util.NetDiskUtils;
import com.baidu.titan.runtime.Interceptable;

public final class DownloadDialog implements Runnable {

    public static Interceptable $ic;
    public final Context context;
    public final String filename;
    public final String fileSize;
    public final String md5;
    public final String name;
    public final String packageName;
    public final String sign;
    public final int source;
    public final String url;
    public final String version;
    public final int flag;
    public final Resources resources;
    public final long contentLength;

    /**
     * Stores each argument unchanged; the parameter order differs from the field order and most
     * values are Strings, so callers passing arguments in the wrong place still compile.
     */
    public DownloadDialog(Context context, String packageName, String filename, String url, String name, String version, String md5, String sign, long contentLength, int flag, int source, Resources resources, String fileSize) {
        this.context = context;
        this.packageName = packageName;
        this.filename = filename;
        this.url = url;
        this.name = name;
        this.version = version;
        this.md5 = md5;
        this.sign = sign;
        this.contentLength = contentLength;
        this.flag = flag;
        this.source = source;
        this.resources = resources;
        this.fileSize = fileSize;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        // Titan hotfix hook: a non-null result replaces the body below
        if (interceptable == null || interceptable.invokeV(6595, this) == null) {
            // Stops when the context is an Activity that is finishing; any context that is not an
            // Activity goes on.
            if (!(this.context instanceof Activity) || !((Activity) this.context).isFinishing()) {
                SafeUrlDialog.SafeUrlDialogBuilder builder = new SafeUrlDialog.SafeUrlDialogBuilder(this.context);
                // Both are disabled so the dialog closes only through one of its items.
                builder.setCancelable(false);
                builder.setCanceledOnTouchOutside(false);
                builder.setPackageName(this.packageName);
                builder.putMessage(this.filename);
                // Index 0 is the day color and index 1 the night color, the same order as the
                // normal item colors below.
                int[] greenItemTextcolor = new int[]{R.color.download_appsearch_text_color_day, R.color.download_appsearch_text_color_night};
                // TextUtils.isEmpty is true for both null and "", so either drops the app-search
                // download item.
                if (!TextUtils.isEmpty(this.url)) {
                    builder.addItem(this.context.getText(R.string.appsearch_url_download_btn), 0, greenItemTextcolor, new ContinueDownloadListener(this));
                }
                int[] normalItemTextColor = new int[]{R.color.download_btn_color_day, R.color.download_btn_color_night};
                builder.addItem(this.context.getText(R.string.normal_download_btn), 0, normalItemTextColor, new NormalDownloadListener(this));
                if (NetDiskUtils.isSaveToNetEnabled(this.context.getApplicationContext())) {
                    builder.addItem(this.context.getText(R.string.browser_menu_save_image_net), 0, normalItemTextColor, new SaveToNetDiskListener(this));
                }
                // Cancel gets a null listener; setTitle is called on the value addItem returns, so
                // the title is set on the same builder.
                builder.addItem(this.context.getText(R.string.dialog_nagtive_button_text), 0, normalItemTextColor, null).setTitle(R.string.confirm_download_title);
                BaseDialog baseDialog = builder.create();
                // A null result or a BaseDialog of another type sets dialog to null, and all the
                // setup below is skipped.
                SafeUrlDialog dialog = (baseDialog == null || !(baseDialog instanceof SafeUrlDialog)) ? null : (SafeUrlDialog) baseDialog;
                if (dialog != null) {
                    dialog.getBuilder().setOnDismissListener(new ClearRecordOnDismissListener(this));
                    // The label and the size are joined by two spaces, e.g. label "Size:" and
                    // fileSize "12.5MB" give "Size:  12.5MB".
                    dialog.setFileSize(this.resources.getString(R.string.confrim_downlaod_filesize_label) + "  " + this.fileSize);
                    // Night mode is read once, so the builder colors, button color and dialog mode
                    // all match.
                    boolean nightMode = NightModeHelper.isNightMode();
                    dialog.getBuilder().setDayMode(!nightMode);
                    dialog.getBuilder().setButtonTextColor(this.resources.getColor(nightMode ? R.color.download_btn_color_night : R.color.download_btn_color_day));
                    dialog.setDayMode(!nightMode);
                    // The bundled-install query runs only when the app search app is absent and
                    // bundled install is not disabled. LowTrafficDownloadListener receives the created dialog.
                    if (!AppSearchLiteHelper.isAppSearchInstalled(this.context) && !AppSearchLiteHelper.isBundledInstallDisabled(this.context)) {
                        AppSearchWrapper.getInstance(this.context).isNeedBundledInstall(this.packageName, new LowTrafficDownloadListener(this, baseDialog));
                    }
                }
            }
        }
    }
}
