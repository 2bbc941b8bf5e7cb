/*
 * Backs a live-show chat list by holding the shown messages and binding each row as one styled
 * text with a clickable name prefix and a clickable body. Clicks on either part go to an
 * OnChatClickListener. New messages enter through addData, which posts an AddDataRunnable.
 * setNeedBuffer(true) makes those runnables park messages in bufferList, and setNeedBuffer(false)
 * flushes the buffer in one batch. The static accessors let the runnable and span classes reach
 * the adapter's fields and its private trimming step.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.liveshow.model.LiveMessage;
import com.baidu.searchbox.liveshow.utils.LiveShowUtils;
import com.baidu.searchbox.liveshow.utils.MessageUtils;
import com.baidu.searchbox.liveshow.utils.ViewResourceHelper;
import com.baidu.searchbox.push.set.MsgSetConstants;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends BaseAdapter {

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public Context mContext = null;
    /**
     * Messages in display order; row positions index this list, and reduceQueue may replace it
     * with a tail view of itself.
     */
    public List<LiveMessage> mData = new ArrayList<LiveMessage>();
    /**
     * Messages held back while needBuffer is true; AddDataRunnable moves them into mData and
     * clears this list once buffering stops.
     */
    public List<LiveMessage> bufferList = new ArrayList<LiveMessage>();
    public boolean needBuffer = false;
    public OnChatClickListener listener = null;

    public static OnChatClickListener getListener(ChatAdapter adapter) {
        return adapter.listener;
    }

    public static void reduceQueueFor(ChatAdapter adapter, List list) {
        adapter.reduceQueue(list);
    }

    public static List getData(ChatAdapter adapter) {
        return adapter.mData;
    }

    public static boolean isNeedBuffer(ChatAdapter adapter) {
        return adapter.needBuffer;
    }

    public static List getBufferList(ChatAdapter adapter) {
        return adapter.bufferList;
    }

    public ChatAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so they shift when earlier messages are removed or trimmed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.liveshow_item_chat_adapter, null);
            holder = new ViewHolder();
            holder.contentText = (TextView) convertView.findViewById(R.id.content);
            holder.contentWrap = convertView.findViewById(R.id.chat_content_wrap);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindItem(position, holder);
        return convertView;
    }

    public static class ViewHolder {
        public TextView contentText;
        public View contentWrap;
    }

    /**
     * Only type 0 (plain chat) and type 3 (reply) produce text. A type string that fails to parse
     * leaves type at -1, and the text cleared at the start keeps such a recycled row from showing
     * an old message.
     */
    private void bindItem(final int position, ViewHolder holder) {
        holder.contentText.setText(null);
        holder.contentText.getPaint().setFakeBoldText(true);
        LiveMessage msg = (LiveMessage) getItem(position);

        if (DEBUG) {
            Log.d("LiveShowChatAdapter", "initView type:" + msg);
        }
        int type = -1;
        String space = getSeparator();
        String name = "" + msg.name;
        ViewResourceHelper.setViewBackgroundRes(holder.contentWrap, R.drawable.liveshow_room_chat_item);
        try {
            type = Integer.parseInt(msg.type);
        } catch (NumberFormatException e) {
            if (AppContextHolder.DEBUG) {
                e.printStackTrace();
            }
        }
        // Any non-empty extraInfo overrides the parsed type, so the message is drawn as a reply.
        if (!TextUtils.isEmpty(msg.extraInfo)) {
            type = 3;
        }
        String msgText = MessageUtils.getMessageTextWithReply(msg, false);
        switch (type) {
            case 0:
                int nameColor = mContext.getResources().getColor(R.color.liveshow_room_chat_name_text);
                int chatAtColor;
                // Bodies whose appSource passes isSpecialErrorCode use the plain content color
                // instead of the at-content color.
                if (LiveShowUtils.isSpecialErrorCode(msg.appSource)) {
                    chatAtColor = mContext.getResources().getColor(R.color.liveshow_room_chat_content_text);
                } else {
                    chatAtColor = mContext.getResources().getColor(R.color.liveshow_room_chat_atcontent_text);
                }
                String chatPrefix = name + space;
                bindSpannableText(position, holder, nameColor, chatAtColor,
                        chatPrefix, chatPrefix + msgText, true, true);
                break;
            case 3:
                int replyColor = mContext.getResources().getColor(R.color.liveshow_room_chat_name_text);
                int replyAtColor;
                // For replies, the plain color applies only when extraInfo is not the user's own
                // uid (as isSelfUid reports) and appSource passes isSpecialErrorCode.
                if (!LiveShowUtils.isSelfUid(msg.extraInfo) && LiveShowUtils.isSpecialErrorCode(msg.appSource)) {
                    replyAtColor = mContext.getResources().getColor(R.color.liveshow_room_chat_content_text);
                } else {
                    replyAtColor = mContext.getResources().getColor(R.color.liveshow_room_chat_atcontent_text);
                }
                String replyPrefix = name + space + MessageUtils.getReplyPrefix(msg);
                bindSpannableText(position, holder, replyColor, replyAtColor,
                        replyPrefix, replyPrefix + msgText, true, true);
                break;
        }
    }

    private String getSeparator() {
        return " ";
    }

    /**
     * Splits textWithPrefix at prefix.length(), with the name span over the prefix and the at span
     * over the rest. For name "Tom", separator " " and body "hi", the prefix "Tom " gives a name
     * span over 0-4 and an at span over 4-6.
     */
    private void bindSpannableText(final int position, ViewHolder holder,
                                   int nameColor, int atColor, String prefix, String textWithPrefix, boolean
                                           nameClick, boolean
                                           atClick) {
        SpannableString spannableText = new SpannableString(textWithPrefix);
        spannableText.setSpan(new NameClickSpan(this, nameColor, nameClick, position), 0, prefix.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AtClickSpan atSpan = new AtClickSpan(this, atColor, atClick, position);
        spannableText.setSpan(atSpan, prefix.length(), textWithPrefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.contentText.setText(spannableText);
        // ClickableSpan clicks only fire when the TextView uses LinkMovementMethod. The
        // transparent highlight hides the pressed-link background.
        holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
        holder.contentText.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Turning buffering off flushes bufferList at once. Turning it on affects each AddDataRunnable
     * that runs after the change, including ones already posted.
     */
    public void setNeedBuffer(boolean b) {
        if (DEBUG) {
            Log.d("LiveShowChatAdapter", "setNeedBufferChatMessage b:" + b);
        }
        this.needBuffer = b;
        if (!this.needBuffer) {
            refreshBuffer();
        }
    }

    private void refreshBuffer() {
        if (DEBUG) {
            Log.d("LiveShowChatAdapter", "refreshBuffer");
        }
        addData(bufferList);
    }

    public void addData(List<LiveMessage> data) {
        if (DEBUG) {
            Log.d("LiveShowChatAdapter", "addDataList:" + data);
        }
        // Null or empty batches post nothing, so flushing an empty buffer does nothing.
        if (null != data && data.size() > 0) {
            Utility.runOnUiThread(new AddDataRunnable(this, data));
        }
    }

    /**
     * Trims only above MAX_LIMIT, keeping the last DEFAULT_LIMIT messages as a subList view over
     * the old list.
     */
    private void reduceQueue(List<LiveMessage> list) {
        if (DEBUG) {
            Log.d("LiveShowChatAdapter", "reduceQueue");
        }
        if (null != list && list.size() > MsgSetConstants.PageLimits.MAX_LIMIT) {
            mData = list.subList(list.size() - MsgSetConstants.PageLimits.DEFAULT_LIMIT, list.size());
        }
    }

    public void removeByIds(long[] removedMsgIds) {
        if (null != mData && null != removedMsgIds) {
            for (long id : removedMsgIds) {
                // A negative index means the id was not found, and that id is skipped. The list is
                // redrawn once after all ids, even if nothing was removed.
                int index = MessageUtils.binarySearchMsgId(mData, true, id);
                if (index >= 0) {
                    mData.remove(index);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * This is an inner class, so subclasses are created with adapter.super(color). The color is
     * fixed at creation and applied on each draw.
     */
    abstract class ColorClickableSpan extends ClickableSpan {
        public int mColor = 0;

        public ColorClickableSpan(int color) {
            this.mColor = color;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(mColor);
            ds.setUnderlineText(false); //去掉下划线
        }
    }

    public void setListener(OnChatClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback receives the message at the clicked row's bound position, read from mData when
     * the click happens.
     */
    public interface OnChatClickListener {
        void onNameClick(LiveMessage msg);

        void onAtClick(LiveMessage msg);
    }
}
