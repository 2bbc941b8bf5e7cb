/*
 * Binds a plain text push message: title, content and formatted time go into views looked up once
 * by createViewHolder. A tap on the body area sends a model built from the message's body action,
 * while a long press sends the whole message. bindMessage reads the holder back from the view's
 * tag, so it expects the TextHolder built by createViewHolder there. Text entries carry no images,
 * so adjustImageSize does nothing.
 */
package com.baidu.searchbox.push.message.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.push.PushMessage;
import com.baidu.searchbox.push.TimeUtils;
import com.baidu.searchbox.push.action.MessageModel;

public class TextItemView extends MessageItemBaseView {
    public TextItemView(Context context) {
        super(context);
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.message_text_item, this);
    }

    @Override
    public void adjustImageSize(Context context) {
    }

    @Override
    public void bindMessage(PushMessage messageItem, boolean endStream) {
        // As in the image view, a null message throws only in debug builds and is otherwise
        // ignored.
        if (messageItem == null) {
            if (DEBUG) {
                throw new RuntimeException("MsgItem is null in setData!");
            }
            return;
        }

        if (DEBUG) {
            Log.i("MessageItemBaseView", "buildTextView messageStreamItem:" + messageItem.toString());
        }

        TextItemView.TextHolder holder = (TextItemView.TextHolder) getTag();
        holder.mTitleView.setText(messageItem.title);
        holder.contentView.setText(messageItem.content);

        holder.timeView.setText(TimeUtils.formatTime(messageItem.time));

        PushMessage.ActionInfo footerAction = null;
        PushMessage.ActionInfo bodyAction = null;

        // Actions come only from a TextExt payload; for any other ext, or none, both stay null and
        // are passed to toMessageModel as null.
        if (messageItem.ext != null && (messageItem.ext instanceof PushMessage.TextExt)) {
            footerAction = ((PushMessage.TextExt) messageItem.ext).footer;
            bodyAction = ((PushMessage.TextExt) messageItem.ext).body;
        }

        View bottomLayout = holder.bottomLayout;

        MessageModel succinctStreamItem = toMessageModel(messageItem, footerAction);

        View root = holder.bodyZones;
        PushMessage streamItem = messageItem;
        MessageModel succinctStreamItem2 = toMessageModel(messageItem, bodyAction);
        // Only the body area takes clicks and long clicks, not the whole root or the time row.
        root.setOnClickListener(new ItemClickListener(succinctStreamItem2));
        root.setOnLongClickListener(new ItemLongClickListener(streamItem));

        // The placeholder below the entry is visible only when endStream is true.
        if (endStream) {
            holder.footerPlaceholder.setVisibility(VISIBLE);
        }else{
            holder.footerPlaceholder.setVisibility(GONE);
        }

        // Colors and backgrounds are reapplied on every bind, so a reused view always ends up with
        // these resources whatever it showed before.
        holder.mRoot.setBackgroundColor(mContext.getResources().getColor(
                R.color.message_zones_background));

        holder.footerPlaceholder.setBackgroundColor(mContext.getResources().getColor(
                R.color.message_zones_background));
        holder.allReadText.setTextColor(mContext.getResources().getColor(R.color.message_text_black));
        holder.mTitleView.setTextColor(mContext.getResources().getColor(R.color.message_text_black));
        holder.contentView.setTextColor(mContext.getResources().getColor(R.color.message_text_grey));
        holder.lineView.setBackgroundColor(mContext.getResources().getColor(R.color.message_hot_news_card_line));

        holder.bodyZones.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.message_item_selector_shape_bg));

        holder.timeRoot.setBackgroundColor(mContext.getResources().getColor(
                R.color.message_zones_background));
        holder.timeView.setTextColor(mContext.getResources().getColor(R.color.message_text_time));
    }

    @Override
    public BaseViewHolder createViewHolder() {
        TextItemView.TextHolder holder = new TextItemView.TextHolder();
        holder.timeView = (TextView) findViewById(R.id.msg_time);
        holder.mTitleView = (TextView) findViewById(R.id.title_view);
        holder.contentView = (TextView) findViewById(R.id.content_view);
        // bodyZones, bottomLayout and lineView are kept as plain Views because only View methods
        // are called on them.
        holder.bodyZones = findViewById(R.id.msg_body_zones);
        holder.bottomLayout = findViewById(R.id.im_msg_text_item_bottom_layout);
        holder.footerPlaceholder = findViewById(R.id.footer_placeholder);
        holder.mRoot = (LinearLayout)findViewById(R.id.msg_root);
        holder.allReadText = (TextView)findViewById(R.id.all_text_read);
        holder.lineView = findViewById(R.id.line);
        holder.timeRoot = (RelativeLayout) findViewById(R.id.time_root);
        return holder;
    }

    /**
     * Besides the fields declared here, bindMessage also uses timeView, timeRoot and
     * footerPlaceholder, which this holder inherits.
     */
    static class TextHolder extends BaseViewHolder {
        public TextView mTitleView;
        public TextView contentView;
        public View bottomLayout;
        public LinearLayout mRoot;
        public View lineView;
        public TextView allReadText;
        public View bodyZones;
    }
}
