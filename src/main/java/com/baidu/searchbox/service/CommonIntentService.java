/*
 * Runs background file and widget jobs that other parts of the app request through intents, one
 * intent at a time on the IntentService worker thread. onHandleIntent dispatches on the intent
 * action to a save-widget, unzip, raw-resource copy, asset copy, kernel install or weather-refresh
 * job. The unzip and copy jobs run only when the intent names a done category, and after the work
 * they broadcast a done intent limited to this package, which carries the same inputs and, for
 * unzip, the resulting directory. The static zeusKernelInstalling flag is shared across threads
 * and turns away a second install while one is still in progress.
 */
package com.baidu.searchbox.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.strings.ActivityGuard;
import com.baidu.searchbox.home.feed.widget.weather.HomeWeatherManager;
import com.baidu.searchbox.plugins.kernels.webview.ZeusInstallHelper;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.widget.ClockWidgetHelper;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class CommonIntentService extends IntentService {
    // Hotfix hook: a non-null result from it replaces the method body.
    public static Interceptable $ic;
    /**
     * The AND with true leaves the value equal to AppContextHolder.GLOBAL_DEBUG, so every debug
     * log below follows the global switch.
     */
    public static final boolean DEBUG = (AppContextHolder.GLOBAL_DEBUG & true);
    private static final String TAG = "CommonIntentService";
    /**
     * Volatile so that a write made on one thread is seen by the check in installZeusKernel on the
     * worker thread. The shown code only ever sets it to true.
     */
    public static volatile boolean zeusKernelInstalling = false;
    public final Object mLock;

    public Handler handler;

    /**
     * Static accessor for another service's handler field, which is built in the constructor as a
     * ServiceMessageHandler bound to that service.
     */
    public static Handler getHandler(CommonIntentService service) {
        return service.handler;
    }

    /**
     * IntentService uses the name for its worker thread. The no-argument constructor passes TAG.
     */
    public CommonIntentService(String name) {
        super(name);
        this.mLock = new Object();
        this.handler = new ServiceMessageHandler(this);
    }

    public CommonIntentService() {
        this(TAG);
    }

    /**
     * Stores one serializable value under a string key. The intent is skipped unless it carries
     * both the key and the value, so a partial extra never writes the store.
     */
    public static void handleSaveWidgetIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(43517, null, intent) != null) {
            return;
        }
        if (DEBUG) {
            Log.d(TAG, "save widget info");
        }
        Serializable info = intent.getSerializableExtra("widget_info_external");
        String key = intent.getStringExtra("widget_info_key");
        if (key != null && info != null) {
            saveWidgetInfoExternal(AppContextHolder.getAppContext(), info, key);
        }
    }

    /**
     * The refresh time is saved before the weather request goes out, so it is stored even if the
     * request later fails. The request's result reaches WeatherSyncCallback, which is built from
     * the same context.
     */
    public static void handleRefreshWidgetIntent(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(43528, null, context) != null) {
            return;
        }
        ClockWidgetHelper.saveWeatherRefreshTime(context.getApplicationContext(), System.currentTimeMillis());
        HomeWeatherManager.getInstance().requestWeather(new WeatherSyncCallback(context), true);
    }

    /**
     * IntentService calls this on its worker thread, so the blocking file work below does not run
     * on the main thread. Any action that does not match a branch is ignored.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(43529, this, intent) != null) {
            return;
        }
        // An intent that ActivityGuard rejects stops the service without reading any extras.
        if (ActivityGuard.isInvalidIntent(intent)) {
            stopSelf();
        } else {
            if (DEBUG) {
                Log.d(TAG, "onHandleIntent: " + intent);
            }
            String action = intent.getAction();
            if (TextUtils.equals(action, "com.baidu.searchbox.action.common.SAVE_WIDGETINFO_EXTERNAL")) {
                handleSaveWidgetIntent(intent);
            } else if (TextUtils.equals(action, "com.baidu.searchbox.action.common.UNZIP_FILE")) {
                String doneCategory = intent.getStringExtra("EXTRA_UNZIP_FILE_DONE_CATEGORY");
                // With no done category the job is skipped entirely, not just its broadcast, so a
                // caller must always supply one to get any work done.
                if (!TextUtils.isEmpty(doneCategory)) {
                    String sourceFile = intent.getStringExtra("EXTRA_UNZIP_SOURCE_FILE");
                    // unzipFile returns null when the source is empty or an IOException occurs.
                    // The done intent then carries a null save path, which is how a listener can
                    // tell failure from success.
                    String unzipSavePath = unzipFile(sourceFile, intent.getStringExtra("EXTRA_UNZIP_SAVE_PATH"));
                    Intent doneIntent = new Intent("com.baidu.searchbox.action.common.UNZIP_FILE_DONE");
                    doneIntent.addCategory(doneCategory);
                    doneIntent.putExtra("EXTRA_UNZIP_SOURCE_FILE", sourceFile);
                    doneIntent.putExtra("EXTRA_UNZIP_SAVE_PATH", unzipSavePath);
                    // setPackage keeps the done broadcast inside this app, and the category lets
                    // each caller filter for its own reply.
                    doneIntent.setPackage(getPackageName());
                    sendBroadcast(doneIntent);
                }
            } else if (TextUtils.equals(action, "com.baidu.searchbox.action.common.DEC_RAW_FILES")) {
                String doneCategory = intent.getStringExtra("EXTRA_DEC_RAW_FILES_DONE_CATEGORY");
                if (!TextUtils.isEmpty(doneCategory)) {
                    int[] resIds = intent.getIntArrayExtra("EXTRA_DEC_RAW_FILE_IDS");
                    String[] rawPaths = intent.getStringArrayExtra("EXTRA_DEC_RAW_FILE_PATHS");
                    // Both arrays are echoed back unchanged in the done intent even if some
                    // entries failed to copy, because decodeRawFiles reports no per-file result.
                    decodeRawFiles(resIds, rawPaths);
                    Intent doneIntent2 = new Intent("com.baidu.searchbox.action.common.DEC_RAW_FILES_DONE");
                    doneIntent2.addCategory(doneCategory);
                    doneIntent2.putExtra("EXTRA_DEC_RAW_FILE_IDS", resIds);
                    doneIntent2.putExtra("EXTRA_DEC_RAW_FILE_PATHS", rawPaths);
                    doneIntent2.setPackage(getPackageName());
                    sendBroadcast(doneIntent2);
                }
            } else if (TextUtils.equals(action, "com.baidu.searchbox.action.common.DEC_ASSETS_FILES")) {
                String doneCategory = intent.getStringExtra("EXTRA_DEC_ASSETS_FILES_DONE_CATEGORY");
                if (!TextUtils.isEmpty(doneCategory)) {
                    String[] srcPaths = intent.getStringArrayExtra("EXTRA_DEC_ASSETS_FILE_SRC_PATHS");
                    String[] dstPaths = intent.getStringArrayExtra("EXTRA_DEC_ASSETS_FILE_DST_PATHS");
                    copyAssetFiles(srcPaths, dstPaths);
                    Intent doneIntent3 = new Intent("com.baidu.searchbox.action.common.DEC_ASSETS_FILES_DONE");
                    doneIntent3.addCategory(doneCategory);
                    doneIntent3.putExtra("EXTRA_DEC_ASSETS_FILE_SRC_PATHS", srcPaths);
                    doneIntent3.putExtra("EXTRA_DEC_ASSETS_FILE_DST_PATHS", dstPaths);
                    doneIntent3.setPackage(getPackageName());
                    sendBroadcast(doneIntent3);
                }
            } else if (TextUtils.equals(action, "com.baidu.searchbox.action.common.INSTALL_ZEUS_KERNEL")) {
                String filepath = intent.getStringExtra("EXTRA_INSTALL_ZEUS_KERNEL_PATH");
                if (!TextUtils.isEmpty(filepath)) {
                    // An empty path is ignored here, so installZeusKernel always receives a
                    // non-empty path.
                    installZeusKernel(this, filepath);
                }
            } else if (TextUtils.equals(action, "com.baidu.searchbox.action.REFRESH_WIDEGT_CARD")) {
                handleRefreshWidgetIntent(this);
            }
        }
    }

    /**
     * Starts at most one install at a time. The flag is checked and then set with no lock, which
     * is enough here because intents reach this point one at a time on the single worker thread.
     */
    private void installZeusKernel(Context context, String filepath) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(43521, this, context, filepath) != null) {
            return;
        }
        if (DEBUG) {
            Log.d(TAG, "handleInstallZeusKernelMessage  sIsZeusKernelInstalling = " + zeusKernelInstalling);
        }
        if (zeusKernelInstalling) {
            if (DEBUG) {
                Log.d(TAG, "handleInstallZeusKernelMessage, zeus kernel is installing...");
            }
            return;
        }
        zeusKernelInstalling = true;
        new ZeusInstallHelper(context).install("file://" + filepath, new ZeusInstallCallback(this, context, filepath));
    }

    /**
     * Keeps a HashMap of key to value serialized in a single file. Each call reads the whole map,
     * puts the new key, replacing any value stored under an equal key, and writes the whole map
     * back.
     */
    private static void saveWidgetInfoExternal(Context context, Serializable serializable, String key) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(43515, null, context, serializable, key) != null) {
            return;
        }
        if (DEBUG) {
            System.out.println("do save widget info external");
            System.out.println("key :" + key);
        }
        // Nothing is written unless external storage reports the mounted state.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            FileInputStream fis = null;
            FileOutputStream fos = null;
            HashMap<String, Serializable> maps = null;
            File f = Utility.getExternalFilesDir(context, "widgetInfo");
            if (f != null) {
                // A newly created file is empty, so the read below throws, the error is logged,
                // and the code falls through to a fresh map.
                if (!f.exists()) {
                    try {
                        f.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Without write access the call does nothing at all. Without read access it skips
                // loading and writes a map holding only this key.
                if (f.canWrite()) {
                    if (f.canRead()) {
                        try {
                            fis = new FileInputStream(f);
                            ObjectInputStream oi = new ObjectInputStream(fis);
                            maps = (HashMap) oi.readObject();
                            fis.close();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            Utility.closeSafely(fis);
                        }
                    }
                    // A read that failed or was skipped leaves maps null, so the file is rewritten
                    // with just this key and earlier keys are lost.
                    if (maps == null) {
                        maps = new HashMap();
                    }
                    maps.put(key, serializable);
                    try {
                        // FileOutputStream truncates the file, so the new serialized map fully
                        // replaces the old contents.
                        fos = new FileOutputStream(f);
                        ObjectOutputStream o = new ObjectOutputStream(fos);
                        o.writeObject(maps);
                        fos.close();
                    } catch (Exception e22) {
                        e22.printStackTrace();
                        Utility.closeSafely(fos);
                    }
                }
            }
        }
    }

    /**
     * Extracts every entry of the zip file into savePath and returns that directory, or returns
     * null on an empty source or any IOException. Files that already exist are overwritten.
     */
    private String unzipFile(String sourceFile, String savePath) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(43522, this, sourceFile, savePath);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        if (TextUtils.isEmpty(sourceFile)) {
            return null;
        }
        String savePathTmp = savePath;
        // With no target given, the archive's own directory is used, for example /a/b.zip extracts
        // into /a.
        if (savePathTmp == null) {
            savePathTmp = new File(sourceFile).getParent();
        }
        String unzipSavePath = savePathTmp;
        ZipFile zipfile = null;
        BufferedInputStream is = null;
        BufferedOutputStream bos = null;
        try {
            zipfile = new ZipFile(sourceFile);
            Enumeration gzipFromUserInput = zipfile.entries();
            // Entries must stay inside the target directory.
            String canonicalSavePath = new File(savePathTmp + "/").getCanonicalPath();
            // Ends the prefix with a separator so that a sibling such as /data/outX does not pass
            // a startsWith check against /data/out.
            if (!canonicalSavePath.endsWith(File.separator)) {
                canonicalSavePath += File.separator;
            }
            while (gzipFromUserInput.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) gzipFromUserInput.nextElement();
                File filepath = new File(savePathTmp + "/" + entry.getName());
                // An entry named ../x under /data/out resolves to /data/x, which does not start
                // with /data/out/, so it is skipped silently and is not treated as an error.
                if (!filepath.getCanonicalPath().startsWith(canonicalSavePath)) {
                    continue;
                }
                // Directory entries only create the folder. Parent folders of file entries are
                // created below, because archives need not list their directories.
                if (entry.isDirectory()) {
                    if (!filepath.exists()) {
                        filepath.mkdirs();
                    }
                    continue;
                }
                if (!filepath.exists()) {
                    File parentDir = filepath.getParentFile();
                    if (parentDir != null && !parentDir.exists()) {
                        parentDir.mkdirs();
                    }
                    filepath.createNewFile();
                }
                is = new BufferedInputStream(zipfile.getInputStream(entry));
                // Streams for each entry are closed right after the copy. The finally block closes
                // only the last pair, since is and bos are reassigned for every entry.
                bos = new BufferedOutputStream(new FileOutputStream(filepath), 2048);
                int count;
                byte[] buf = new byte[2048];
                // The read returns -1 at end of stream and otherwise the number of bytes read, so
                // only that many bytes of the 2048-byte buffer are written.
                while (true) {
                    count = is.read(buf, 0, 2048);
                    if (count == -1) {
                        break;
                    }
                    bos.write(buf, 0, count);
                }
                bos.flush();
                Utility.closeSafely(bos);
                Utility.closeSafely(is);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failure partway through can leave earlier entries already extracted on disk while
            // the caller receives null.
            unzipSavePath = null;
        } finally {
            Utility.closeSafely(bos);
            Utility.closeSafely(is);
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
        return unzipSavePath;
    }

    /**
     * Copies each raw resource resIds[i] to the file path rawPaths[i], pairing the two arrays by
     * index.
     */
    private void decodeRawFiles(int[] resIds, String[] rawPaths) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = resIds;
            args[1] = rawPaths;
            if (interceptable.invokeCommon(43516, this, args) != null) {
                return;
            }
        }
        // Null, empty or unequal-length arrays do nothing at all. For example, three ids with two
        // paths copy no files rather than copying two.
        if (resIds != null && resIds.length != 0 && rawPaths != null && rawPaths.length != 0 && resIds.length == rawPaths.length) {
            int i = 0;
            while (i < resIds.length) {
                int resId = resIds[i];
                String filePath = rawPaths[i];
                BufferedInputStream is = null;
                BufferedOutputStream bos = null;
                // Each pair has its own try, so a missing resource or an unwritable path only logs
                // and moves on to the next index.
                try {
                    is = new BufferedInputStream(getResources().openRawResource(resId));
                    bos = new BufferedOutputStream(new FileOutputStream(filePath));
                    int count;
                    byte[] buf = new byte[2048];
                    while (true) {
                        count = is.read(buf, 0, 2048);
                        if (count == -1) {
                            break;
                        }
                        bos.write(buf, 0, count);
                    }
                    bos.flush();
                } catch (IOException e2) {
                    e2.printStackTrace();
                } finally {
                    Utility.closeSafely(bos);
                    Utility.closeSafely(is);
                }
                i++;
            }
        }
    }

    /**
     * Copies each asset srcPaths[i] from the APK assets to the file path dstPaths[i], with the
     * same index pairing and the same 2048-byte copy loop as decodeRawFiles.
     */
    private void copyAssetFiles(String[] srcPaths, String[] dstPaths) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = srcPaths;
            args[1] = dstPaths;
            if (interceptable.invokeCommon(43520, this, args) != null) {
                return;
            }
        }
        // As with the raw files, the copy runs only when both arrays are non-null, non-empty and
        // of equal length, and otherwise silently does nothing.
        if (srcPaths != null && srcPaths.length != 0 && dstPaths != null && dstPaths.length != 0 && srcPaths.length == dstPaths.length) {
            int i = 0;
            while (i < srcPaths.length) {
                String srcPath = srcPaths[i];
                String dstPath = dstPaths[i];
                BufferedInputStream is = null;
                BufferedOutputStream bos = null;
                // Per-pair failures such as an absent asset or a bad destination are logged and
                // skipped. The finally block closes both streams whether the copy succeeds or
                // fails.
                try {
                    is = new BufferedInputStream(getAssets().open(srcPath));
                    bos = new BufferedOutputStream(new FileOutputStream(dstPath));
                    int count;
                    byte[] buf = new byte[2048];
                    while (true) {
                        count = is.read(buf, 0, 2048);
                        if (count == -1) {
                            break;
                        }
                        bos.write(buf, 0, count);
                    }
                    bos.flush();
                } catch (IOException e2) {
                    e2.printStackTrace();
                } finally {
                    Utility.closeSafely(bos);
                    Utility.closeSafely(is);
                }
                i++;
            }
        }
    }
}
