/*
 * Collects a crash file and, when detailed logging is on, a set of diagnostic files from app
 * storage and fixed system paths into one zip, then posts it as a multipart request with two JSON
 * form parameters. The server's JSON reply is parsed to either show an upgrade notification that
 * opens a URL or start an asynchronous patch download. One lazily created instance holds the
 * Context and the reusable zip File. The order is uploadCrashInfo, then zipLogs filling
 * uploadFile, then the asynchronous reply reaching handleResponseData through dispatchResponse;
 * the static methods at the end forward to private members of a given manager.
 */
package com.baidu.disasterrecovery.upgrade;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.common.util.Md5Utils;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.http.HttpManager;
import com.facebook.react.ReactUtils;
import com.baidu.searchbox.util.UrlProcessor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateManager {

    /**
     * Assigned only inside the synchronized block in getInstance.
     */
    public static UpdateManager sInstance = null;
    public Context mContext;

    /**
     * Locks on the class so that concurrent first calls build one instance; the Context given on
     * any later call is ignored, so the first caller's Context is used for every file path and
     * request afterwards.
     */
    public static UpdateManager getInstance(Context context) {
        synchronized (UpdateManager.class) {
            if (sInstance == null) {
                sInstance = new UpdateManager(context);
            }
            return sInstance;
        }
    }

    private UpdateManager(Context context) {
        mContext = context;
    }

    /**
     * Created lazily by zipLogs as filesDir/ds_upload.zip and reused across calls; it is emptied
     * and rebuilt on each zip and is the file attached under "pack".
     */
    public File uploadFile = null;

    /**
     * Returns without calling uploadCallback when srcFile is missing or zipping fails; otherwise
     * the request runs asynchronously and uploadCallback is only passed on to
     * UploadResponseCallback, never invoked here.
     */
    public void uploadCrashInfo(File srcFile, String pluginInfo, UploadCallback uploadCallback, boolean isDetailLogOpen) {
        if (!srcFile.exists()) {
            return;
        }
        String baseUrl = AppConfig.getBaseUrl() + "/searchbox?action=publicsrv&type=operate";
        String processorUrl = UrlProcessor.getInstance(mContext).processUrl(baseUrl);
        // Must run before the request is built, because it sets uploadFile, which addFile reads
        // below.
        boolean result = zipLogs(srcFile, pluginInfo, isDetailLogOpen);
        if (result) {
            //上传crash的log和相应的pkgInfo
            JSONObject datasetObject = new JSONObject();
            JSONObject data = new JSONObject();
            // If a put throws, the keys after it are skipped but the request is still sent with
            // whatever was already put.
            try {
                datasetObject.put("crash_upgrade", "1");
                //data对象中设备相关的唯一标识、自定义版本号
                data.put("crash_sign", Md5Utils.toMd5(UrlProcessor.getInstance(mContext).getUid().getBytes(), true));
                data.put("cur_patch_version", 0);
                // Hashed from a fixed literal, so this value is the same on every call.
                data.put("client_sign", Md5Utils.toMd5("7.5".getBytes(), true));
            } catch (JSONException e) {
                Log.d("UpdateManager", "put crash_upgrade error:" + e.getMessage());
            }
            // The object named datasetObject travels under "version" and data under "data", both
            // as JSON strings.
            HttpManager.getDefault(mContext).postMultiPartRequest().url(processorUrl).addParam("version", datasetObject.toString()).addParam("data", data.toString()).
                    addFile("pack", "ds_upload.zip", uploadFile).build().executeAsync(new UploadResponseCallback(this, uploadCallback));
        }

    }


    /**
     * Returns false only when ReactUtils.zip throws; a failure to recreate the empty uploadFile is
     * just logged and zipping is still tried. srcFile is always first in the list, and with
     * isDetailLogOpen false it is the only entry.
     */
    private boolean zipLogs(File srcFile, String pluginInfo, boolean isDetailLogOpen) {
        //将所有的log和文件打包
        if (uploadFile == null) {
            uploadFile = new File(mContext.getFilesDir(), "ds_upload.zip");
        }
        try {
            // Deleting first keeps content from an earlier report out of the new archive.
            if (uploadFile.exists()) {
                uploadFile.delete();
            }
            uploadFile.createNewFile();
        } catch (IOException e) {
            Log.d("UpdateManager", e.getMessage());
        }

        List<File> files = new ArrayList<>();
        files.add(srcFile);
        File pkgInfoFile = null;
        File logcatFile = null;
        File smapsFile = null;
        File rnCrashFile = null;
        File activitryFile = null;
        File gpuMemFile = null;
        File psFile = null;
        File ionheapFile = null;
        File xxlshFile = null;
        File sofileinfoFile = null;
        File notfoundFile = null;
        File webviewExcFile = null;
        File savestateFile = null;
        File okhttpillegalstatFile = null;
        File nowebviewFile = null;
        File waitWebkitInitTimeoutFile = null;
        // Each optional file is added only when present, so absent ones are skipped silently;
        // pkgInfoFile and logcatFile are added without an existence check.
        if (isDetailLogOpen) {
            //把环境信息转换成json格式存储为文件
            pkgInfoFile = createPackageInfoFile(pluginInfo);
            files.add(pkgInfoFile);
            //将logcat信息保存为文件
            logcatFile = generateLogcatFile();
            smapsFile = new File(mContext.getFilesDir(), "smpas");
            if (smapsFile.exists()) {
                files.add(smapsFile);
            }
            files.add(logcatFile);

            rnCrashFile = new File(mContext.getFilesDir(), "rn_crash.log");
            if (rnCrashFile.exists()) {
                files.add(rnCrashFile);
            }
            activitryFile = new File(mContext.getFilesDir(), "activitytrace.txt");
            if (activitryFile.exists()) {
                files.add(activitryFile);
            }
            // These system files are zipped but are not in the deletion list below, which removes
            // only files under the app's files directory.
            File fBuild = new File("/system/build.prop");
            if (fBuild.exists()) {
                files.add(fBuild);
            }

            File fVersion = new File("/proc/version");
            if (fVersion.exists()) {
                files.add(fVersion);
            }
            gpuMemFile = new File(mContext.getFilesDir(), "maligpumem");
            if (gpuMemFile.exists()) {
                files.add(gpuMemFile);
            }

            psFile = new File(mContext.getFilesDir(), "ps");
            if (psFile.exists()) {
                files.add(psFile);
            }

            ionheapFile = new File(mContext.getFilesDir(), "ionheap");
            if (ionheapFile.exists()) {
                files.add(ionheapFile);
            }

            xxlshFile = new File(mContext.getFilesDir(), "xxlsh");
            if (xxlshFile.exists()) {
                files.add(xxlshFile);
            }

            sofileinfoFile = new File(mContext.getFilesDir(), "sofileinfo");
            if (sofileinfoFile.exists()) {
                files.add(sofileinfoFile);
            }
            //增加取/system/framework/framework.jar 和webviewsourcedir的路径,仅在wifi链接时
            notfoundFile = new File(mContext.getFilesDir(), "nowebview");
            // webviewExcFile receives the stack trace when the reflection below fails, and is then
            // zipped in place of the WebView APK.
            webviewExcFile = new File(mContext.getFilesDir(), "webviewexc");
            if (notfoundFile.exists() && isWifiConnected()) {
                //获取webviewsourcedir
                String webviewsourceDir;
                try {
                    // Any failure here, such as the class or method not existing, access being
                    // refused or the package not being found, falls into the catch and selects the
                    // exception-file path.
                    Class<?> webviewFactoryCls = Class.forName("android.webkit.WebViewFactory");
                    Method method = webviewFactoryCls.getMethod("getWebViewPackageName");
                    Object webviewFactoryIns = webviewFactoryCls.newInstance();
                    String webviewpkgName = (String) method.invoke(webviewFactoryIns);
                    PackageInfo webviewApkInfo = mContext.getPackageManager().getPackageInfo(webviewpkgName, 0);
                    webviewsourceDir = webviewApkInfo.applicationInfo.sourceDir;
                } catch (Exception e) {
                    e.printStackTrace();
                    // The empty string is the value tested further down to choose between the
                    // exception file and the APK.
                    webviewsourceDir = "";
                    FileWriter fw = null;
                    try {
                        // FileWriter without append replaces any earlier content of webviewexc.
                        fw = new FileWriter(webviewExcFile.getPath());
                        fw.write(Log.getStackTraceString(e));
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    } finally {
                        if (fw != null) {
                            try {
                                fw.close();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }
                File fFramework = new File("/system/framework/framework.jar");
                if (fFramework.exists()) {
                    files.add(fFramework);
                }
                File fFrameworkODex = new File("/system/framework/framework.odex");
                if (fFrameworkODex.exists()) {
                    files.add(fFrameworkODex);
                }
                // Example: if the reflection yields the WebView package's sourceDir and that path
                // exists, the APK is zipped; if it threw, webviewexc is zipped instead.
                if (TextUtils.equals(webviewsourceDir, "")) {
                    if (webviewExcFile.exists()) {
                        files.add(webviewExcFile);
                    }
                } else {
                    File fWebviewSource = new File(webviewsourceDir);
                    if (fWebviewSource.exists()) {
                        files.add(fWebviewSource);
                    }
                }
            }
            // These four files are gathered whatever the network type.
            savestateFile = new File(mContext.getFilesDir(), "failsavestate");
            if (savestateFile.exists()) {
                files.add(savestateFile);
            }
            okhttpillegalstatFile = new File(mContext.getFilesDir(), "okhttp_illegalstate");
            if (okhttpillegalstatFile.exists()) {
                files.add(okhttpillegalstatFile);
            }
            // This is "noviewfound", a different file from notfoundFile ("nowebview"); both are
            // deleted after a successful zip.
            nowebviewFile = new File(mContext.getFilesDir(), "noviewfound");
            if (nowebviewFile.exists()) {
                files.add(nowebviewFile);
            }
            waitWebkitInitTimeoutFile = new File(mContext.getFilesDir(), "wait_webkit_init_timeout");
            if (waitWebkitInitTimeoutFile.exists()) {
                files.add(waitWebkitInitTimeoutFile);
            }
        }

        // Returning before the deletions leaves every gathered file on disk, so it can be
        // collected again on the next call.
        try {
            ReactUtils.zip(uploadFile, files);
        } catch (IOException e) {
            Log.d("UpdateManager", e.getMessage());
            return false;
        }
        //删除所有加到zip里面的文件
        if (pkgInfoFile != null && pkgInfoFile.exists()) {
            pkgInfoFile.delete();
        }
        if (logcatFile != null && logcatFile.exists()) {
            logcatFile.delete();
        }
        if (rnCrashFile != null && rnCrashFile.exists()) {
            rnCrashFile.delete();
        }
        if (activitryFile != null && activitryFile.exists()) {
            activitryFile.delete();
        }
        if (smapsFile != null && smapsFile.exists()) {
            smapsFile.delete();
        }
        if (gpuMemFile != null && gpuMemFile.exists()) {
            gpuMemFile.delete();
        }
        if (psFile != null && psFile.exists()) {
            psFile.delete();
        }
        if (ionheapFile != null && ionheapFile.exists()) {
            ionheapFile.delete();
        }
        if (xxlshFile != null && xxlshFile.exists()) {
            xxlshFile.delete();
        }
        if (nowebviewFile != null && nowebviewFile.exists()) {
            nowebviewFile.delete();
        }
        if (webviewExcFile != null && webviewExcFile.exists()) {
            webviewExcFile.delete();
        }
        if (notfoundFile != null && notfoundFile.exists()) {
            notfoundFile.delete();
        }
        if (savestateFile != null && savestateFile.exists()) {
            savestateFile.delete();
        }
        if (okhttpillegalstatFile != null && okhttpillegalstatFile.exists()) {
            okhttpillegalstatFile.delete();
        }
        if (waitWebkitInitTimeoutFile != null && waitWebkitInitTimeoutFile.exists()) {
            waitWebkitInitTimeoutFile.delete();
        }
        if (sofileinfoFile != null && sofileinfoFile.exists()) {
            sofileinfoFile.delete();
        }
        return true;
    }

    /**
     * True only when a ConnectivityManager exists, there is an active network, it reports
     * available and its type is TYPE_WIFI; every other case gives false.
     */
    private boolean isWifiConnected() {
        boolean isWifi = false;
        ConnectivityManager cm = ((ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE));
        if (cm != null) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            isWifi = (info != null && info.isAvailable() && info.getType() == ConnectivityManager.TYPE_WIFI);
        }
        return isWifi;
    }

    public interface UploadCallback {
        void onUploadComplete();
    }

    /**
     * @param tag 插件信息
     */
    private File createPackageInfoFile(String tag) {
        // The result is always filesDir/pkginfo, written as a single JSON object with versionCode,
        // versionName and pluginInfo set to tag.
        File pkgFile = new File(mContext.getFilesDir(), "pkginfo");
        String packageName = mContext.getPackageName();
        PackageInfo pkgInfo;
        int versionCode;
        String versionName;
        JSONObject item = null;
        try {
            pkgInfo = mContext.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = pkgInfo.versionCode;
            versionName = pkgInfo.versionName;
            item = new JSONObject();
            item.put("versionCode", versionCode);
            item.put("versionName", versionName);
            item.put("pluginInfo", tag);
            // The old file is deleted only after the JSON is built, so a failed package lookup
            // leaves any earlier pkginfo untouched.
            if (pkgFile.exists()) {
                pkgFile.delete();
            }

        } catch (Exception e) {
            Log.d("UpdateManager", "getPackageInfo error");
            // Returned without writing, so the file may not exist; zipLogs still adds it to the
            // list.
            return pkgFile;
        }
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(pkgFile);
            // Bytes use the platform default charset; a write failure is printed and the file,
            // possibly empty or partial, is still returned.
            outputStream.write(item.toString().getBytes());
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
                Log.d("UpdateManager", "saveExceptionInfo close file fail:", e);
            }
        }
        return pkgFile;
    }

    /**
     * 利用logcat命令读取log信息，并将其保存到本地文件中
     * 执行的命令为：logcat -v time -t 3000
     * -v <format> 设置日志输出的格式.
     * -t <count> 输出最近的日志，然后结束.
     */
    private File generateLogcatFile() {
        // Deleting first makes the new logcat output replace, not extend, the previous capture.
        File logcatFile = new File(mContext.getFilesDir(), "logcatinfo");
        if (logcatFile.exists()) {
            logcatFile.delete();
        }
        FileOutputStream fos = null;
        BufferedReader reader = null;
        try {
            fos = new FileOutputStream(logcatFile);
            Process process = Runtime.getRuntime().exec(
                    "logcat -v time -t 3000");
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = null;
            // Each line is written back with a "\n" terminator; the loop ends when logcat closes
            // its output after printing the requested lines.
            while ((line = reader.readLine()) != null) {
                fos.write(line.getBytes());
                fos.write("\n".getBytes());
            }
            fos.flush();
        } catch (Exception e) {
            // On failure the file is still returned, possibly empty or partial, since zipLogs
            // expects a File either way.
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    Log.d("UpdateManager", "generateLogcatFile close bufferedReader fail:", e);
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    Log.d("UpdateManager", "generateLogcatFile close file fail:", e);
                }
            }
        }
        return logcatFile;
    }

    /**
     * @param json 回调的信息
     */
    private void handleResponseData(String json) {
        // Expects errno and then the path data.publicsrv.operate.dataset.crash_upgrade.data
        // holding url, title, content and type; a missing key or malformed JSON throws and is
        // caught at the end, so nothing is shown.
        try {
            JSONObject jsonObject = new JSONObject(json);
            int errorNum = jsonObject.getInt("errno");
            // Any nonzero errno ends handling with only a log line.
            if (errorNum != 0) {
                Log.d("UpdateManager", "server error");
                return;
            } else {
                JSONObject data = jsonObject.getJSONObject("data");
                JSONObject publicsrvObj = data.getJSONObject("publicsrv");
                JSONObject operateObj = publicsrvObj.getJSONObject("operate");
                JSONObject datasetObject = operateObj.getJSONObject("dataset");
                JSONObject infoObj = datasetObject.getJSONObject("crash_upgrade");
                if (infoObj != null) {
                    JSONObject innerObject = infoObj.getJSONObject("data");
                    String url = innerObject.getString("url");
                    String title = innerObject.getString("title");
                    String content = innerObject.getString("content");
                    String type = innerObject.getString("type");
                    // Only type "1" and type "3" are acted on; any other type is ignored.
                    if ("1".equals(type)) {
                        // The notification is shown only when url, title and content are all
                        // non-empty; for example an empty title skips it silently.
                        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
                            // The PendingIntent opens url in an ACTION_VIEW activity and is
                            // immutable, so the notification cannot change its Intent.
                            PendingIntent intent = PendingIntent.getActivity(mContext, 0,
                                    new Intent(Intent.ACTION_VIEW, Uri.parse(url)), PendingIntent.FLAG_IMMUTABLE);
                            UpgradeNotifier.getInstance().show(mContext, new UpgradeNotification(1, title, content, intent));
                        }
                    } else if ("3".equals(type)) {
                        //下载增量包到临时目标路径
                        downloadPatch(url);
                    }
                }
            }
        } catch (Exception e) {
            Log.d("UpdateManager", "url:" + e.getMessage());
        }

    }

    /**
     * Asynchronous GET of url; the result goes to DownloadCallback, which is given this manager.
     */
    private void downloadPatch(String url) {
        HttpManager.getDefault(mContext).getRequest().url(url).build().executeAsync(new DownloadCallback(this));
    }

    private void installPatch(File file) {
        // 下载的补丁暂不处理
    }

    /**
     * Feeds a server reply into the private parser of the given manager.
     */
    public static void dispatchResponse(UpdateManager manager, String response) {
        manager.handleResponseData(response);
    }

    /**
     * Returns the manager's current zip file, which is null until zipLogs has run once.
     */
    public static File getUploadFile(UpdateManager manager) {
        return manager.uploadFile;
    }

    /**
     * Forwards a downloaded file to the given manager's private installPatch.
     */
    public static void onPatchDownloaded(UpdateManager manager, File tempFile) {
        manager.installPatch(tempFile);
    }

    /**
     * Exposes the Context the given manager was created with.
     */
    public static Context getContext(UpdateManager manager) {
        return manager.mContext;
    }
}
