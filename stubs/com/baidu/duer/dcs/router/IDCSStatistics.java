// Stand-in for the DuerOS SDK's statistics component (timing and error reports uploaded to the maker's server), which Router hands out by name.
package com.baidu.duer.dcs.router;

import com.baidu.duer.dcs.util.AsrType;

public interface IDCSStatistics {

    void init(String from, String clientId);

    void initLocation(String geoCoordinateSystem, double longitude, double latitude, String city);

    void initAsrType(AsrType asrType);

    void reportInstall();

    void reportError(String messageId, String eventName, int errorCode, String errorMessage);

    void addNewStatisticsForAudio(String messageId, String dialogRequestId, int type);

    void addNewStatisticsForView(String messageId, String dialogRequestId);

    void setVoiceObjectButtonReleaseT(long time);

    void setVoiceObjectTtsDataT(long time);
}
