/*
 * Builds a scrollable developer-panel page of section titles, checkboxes and buttons, each wired
 * to a listener held in a field, and supplies file and coverage helpers that those listeners reach
 * through the public static accessors. The constructor runs init(), which creates the ScrollView
 * and the vertical mRoot, and then initData(), which appends the rows in display order, so the
 * layout must exist before any row is added. The file helpers mirror a directory tree into
 * external storage under each file's absolute path, or delete a tree depth first. The private
 * builders and helpers first ask the static $ic interceptor, and skip their own body whenever it
 * returns a non-null result.
 */
package com.baidu.searchbox.developer.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.config.DefaultPrefs;
import com.baidu.searchbox.developer.OpenFirstToolClickListener;
import com.baidu.searchbox.developer.OpenSecondToolClickListener;
import com.baidu.searchbox.tools.DevToolsHelper;
import com.baidu.searchbox.tools.develop.listener.OpenBlockCanaryClickListener;
import com.baidu.searchbox.tools.develop.listener.BrowseDataFilesClickListener;
import com.baidu.searchbox.tools.develop.listener.ClearAllDataClickListener;
import com.baidu.searchbox.tools.develop.listener.UploadUserStatsClickListener;
import com.baidu.searchbox.tools.develop.listener.DeleteConfigClickListener;
import com.baidu.searchbox.tools.develop.listener.CallServerCommandClickListener;
import com.baidu.searchbox.tools.develop.listener.ClearImageCacheClickListener;
import com.baidu.searchbox.tools.develop.listener.ActivateConfigClickListener;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.channels.FileChannel;

import rx.Observable;

/**
 * 开发者面板中的常用调试操作页
 */
public class DebugBasicOpTab extends FrameLayout {
    /**
     * Shared interceptor checked at the top of most methods; while it is null every body runs
     * unchanged, and each method passes it its own integer key.
     */
    public static Interceptable $ic;
    public static final boolean DEBUG = com.baidu.searchbox.AppContextHolder.GLOBAL_DEBUG;

    /**
     * Single vertical container created by init(); every add* method appends to it, so none of
     * them may run before init().
     */
    public LinearLayout mRoot;

    /**
     * Assigned in the constructor only after all field initializers below have run, so it is still
     * null while those initializers execute.
     */
    public Context mContext;
    /**
     * Field initializers run after super(context) returns, so listeners that receive this get a
     * tab whose mContext and mHandler are not yet set and must read them later through
     * getContextOf and getHandlerOf.
     */
    public CompoundButton.OnCheckedChangeListener debugModeListener = new DevSettingsSwitchListener(this);
    public OnClickListener setConfigListener = new ConfigWebClickListener(this);
    public OnClickListener deleteConfigListener = new DeleteConfigClickListener(this);
    public OnClickListener activateConfigListener = new ActivateConfigClickListener(this);
    public OnClickListener clearAllDataListener = new ClearAllDataClickListener(this);
    public OnClickListener copyDataToSdListener = new BrowseDataFilesClickListener(this);
    public OnClickListener clearImageCacheListener = new ClearImageCacheClickListener(this);
    public OnClickListener uploadStatsListener = new UploadUserStatsClickListener(this);
    public OnClickListener serverCommandListener = new CallServerCommandClickListener(this);
    public CompoundButton.OnCheckedChangeListener debugDbListener = new FeatureToggleListener(this);
    public OnClickListener frescoSizeListener = new FrescoBitmapSizeClick(this);

    public OnClickListener uploadNowListener = new OnekeyUploadClickListener(this);
    /**
     * getContext() works here because the FrameLayout constructor has already stored the context,
     * unlike mContext, which is still null.
     */
    public OnClickListener memoryImageListener = new OpenFirstToolClickListener(getContext());
    public OnClickListener memoryActivityListener = new OpenSecondToolClickListener(getContext());
    public OnClickListener bigImageMonitorListener = new OpenBlockCanaryClickListener(this);
    public OnClickListener stressTestListener = new SimCardTestListener(this);
    /**
     * Declared after most listeners, but only the reference to this tab is captured, so listeners
     * see the handler once they read it at click time.
     */
    public Handler mHandler = new CopyResultHandler(this);
    public OnClickListener anrListener = new BlockCanaryClickListener(this);
    public OnClickListener memoryLeakListener = new CoverageReportClickListener(this);
    public OnClickListener crashTestListener = new CoverageCollectClickListener(this);
    public OnClickListener nativeCrashListener = new NativeCrashClickListener(this);
    public OnClickListener exceptionCatchListener = new ExceptionCatchTestListener(this);
    public OnClickListener saveLogListener = new SaveLogListener(this);

