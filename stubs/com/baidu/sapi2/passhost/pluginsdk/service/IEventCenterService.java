// Stand-in for the passport plugin SDK's event center service, which no registry serves: the
// phases a request reports through the event center.
package com.baidu.sapi2.passhost.pluginsdk.service;

public interface IEventCenterService {
    class EventResult {
        public enum PHASE {
            START, FINISH, SUCCESS, FAILURE
        }
    }
}
