/*
 * Adapts one public-account conversation in the IM SDK, identified by mPaId, to the message-stream
 * contract. splitItems fetches raw messages from BIMManager, and parseMessages and toMessage turn
 * TextMsg JSON into SubscribeMessageItem objects. The other overrides compare, order, open, delete
 * and mark those items read. Every SDK call uses the application context from AppContextHolder,
 * and opening or deleting an item also reports statistics events keyed by mPaId and the message
 * id.
 */
package com.baidu.searchbox.push;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.imsdk.BIMManager;
import com.baidu.android.imsdk.box.IMBoxManager;
import com.baidu.android.imsdk.chatmessage.messages.TextMsg;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.lightbrowser.LightBrowserActivity;
import com.baidu.searchbox.push.action.AppMessage;
import com.baidu.searchbox.push.action.MessageModel;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UBC;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaMessageStream extends MessageItemParser {
    /**
     * ANDing with true leaves the global debug flag unchanged; it gates the logging and stack
     * traces in this class.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;
    /**
     * Conversation id passed to every fetch, delete and mark-read call and sent in each statistics
     * event.
     */
    public long mPaId;

    public PaMessageStream(long paId) {
        mPaId = paId;
    }

    @Override
    public List<PushMessage> parseMessages(List<?> objList) {
        // Always returns a list, empty when objList is null, and objects that toMessage rejects
        // are dropped rather than kept as nulls.
        List<PushMessage> result = new ArrayList<PushMessage>();
        if (objList != null) {
            for (Object obj : objList) {
                // The cast holds because toMessage only ever returns a SubscribeMessageItem or
                // null.
                SubscribeMessageItem item = (SubscribeMessageItem) toMessage(obj);
                if (item != null) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    @Override
    public PushMessage toMessage(Object obj) {
        SubscribeMessageItem item = null;
        // Anything other than a TextMsg, null included, yields null.
        if (obj != null && obj instanceof TextMsg) {
            TextMsg msg = (TextMsg) obj;
            SubscribeMessageItem newItem = new SubscribeMessageItem();
            String result = msg.getText();
            if (DEBUG) {
                Log.i("MessageStreamItemParser", "MessageStreamItem parse msg:" + result);
            }
            // Empty text also yields null, and no parse is attempted.
            if (!TextUtils.isEmpty(result)) {
                try {
                    // Keys read with get are required: a missing msg, title, description, url,
                    // time or app_id throws and drops the whole message. o2o, opentype, pdt, ext
                    // and schema fall back to 0, an empty string or a null ext.
                    JSONObject message = new JSONObject(result);
                    JSONObject msgContent = message.getJSONObject("msg");
                    newItem.title = msgContent.getString("title");
                    newItem.content = msgContent.getString("description");
                    newItem.url = msgContent.getString("url");
                    // server time is in seconds
                    newItem.time = message.getLong("time") * 1000;
                    newItem.o2oType = msgContent.optInt("o2o");
                    newItem.mOpenType = msgContent.optInt("opentype");
                    newItem.appId = message.getString("app_id");
                    newItem.pdt = message.optString("pdt");
                    JSONObject ext = msgContent.optJSONObject("ext");
                    newItem.mScheme = msgContent.optString("schema");

                    newItem.ext = parseExt(ext);
                } catch (JSONException e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                    // item is still null at this point, so a parse failure returns null and no
                    // half-filled item escapes.
                    return item;
                }
                // The id comes from the SDK message, not from the JSON, and it is what
                // isSameMessage, deletion and paging rely on.
                newItem.msgId = msg.getMsgId();
                item = newItem;
            }
        }
        return item;
    }

    @Override
    public List<?> splitItems(PushMessage start, int count) {
        // Without a SubscribeMessageItem to page from, the start id stays 0.
        long startId = 0;
        if (start != null && start instanceof SubscribeMessageItem) {
            startId = ((SubscribeMessageItem) start).msgId;
        }
        // The count sent is never positive: 20 becomes -20, -5 stays -5 and 0 stays 0.
        List<?> msgs = BIMManager.fetchMessageSync(AppContextHolder.getAppContext(), mPaId, startId,
                                                         count < 0 ? count : 0 - count);
        return msgs;
    }

    @Override
    public boolean isSameMessage(PushMessage left, PushMessage right) {
        // Null on either side, or an item of another type, is never equal to anything.
        if (left != null && left instanceof SubscribeMessageItem
            && right != null && right instanceof SubscribeMessageItem) {
            SubscribeMessageItem leftItem = (SubscribeMessageItem) left;
            SubscribeMessageItem rightItem = (SubscribeMessageItem) right;
            // Only msgId is compared; title, time and content are ignored.
            return leftItem.msgId == rightItem.msgId;
        }
        return false;
    }

    @Override
    public Comparator<PushMessage> getComparator() {
        // Each call builds a new comparator and hands it this parser.
        return new MessageTimeComparator(PaMessageStream.this);
    }

    @Override
    public boolean matchesFilter(MessageModel item) {
        // For an AppMessage this opens the message and returns true whether or not opening worked;
        // any other item returns false with no side effects.
        if (item != null && item instanceof AppMessage) {
            AppMessage appItem = (AppMessage) item;
            boolean invoked = false;
            // A non-empty scheme is tried first, and the URL path below runs only when there is no
            // scheme or invoking it fails.
            if (!TextUtils.isEmpty(appItem.mScheme)) {
                invoked = MessageUtils.invokeScheme(AppContextHolder.getAppContext(), appItem.mScheme);
                if (invoked) {
                    if (DEBUG) {
                        Log.i("MessageStreamItemParser", "invoke scheme:" + appItem.mScheme);
                    }
                }
            }
            if (!invoked) {
                UrlProcessor processor = UrlProcessor.getInstance(AppContextHolder.getAppContext());
                // The URL is processed, given extra params and finalized, in that order, before it
                // is opened.
                String url = processor.finalizeUrl(processor.appendParams(processor.processUrl(appItem.url), false));

                // opentype picks the opener: 3 loads a search URL, 2 opens the light browser, 1
                // loads it normally, and any other value, the default 0 included, falls back to
                // the o2o switch.
                if(appItem.mOpenType==3){
                    Utility.loadSearchUrl(AppContextHolder.getAppContext(), url, false);
                }else if(appItem.mOpenType==2){
                    LightBrowserActivity.startLightBrowserActivity(AppContextHolder.getAppContext(),url);
                }else if(appItem.mOpenType==1){
                    Utility.loadUrl(AppContextHolder.getAppContext(), url, true, false);
                }else{
                    if(PushConstants.SwitchState.enabledValue==appItem.o2oType){
                        LightBrowserActivity.startLightBrowserActivity(AppContextHolder.getAppContext(),url);
                    }else{
                        Utility.loadUrl(AppContextHolder.getAppContext(), url, true, false);
                    }
                }
            }
            // Click reporting runs for every AppMessage, even when the scheme handled it, and the
            // unread count is refreshed afterwards.
            Map<String, String> ubcParams = new HashMap<String, String>();
            ubcParams.put("type","service");
            ubcParams.put("page",appItem.appId);
            ubcParams.put("pa",String.valueOf(mPaId));
            ubcParams.put("pdt", appItem.pdt);
            UBC.onEvent("164",ubcParams);

            List<String> ids = new ArrayList<String>();
            ids.add(String.valueOf(mPaId));
            ids.add(String.valueOf(appItem.msgId));
            StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "014804", ids);
            ImSdkManager.getInstance(AppContextHolder.getAppContext()).notifyUnreadChanged();
            return true;
        }
        return false;
    }

    @Override
    public boolean isValid(PushMessage item) {
        // Null or non-SubscribeMessageItem input is neither deleted nor reported, and returns
        // false.
        boolean valid = false;
        if (item != null && item instanceof SubscribeMessageItem) {
            SubscribeMessageItem msg = (SubscribeMessageItem) item;
            long[] msgIds = new long[1];
            msgIds[0] = msg.msgId;
            // Deletes this single id from the SDK store; a negative result means invalid and skips
            // the statistics event.
            valid = BIMManager.deleteMsgs(AppContextHolder.getAppContext(), mPaId, msgIds, false) >= 0;
            if (valid) {
                List<String> ids = new ArrayList<String>();
                ids.add(String.valueOf(mPaId));
                if (item instanceof SubscribeMessageItem) {
                    ids.add(String.valueOf(((SubscribeMessageItem)item).msgId));
                }
                StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "014805", ids);
            }
        }
        return valid;
    }

    @Override
    public boolean markAsRead() {
        // Marks every message in this conversation read and always returns true, so the failure
        // logs in the message tasks never fire with this provider.
        IMBoxManager.setAllMsgRead(AppContextHolder.getAppContext(), 0, mPaId, false);
        ImSdkManager.getInstance(AppContextHolder.getAppContext()).notifyUnreadChanged();
        return true;
    }
}
