/*
 * Works like the per-app parser but covers every subscription whose class type equals classType,
 * linking subscriptions to stored messages by comparing SubscribeInfo's app id string with each
 * message's cateId. splitItems collects one page per matching category, and markAsRead clears
 * every category that listIdsByType finds. findAppIdByMsgId recovers the app id of a message id
 * for statistics. Each of these lookups re-reads all stored messages and the subscription list,
 * then scans them in nested loops, so the cost grows with messages times subscriptions.
 */
package com.baidu.searchbox.push;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.BaiduMsgControl;
import com.baidu.searchbox.lightbrowser.LightBrowserActivity;
import com.baidu.searchbox.push.action.CommandMessage;
import com.baidu.searchbox.push.action.MessageModel;
import com.baidu.searchbox.subscribes.SubscribeInfo;
import com.baidu.searchbox.subscribes.SubscribeManager;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class NormalMessageParser extends MessageItemParser {
    // Hot-fix interceptor; when set, it may replace the result of any method below.
    public static Interceptable $ic;
    /**
     * Gates only the debug logging and stack traces below.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    /**
     * Subscription class type that decides which categories this parser covers.
     */
    public int classType;

    public NormalMessageParser(int classType) {
        this.classType = classType;
    }

    @Override
    public PushMessage toMessage(Object data) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(36710, this, data);
            if (result != null) {
                return (PushMessage) result.objValue;
            }
        }
        if (data == null || !(data instanceof PushMsgManager.PushMessage)) {
            return null;
        }
        PushMsgManager.PushMessage pushMessage = (PushMsgManager.PushMessage) data;
        MessageStreamItem item = new MessageStreamItem();
        item.title = pushMessage.mTitle;
        item.content = pushMessage.mContent;
        // Milliseconds-style time: the push time times 1000 in long arithmetic, so 1500 becomes
        // 1500000.
        item.time = pushMessage.time * 1000L;
        item.url = pushMessage.mUrl;
        item.extraData = pushMessage.mMsgId;
        // Truncated raw time that splitItems reuses as the paging start id.
        item.count = (int) pushMessage.time;
        item.flags = pushMessage.o2oFrame;
        item.mOpenType = pushMessage.mOpenType;
        item.mScheme = pushMessage.mScheme;
        // Only o2oType 1 or 2 copies the command; for other types it is not set here.
        if (pushMessage.o2oType == 1) {
            item.command = pushMessage.mCommand;
        }
        if (pushMessage.o2oType == 2) {
            item.command = pushMessage.mCommand;
        }
        item.extraText = pushMessage.extraInfo;
        String extra = pushMessage.mExt;
        // Bad or missing mExt JSON is swallowed, and the item is returned without ext.
        try {
            JSONObject jsonExt = new JSONObject(extra);
            item.ext = parseExt(jsonExt);
        } catch (Exception e) {
            if (DEBUG) {
                Log.e("MessageStreamItemParser", "normal MessageStreamItem parse e:" + e);
            }
        }
        return item;
    }

    @Override
    public List<PushMessage> parseMessages(List<?> rawDatas) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(36711, this, rawDatas);
            if (result != null) {
                return (List) result.objValue;
            }
        }
        // Null input yields an empty list; unconvertible entries are skipped.
        List<PushMessage> items = new ArrayList<>();
        if (rawDatas != null) {
            for (Object obj : rawDatas) {
                MessageStreamItem item = (MessageStreamItem) toMessage(obj);
                if (item != null) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    @Override
    public List<?> splitItems(PushMessage start, int max) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLI(36705, this, start, max);
            if (result != null) {
                return (List) result.objValue;
            }
        }
        // -1 when no start item is given.
        int startId = -1;
        if (start != null && start instanceof MessageStreamItem) {
            startId = ((MessageStreamItem)start).count;
        }

        List<Object> splitList = new ArrayList<>();
        // Makes each category be queried once, so three stored messages with cateId 7 still cause
        // a single queryMessagesByCate(7, ...) call.
        Set<Integer> queriedCates = new HashSet<>();
        List<PushMsgManager.MessageBase> sourceList = BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).queryMessages();

        List<SubscribeInfo> subcribeApps = SubscribeManager.getInstance().getSubscribeInfos(false);
        if (sourceList != null) {
            for (PushMsgManager.MessageBase msgBase : sourceList) {
                if (msgBase != null && msgBase instanceof PushMsgManager.PushMessage) {
                    for (SubscribeInfo info : subcribeApps) {
                        // A subscription matches when its class type is classType and its app id
                        // string equals the decimal cateId, so cateId 42 matches "42" but not
                        // "042".
                        if (info.getClassType() == classType && TextUtils.equals(info.getAppId(), String.valueOf(((PushMsgManager.PushMessage) msgBase).cateId))) {
                            int messageCateId = (int) ((PushMsgManager.PushMessage) msgBase).cateId;
                            if (queriedCates.add(messageCateId)) {
                                // The pages are appended in the order their categories first
                                // appear in the stored messages, each adding up to max rows, and
                                // they are not sorted here.
                                splitList.addAll(BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).queryMessagesByCate(messageCateId, startId, max));
                            }
                        }
                    }
                }
            }
        }
        return splitList;
    }

    @Override
    public boolean markAsRead() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(36709, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // The list can hold the same category many times, once per stored message, so the flag
        // reset and delete may repeat for one category.
        List<Integer> subcriveList = listIdsByType(classType);
        if (subcriveList != null && subcriveList.size() > 0) {
            for (Integer each : subcriveList) {
                BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).setCateState(each.intValue(), false);
                BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).deleteMessages(Integer.MAX_VALUE, each, false);
            }
        }
        // Notifies once after the loop, even when no category matched.
        BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).notifyDataChanged();
        return true;
    }

    @Override
    public boolean isSameMessage(PushMessage one, PushMessage two) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(36708, this, one, two);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return one != null && (one instanceof MessageStreamItem)
                && two != null && (two instanceof MessageStreamItem)
                && TextUtils.equals(((MessageStreamItem)one).extraData, ((MessageStreamItem)two).extraData);
    }

    @Override
    public Comparator<PushMessage> getComparator() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(36713, this);
            if (result != null) {
                return (Comparator) result.objValue;
            }
        }
        return new NormalTimeComparator(this);
    }

    @Override
    public boolean matchesFilter(MessageModel msg) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(36706, this, msg);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean ret = false;
        if (msg != null && msg instanceof CommandMessage) {
            final CommandMessage command = (CommandMessage) msg;
            // The scheme wins when it is set and invokeScheme succeeds; otherwise control falls to
            // the URL path or the command path.
            if (!TextUtils.isEmpty(command.mScheme) && MessageUtils.invokeScheme(AppContextHolder.getAppContext(), command.mScheme)) {
                if (DEBUG) {
                    Log.i("MessageStreamItemParser", "invoke scheme:" + command.mScheme);
                }
            } else if (TextUtils.isEmpty(command.command)) {
                // mOpenType 3 loads it as a search, 2 opens the light browser, and 1 loads the
                // URL; other values decide on type, where enabledValue opens the light browser and
                // anything else loads the URL.
                final String url = UrlProcessor.getInstance(AppContextHolder.getAppContext()).processUrl(command.url);
                if (command.mOpenType == 3) {
                    Utility.loadSearchUrl(AppContextHolder.getAppContext(), url, false);
                } else if(command.mOpenType == 2) {
                    LightBrowserActivity.startLightBrowserActivity(AppContextHolder.getAppContext(), url);
                } else if(command.mOpenType == 1) {
                    Utility.loadUrl(AppContextHolder.getAppContext(), url, true, false);
                } else {
                    if (PushConstants.SwitchState.enabledValue == command.type) {
                        LightBrowserActivity.startLightBrowserActivity(AppContextHolder.getAppContext(), url);
                    } else {
                        Utility.loadUrl(AppContextHolder.getAppContext(), url, true, false);
                    }
                }
            } else {
                Utility.invokeCommand(AppContextHolder.getAppContext(), command.command);
            }

            Map<String, String> valuePair = new HashMap<String, String>();
            valuePair.put("type", "scene");
            // The page value is resolved from the stored messages and is null when the message is
            // gone or not of this class type.
            valuePair.put("page", findAppIdByMsgId(command.extraData));
            valuePair.put("pdt", command.extra);
            UBC.onEvent("164", valuePair);

            List<String> valueList = new ArrayList<String>();
            valueList.add(findAppIdByMsgId(command.extraData));
            valueList.add(command.extraData);
            StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "014804", valueList);


            // Runs after any branch, including a successful scheme, and the method then returns
            // true.
            BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).notifyDataChanged();
            ret = true;

        }
        return ret;
    }

    @Override
    public boolean isValid(PushMessage msg) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(36707, this, msg);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean success = true;
        if (msg != null && msg instanceof MessageStreamItem) {
            Long id = null;
            try {
                // "12345" parses to 12345; null or non-numeric text throws, leaves id null and
                // makes the result false.
                id = Long.valueOf(((MessageStreamItem)msg).extraData);
            } catch (NumberFormatException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
            if (id == null) {
                success = false;
            } else {
                List<Long> tmp = new ArrayList<Long>(1);
                tmp.add(id);
                // The lookup runs before the delete, while the message is still in the list that
                // findAppIdByMsgId scans.
                String appId = findAppIdByMsgId(((MessageStreamItem) msg).extraData);
                success = BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).deleteMessages(tmp, true);

                if (success) {
                    List<String> valueList = new ArrayList<String>();
                    // String.valueOf turns a null app id into the text "null".
                    valueList.add(String.valueOf(appId));
                    valueList.add(((MessageStreamItem) msg).extraData);
                    StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "014805", valueList);
                }
            }
        } else {
            success = false;
        }
        return success;
    }

    /**
     * Scans stored push messages against this class type's subscriptions and returns the first app
     * id whose category matches and whose message id equals mId. Because the match needs the app
     * id to equal String.valueOf(cateId), the result is that message's category as text. It
     * returns null when nothing matches or when no messages are stored.
     */
    private String findAppIdByMsgId(String mId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(36715, this, mId);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        List<PushMsgManager.MessageBase> sourceList = BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).queryMessages();
        List<SubscribeInfo> subcribeApps = SubscribeManager.getInstance().getSubscribeInfos(false);
        if (sourceList != null) {
            for (PushMsgManager.MessageBase msgBase : sourceList) {
                if (msgBase != null && msgBase instanceof PushMsgManager.PushMessage) {
                    for (SubscribeInfo info : subcribeApps) {
                        if (info.getClassType() == classType && TextUtils.equals(info.getAppId(), String.valueOf(((PushMsgManager.PushMessage) msgBase).cateId))
                                && TextUtils.equals(mId, ((PushMsgManager.PushMessage) msgBase).mMsgId)) {
                            return info.getAppId();
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns one entry for each pair of stored message and matching subscription, so a category
     * with five messages appears five times; the parameter shadows the field of the same name.
     */
    private List<Integer> listIdsByType(int classType) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(36714, this, classType);
            if (result != null) {
                return (List) result.objValue;
            }
        }
        List<Integer> classList = new ArrayList<>();
        List<PushMsgManager.MessageBase> sourceList = BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).queryMessages();
        List<SubscribeInfo> subcribeApps = SubscribeManager.getInstance().getSubscribeInfos(false);
        if (sourceList != null) {
            for (PushMsgManager.MessageBase msgBase : sourceList) {
                if (msgBase != null && msgBase instanceof PushMsgManager.PushMessage) {
                    for (SubscribeInfo info : subcribeApps) {
                        // The cast keeps only the low 32 bits of cateId, and the comparison and
                        // the returned id both use that int value.
                        int messageCateId = (int) ((PushMsgManager.PushMessage) msgBase).cateId;
                        if (info.getClassType() == classType && TextUtils.equals(info.getAppId(), String.valueOf(messageCateId))) {
                            classList.add(Integer.valueOf(messageCateId));
                        }
                    }
                }
            }
        }

        return classList;
    }
}
