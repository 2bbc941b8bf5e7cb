/*
 * Helpers over live chat messages: finding the current user's message in a list, searching a
 * sorted list by msgId, checking which content parts a message carries, and building display text
 * with a reply prefix. getMessageText and isReplyable both branch on the integer parsed from
 * subType, and an unparsable value falls back to -1. getMessageTextWithReply and stripReplyPrefix
 * both use getReplyPrefix to add or remove the same prefix. Each method first asks the static $ic
 * hook and returns its result when it is non-null.
 */
package com.baidu.searchbox.liveshow.utils;

import android.text.TextUtils;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.liveshow.model.LiveMessage;
import com.baidu.searchbox.liveshow.model.LiveRoom;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.Iterator;
import java.util.List;

public class MessageUtils {
    public static Interceptable $ic;

    public static LiveMessage findSelfMessage(List<LiveMessage> list) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(28769, null, list)) != null) {
            return (LiveMessage) invokeL.objValue;
        }
        // An empty list, or no signed-in account, gives null.
        if (list == null || list.size() == 0) {
            return null;
        }
        BoxAccountManager boxAccountManager = BoxAccountManagerFactory.getBoxAccountManager(AppRuntime.getAppContext());
        if (boxAccountManager == null || boxAccountManager.getBoxAccount() == null) {
            return null;
        }
        Iterator<LiveMessage> it = list.iterator();
        // The first match in list order wins, and null entries are skipped.
        while (it.hasNext()) {
            LiveMessage next = it.next();
            if (next != null && TextUtils.equals(next.uid, boxAccountManager.getBoxAccount().uid)) {
                return next;
            }
        }
        return null;
    }

    // Binary search by msgId; ascending tells whether the list is sorted by increasing msgId.
    public static int binarySearchMsgId(List<LiveMessage> list, boolean ascending, long msgId) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeCommon = interceptable.invokeCommon(28765, null, new Object[]{list, Boolean.valueOf(ascending), Long.valueOf(msgId)})) != null) {
            return invokeCommon.intValue;
        }
        // The list must be non-null and ordered as ascending states. For example, with ascending
        // ids [10,20,30] and msgId 30, mid 1 (20) is too small, so low becomes 2, and mid 2
        // matches and returns 2. The search returns -1 when the id is absent, with no insertion
        // point. With duplicate ids, any one matching index may be returned.
        int low = 0;
        int high = list.size() - 1;
        while (low <= high) {
            int mid = (low + high) / 2;
            if (msgId < list.get(mid).msgId) {
                // In a descending list, a smaller target lies to the right, so the moves are
                // mirrored. For [30,20,10] and msgId 10, mid 1 (20) moves low to 2, which then
                // matches.
                if (ascending) {
                    high = mid - 1;
                } else {
                    low = mid + 1;
                }
            } else if (msgId <= list.get(mid).msgId) {
                return mid;
            } else {
                if (ascending) {
                    low = mid + 1;
                } else {
                    high = mid - 1;
                }
            }
        }
        return -1;
    }

    /**
     * Each part check tests every level for null, so a null content or a missing part gives false.
     */
    public static boolean hasText(LiveMessage.MessageContent messageContent) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(28766, null, messageContent)) != null) {
            return invokeL.booleanValue;
        }
        return (messageContent == null || messageContent.textPart == null || TextUtils.isEmpty(messageContent.textPart.word)) ? false : true;
    }

    public static boolean hasImage(LiveMessage.MessageContent messageContent) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(28768, null, messageContent)) != null) {
            return invokeL.booleanValue;
        }
        // True only when the linkPart carries a non-empty url.
        return (messageContent == null || messageContent.linkPart == null || TextUtils.isEmpty(messageContent.linkPart.url)) ? false : true;
    }

    public static boolean hasLink(LiveMessage.MessageContent messageContent) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(28770, null, messageContent)) != null) {
            return invokeL.booleanValue;
        }
        // Goes one level deeper than the other checks, through imagePart.picture to its url, and
        // null-checks each step.
        return (messageContent == null || messageContent.imagePart == null || messageContent.imagePart.picture == null || TextUtils.isEmpty(messageContent.imagePart.picture.url)) ? false : true;
    }

    public static boolean hasFile(LiveMessage.MessageContent messageContent) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(28772, null, messageContent)) != null) {
            return invokeL.booleanValue;
        }
        return (messageContent == null || messageContent.audioPart == null || TextUtils.isEmpty(messageContent.audioPart.url)) ? false : true;
    }

    public static boolean isCurrentMessage(LiveRoom liveRoom, LiveMessage liveMessage) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(28767, null, liveRoom, liveMessage)) != null) {
            return invokeLL.booleanValue;
        }
        // Matches on msgId alone. liveMessage must be non-null once the room has a last message,
        // because its msgId is read without a check.
        return liveRoom != null && liveRoom.lastMessage != null && liveRoom.lastMessage.msgId == liveMessage.msgId;
    }

    public static String getMessageText(LiveMessage liveMessage) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(28773, null, liveMessage)) != null) {
            return (String) invokeL.objValue;
        }
        // liveMessage must be non-null. A null or non-numeric subType makes parseInt throw, which
        // leaves type at -1 and leads to the unsupported-type label.
        int type = -1;
        try {
            type = Integer.parseInt(liveMessage.subType);
        } catch (NumberFormatException e) {
            if (AppContextHolder.DEBUG) {
                e.printStackTrace();
            }
        }
        String text = "";
        switch (type) {
            // Types 0 and 3 show only the text, or "" when there is no text.
            case 0:
            case 3:
                if (liveMessage.contentInfo != null && liveMessage.contentInfo.textPart != null && !TextUtils.isEmpty(liveMessage.contentInfo.textPart.word)) {
                    return "" + liveMessage.contentInfo.textPart.word;
                }
                return text;
            // Types 1, 2 and 4 append the liveshow_pic label after any text. Text "hi" gives "hi"
            // followed by the label, and no text gives the label alone.
            case 1:
            case 2:
            case 4:
                StringBuilder sb = new StringBuilder();
                if (liveMessage.contentInfo != null && liveMessage.contentInfo.textPart != null && !TextUtils.isEmpty(liveMessage.contentInfo.textPart.word)) {
                    text = liveMessage.contentInfo.textPart.word;
                }
                sb.append(text);
                sb.append(AppContextHolder.getAppContext().getString(R.string.liveshow_pic));
                return sb.toString();
            case 5:
                // Type 5 shows only the voice label.
                return "" + AppContextHolder.getAppContext().getString(R.string.liveshow_voice);
            default:
                return "" + AppContextHolder.getAppContext().getString(R.string.liveshow_not_support_msg_type);
        }
    }

    public static boolean isReplyable(LiveMessage liveMessage) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(28776, null, liveMessage)) != null) {
            return invokeL.booleanValue;
        }
        if (liveMessage != null) {
            int type = -1;
            try {
                type = Integer.parseInt(liveMessage.subType);
            } catch (Exception e) {
                if (AppContextHolder.DEBUG) {
                    e.printStackTrace();
                }
            }
            // Only types 0, 2 and 3 can be replied to. A null message, an unparsable subType or
            // any other type gives false.
            switch (type) {
                case 0:
                case 2:
                case 3:
                    return true;
                case 1:
                default:
                    return false;
            }
        }
        return false;
    }

    public static String getMessageTextWithReply(LiveMessage liveMessage, boolean withReply) {
        InterceptResult invokeLZ;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLZ = interceptable.invokeLZ(28771, null, liveMessage, withReply)) != null) {
            return (String) invokeLZ.objValue;
        }
        // liveMessage must be non-null, because getMessageText reads it directly.
        String messageText = getMessageText(liveMessage);
        if (withReply && !TextUtils.isEmpty(liveMessage.extraInfo)) {
            String replyPrefix = getReplyPrefix(liveMessage);
            // The prefix is added only when withReply is set and extraInfo is non-empty. The
            // startsWith test keeps the prefix from being doubled when the text already begins
            // with it.
            return !messageText.startsWith(replyPrefix) ? replyPrefix + messageText : messageText;
        }
        return messageText;
    }

    public static void stripReplyPrefix(LiveMessage liveMessage) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(28775, null, liveMessage) == null) {
            // Works on richContent, not on the contentInfo that getMessageText reads.
            if (liveMessage != null && liveMessage.richContent != null && liveMessage.richContent.textPart != null && !TextUtils.isEmpty(liveMessage.richContent.textPart.word)) {
                String replyPrefix = getReplyPrefix(liveMessage);
                if (liveMessage.richContent.textPart.word.startsWith(replyPrefix)) {
                    // String.replace removes every occurrence of the prefix, not only the leading
                    // one. With an empty extraInfo, the prefix is "", and replacing "" leaves the
                    // word unchanged.
                    liveMessage.richContent.textPart.word = liveMessage.richContent.textPart.word.replace(replyPrefix, "");
                }
            }
        }
    }

    public static String getReplyPrefix(LiveMessage liveMessage) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(28774, null, liveMessage)) != null) {
            return (String) invokeL.objValue;
        }
        if (liveMessage == null || TextUtils.isEmpty(liveMessage.extraInfo)) {
            return "";
        }
        // The prefix is the localized reply label, then thumbUrl, then one space. An empty
        // extraInfo gives "", so callers add or strip nothing.
        return AppContextHolder.getAppContext().getString(R.string.liveshow_reply) + liveMessage.thumbUrl + " ";
    }
}
