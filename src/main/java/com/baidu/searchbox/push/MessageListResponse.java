package com.baidu.searchbox.push;

import android.content.Context;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.push.PushMsgManager.PushMessage;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply for a message-list fetch. It holds errno, errmsg, timestamp and requestid, plus a payload
 * of added, deleted, normal and command messages.
 */
public class MessageListResponse extends ApiResponse {
    public static Interceptable $ic = null;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public MessageListPayload data;

    /**
     * A list field is null when its key is absent. It is an empty list when the array is present
     * but empty, or when parseMessages yields null or nothing. deletedIds differs, as described
     * below.
     */
    public static class MessageListPayload {
        public static Interceptable $ic;
        public List<PushMessage> addMessages;
        public int cateVersion;
        public List<Long> deletedIds;
        public int mCount;
        public long mLastTime;
        public List<PushMessage> normalMessages;
        public List<PushMessage> commandMessages;

        public long getLastTime() {
            InterceptResult invokeV;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeV = interceptable.invokeV(38260, this)) != null) {
                return invokeV.longValue;
            }
            return this.mLastTime;
        }

        public List<PushMessage> getAddMessages() {
            InterceptResult invokeV;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeV = interceptable.invokeV(38256, this)) != null) {
                return (List) invokeV.objValue;
            }
            return this.addMessages;
        }

        public List<Long> getDeletedIds() {
            InterceptResult invokeV;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeV = interceptable.invokeV(38259, this)) != null) {
                return (List) invokeV.objValue;
            }
            return this.deletedIds;
        }

        public List<PushMessage> getNormalMessages() {
            InterceptResult invokeV;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeV = interceptable.invokeV(38257, this)) != null) {
                return (List) invokeV.objValue;
            }
            return this.normalMessages;
        }

        public List<PushMessage> getCommandMessages() {
            InterceptResult invokeV;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeV = interceptable.invokeV(38258, this)) != null) {
                return (List) invokeV.objValue;
            }
            return this.commandMessages;
        }

        public void setLastTime(long lastTime) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                // The long argument is boxed into a two-slot array for the interceptor, and
                // args[1] stays null.
                Object[] args = new Object[2];
                args[0] = lastTime;
                if (interceptable.invokeCommon(38261, this, args) != null) {
                    return;
                }
            }
            this.mLastTime = lastTime;
        }

        public void setAddMessages(List<PushMessage> addMessages2) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(38262, this, addMessages2) == null) {
                this.addMessages = addMessages2;
            }
        }

        public void setNormalMessages(List<PushMessage> normalMessages2) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(38263, this, normalMessages2) == null) {
                this.normalMessages = normalMessages2;
            }
        }

        public void setCommandMessages(List<PushMessage> commandMessages2) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(38264, this, commandMessages2) == null) {
                this.commandMessages = commandMessages2;
            }
        }

        public void setDeletedIds(List<Long> deletedIds2) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(38265, this, deletedIds2) == null) {
                this.deletedIds = deletedIds2;
            }
        }

        public void setCount(int count) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeI(38267, this, count) == null) {
                this.mCount = count;
            }
        }

        public void setCateVersion(int ver) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeI(38266, this, ver) == null) {
                this.cateVersion = ver;
            }
        }
    }

    public MessageListPayload getPayload() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(38271, this)) != null) {
            return (MessageListPayload) invokeV.objValue;
        }
        return this.data;
    }

    public void setData(MessageListPayload data2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(38270, this, data2) == null) {
            this.data = data2;
        }
    }

    public static MessageListResponse parse(Context context, InputStream input) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(38272, null, context, input)) != null) {
            return (MessageListResponse) invokeLL.objValue;
        }
        // The whole stream is read into one string before parsing.
        return parseJson(context, Utility.streamToString(input));
    }

    /**
     * Returns null if the text is not a JSON object. If errno is missing, the response comes back
     * with no fields set.
     */
    public static MessageListResponse parseJson(Context context, String result) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(38273, null, context, result)) != null) {
            return (MessageListResponse) invokeLL.objValue;
        }
        if (DEBUG) {
            Log.d("MessageListData", "get server response json:" + result);
        }
        MessageListResponse response = null;
        try {
            JSONObject object = new JSONObject(result);
            response = new MessageListResponse();
            response.setErrorCode(object.getInt("errno"));
            response.setErrorMessage(object.optString("errmsg"));
            response.setTimestamp(object.optLong("timestamp"));
            response.setRequestId(object.optString("requestid"));
            // getJSONObject throws when data is missing or not an object. In that case the header
            // fields are set and getPayload() returns null.
            JSONObject dataObject = object.getJSONObject("data");
            if (dataObject != null) {
                MessageListPayload payload = new MessageListPayload();
                payload.setLastTime(dataObject.optLong("last_time"));
                payload.setCount(dataObject.optInt("count"));
                payload.setCateVersion(dataObject.optInt("cate_ver"));
                JSONArray jsonArray = dataObject.optJSONArray("add_messages");
                // An absent key leaves addMessages null. An array that is present always yields a
                // list, even an empty one.
                if (jsonArray != null) {
                    List<PushMessage> messages = new ArrayList<>();
                    if (jsonArray.length() > 0) {
                        List<PushMessage> parsedMessages = PushMsgManager.getInstance(context).parseMessages(jsonArray);
                        if (parsedMessages != null && parsedMessages.size() > 0) {
                            messages.addAll(parsedMessages);
                        }
                    }
                    payload.setAddMessages(messages);
                }
                JSONArray jsonArray2 = dataObject.optJSONArray("del_messages");
                if (jsonArray2 != null) {
                    // Each id is read as a string and parsed. An entry that fails to parse is
                    // skipped without dropping the rest, so ["12","x","7"] gives [12, 7].
                    List<Long> supportedMessages = new ArrayList<>();
                    if (jsonArray2.length() > 0) {
                        int len = jsonArray2.length();
                        for (int i = 0; i < len; i++) {
                            try {
                                supportedMessages.add(Long.valueOf(Long.parseLong(jsonArray2.getString(i))));
                            } catch (NumberFormatException e) {
                                if (DEBUG) {
                                    Log.d("MessageListData", "invalide delete message id");
                                }
                            }
                        }
                        // The ids are set only for a non-empty array, so an empty del_messages
                        // leaves deletedIds null, unlike the other lists.
                        payload.setDeletedIds(supportedMessages);
                    }
                }
                // The payload is attached before the normal and command lists are filled. The
                // setters below still reach it because it is the same object.
                response.setData(payload);
                JSONArray jsonArray3 = dataObject.optJSONArray("android_normal_msg");
                if (jsonArray3 != null) {
                    List<PushMessage> messages2 = new ArrayList<>();
                    if (jsonArray3.length() > 0) {
                        List<PushMessage> parsedMessages2 = PushMsgManager.getInstance(context).parseMessages(jsonArray3);
                        if (parsedMessages2 != null && parsedMessages2.size() > 0) {
                            messages2.addAll(parsedMessages2);
                        }
                    }
                    payload.setNormalMessages(messages2);
                }
                JSONArray jsonArray4 = dataObject.optJSONArray("android_command_msg");
                if (jsonArray4 != null) {
                    List<PushMessage> messages3 = new ArrayList<>();
                    if (jsonArray4.length() > 0) {
                        List<PushMessage> parsedMessages3 = PushMsgManager.getInstance(context).parseMessages(jsonArray4);
                        if (parsedMessages3 != null && parsedMessages3.size() > 0) {
                            messages3.addAll(parsedMessages3);
                        }
                    }
                    payload.setCommandMessages(messages3);
                }
            }
        } catch (JSONException e3) {
            e3.printStackTrace();
        }
        return response;
    }
}
