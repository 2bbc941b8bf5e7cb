/*
 * Handles push messages whose msg_type is 3 by wrapping their command in a PushResultHolder with
 * result code 3 and running that command later. buildMessage copies the message id, group id, gid
 * and the "command" field into a PushMessage. handleResult checks the command with
 * Utility.isCommandAvaliable, then either posts a CommandTask to the UI thread or calls
 * showCommandFailure. onMessageReady stores nothing for this kind of message. Each method first
 * consults the static $ic hook: when it is set and returns non-null, the method returns at once or
 * returns the hook's value.
 */
package com.baidu.searchbox.push.systemnotify;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.push.PushMsgManager;
import com.baidu.searchbox.push.systemnotify.message.PushResultHolder;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

public class CommandMsgExecutor extends AbstractMessageHandler<PushResultHolder> {
    public static Interceptable $ic;

    @Override
    public void handleResult(PushResultHolder item) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(38238, this, item) != null) {
            return;
        }
        // Only holders built by this class carry result code 3; a null holder, another code or a
        // missing PushMessage is ignored without any feedback.
        if (item != null && item.resultCode == 3 && item.callback != null) {
            PushMsgManager.PushMessage msg = item.callback;
            String mCommand = msg.mCommand;
            boolean suc = Utility.isCommandAvaliable(AppContextHolder.getAppContext(), mCommand);
            if (suc) {
                Utility.runOnUiThread(new CommandTask(this, mCommand));
            } else {
                showCommandFailure();
            }
        }
    }

    @Override
    public PushResultHolder buildMessage(String msgId, int groupId, JSONObject data, long time, int type, int pos, int gid) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[8];
            args[0] = msgId;
            args[1] = Integer.valueOf(groupId);
            args[2] = data;
            args[3] = Long.valueOf(time);
            args[4] = Integer.valueOf(type);
            args[5] = Integer.valueOf(pos);
            args[6] = Integer.valueOf(gid);
            InterceptResult invokeCommon = interceptable.invokeCommon(38240, this, args);
            if (invokeCommon != null) {
                return (PushResultHolder) invokeCommon.objValue;
            }
        }
        PushMsgManager.PushMessage item = new PushMsgManager.PushMessage();
        item.mMsgId = msgId;
        item.groupId = groupId;
        item.priority = gid;
        // The long timestamp is narrowed to int, so a value above Integer.MAX_VALUE wraps to a
        // negative number.
        item.time = (int) time;
        // optString gives an empty string when "command" is absent instead of throwing; data
        // itself must not be null.
        item.mCommand = data.optString("command");
        PushResultHolder holder = new PushResultHolder(3);
        holder.callback = item;
        return holder;
    }

    @Override
    protected void onMessageReady(PushResultHolder item) {
        // Command messages are not stored, so there is nothing to prepare
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(38241, this, item) != null) {
            return;
        }
    }
}
