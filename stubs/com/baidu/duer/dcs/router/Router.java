// Stand-in for the DuerOS SDK's component router (components looked up by name): it holds only the statistics component, whose upload server is not reachable, so every report is dropped.
package com.baidu.duer.dcs.router;

import com.baidu.duer.dcs.util.AsrType;

import java.util.HashMap;
import java.util.Map;

public final class Router {
    private static final Router INSTANCE = new Router();

    private final Map<String, Object> components = new HashMap<>();

    private Router() {
        components.put(IDCSStatistics.class.getSimpleName(), new IDCSStatistics() {
            @Override
            public void init(String from, String clientId) {
            }

            @Override
            public void initLocation(String geoCoordinateSystem, double longitude, double latitude, String city) {
            }

            @Override
            public void initAsrType(AsrType asrType) {
            }

            @Override
            public void reportInstall() {
            }

            @Override
            public void reportError(String messageId, String eventName, int errorCode, String errorMessage) {
            }

            @Override
            public void addNewStatisticsForAudio(String messageId, String dialogRequestId, int type) {
            }

            @Override
            public void addNewStatisticsForView(String messageId, String dialogRequestId) {
            }

            @Override
            public void setVoiceObjectButtonReleaseT(long time) {
            }

            @Override
            public void setVoiceObjectTtsDataT(long time) {
            }
        });
    }

    public static Router instance() {
        return INSTANCE;
    }

    /** The component registered under the name, or null. */
    public Object getComponent(String name) {
        return components.get(name);
    }
}
