/*
 * Connects the React Native component "BdVideoViewLayout" to RNSearchBoxVideoView. It creates each
 * view, turns numeric JS commands into player calls, and reports player state back to JS as direct
 * events. Command 0 also registers this manager as the view's status listener, so status updates
 * reach onStatusChanged and go out as VideoPlayerEvent. Query commands 100–103 return nothing
 * directly; their answers go back asynchronously as VideoPlayerInfoEvent. Both event paths need
 * mEventDispatcher, which is set in addEventEmitters; before that, events are silently dropped.
 */
package com.baidu.searchbox.reactnative.views.video;

import android.util.Log;
import android.view.View;

import com.baidu.searchbox.reactnative.views.video.events.EventJsonBuilder;
import com.baidu.searchbox.reactnative.views.video.events.PlayerInfoEvent;
import com.baidu.searchbox.reactnative.views.video.events.PlayerStatusEvent;
import com.facebook.react.RNRuntime;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.events.EventDispatcher;

import java.util.HashMap;
import java.util.Map;

public class RNVideoViewManager extends ViewGroupManager implements RNSearchBoxVideoView.VideoStatusListener {
    public static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG;
    /**
     * One dispatcher is shared by every view this manager creates. It is overwritten each time
     * addEventEmitters runs and is null before the first run.
     */
    public EventDispatcher mEventDispatcher = null;

