/*
 * Routes device-related scheme actions such as toasts, dialogs, the notification permission check,
 * installed-app queries, the flashlight and keeping the screen awake to private handlers, and
 * hands the "system" action path to a nested settings dispatcher. invoke checks the action,
 * honours verify-only requests and reports statistics before any handler runs. Each handler
 * validates its parameters, writes a status into entity.result and often posts UI work to the main
 * thread or package queries to an IO thread. The flashlight handlers share one Camera field, so
 * closeFlashLight releases what openFlashLight opened.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.browser.core.util.BdLog;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.BaseDispatcher;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.SubDispatcher;
import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.discovery.picture.utils.GlUtils;
import com.baidu.searchbox.push.notification.NotificationUtils;
import com.baidu.searchbox.schemedispatch.united.util.SchemeStatistics;
import com.baidu.searchbox.schemedispatch.wakelock.WakeLockManager;
import com.baidu.searchbox.util.JsonUtils;
import com.baidu.searchbox.util.Utility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceActionDispatcher extends BaseDispatcher {

    /**
     * Maps a sub-path to the dispatcher class that handles it; getSubDispatcher reads it, so an
     * action with no entry here yields null.
     */
    public static HashMap<String, Class<? extends BaseDispatcher>> subDispatchers = new HashMap<String, Class<? extends BaseDispatcher>>();
    static {
        subDispatchers.put("system", SettingsDispatcher.class);
    }


    /**
     * Order matters: a missing action gives status 201, a verify-only request returns true before
     * any handler runs (so it succeeds even for names the switch does not know), and only real
     * calls report statistics and reach the switch. Unknown actions get 302.
     */
    @Override
    public boolean invoke(Context context, ActivityParams entity, CallbackHandler handler) {
        boolean result = false;
        String action = entity.getAction(false);
        if (TextUtils.isEmpty(action)) {
            if(!entity.isOnlyVerify()) {
                SchemeStatistics.reportSchemeError(entity.getUri(), "no action");
            }
            entity.result = DispatchStatus.buildStatus(201);
            return result;
        }

        if(entity.isOnlyVerify()){
            return true;
        }else {
            SchemeStatistics.reportSchemeFrom(entity.getSource(), entity.getUri());
        }

        switch (action) {
            case "saveImage":
                result = saveImage(context, entity, handler);
                break;
            case "showToast":
                result = showToast(context, entity, handler);
                break;
            case "dismissToast":
                result = dismissToast(context, entity, handler);
                break;
            case "introduction":
                result = introduction(context, entity, handler);
                break;
            case "showDialog":
                result = showDialog(context, entity, handler);
                break;
            case "getPermission":
                result = getPermission(context, entity, handler);
                break;
            case "queryScheme":
                result = queryScheme(context, entity, handler);
                break;
            case "openFlashLight":
                result = openFlashLight(context, entity, handler);
                break;
            case "closeFlashLight":
                result = closeFlashLight(context, entity, handler);
                break;
            case "keepDeviceAwake":
                result = keepDeviceAwake(context, entity, handler);
                break;
            default:
                result = false;
                entity.result = DispatchStatus.buildStatus(302);
                if(!entity.isOnlyVerify()) {
                    SchemeStatistics.reportSchemeError(entity.getUri(), "unkown action");
                }
                break;
        }
        return result;
    }
    /**
     * Held across calls so closeFlashLight can stop and release the same Camera that
     * openFlashLight opened; null means none is held.
     */
    public Camera camera = null;
    /**
     * Overwritten on every keepDeviceAwake call that carries parameters; 20 is used when the
     * caller gives none.
     */
    public int timeout = 20;
    /**
     * The status-0 callback is sent right away, before the posted DismissToastTask has run on the
     * UI thread.
     */
    private boolean dismissToast(Context context, final ActivityParams entity, final CallbackHandler handler) {

        Utility.runOnUiThread(new DismissToastTask(this));
        entity.result = DispatchStatus.callbackStatus(handler, entity, 0);
        return true;
    }

    /**
     * Needs a "params" JSON string holding "type" and "message". getString throws when either key
     * is missing, which gives 202; an empty type falls back to a single toast and a missing time
     * to 2. Example: {"type":"","message":"hi"} posts a single toast with time 2.
     */
    private boolean showToast(final Context context, final ActivityParams entity, final CallbackHandler handler) {
        boolean result = true;
        Map<String, String> params = entity.getParams();
        if (params == null || params.size() == 0 || !params.containsKey("params") || TextUtils.isEmpty(params.get("params"))) {
            entity.result = DispatchStatus.buildStatus(202);
            return false;
        }
        try {
            final JSONObject json = new JSONObject(params.get("params"));

            String type = json.getString("type");
            final String message = json.getString("message");
            String timeStr = json.optString("time");
            final String callback = json.optString("clickCallback");


            if (!TextUtils.isEmpty(message)) {
                if (TextUtils.isEmpty(type)) {
                    type = ShowToastTask.TYPE_SINGLE_TOAST;
                }
                // A non-numeric "time" throws NumberFormatException, which is caught below and
                // gives 202.
                final int time = TextUtils.isEmpty(timeStr) ? 2 : Integer.valueOf(timeStr);
                // The task receives the JSON and the click callback name, so any reply to the
                // caller comes from the UI thread, not from this method.
                Utility.runOnUiThread( new ShowToastTask(this,type, context, message, time, handler, entity, json, callback));

            } else {
                entity.result = DispatchStatus.buildStatus(202);
                result = false;
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            entity.result = DispatchStatus.buildStatus(202);
            result = false;
        }
        return result;
    }

    /**
     * Only checks that "params" holds a non-empty "type"; the dialog itself and the reply to the
     * caller are left to PushNotificationTask on the UI thread.
     */
    private boolean showDialog(Context context, ActivityParams entity, CallbackHandler handler) {
        boolean result = true;
        Map<String, String> params = entity.getParams();
        if (params == null || params.size() == 0 || !params.containsKey("params") || TextUtils.isEmpty(params.get("params"))) {
            entity.result = DispatchStatus.buildStatus(202);
            return false;
        }
        try {
            JSONObject json = new JSONObject(params.get("params"));
            String type = json.getString("type");
            if (!TextUtils.isEmpty(type)) {
                Utility.runOnUiThread(new PushNotificationTask(this,type, entity, handler));
            } else {
                entity.result = DispatchStatus.buildStatus(202);
                result = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            entity.result = DispatchStatus.buildStatus(202);
            result = false;
        }
        return result;
    }

    /**
     * Only type "3" is answered. Example: {"types":["1","3"]} returns {"3":"1"} when notifications
     * are enabled and {"3":"0"} otherwise. Without "3" the status is 202, yet the method still
     * returns true; a missing "types" key throws and gives 202 with false.
     */
    private boolean getPermission(Context context, ActivityParams entity, CallbackHandler handler) {
        boolean result = true;
        Map<String, String> params = entity.getParams();
        if (params == null || params.size() == 0 || !params.containsKey("params") || TextUtils.isEmpty(params.get("params"))) {
            entity.result = DispatchStatus.buildStatus(202);
            return false;
        }
        try {
            JSONObject json = new JSONObject(params.get("params"));
            JSONArray array = json.getJSONArray("types");
            if (array == null || array.length() == 0) {
                entity.result = DispatchStatus.buildStatus(202);
                return false;
            }
            boolean containsPushPermission = false;
            for (int i = 0; i < array.length(); i++) {
                if (TextUtils.equals(array.getString(i), "3")) {
                    containsPushPermission = true;
                }
            }
            if (containsPushPermission) {
                boolean checkResult = NotificationUtils.isNotificationEnabled2(context);
                JSONObject data = new JSONObject();

                // Values are the strings "1" and "0", not JSON booleans.
                data.put("3", checkResult ? "1" : "0");
                DispatchStatus.callbackResult(handler, entity, DispatchStatus.buildResult(data, 0));
            } else {
                entity.result = DispatchStatus.buildStatus(202);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            entity.result = DispatchStatus.buildStatus(202);
            result = false;
        }
        return result;
    }



    /**
     * Reads "url" straight from getParams(), so the params map must not be null here; an empty url
     * is reported and gives 202, otherwise the url goes to GlUtils.reportDataUsage and status 0
     * follows.
     */
    private boolean saveImage(Context context, ActivityParams entity, CallbackHandler handler) {

        boolean result = true;
        String url = entity.getParams().get("url");
        if (TextUtils.isEmpty(url)) {
            SchemeStatistics.reportSchemeError(entity.getUri(), "url is empty");
            entity.result = DispatchStatus.buildStatus(202);
            result = false;
        } else {
            GlUtils.reportDataUsage(context, url);
            entity.result = DispatchStatus.callbackStatus(handler, entity, 0);
        }
        return result;
    }

    /**
     * Returns true as soon as the lookup is queued; the installed-app answer reaches the caller
     * later through replyQueryResult.
     */
    private boolean queryScheme(Context context, ActivityParams entity, CallbackHandler handler) {
        boolean result = true;
        Map<String, String> params = entity.getParams();
        if (params == null || params.size() == 0 || !params.containsKey("params") || TextUtils.isEmpty(params.get("params"))) {
            entity.result = DispatchStatus.buildStatus(202);
            return false;
        }


        QuerySchemeTask task = new QuerySchemeTask(entity, handler);
        task.queryOnIoThread();
        return result;
    }

    /**
     * Carries the entity and handler from the dispatcher thread to the IO thread so the package
     * lookup and its callback can run off the caller's thread.
     */
    public static class QuerySchemeTask {
        public CallbackHandler handler;
        public ActivityParams entity;

        // Accessors for the callback classes outside this class
        public static ActivityParams getEntity(QuerySchemeTask task) {
            return task.entity;
        }

        public static void postQueryResult(QuerySchemeTask task, String params) {
            task.replyQueryResult(params);
        }

        public QuerySchemeTask(ActivityParams entity, CallbackHandler handler) {
            this.handler = handler;
            this.entity = entity;
        }

        /**
         * ParamsCallbackTask gets this task and can use the static accessors above to read the
         * entity and send back the result.
         */
        public void queryOnIoThread() {

            TaskExecutor.runOnIoThread(new ParamsCallbackTask(this), "handleQuerySchemeOnIO");
        }





        /**
         * Expects JSON with a "pkg" key and replies with {"result":"<code>"} using the codes of
         * checkAppInstalled. Any Throwable, including a parse failure, is only logged, so no reply
         * is sent in that case.
         */
        private void replyQueryResult(String params) {
            final String key = "result";
            final String pkgkey = "pkg";
            try {
                JSONObject paramsObject = JsonUtils.parseJSONObject(params);
                String pkg = paramsObject.optString(pkgkey);
                int result = checkAppInstalled(AppContextHolder.getAppContext(), pkg);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(key, String.valueOf(result));
                entity.result = DispatchStatus.callbackResult(handler, entity, DispatchStatus.buildResult(jsonObject, 0));
            } catch (Throwable e) {
                BdLog.printStackTrace(e);
            }
        }

        // -1: empty package name, 0: installed, 1: not installed, 2: query failed
        private int checkAppInstalled(Context context, String pkgName) {
            if (TextUtils.isEmpty(pkgName)) {
                return -1;
            }

            List<String> pkgList = new ArrayList<String>();
            try {
                Intent launcherIntent = new Intent("android.intent.action.MAIN", (Uri) null);
                launcherIntent.addCategory("android.intent.category.LAUNCHER");
                // A Throwable from the package manager leaves the list unfinished and gives code 2
                // instead of a wrong "not installed".
                List resolveInfos = context.getPackageManager().queryIntentActivities(launcherIntent, 0);
                Iterator infoIterator = resolveInfos.iterator();

                while (infoIterator.hasNext()) {
                    ResolveInfo info = (ResolveInfo) infoIterator.next();
                    if (info != null && info.activityInfo != null && !TextUtils.isEmpty(info.activityInfo.packageName)) {
                        pkgList.add(info.activityInfo.packageName);
                    }
                }
            } catch (Throwable e) {
                BdLog.printStackTrace(e);
                return 2;
            }

            // Walks the collected names until one equals pkgName (0) or the list runs out (1).
            // Example: list [a, b] with "b" returns 0; with "c" returns 1.
            Iterator iterator = pkgList.iterator();
            String pkg;
            do {
                if (!iterator.hasNext()) {
                    return 1;
                }
                pkg = (String) iterator.next();
            } while (!pkgName.equals(pkg));

            return 0;
        }


    }

    /**
     * Opens the Camera once and keeps it in the field; a preview on a throwaway SurfaceTexture is
     * started, and the torch mode applied, before the light turns on.
     */
    private boolean openFlashLight(Context context, ActivityParams entity, CallbackHandler handler) {
        String callback = entity.getParams().get("callback");
        try {

            if (camera == null) {
                camera = Camera.open();
                camera.setPreviewTexture(new SurfaceTexture(0));
            }
            Camera.Parameters parameters = camera.getParameters();

            parameters.getSupportedFlashModes();
            JSONObject jsonObject = new JSONObject();
            // The torch mode is set only when the current mode is non-null and not already torch;
            // a null mode leaves the parameters unchanged.
            if (parameters.getFlashMode() != null && !parameters.getFlashMode().contains("torch")) {
                parameters.setFlashMode("torch");
                camera.setParameters(parameters);
            }
            camera.startPreview();

            // Success is sent both through the named callback and as status 0 on the entity. A
            // JSON or IO failure is only logged and sends nothing, but the method still returns
            // true.
            jsonObject.put("status", "0");
            jsonObject.put("message", "成功");
            handler.handleSchemeDispatchCallback(callback, jsonObject.toString());
            entity.result = DispatchStatus.callbackStatus(handler, entity, 0);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }


    /**
     * Below API 23, if no Camera is held, one is opened first. On API 23 and above with no Camera
     * held, the torch is switched off through CameraManager for camera id "0". Otherwise the held
     * Camera is stopped, set to flash off, released and cleared, so a later open starts afresh.
     */
    private boolean closeFlashLight(Context context, ActivityParams entity, CallbackHandler handler) {
        // A JSONException still reports status 1001 with a failure message to the named callback,
        // while an IOException from setting the preview texture is only logged.
        String callback = entity.getParams().get("callback");
        try {
            if (camera == null && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                camera = Camera.open();
                camera.setPreviewTexture(new SurfaceTexture(0));
            }

            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            if (camera == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    manager.setTorchMode("0", false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (camera != null) {
                    // Stopping the preview and releasing the Camera here frees the device for
                    // other apps; the field is nulled so openFlashLight opens a new one next time.
                    camera.stopPreview();
                    Camera.Parameters parameters = camera.getParameters();

                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(parameters);
                    camera.release();
                    camera = null;
                }
            }

            JSONObject jsonObject = new JSONObject();

            jsonObject.put("status", "0");
            jsonObject.put("message", "成功");
            handler.handleSchemeDispatchCallback(callback, jsonObject.toString());
            entity.result = DispatchStatus.callbackStatus(handler, entity, 0);
        } catch (JSONException e) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("status", "1001");
                jsonObject.put("message", "关闭手电筒功能失败");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            handler.handleSchemeDispatchCallback(callback, jsonObject.toString());

            entity.result = DispatchStatus.callbackStatus(handler, entity, 0);
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Called with a sub-path such as "system"; the lookup goes through the static map, so anything
     * not registered there returns null.
     */
    @Override
    public Class<? extends SubDispatcher> getSubDispatcher(String action) {
        return subDispatchers.get(action);
    }

    /**
     * Requires a non-empty "id" parameter, else 202; the id, context, handler and entity go to
     * LockscreenOpenTask on the UI thread, which is left to reply.
     */
    private boolean introduction(Context context, ActivityParams entity, CallbackHandler handler) {
        boolean result = true;
        Map<String, String> params = entity.getParams();
        if (params == null || params.size() == 0 || !params.containsKey("id") || TextUtils.isEmpty(params.get("id"))) {
            entity.result = DispatchStatus.buildStatus(202);
            return false;
        }
        try {
            String id = params.get("id");
            if (!TextUtils.isEmpty(id)) {
                Utility.runOnUiThread(new LockscreenOpenTask(this,id, context, handler, entity));
            } else {
                entity.result = DispatchStatus.buildStatus(202);
                result = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            entity.result = DispatchStatus.buildStatus(202);
            result = false;
        }
        return result;
    }

    /**
     * Needs a "params" JSON string with "value" "1" to acquire or "0" to release the wake lock;
     * context must be an Activity, as it is cast for WakeLockManager. Returns true whenever entity
     * is non-null, even if params are empty, unparsable or carry another value, in which case
     * entity.result stays unset.
     */
    private boolean keepDeviceAwake(Context context, ActivityParams entity, CallbackHandler handler) {
        boolean result = false;
        if (entity != null) {
            String params = entity.getParam("params");
            if (!TextUtils.isEmpty(params)) {
                try {
                    JSONObject paramsObject = new JSONObject(params);
                    timeout = paramsObject.optInt("timeout", 20);
                    // Only values above 60 are reset to 20. Example: 90 becomes 20, while 45 is
                    // kept.
                    if (timeout > 60) {
                        timeout = 20;
                    }
                    if (paramsObject.has("value")) {
                        String isScreenOn = paramsObject.getString("value");
                        if (TextUtils.equals(isScreenOn, "1")) {
                            WakeLockManager.getInstance().acquire((Activity) context, timeout);
                            entity.result = DispatchStatus.callbackStatus(handler, entity, 0);
                        } else if (TextUtils.equals(isScreenOn, "0")) {
                            // to release wakelock

                            WakeLockManager.getInstance().release((Activity) context);
                            entity.result = DispatchStatus.callbackStatus(handler, entity, 0);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            result = true;
        }
        return result;
    }

    /**
     * Handles actions under the "system" sub-path; it has no verify-only check and no statistics,
     * unlike the outer invoke.
     */
    public static class SettingsDispatcher extends BaseDispatcher {

        @Override
        public boolean invoke(Context context, ActivityParams entity, CallbackHandler handler) {
            boolean result = false;
            String action = entity.getAction(false);

            if (TextUtils.isEmpty(action)) {
                entity.result = DispatchStatus.buildStatus(201);
                return result;
            }

            switch (action) {
                case "settings":
                    result = openSettings(context);
                    // The status-0 callback is sent right after the settings screen is asked to
                    // open, without waiting for the user.
                    entity.result = DispatchStatus.callbackStatus(handler, entity, 0);
                    break;
                default:
                    result = false;
                    entity.result = DispatchStatus.buildStatus(302);
                    break;
            }

            return result;
        }


        /**
         * Returns null, so no action can be routed below this level.
         */
        @Override
        public Class<? extends SubDispatcher> getSubDispatcher(String action) {
            return null;
        }

        /**
         * Opens the system notification settings through NotificationUtils and always returns
         * true.
         */
        private boolean openSettings(Context context) {
            NotificationUtils.openNotificationSettings(context);
            return true;
        }
    }

}