    public OnClickListener flowSmoothStartListener = new TracingStartClickListener(this);
    public OnClickListener flowSmoothEndListener = new TracingStopClickListener(this);
    public OnClickListener flowSmoothExportListener = new ToolsPanelClickListener(this);

    /**
     * Static accessor for listener classes that hold only a tab reference; returns null only if
     * called before the constructor body assigns mContext.
     */
    public static Context getContextOf(DebugBasicOpTab tab) {
        return tab.mContext;
    }

    /**
     * Returns true only when external storage is writable and every nested directory pass
     * succeeded; individual file copy results inside a directory are not counted unless they
     * throw.
     */
    public static boolean copyToSdCard(DebugBasicOpTab tab, File file) {
        return tab.copyDirectoryRecursively(file);
    }

    public static Handler getHandlerOf(DebugBasicOpTab tab) {
        return tab.mHandler;
    }

    /**
     * Public entry to the recursive delete, which stops at the first child that cannot be removed.
     */
    public static boolean deleteDirectory(File file) {
        return deleteDir(file);
    }

    /**
     * Instantiates a new debugging operation tab.
     *
     * @param context the context
     */
    public DebugBasicOpTab(Context context) {
        super(context);
        mContext = context;
        // init() must come first: initData() appends to mRoot and does nothing while it is null.
        init();
        initData();
    }

