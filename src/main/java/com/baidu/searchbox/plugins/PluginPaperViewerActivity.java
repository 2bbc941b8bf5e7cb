/*
 * Opens a local document from an ACTION_VIEW intent in one of three viewer plugins, chosen by MIME
 * type, and finishes the activity once it has dispatched. Before routing, handleIntent reports a
 * statistics event. routePluginOpen then checks the installed plugin version. An installed plugin
 * is invoked with a JSON file path. Otherwise the plugin is installed straight away on Wi-Fi, the
 * user is asked first on mobile data, and a toast is shown when offline. The public static
 * wrappers let the callback and dialog-listener classes re-enter the private steps, such as
 * retrying the file after an install or falling back to a chooser of other apps.
 */
package com.baidu.searchbox.plugins;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.ext.widget.dialog.BoxActivityDialog;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.aps.base.db.PluginCache;
import com.baidu.searchbox.aps.center.install.api.PluginInstallManager;
import com.baidu.searchbox.aps.center.ui.center.PluginCenterActivity;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.plugin.api.PluginInvoker;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UBC;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginPaperViewerActivity extends BaseActivity {

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    // Entry points used by the listener classes of this package.
    public static void invokePluginWithFile(PluginPaperViewerActivity activity, Context context, String packageName,
                                            String action, Intent intent) {
        activity.invokePluginWithFile(context, packageName, action, intent);
    }

    public static void showPluginLoadFailDialog(PluginPaperViewerActivity activity, Intent intent) {
        activity.showPluginLoadFailDialog(intent);
    }

    public static void installPlugin(PluginPaperViewerActivity activity, Context context, String packageName,
                                     String action, Intent intent) {
        activity.installPlugin(context, packageName, action, intent);
    }

    public static void openInOtherApps(PluginPaperViewerActivity activity, Intent intent) {
        activity.openInOtherApps(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() runs right after dispatch whatever branch was taken, so the activity never
        // stays on screen as a page of its own.
        handleIntent(getIntent());
        finish();
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            if (DEBUG) {
                Log.d("PluginPaperViewer", "intent is null.");
            }
            return;
        }

        String type = intent.getType();
        Uri data = intent.getData();
        String action = intent.getAction();
        if (DEBUG) {
            Log.d("PluginPaperViewer", intent.toUri(0));
        }

        if (!TextUtils.equals(action, Intent.ACTION_VIEW) || data == null) {
            if (DEBUG) {
                Log.d("PluginPaperViewer", "action is not match ACTION_VIEW or uri is null.");
            }
            return;
        }
        String scheme = intent.getScheme();
        if (!(scheme.equals("file") || scheme.equals("content"))) {
            return;
        }
        reportOpenedViewer(intent);
        // Matching is by exact string equality on the intent's type. PDF goes to one plugin, the
        // OOXML docx/xlsx/pptx types go to a second, and the legacy doc/xls/ppt types go to a
        // third.
        if (TextUtils.equals("application/pdf", type)) {
            if (DEBUG) {
                Log.d("PluginPaperViewer", "handle in pdf plugin.");
            }
            routePluginOpen(this, "com.baidu.browser.pdfviewer", "open", intent);
        } else if (TextUtils.equals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", type)
                || TextUtils.equals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", type)
                || TextUtils.equals("application/vnd.openxmlformats-officedocument.presentationml.presentation", type)) {
            if (DEBUG) {
                Log.d("PluginPaperViewer", "handle in office 07 plugin..");
            }
            routePluginOpen(this, "com.baidu.browser.officereaderx", "open", intent);
        } else if (TextUtils.equals("application/msword", type)
                || TextUtils.equals("application/vnd.ms-excel", type)
                || TextUtils.equals("application/vnd.ms-powerpoint", type)) {
            if (DEBUG) {
                Log.d("PluginPaperViewer", "handle in office 03 plugin..");
            }
            routePluginOpen(this, "com.baidu.browser.officereader", "open", intent);
        }
    }

    /**
     * An installed plugin is opened whatever the network state. When it is missing, Wi-Fi is
     * tested before mobile data. If the device is connected but neither check holds, the call does
     * nothing at all.
     */
    private void routePluginOpen(Context context, final String packageName, final String action,
                                 final Intent intent) {
        boolean updated = isPluginInstalled(context, packageName);
        if (updated) {
            invokePluginWithFile(context, packageName, action, intent);
        } else if (NetworkUtils.isWifiNetworkConnected(context)) {
            //install plugin in wifi
            installPlugin(context, packageName, action, intent);
        } else if (NetworkUtils.isMobileNetworkConnected(context)) {
            showInstallDialog(context, packageName, action, intent);
        } else if (!NetworkUtils.isNetworkConnected(context)) {
            ToastBuilder.makeText(context, R.string.pageviewer_net_not_connect_tip).showToast();
        }
    }

    /**
     * The plugin center is opened before the install starts. The callback carries this activity,
     * the action and the original intent so the file can still be opened once the install reports
     * its result.
     */
    private void installPlugin(Context context, final String packageName, final String action,
                               final Intent intent) {
        Utility.startActivitySafely(context, new Intent(context, PluginCenterActivity.class));
        PluginInstallManager.getInstance(context).startInstall(packageName, new
                PluginInstallResultCallback(this, context, action, intent));
    }

    /**
     * Maps the explicit component class the intent was addressed to, one of four viewer activity
     * names, to a short statistics value. A null component or any other class is reported as
     * "other".
     */
    private void reportOpenedViewer(Intent intent) {
        ComponentName name = intent.getComponent();
        String className = null;
        if (name != null) {
            className = name.getClassName();
        }

        String value = "other";
        if (TextUtils.equals(className, "com.baidu.searchbox.plugins.PDFViewerActivity")) {
            value = "pdf";
        } else if (TextUtils.equals(className, "com.baidu.searchbox.plugins.PPTViewerActivity")) {
            value = "ppt";
        } else if (TextUtils.equals(className, "com.baidu.searchbox.plugins.DOCViewerActivity")) {
            value = "doc";
        } else if (TextUtils.equals(className, "com.baidu.searchbox.plugins.EXCELViewerActivity")) {
            value = "execl";
        }

        reportDocStatistic(intent, value);
    }

    /**
     * The positive button hands the original intent to PaperViewerCancelListener. The negative
     * button has a null listener, so it only dismisses the dialog.
     */
    private void showPluginLoadFailDialog(Intent intent) {
        new BoxActivityDialog.Builder()
                .setTitle(R.string.pageviewer_load_plugin_fail_title)
                .setMessage(R.string.pageviewer_load_plugin_fail_message)
                .setPositiveButton(R.string.pageviewer_load_plugin_fail_positive_button,
                        new PaperViewerCancelListener(this, intent))
                .setNegativeButton(R.string.pageviewer_load_plugin_fail_negative_button, null)
                .show();
    }

    /**
     * Only the data URI and the type are copied into the new intent; the extras and the explicit
     * component of the incoming intent are dropped. NEW_TASK is set, and the log line runs after
     * the chooser has been started.
     */
    private void openInOtherApps(Intent intent) {
        Uri uri = intent.getData();
        String type = intent.getType();
        final Intent newIntent = new Intent(Intent.ACTION_VIEW);
        newIntent.addCategory("android.intent.category.DEFAULT");
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        newIntent.setDataAndType(uri, type);
        chooseExternalApp(newIntent);
        if (DEBUG) {
            Log.d("PluginPaperViewer", "intent other apps is " + newIntent.toUri(0));
        }
    }

    /**
     * Builds one package-targeted VIEW intent per resolving activity that belongs to another app,
     * then shows a chooser over them. For example, resolvers [self, A, B] give targets [A, B]: A
     * becomes the chooser's main intent and B is offered through EXTRA_INITIAL_INTENTS. A toast is
     * shown when the PackageManager is null, nothing resolves, or only this app resolves.
     */
    private void chooseExternalApp(Intent intent) {
        PackageManager pm = getPackageManager();
        if (pm == null) {
            ToastBuilder.makeText(getApplicationContext(), R.string.pageviewer_net_no_app_tip).showToast();
            return;
        }
        List<ResolveInfo> resolveList = pm.queryIntentActivities(intent, 0);
        if (resolveList == null || resolveList.size() <= 0) {
            ToastBuilder.makeText(getApplicationContext(), R.string.pageviewer_net_no_app_tip).showToast();
            return;
        }

        String selfPackageName = getPackageName();
        ArrayList<Intent> intentList = new ArrayList<>();
        for (ResolveInfo retInfo : resolveList) {
            if (retInfo == null) {
                continue;
            }
            String packageName = retInfo.activityInfo.packageName;

            if (!selfPackageName.equals(packageName)) {
                Intent targetIntent = new Intent(Intent.ACTION_VIEW);
                targetIntent.setDataAndType(intent.getData(), intent.getType());
                targetIntent.setPackage(packageName);
                intentList.add(targetIntent);
            }
        }

        if (intentList.size() > 0) {
            // remove(0) takes the main target out of the list before it is converted, so that app
            // is not listed twice in the chooser.
            Intent chooser = Intent.createChooser(intentList.remove(0), null);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    intentList.toArray(new Parcelable[0]));

            Utility.startActivitySafely(this, chooser);
        } else {
            ToastBuilder.makeText(getApplicationContext(), R.string.pageviewer_net_no_app_tip).showToast();
        }
    }

    /**
     * This dialog is used on mobile data. Its positive listener receives everything installPlugin
     * needs, and the negative button only dismisses.
     */
    private void showInstallDialog(Context context, final String packageName, final String action, final Intent
            intent) {
        new BoxActivityDialog.Builder()
                .setTitle(R.string.pageviewer_install_plugin_title)
                .setMessage(R.string.pageviewer_install_plugin_message)
                .setPositiveButton(R.string.pageviewer_install_plugin_positive_button, new
                        PaperViewerInstallClickListener(this, context, packageName, action, intent))
                .setNegativeButton(R.string.pageviewer_install_plugin_negative_button, null).show();
    }

    /**
     * 周知统计接口
     */
    public static void reportDocStatistic(Intent intent, String type) {
        // Builds the event payload. page comes from the "app_recommend_from" extra and falls back
        // to "others" when that is null or empty; from, source and type are fixed. putOpt skips
        // null values, so a null type leaves out the "value" key.
        if (intent == null) {
            if (DEBUG) {
                Log.d("PluginPaperViewer", "intent is null.");
            }
            return;
        }
        String appRecommendFrom = intent.getStringExtra("app_recommend_from");
        if (TextUtils.isEmpty(appRecommendFrom)) {
            appRecommendFrom = "others";
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("from", "openbox");
            jsonObject.putOpt("page", appRecommendFrom);
            jsonObject.putOpt("source", "1020024o");
            jsonObject.putOpt("type", "docviewer");
            jsonObject.putOpt("value", type);
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }

        if (DEBUG) {
            Log.d("PluginPaperViewer", "statistic data = " + jsonObject.toString());
        }
        UBC.onEvent("138", jsonObject
                .toString());
    }

    /**
     * The payload is {"filepath": path}. Android's JSONObject.put with a null value removes the
     * key, so an unresolved path sends "{}". The recommend extra is passed through as-is and may
     * be null. The intent is kept in the result callback so a failure can fall back to other apps.
     */
    private void invokePluginWithFile(Context context, final String packageName, String action,
                                      final Intent intent) {
        String fileUrl = resolveFilePath(intent);
        String appRecommendFrom = intent.getStringExtra("app_recommend_from");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("filepath", fileUrl);
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        PluginInvoker.invokePlugin(context, packageName, action, appRecommendFrom,
                jsonObject.toString(),
                new PluginInvokeResultCallback(this, intent), null);
    }

    /**
     * Any version of zero or above counts as installed; a negative value from PluginCache means
     * not installed.
     */
    private boolean isPluginInstalled(Context context, final String packageName) {
        return getPluginVersion(context, packageName) >= 0;
    }

    private long getPluginVersion(Context context, final String packageName) {
        return PluginCache.getInstance(packageName).getInstallVersion(context);
    }

    /**
     * For the file scheme, the URI path is used directly. For the content scheme, the provider's
     * "_data" column is tried first and the "/baiddpath" mapping second. Any other scheme yields
     * null.
     */
    private String resolveFilePath(Intent intent) {
        String filePath = null;
        if (intent.getScheme().equals("file")) {
            filePath = intent.getData().getPath();
        } else if (intent.getScheme().equals("content")) {
            filePath = queryDataColumn(intent.getData());
            if (filePath == null) {
                filePath = resolveBaiduPath(intent.getData());
            }
        }
        return filePath;
    }

    private String resolveBaiduPath(Uri uri) {
        String path = null;
        if (uri != null) {
            String uriString = uri.getPath();
            // For example, path "/baiddpath/Download/a.pdf" becomes the external storage directory
            // plus "/Download/a.pdf". replace removes every occurrence of the marker, not just the
            // prefix.
            if (uriString.startsWith("/baiddpath")) {
                path = Environment.getExternalStorageDirectory() + uriString.replace("/baiddpath", "");
            }
        }
        return path;
    }

    /**
     * Reads only the first row of the "_data" column. A missing column, which makes
     * getColumnIndexOrThrow throw IllegalArgumentException, or any other exception, results in
     * null. The cursor is closed in finally on every path.
     */
    private String queryDataColumn(Uri uri) {
        String path = null;
        if (uri == null) {
            return path;
        }
        final String columnName = "_data";
        String[] projection = {columnName};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(columnName);
                path = cursor.getString(columnIndex);
            }
        } catch (IllegalArgumentException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return path;
    }
}
