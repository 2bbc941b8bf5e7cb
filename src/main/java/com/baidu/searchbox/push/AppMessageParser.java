/*
 * Turns the push messages of one subscribed app, identified by subscribeId as its category id,
 * into MessageStreamItem entries, and carries out paging, clearing, opening and deleting for that
 * category through BaiduMsgControl. splitItems fetches raw rows for a page, parseMessages maps
 * each one through toMessage, and isSameMessage and isValid both key on the message id kept in
 * extraData. matchesFilter opens a clicked CommandMessage, then records statistics and notifies
 * the store. Before its own logic, every method gives $ic the first chance to supply the result.
 */
package com.baidu.searchbox.push;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.BaiduMsgControl;
import com.baidu.searchbox.lightbrowser.LightBrowserActivity;
import com.baidu.searchbox.push.action.CommandMessage;
import com.baidu.searchbox.push.action.MessageModel;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AppMessageParser extends MessageItemParser {
    // Hot-fix interceptor; when set, it may replace the result of any method below.
    public static Interceptable $ic;
    /**
     * Gates only logging; "& true" leaves GLOBAL_DEBUG's value unchanged.
     */
    public static final boolean DEBUG = (AppContextHolder.GLOBAL_DEBUG & true);
    /**
     * Category id passed to every store query and delete, and reported as the app in each
     * statistics event.
     */
    public int subscribeId;

    public AppMessageParser(int appId) {
        this.subscribeId = appId;
    }

    @Override
    public PushMessage toMessage(Object data) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null InterceptResult ends the method at once, so none of the code below runs.
            InterceptResult result = interceptable.invokeL(36726, this, data);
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
        // The item time is the push time times 1000, so 1500 becomes 1500000; the 1000L operand
        // forces long arithmetic, so the product cannot overflow int.
        item.time = pushMessage.time * 1000L;
        item.url = pushMessage.mUrl;
        item.extraData = pushMessage.mMsgId;
        // count holds the raw push time cut to int, and splitItems later passes it on as the start
        // id for the next page.
        item.count = (int) pushMessage.time;
        item.flags = pushMessage.o2oFrame;
        item.mOpenType = pushMessage.mOpenType;
        item.mScheme = pushMessage.mScheme;
        // command is copied only when o2oType is 1 or 2; for other types it is not set here, which
        // steers matchesFilter to the scheme or URL path.
        if (pushMessage.o2oType == 1) {
            item.command = pushMessage.mCommand;
        }
        if (pushMessage.o2oType == 2) {
            item.command = pushMessage.mCommand;
        }
        item.extraText = pushMessage.extraInfo;

        String extra = pushMessage.mExt;
        // A missing or non-object mExt throws inside the try block; it is logged only in debug
        // builds, and the item is still returned without ext.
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
            InterceptResult result = interceptable.invokeL(36727, this, rawDatas);
            if (result != null) {
                return (List) result.objValue;
            }
        }
        // A null input gives an empty list, and entries that toMessage rejects (null or not a
        // PushMessage) are dropped.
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
            InterceptResult result = interceptable.invokeLI(36721, this, start, max);
            if (result != null) {
                return (List) result.objValue;
            }
        }
        // -1 is sent when there is no start item, as on the first page.
        int startId = -1;
        if (start != null && start instanceof MessageStreamItem) {
            startId = ((MessageStreamItem)start).count;
        }

        return BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).queryMessagesByCate(subscribeId, startId, max);
    }

    @Override
    public boolean markAsRead() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(36725, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Clears the category flag and deletes its messages before notifying, so observers reload
        // the cleared state; the method reports true whatever the store calls do.
        BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).setCateState(subscribeId, false);
        BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).deleteMessages(Integer.MAX_VALUE, subscribeId, false);
        BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).notifyDataChanged();
        return true;
    }

    @Override
    public boolean isSameMessage(PushMessage one, PushMessage two) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(36724, this, one, two);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Two items count as the same message when their extraData ids match; TextUtils.equals
        // also treats two null ids as equal.
        return one != null && (one instanceof MessageStreamItem)
                && two != null && (two instanceof MessageStreamItem)
                && TextUtils.equals(((MessageStreamItem)one).extraData, ((MessageStreamItem)two).extraData);
    }

    @Override
    public Comparator<PushMessage> getComparator() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(36729, this);
            if (result != null) {
                return (Comparator) result.objValue;
            }
        }
        return new AppTimeComparator(this);
    }

    @Override
    public boolean matchesFilter(MessageModel msg) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(36722, this, msg);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean ret = false;
        // Only a CommandMessage triggers an action; any other model, or null, returns false and
        // does nothing.
        if (msg != null && msg instanceof CommandMessage) {
            final CommandMessage command = (CommandMessage) msg;
            // A non-empty scheme takes precedence; if it is empty or invokeScheme returns false,
            // control falls to the URL branch or the command branch.
            if (!TextUtils.isEmpty(command.mScheme) && MessageUtils.invokeScheme(AppContextHolder.getAppContext(), command.mScheme)) {
                if (DEBUG) {
                    Log.i("MessageStreamItemParser", "invoke scheme:" + command.mScheme);
                }
            } else if (TextUtils.isEmpty(command.command)) {
                // mOpenType picks the opener: 3 loads it as a search, 2 opens the light browser,
                // and 1 loads the URL. Any other value decides on type, where enabledValue opens
                // the light browser and anything else loads the URL.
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


            // Statistics and the notify run after whichever branch acted, including a successful
            // scheme.
            Map<String, String> valuePair = new HashMap<String, String>();
            valuePair.put("type", "scene");
            valuePair.put("page", String.valueOf(subscribeId));
            valuePair.put("pdt", command.extra);
            UBC.onEvent("164", valuePair);

            List<String> valueList = new ArrayList<String>();
            valueList.add(String.valueOf(subscribeId));
            valueList.add(command.extraData);
            StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "014804", valueList);

            BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).notifyDataChanged();
            ret = true;

        }
        return ret;
    }

    @Override
    public boolean isValid(PushMessage msg) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(36723, this, msg);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean success = true;
        if (msg != null && msg instanceof MessageStreamItem) {
            // extraData must parse as a long, so "12345" gives 12345, while null or "abc" throws
            // NumberFormatException and leaves id null, which fails validation.
            Long id = null;
            try {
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
                // The delete's own result becomes the return value, and the statistics event is
                // sent only when the delete succeeded.
                success = BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).deleteMessages(tmp, true);

                if (success) {
                    List<String> valueList = new ArrayList<String>();
                    valueList.add(String.valueOf(subscribeId));
                    if (msg instanceof MessageStreamItem) {
                        valueList.add(((MessageStreamItem) msg).extraData);
                    }
                    StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "014805", valueList);
                }
            }
        } else {
            success = false;
        }
        return success;
    }
}