    private void initData() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46644, this) == null) {
            // Guards against mRoot being unset, as happens when the interceptor replaced init().
            if (mRoot != null) {
                // Call order equals on-screen order; the checkbox's initial state comes from the
                // "dev_settings" preference, false when absent.
                addCheckBox("调试模式", debugModeListener,
                        DefaultPrefs.getPreferences().getBoolean("dev_settings", false));
                addSectionTitle("配置文件");
                addButton("设置配置文件", setConfigListener, true);
                addButton("删除配置文件", deleteConfigListener, true);
                // The label embeds the validity period reported by AppConfig at build time of the
                // page, so it is not refreshed later.
                addButton("激活配置文件(" + AppConfig.getActivateValidTime() + "内有效)", activateConfigListener, true);
                addSectionTitle("数据操作");
                addButton("一键清除全部数据", clearAllDataListener, true);
                addButton("拷贝数据到SD卡", copyDataToSdListener, true);
                addButton("一键上传", uploadNowListener, true);
                addButton("清除缓存图片", clearImageCacheListener, true);
                addButton("上传用户统计", uploadStatsListener, true);
                addButton("调用ServerCommandGrabber", serverCommandListener, true);
                addCheckBox("开启DebugDB数据调试", debugDbListener, DevToolsHelper.isDebugEnabled());
                addSectionTitle("异常操作");
                addButton("查看ANR", anrListener, true);
                addButton("抛Native Crash", nativeCrashListener, true);
                addButton("异常捕获检测",exceptionCatchListener,true);
                addButton("存储log至本地",saveLogListener,true);
                addButton("内存图片浏览", memoryImageListener, true);
                addButton("内存Activity浏览", memoryActivityListener, true);
                addButton("大图监测配置", bigImageMonitorListener, true);
                addButton("fresco加载图片尺寸配置", frescoSizeListener, true);
                addButton("测试大圣流量卡接口", stressTestListener, true);

                addSectionTitle("性能测试");
                addButton("开始流畅度测试", flowSmoothStartListener, true);
                addButton("结束流程度测试", flowSmoothEndListener, true);
                addButton("导出流程度测试数据", flowSmoothExportListener, true);
            }
        }
    }

    /**
     * Adds the section title.
     *
     * @param title the title
     */
    private void addSectionTitle(String title) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46642, this, title) == null) {
            // A null title adds nothing, leaving no gap in the list.
            if (title != null) {
                float scale = getResources().getDisplayMetrics().density;
                // Converts 35 dp to pixels; at density 2.0 the row is (int) 70.0 = 70 px, and
                // fractional results are truncated.
                int height = (int) (35 * scale);
                TextView tv = new TextView(mContext);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setBackgroundColor(DebugPanelView.SECTION_BG_COLOR);
                tv.setTextSize(20);
                tv.setTextColor(Color.WHITE);
                tv.setText(title);
                // Padding is in raw pixels, unlike the height, so it does not scale with density.
                tv.setPadding(10, 0, 0, 0);
                // FrameLayout's MATCH_PARENT width and the computed pixel height are passed
                // straight to addView(child, width, height).
                mRoot.addView(tv, LayoutParams.MATCH_PARENT, height);
            }
        }
    }

    /**
     * Adds the check box.
     *
     * @param text     the text
     * @param listener the listener
     * @param checked  the initial checked state
     */
    private void addCheckBox(String text, CompoundButton.OnCheckedChangeListener listener, boolean checked) {
        Interceptable interceptable = $ic;
        // The boolean is boxed into the argument array together with the text and listener.
        if (interceptable == null || interceptable.invokeCommon(46637, this, new Object[]{text, listener, checked, null}) == null) {
            float scale = getResources().getDisplayMetrics().density;
            // 55 dp rows; at density 3.0 this gives 165 px.
            int height = (int) (55 * scale);
            CheckBox cb = new CheckBox(mContext);
            cb.setText(text);
            cb.setTextSize(16);
            // Checked state is set before the listener is attached, so building the page does not
            // fire the listener.
            cb.setChecked(checked);
            cb.setTextColor(Color.BLACK);
            cb.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            cb.setBackgroundResource(R.drawable.wallet_personal_item_selector);
            cb.setOnCheckedChangeListener(listener);
            mRoot.addView(cb, LayoutParams.MATCH_PARENT, height);
        }
    }

    /**
     * Adds the button.
     *
     * @param text      the text
     * @param listener  the listener
     * @param showTitle whether the button is clickable
     */
    private void addButton(String text, OnClickListener listener, boolean showTitle) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(46636, this, new Object[]{text, listener, showTitle, null}) == null) {
            float scale = getResources().getDisplayMetrics().density;
            int height = (int) (55 * scale);
            Button button = new Button(mContext);
            button.setText(text);
            button.setTextColor(Color.BLACK);
            button.setTextSize(16);
            button.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            button.setBackgroundResource(R.drawable.wallet_personal_item_selector);
            // Every current call passes true.
            button.setClickable(showTitle);
            button.setOnClickListener(listener);
            mRoot.addView(button, LayoutParams.MATCH_PARENT, height);
        }
    }

    /**
     * Builds the scrollable root layout.
     */
    private void init() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46643, this) == null) {
            // A ScrollView accepts one child, so mRoot holds all rows and they scroll as one
            // column.
            ScrollView sv = new ScrollView(mContext);
            mRoot = new LinearLayout(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            mRoot.setLayoutParams(lp);
            mRoot.setOrientation(LinearLayout.VERTICAL);
            mRoot.setBackgroundColor(Color.WHITE);
            sv.addView(mRoot);
            // The -1 values are MATCH_PARENT for both width and height.
            addView(sv, -1, -1);
        }
    }

    /**
     * Deletes the file or directory recursively.
     *
     * @param dir the file or directory
     * @return true if it was deleted
     */
    private static boolean deleteDir(File dir) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Static method, so the interceptor receives null as the receiver.
            InterceptResult interceptResult = interceptable.invokeL(46638, null, dir);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        // Stays false when dir is null.
        boolean result = false;
        if (dir != null) {
            if (dir.isDirectory()) {
                for (String child : dir.list()) {
                    // Depth-first: on the first child that fails, returns false at once, leaving
                    // later children and this directory in place; with children a and b where a
                    // fails, b is never tried.
                    if (!deleteDir(new File(dir, child))) {
                        return result;
                    }
                }
            }
            // Runs only after all children are gone, since File.delete() removes a directory only
            // when it is empty.
            result = dir.delete();
        }
        return result;
    }

    private boolean copyDirectoryRecursively(File sourceLocation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(46645, this, sourceLocation);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        // Starts true so an empty directory counts as success.
        boolean isSuccess = true;
        try {
            // Every recursion level uses the same storage root; the folder structure is rebuilt
            // per file in copyFileToSdCard.
            File targetLocation = Environment.getExternalStorageDirectory();
            File[] files = sourceLocation.listFiles();
            if (targetLocation.canWrite()) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        // The non-short-circuit & still recurses into later subdirectories after
                        // one has failed, while keeping the false result.
                        isSuccess = isSuccess & copyDirectoryRecursively(file);
                    } else if (file.isFile()) {
                        // A throw here jumps to the catch, skipping the remaining entries of this
                        // directory; a nested call catches its own exceptions and just returns
                        // false to its caller.
                        copyFileToSdCard(file);
                    }
                }
            } else {
                // Nothing is copied when external storage is not writable.
                isSuccess = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        }
        return isSuccess;
    }

    private void copyFileToSdCard(File sourceLocation) throws IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46646, this, sourceLocation) != null) {
            return;
        }
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;

        File targetLocation = Environment.getExternalStorageDirectory();
        // Appends the source's absolute path to the storage root: root "/sdcard" and source
        // "/data/x/a.txt" give "/sdcard/data/x/a.txt".
        File targetFile = new File(targetLocation.getPath() + sourceLocation.getAbsolutePath());
        if (targetFile.exists()) {
            // An existing copy is removed and recreated empty before the new content is written.
            targetFile.delete();
        }
        File targetFileDir = new File(targetLocation.getPath() + sourceLocation.getParent());
        // Creates the mirrored parent folders first, because createNewFile throws an IOException
        // when the parent is missing.
        targetFileDir.mkdirs();
        targetFile.createNewFile();

        try {
            inputStream = new FileInputStream(sourceLocation);
            outputStream = new FileOutputStream(targetFile);

            inputChannel = inputStream.getChannel();
            outputChannel = outputStream.getChannel();
            // Copies from position 0 of the target up to the source's current size in one transfer
            // call.
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
            inputChannel.close();
            outputChannel.close();
        } finally {
            if (outputStream != null) {
                Utility.closeSafely(outputStream);
            }
            if (inputStream != null) {
                Utility.closeSafely(inputStream);
            }
        }
    }

    public static File getCoverageReportFile() {
        // Public wrapper around the private report-file lookup.
        return generateCoverageReportFile();
    }

    public static void collectCoverageReport() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46628, null) == null) {
            // The returned context is discarded.
            AppRuntime.getAppContext();

            File errorReportFile = generateCoverageReportFile();
            // The upload chain starts only when a report file exists, which for the body shown
            // here happens only when the interceptor supplies one.
            if (null != errorReportFile) {
                Log.d("DebugBasicOpTab", "collectCoverageReport: begin to generate coverage report");
                // The uploader runs on the RxJava io scheduler, serialize() keeps its
                // notifications ordered and non-overlapping, and the subscriber gets them on the
                // Android main thread, both bound to the same file.
                Observable.create(new CoverageReportUploader(errorReportFile))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .serialize()
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new CoverageReportSubscriber(errorReportFile));
            }

        }
    }

    private static File generateCoverageReportFile() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(46629, null);
            if (interceptResult != null) {
                return (File) interceptResult.objValue;
            }
        }
        AppRuntime.getAppContext();
        // Without an intercepted result this always logs and returns null.
        android.util.Log.d("DebugBasicOpTab", "generateCoverageReport2SDcard: BUILD_JACOCO_SUPPORT = false, return null");
        return null;
    }

    /**
     * Reads the whole commitid raw resource into a String with the default charset, copying in
     * 2048-char chunks.
     */
    private static String getCommitId() throws IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(46640, null);
            if (interceptResult != null) {
                return (String) interceptResult.objValue;
            }
        }
        Context context = AppRuntime.getAppContext();
        Reader reader = null;
        try {
            InputStream is = context.getResources().openRawResource(R.raw.commitid);
            reader = new InputStreamReader(is);
            CharArrayWriter caw = new CharArrayWriter();
            char[] buf = new char[2048];
            int len;
            // read returns -1 at end of stream; a 5000-char resource is copied as 2048, 2048 and
            // 904 chars before the loop ends.
            while ((len = reader.read(buf)) > 0) {
                caw.write(buf, 0, len);
            }
            return caw.toString();
        } finally {
            // Close errors are swallowed, so a fully read value is still returned; a read error
            // still propagates as IOException.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Same reading loop and close handling as getCommitId, applied to the branch raw resource.
     */
    private static String getBranchName() throws IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(46639, null);
            if (interceptResult != null) {
                return (String) interceptResult.objValue;
            }
        }
        Context context = AppRuntime.getAppContext();
        Reader reader = null;
        try {
            InputStream is = context.getResources().openRawResource(R.raw.branch);
            reader = new InputStreamReader(is);
            CharArrayWriter caw = new CharArrayWriter();
            char[] buf = new char[2048];
            int len;
            while ((len = reader.read(buf)) > 0) {
                caw.write(buf, 0, len);
            }
            return caw.toString();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
        }
    }

}
