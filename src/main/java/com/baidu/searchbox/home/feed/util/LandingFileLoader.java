/*
 * Loads one landing file on a background thread and reports its content through a scheme callback.
 * loadLandingFileAsync schedules LandingFileLoadTask, which calls processLandingData with the
 * model's params string. The params name a module, version and relative path under the app's
 * files/template directory. The file is read from disk when it exists and its checksum matches;
 * otherwise it is fetched from the given URL, and a separate task saves it. The content and a
 * status of 0 or 1 are written back into the params JSON and passed to AbUtils.updateStatus, whose
 * return value becomes landingModel.landingResult.
 */
package com.baidu.searchbox.home.feed.util;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.ab.SchemeCallbackReceiver;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.utils.AbUtils;
import com.baidu.searchbox.common.util.StreamUtils;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.feed.report.ReliabilityStatsManager;
import com.baidu.searchbox.feed.report.ReportEvent;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.util.FileUtils2;
import com.baidu.searchbox.util.JsonUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.HttpUrl;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LandingFileLoader {

    public static Interceptable $ic;

    /**
     * Gates the Log.d calls, so debug output appears only in debug builds.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    public SchemeCallbackReceiver callbackReceiver;
    /**
     * Supplies the request params and receives landingResult when processing ends.
     */
    public ActivityParams landingModel;

    // loadfile status: 0=success 1=fail
    public int landingStatus;

    /**
     * Static accessors let LandingFileLoadTask reach this state and the private processLandingData
     * from outside the instance.
     */
    public static ActivityParams getLandingModel(LandingFileLoader loader) {
        return loader.landingModel;
    }

    public static void dispatchLandingData(LandingFileLoader loader, String paramStr, String callbackFunc) {
        loader.processLandingData(paramStr, callbackFunc);
    }

    public LandingFileLoader(ActivityParams landingModel, SchemeCallbackReceiver callbackReceiver){
        this.callbackReceiver = callbackReceiver;
        this.landingModel = landingModel;
    }

    /**
     * Returns at once; the work runs on TaskExecutor under the name "loadLandingFile", and its
     * outcome arrives only through the callback receiver and landingResult.
     */
    public void loadLandingFileAsync(){
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(19806, this) != null) {
            return;
        }

        TaskExecutor.execute(new LandingFileLoadTask(this), "loadLandingFile");
    }

    /**
     * 处理landing事件。 get data from cdn, and update the local file
     */
    private void processLandingData(String paramStr, String callbackFunc) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(19808, this, paramStr, callbackFunc) != null) {
            return;
        }

        // Reset first because every later step, including downloadLandingFile, only sets it to 1
        // and never back to 0.
        landingStatus = 0;
        JSONObject paramObj = JsonUtils.parseJson(paramStr);
        // Missing keys become empty strings, and a missing checksum becomes 0.
        String version = paramObj.optString("version");
        String module = paramObj.optString("module");
        String relativePath = paramObj.optString("relativePath");
        String resultType = paramObj.optString("resultType");
        String cdnUrl = paramObj.optString("url");
        long checksum = paramObj.optLong("checksum");

        String fileContent = "";
        String templatePath = getTemplatePath();
        // For example, module "feed", version "3" and relativePath "a.js" give
        // <files>/template/feed/3/a.js.
        File file = new File(templatePath + File.separator + module + File.separator
                + version + File.separator + relativePath);
        // A relativePath such as "../../x" resolves outside the template directory; such requests
        // get status 1 and empty content without touching the disk or the network.
        if (!isInsideDir(file, new File(templatePath))) {
            landingStatus = 1;
            ReportEvent errorEvent = new ReportEvent();
            errorEvent.type = 17;
            errorEvent.description = "illegal path";
            errorEvent.message = file.getPath();
            ReliabilityStatsManager.createStats("landing").addException(errorEvent).submitLastException("333").end();
            try {
                paramObj.put("action", "loadfile");
                paramObj.put("content", "");
                paramObj.put("status", landingStatus);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The rejection is reported through the same updateStatus route used at the end.
            landingModel.landingResult = AbUtils.updateStatus(callbackReceiver, landingModel
                    , AbUtils.parseStatus(paramObj, 0));
            return;
        }
        if (!file.exists()) {
            if (DEBUG) {
                Log.d("FeedLandingFileUtil", "local file not exist, need request cdn");
            }
            //file not exist
            fileContent = downloadLandingFile(cdnUrl, file);

        } else {
            //file exist
            if (FileUtils2.getChecksum(file) != checksum) {
                if (DEBUG) {
                    Log.d("FeedLandingFileUtil", "local file exist, but checksum failed");
                }
                // need request cdn to get newer file
                FileUtils2.deleteFile(file);
                // The stale copy is deleted first, so a failed fetch does not leave a mismatched
                // file behind.
                fileContent = downloadLandingFile(cdnUrl, file);
            } else {
                try {
                    fileContent = StreamUtils.streamToString(new FileInputStream(file));
                    if (DEBUG) {
                        Log.d("FeedLandingFileUtil", "local file exist, content is:" + fileContent);
                    }
                } catch (FileNotFoundException e) {
                    // Covers the file disappearing or being unreadable between the exists check
                    // and the open; content stays empty.
                    ReportEvent errorEvent = new ReportEvent();
                    errorEvent.type = 17;
                    errorEvent.description = e.getMessage();
                    errorEvent.message = Log.getStackTraceString(e);
                    ReliabilityStatsManager.createStats("landing").addException(errorEvent).submitLastException("333").end();
                    e.printStackTrace();
                    landingStatus = 1;
                }
            }
        }
        try {
            // Empty content from any path (bad URL, non-200 response, read error or an empty file)
            // counts as failure, and the file is deleted so the next call fetches it again.
            if (TextUtils.isEmpty(fileContent)) {
                landingStatus = 1;
                FileUtils2.deleteFile(file);
            }
            paramObj.put("action", "loadfile");
            // When resultType is "1", the content is sent raw. Otherwise it is URL-encoded, with
            // "+" turned into "%20", so "a b" becomes "a%20b".
            if (TextUtils.equals(resultType, "1")) {
                paramObj.put("content", fileContent);

            } else {
                paramObj.put("content",
                        URLEncoder.encode(fileContent, "UTF-8").replaceAll("\\+", "%20"));
            }
        } catch (JSONException|UnsupportedEncodingException e) {
            ReportEvent errorEvent = new ReportEvent();
            errorEvent.type = 17;
            errorEvent.description = e.getMessage();
            errorEvent.message = Log.getStackTraceString(e);
            ReliabilityStatsManager.createStats("landing").addException(errorEvent).submitLastException("333").end();
            e.printStackTrace();
            landingStatus = 1;
        }finally {
            try {
                // Written in finally so the status reaches the callback even when encoding or JSON
                // fails.
                paramObj.put("status", landingStatus);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // The action, content and status written above are reported back to the caller.
        landingModel.landingResult = AbUtils.updateStatus(callbackReceiver, landingModel
                , AbUtils.parseStatus(paramObj, 0));
    }

    /**
     * 下载landing 文件
     */
    private String downloadLandingFile(String cdnUrl, File file) {
        // A non-null hook result replaces the download, and its objValue is returned as the body.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(19807, this, cdnUrl, file);
            if (result != null) {
                return (String) result.objValue;
            }
        }

        String responseBody = "";
        // HttpUrl.parse returns null for anything that is not a well-formed http or https URL, so
        // such input fails before any request is made.
        if (TextUtils.isEmpty(cdnUrl) || HttpUrl.parse(cdnUrl) == null) {
            landingStatus = 1;
            ReportEvent errorEvent = new ReportEvent();
            errorEvent.type = 17;
            errorEvent.description = "network error";
            errorEvent.message = "illegal url:" + cdnUrl;
            ReliabilityStatsManager.createStats("landing").addException(errorEvent).submitLastException("333").end();
            return responseBody;
        }
        try {
            // executeSync blocks the calling thread, which here is the executor thread running
            // LandingFileLoadTask.
            Response response = HttpManager.getDefault(AppContextHolder.getAppContext()).getRequest()
                    .url(cdnUrl)
                    .build()
                    .executeSync();
            if (response != null) {
                if (response.code() == 200) {
                    // The body is read fully into memory and returned at once, while writing it to
                    // the file is handed to a separate executor task.
                    responseBody = response.body().string();
                    TaskExecutor.execute(new LandingFileSaveTask(this, file, responseBody)
                            , "saveLandingFile");
                    if (DEBUG) {
                        Log.d("FeedLandingFileUtil", "request cdn js&css success, cdn url is:"
                                + cdnUrl + " body is:" + responseBody);
                    }
                } else {
                    // Only the failed response is closed here; a 200 response is consumed by
                    // reading its body.
                    response.close();
                    if (DEBUG) {
                        Log.d("FeedLandingFileUtil", "request cdn js&css fail, cdn url is:"
                                + cdnUrl + " code is:" + response.code());
                    }
                    landingStatus = 1;
                    ReportEvent errorEvent = new ReportEvent();
                    errorEvent.type = 17;
                    errorEvent.description = "network error";
                    errorEvent.message = "" + response.code();
                    ReliabilityStatsManager.createStats("landing").addException(errorEvent).submitLastException("333").end();
                }
            } else {
                landingStatus = 1;
                ReportEvent errorEvent = new ReportEvent();
                errorEvent.type = 17;
                errorEvent.description = "network error";
                errorEvent.message = "no response";
                ReliabilityStatsManager.createStats("landing").addException(errorEvent).submitLastException("333").end();
            }

        } catch (IOException e) {
            landingStatus = 1;
            ReportEvent errorEvent = new ReportEvent();
            errorEvent.type = 17;
            errorEvent.description = e.getMessage();
            errorEvent.message = Log.getStackTraceString(e);
            ReliabilityStatsManager.createStats("landing").addException(errorEvent).submitLastException("333").end();
            e.printStackTrace();
        }

        // Every failure path returns "", which processLandingData treats as failure.
        return responseBody;
    }

    /**
     * Compares canonical paths, which resolve ".." segments and symbolic links, against the
     * directory plus a separator. This stops a sibling such as "template2" from matching and
     * excludes the directory itself. An IOException counts as outside.
     */
    private static boolean isInsideDir(File file, File dir) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * feed模版路径
     */
    private String getTemplatePath() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(19809, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Resolves to the app's private files directory followed by "template".
        return AppContextHolder.getAppContext().getFilesDir().getAbsolutePath()
                + File.separator + "template";
    }


}
