package com.baidu.searchbox.socialshare;

/**
 * The screenshot share event on the RxBus: its payload names the screenshot file to share.
 */
public class ShareEvent {
    public static class Payload {
        public final String payloadPath;

        public Payload(String payloadPath) {
            this.payloadPath = payloadPath;
        }
    }
}
