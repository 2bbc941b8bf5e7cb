/* Stand-in for the IM SDK's (not served) listener of upload-url generation for file messages. */
package com.baidu.android.imsdk.chatmessage;

import java.util.Map;

public interface IGenBosObjectUrlListener {
    void onGenBosObjectUrlListener(int errorCode, String errorMsg, String bucket, String format, Map<String, String> urls);
}
