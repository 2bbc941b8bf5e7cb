/*
 * Reports live-show statistics through UBC from a lazily created, process-wide instance.
 * reportShowState sends a one-off event describing the room's layout type, status and entry
 * source, and stores the EnterRoomParams it was given. beginFlow starts a flow that endFlow later
 * finishes with the same room fields, a login state and a livesource read from those stored
 * params. The other methods send small click, show, status, network, login and route-settings
 * events as string maps or JSON text. The event and the flow both take their type and status
 * strings from the same two private mappers, so they agree for one room.
 */
package com.baidu.searchbox.liveshow.utils;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.liveshow.model.LiveRoom;
import com.baidu.searchbox.liveshow.presenter.EnterRoomParams;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveUbc {
    /**
     * Shared static hook checked first by every method; a non-null result from it replaces that
     * method's own work.
     */
    public static Interceptable $ic = null;
    public static final String TAG = LiveUbc.class.getSimpleName();
    /**
     * Cleared by release, after which getInstance builds a new instance with no flow and no stored
     * params.
     */
    public static LiveUbc instance = null;
    /**
     * Flow opened by beginFlow; null when none is open, and endFlow clears it after cancelling or
     * ending it.
     */
    public Flow mFlow;
    /**
     * Params from the latest reportShowState call; endFlow reads their source for the livesource
     * field, so reportShowState must run first for that field to appear.
     */
    public EnterRoomParams presenter;

    public enum FOLLOW_FROM {
        HOST,
        LAYER;

        public static Interceptable $ic;
    }

    /**
     * Selects which route-settings event reportRouteSettingsClick sends.
     */
    public enum RouteSettingsClickType {
        SETTINGS_BUTTON_CLICK,
        ROUTE_SWITCH_CLICK;

        public static Interceptable $ic;
    }

    public static LiveUbc getInstance() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(28677, null)) != null) {
            return (LiveUbc) invokeV.objValue;
        }
        // Double-checked creation: the outer check skips locking once an instance exists, and the
        // inner check stops two threads that both passed the first check from each creating one.
        if (instance == null) {
            synchronized (LiveUbc.class) {
                if (instance == null) {
                    instance = new LiveUbc();
                }
            }
        }
        return instance;
    }

    public void reportShowState(LiveRoom liveRoom, EnterRoomParams presenter) {
        Interceptable interceptable = $ic;
        // Nothing is sent when either the room or the params are null, and in that case the params
        // are not stored.
        if ((interceptable == null || interceptable.invokeLL(28675, this, liveRoom, presenter) == null) && presenter != null && liveRoom != null) {
            this.presenter = presenter;
            String type = getTypeValue(liveRoom);
            String value = getStatusValue(liveRoom);
            String source = presenter.source;
            Map<String, String> map = new HashMap<>();
            map.put("from", "liveshow");
            // Empty type, status or source values are left out of the map rather than sent blank.
            if (!TextUtils.isEmpty(type)) {
                map.put("type", type);
            }
            if (!TextUtils.isEmpty(value)) {
                map.put("value", value);
            }
            if (!TextUtils.isEmpty(source)) {
                map.put("source", source);
            }
            JSONObject ext = new JSONObject();
            try {
                ext.put("roomid", liveRoom.roomTitle);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            map.put("ext", ext.toString());
            // Sent as a flat string map, with ext carried as JSON text.
            UBC.onEvent("232", map);
        }
    }

    private String getStatusValue(LiveRoom liveRoom) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(28685, this, liveRoom)) != null) {
            return (String) invokeL.objValue;
        }
        // Only a room that is not live can get a success status: 0 maps to succ_showing, 2 to
        // succ_over and 3 to succ_replay. Any other status, a live room or a null room gives fail;
        // for example, status 2 with isLive() false gives succ_over.
        String value = "fail";
        if (liveRoom != null && !liveRoom.isLive()) {
            switch (liveRoom.status) {
                case 0:
                    value = "succ_showing";
                    break;
                case 2:
                    value = "succ_over";
                    break;
                case 3:
                    value = "succ_replay";
                    break;
                default:
                    value = "fail";
                    break;
            }
        }
        return value;
    }

    private String getTypeValue(LiveRoom liveRoom) {
        InterceptResult invokeL;
        String type;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(28686, this, liveRoom)) != null) {
            return (String) invokeL.objValue;
        }
        // Dual-mode rooms whose anchorName is exactly "1" give shupingshipin, other dual-mode
        // rooms give shupingtuwen, and all other rooms give hengpingshipin. A null room gives
        // null, which callers then leave out.
        if (liveRoom == null) {
            type = null;
        } else if (liveRoom.isDualMode()) {
            if ("1".equals(liveRoom.anchorName)) {
                type = "shupingshipin";
            } else {
                type = "shupingtuwen";
            }
        } else {
            type = "hengpingshipin";
        }
        return type;
    }

    public void beginFlow() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(28678, this) == null) {
            // The flow is kept so that endFlow can finish or cancel it.
            this.mFlow = UBC.beginFlow("131");
        }
    }

    public void endFlow(LiveRoom liveRoom) {
        Interceptable interceptable = $ic;
        // With no open flow the call does nothing; a null room cancels the flow instead of ending
        // it.
        if ((interceptable == null || interceptable.invokeL(28687, this, liveRoom) == null) && this.mFlow != null) {
            if (liveRoom == null) {
                this.mFlow.cancel();
                this.mFlow = null;
                return;
            }
            String type = getTypeValue(liveRoom);
            String statusValue = getStatusValue(liveRoom);
            JSONObject valueJson = new JSONObject();
            try {
                valueJson.put("from", "liveshow");
                valueJson.put("page", "liveshow");
                if (!TextUtils.isEmpty(type)) {
                    valueJson.put("type", type);
                }
                if (!TextUtils.isEmpty(statusValue)) {
                    valueJson.put("value", statusValue);
                }
                // Here source is the login state from getSource, not the entry source that
                // reportShowState sends.
                valueJson.put("source", getSource());
                JSONObject extObject = new JSONObject();
                extObject.put("roomid", liveRoom.roomTitle);
                String liveSource = getLiveSource();
                if (!TextUtils.isEmpty(liveSource)) {
                    extObject.put("livesource", liveSource);
                }
                // ext is stored as a JSON string inside the JSON value, not as a nested object.
                valueJson.put("ext", extObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A JSONException only skips the remaining fields; the flow is still ended with
            // whatever was built.
            this.mFlow.setValueWithDuration(valueJson.toString());
            this.mFlow.end();
            this.mFlow = null;
        }
    }

    private String getSource() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(28684, this)) == null) {
            return AccountUtils.isLogin() ? "login" : "unlogin";
        }
        return (String) invokeV.objValue;
    }

    private String getLiveSource() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(28679, this)) != null) {
            return (String) invokeV.objValue;
        }
        String source = null;
        if (this.presenter != null && !TextUtils.isEmpty(this.presenter.source)) {
            try {
                // The stored source is parsed as a JSON object. optString gives an empty string
                // when livesource is missing, and text that is not JSON logs the exception and
                // leaves null, so in both cases endFlow leaves the field out.
                JSONObject extObject = new JSONObject(this.presenter.source);
                source = extObject.optString("livesource");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return source;
    }

    public void reportStatus(String value) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(28689, this, value) == null) {
            // Status, click and show reports all go through reportEvent and differ only in the
            // type field.
            reportEvent("status", value);
        }
    }

    public void reportNetworkStatus() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(28680, this) == null) {
            // Network codes: 2 for Wi-Fi, 1 for any other connection, 0 when disconnected.
            if (NetworkUtils.isNetworkConnected(AppContextHolder.getAppContext())) {
                if (NetworkUtils.isWifiNetworkConnected(AppContextHolder.getAppContext())) {
                    reportStatus("2");
                    return;
                } else {
                    reportStatus("1");
                    return;
                }
            }
            reportStatus("0");
        }
    }

    public void reportClick(String value) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(28690, this, value) == null) {
            reportEvent("clk", value);
        }
    }

    public void reportShow(String value) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(28691, this, value) == null) {
            reportEvent("show", value);
        }
    }

    private void reportEvent(String type, String value) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(28682, this, type, value) == null) {
            Map<String, String> map = new HashMap<>();
            map.put("from", "liveshow");
            map.put("type", type);
            map.put("value", value);
            // Each report is one event with the fixed from field plus the given type and value.
            UBC.onEvent("231", map);
        }
    }

    public static void release() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(28688, null) == null) {
            // Only the static reference is dropped; callers that still hold the old instance can
            // keep using it.
            instance = null;
        }
    }

    public void reportExtraEvent(String key) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(28692, this, key) == null) {
            UBC.onEvent("235");
        }
    }

    public void reportRouteSettingsClick(RouteSettingsClickType clickType, String type, String value) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(28676, this, clickType, type, value) == null) {
            String ubcId = null;
            String clickJson = null;
            // SETTINGS_BUTTON_CLICK ignores the type and value arguments and sends type setclick
            // with no value field; ROUTE_SWITCH_CLICK passes both through under a different event
            // id.
            switch (clickType) {
                case SETTINGS_BUTTON_CLICK:
                    ubcId = "290";
                    clickJson = buildRouteSettingsJson("setclick", "");
                    break;
                case ROUTE_SWITCH_CLICK:
                    ubcId = "309";
                    clickJson = buildRouteSettingsJson(type, value);
                    break;
            }
            UBC.onEvent(ubcId, clickJson);
        }
    }

    private String buildRouteSettingsJson(String type, String value) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(28683, this, type, value)) != null) {
            return (String) invokeLL.objValue;
        }
        JSONObject clickJson = new JSONObject();
        String source = "unlogin";
        // The login state here comes straight from the account manager.
        if (BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext()).isLogin()) {
            source = "login";
        }
        try {
            clickJson.put("from", "social");
            clickJson.put("type", type);
            clickJson.put("page", "live");
            clickJson.put("source", source);
            // value is included unless it is exactly the empty string.
            if (!TextUtils.equals(value, "")) {
                clickJson.put("value", value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (AppContextHolder.DEBUG) {
            String str = TAG;
            Log.d(str, "getRouteSettingsClickJson clickJson:" + clickJson.toString());
        }
        return clickJson.toString();
    }

    public void reportLoginSource() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(28681, this) == null) {
            JSONObject clickJson = new JSONObject();
            try {
                // Reports only the login state, under source, sent as JSON text.
                if (BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext()).isLogin()) {
                    clickJson.put("source", "login");
                } else {
                    clickJson.put("source", "unlogin");
                }
                UBC.onEvent("282", clickJson.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