    @Override
    protected void addEventEmitters(ThemedReactContext reactContext, View view) {
        // The cast holds because createViewInstance always builds an RNSearchBoxVideoView.
        RNSearchBoxVideoView videoView = (RNSearchBoxVideoView) view;
        initEventDispatcher(reactContext, videoView);
    }

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        return createVideoView(reactContext);
    }


    @Override
    public void receiveCommand(View root, int commandId, ReadableArray args) {
        handleCommand((RNSearchBoxVideoView) root, commandId, args);
    }

    @Override
    public String getName() {
        // The JS side must look up the native component under exactly this name.
        return "BdVideoViewLayout";
    }

    /**
     * Subclasses can override this to supply their own view; every other method casts to
     * RNSearchBoxVideoView.
     */
    protected RNSearchBoxVideoView createVideoView(ThemedReactContext reactContext) {
        return new RNSearchBoxVideoView(reactContext);
    }

    protected void initEventDispatcher(ThemedReactContext reactContext, RNSearchBoxVideoView videoView) {
        if (videoView != null && reactContext != null) {
            mEventDispatcher = reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher();
        }
    }

    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        // The keys must equal the getEventName values of PlayerStatusEvent and PlayerInfoEvent, or
        // dispatched events never reach the JS props named here.
        return MapBuilder.of(
                "VideoPlayerEvent",
                MapBuilder.of("registrationName", "onPlayerStatusChanged"),
                "VideoPlayerInfoEvent",
                MapBuilder.of("registrationName", "onNotifyPlayerInfo")
        );
    }

    @Override
    public Map getExportedViewConstants() {
        return super.getExportedViewConstants();
    }

    @Override
    public Map getExportedCustomBubblingEventTypeConstants() {
        return super.getExportedCustomBubblingEventTypeConstants();
    }
    // command
    @Override
    public Map<String, Integer> getCommandsMap() {
        // JS sends these names; the ids must match the case labels in handleCommand. Ids of 100
        // and above are queries answered through onNotifyPlayerInfo.
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put("setSource", 0);
        map.put("play", 1);
        map.put("end", 2);
        map.put("resume", 3);
        map.put("pause", 4);
        map.put("seekTo", 5);
        map.put("goBackOrForeground", 6);
        map.put("getVideoWidth", 100);
        map.put("getVideoHeight", 101);
        map.put("getDuration", 102);
        map.put("getPosition", 103);
        return map;
    }

    public void handleCommand(RNSearchBoxVideoView videoView, int commandId, ReadableArray args) {
        // The base-class handling runs first, then this class's own switch.
        super.receiveCommand(videoView, commandId, args);
        switch (commandId) {
            case 0:
                // In this manager the status listener is attached only here, so a view that never
                // receives setSource never reports status changes.
                setStatusListener(videoView);
                // The argument check in getArgsMap happens outside parseSourceMap's try. Missing
                // args therefore throw JSApplicationIllegalArgumentException back to the caller.
                HashMap<Integer, String> params = parseSourceMap(args);
                videoView.setDataSource(params);
                break;
            case 1:
                videoView.play();
                break;
            case 2:
                videoView.end();
                break;
            case 3:
                videoView.resume();
                break;
            case 4:
                videoView.pause();
                break;
            case 5:
                // For example, JS args [{pos: 30}] give seekTo(30). A missing or non-map first
                // argument throws instead.
                int pos = parsePosition(args);
                videoView.seekTo(pos);
                break;
            case 100:
                // A width of 640 becomes the info string {"type":"videoWidth","value":"640"}, sent
                // to the view whose id is given.
                sendPlayerInfoEvent(videoView.getId(),
                        EventJsonBuilder.buildEventJson("videoWidth",
                                String.valueOf(videoView.getVideoWidth())));
                break;
            case 101:
                sendPlayerInfoEvent(videoView.getId(),
                        EventJsonBuilder.buildEventJson("videoHeight",
                                String.valueOf(videoView.getVideoHeight())));
                break;
            case 102:
                sendPlayerInfoEvent(videoView.getId(),
                        EventJsonBuilder.buildEventJson("duration",
                                String.valueOf(videoView.getDuration())));
                break;
            case 103:
                sendPlayerInfoEvent(videoView.getId(),
                        EventJsonBuilder.buildEventJson("position",
                                String.valueOf(videoView.getPosition())));
                break;
            default:
                break;
        }
    }

    @Override
    public void onStatusChanged(int viewId, String event) {
        if (mEventDispatcher != null) {
            if (DEBUG) Log.d("RNVideoManager", "onPlayerStatusChanged() " + event);
            // The view id becomes the event's view tag, which routes the event to that view's
            // onPlayerStatusChanged prop.
            PlayerStatusEvent playerStatusEvent = new PlayerStatusEvent(viewId);
            playerStatusEvent.setPlayerStatus(event);
            mEventDispatcher.dispatchEvent(playerStatusEvent);
        }
    }

    /**
     * Does nothing if addEventEmitters has not yet set the dispatcher.
     */
    public void sendPlayerInfoEvent(int viewId, String info) {
        if (mEventDispatcher != null) {
            if (DEBUG) Log.d("RNVideoManager", "onNotifyPlayerInfo() " + info);
            PlayerInfoEvent playerInfoEvent = new PlayerInfoEvent(viewId);
            playerInfoEvent.setPlayerInfo(info);
            mEventDispatcher.dispatchEvent(playerInfoEvent);
        }
    }

    /**
     * JS keys are mapped to integer keys for setDataSource: src to 0, title to 1, pageUrl to 5,
     * show_title to 106, posterImage to 107. If a read throws, the exception is printed and the
     * partly filled map is still returned, with every later key left out.
     */
    private HashMap<Integer, String> parseSourceMap(ReadableArray args) {
        ReadableMap argsMap = getArgsMap(args);
        HashMap<Integer, String> map = new HashMap<Integer, String>();
        try {
            map.put(0, argsMap.getString("src"));
            map.put(5, argsMap.getString("pageUrl"));
            map.put(1, argsMap.getString("title"));
            if (argsMap.hasKey("posterImage")) {
                map.put(107, argsMap.getString("posterImage"));
            }
            if (argsMap.hasKey("show_title")) {
                map.put(106, argsMap.getString("show_title"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    private int parsePosition(ReadableArray args) {
        ReadableMap map = getArgsMap(args);
        return map.getInt("pos");
    }

    /**
     * The command's first argument must be a map. A null args array or a null first element raises
     * JSApplicationIllegalArgumentException.
     */
    private ReadableMap getArgsMap(ReadableArray args) {
        ReadableMap map = null;
        if (args != null) {
            map = args.getMap(0);
        }
        if (map == null) {
            throw new JSApplicationIllegalArgumentException("receiveCommand args is invalid.");
        }
        return map;
    }

    /**
     * Since one manager serves every view, it receives status changes from all of them and tells
     * them apart by viewId.
     */
    private void setStatusListener(RNSearchBoxVideoView videoView) {
        if (videoView != null) {
            videoView.setVideoStatusChangeListener(this);
        }
    }
}
