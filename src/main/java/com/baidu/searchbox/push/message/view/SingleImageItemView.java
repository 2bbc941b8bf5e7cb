/*
 * Builds and fills the message-list item that shows a title, text, time and one wide image for a
 * push message. inflateView attaches the item layout to this view, createViewHolder then looks up
 * its child views, adjustImageSize sizes the image to the screen, and bindMessage copies a
 * PushMessage into the holder's views and wires its click handlers. Every method first asks the
 * static $ic hook; if the hook returns a non-null result, that result replaces the method's own
 * work.
 */
package com.baidu.searchbox.push.message.view;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.push.MessageUtils;
import com.baidu.searchbox.push.PushMessage;
import com.baidu.searchbox.push.TimeUtils;
import com.baidu.searchbox.push.action.MessageModel;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.drawee.view.SimpleDraweeView;

public class SingleImageItemView extends MessageItemBaseView {
    public static Interceptable $ic;

    /**
     * Caches the child views found by createViewHolder; the time view, time root and footer
     * placeholder it fills come from BaseViewHolder.
     */
    static class SingleImageViewHolder extends BaseViewHolder {
        public static Interceptable $ic;
        public TextView allTextReadView;
        public View bodyZones;
        public View bottomLayout;
        public TextView contentView;
        public SimpleDraweeView imageView;
        public View lineView;
        public LinearLayout mRoot;
        public TextView mTitleView;

        public SingleImageViewHolder() {
        }
    }

    public SingleImageItemView(Context context) {
        super(context);
    }

    @Override // com.baidu.searchbox.push.message.view.MessageItemBaseView
    public View inflateView(LayoutInflater layoutInflater) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(36793, this, layoutInflater);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        // Passing this as the root attaches the inflated layout to this item, which lets
        // createViewHolder find the children with findViewById.
        return layoutInflater.inflate(R.layout.message_single_img_txt_item, this);
    }

    @Override // com.baidu.searchbox.push.message.view.MessageItemBaseView
    public BaseViewHolder createViewHolder() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(36792, this);
            if (result != null) {
                return (BaseViewHolder) result.objValue;
            }
        }
        SingleImageViewHolder singleImageViewHolder = new SingleImageViewHolder();
        singleImageViewHolder.timeView = (TextView) findViewById(R.id.msg_time);
        singleImageViewHolder.mTitleView = (TextView) findViewById(R.id.msg_title);
        singleImageViewHolder.contentView = (TextView) findViewById(R.id.msg_content);
        singleImageViewHolder.bodyZones = findViewById(R.id.msg_body_zones);
        singleImageViewHolder.bottomLayout = findViewById(R.id.im_msg_text_item_bottom_layout);
        singleImageViewHolder.imageView = (SimpleDraweeView) findViewById(R.id.msg_img);
        singleImageViewHolder.footerPlaceholder = findViewById(R.id.footer_placeholder);
        singleImageViewHolder.timeRoot = (RelativeLayout) findViewById(R.id.time_root);
        singleImageViewHolder.allTextReadView = (TextView) findViewById(R.id.all_text_read);
        singleImageViewHolder.lineView = findViewById(R.id.line);
        singleImageViewHolder.mRoot = (LinearLayout) findViewById(R.id.msg_root);
        return singleImageViewHolder;
    }

    @Override // com.baidu.searchbox.push.message.view.MessageItemBaseView
    public void adjustImageSize(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(36794, this, context) != null) {
            return;
        }
        // The image spans the screen less a margin on each side, so a 1080-pixel screen with a
        // 30-pixel margin gives a width of 1080 - 60 = 1020.
        int screenWitdh = getScreenWitdh() - (getResources().getDimensionPixelOffset(R.dimen.msg_item_horizontal_space_width) * 2);
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) findViewById(R.id.msg_img);
        // The cast expects the image's parent to be a LinearLayout; any other parent type makes it
        // throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) simpleDraweeView.getLayoutParams();
        layoutParams.width = screenWitdh;
        // The height comes from the width and the two integer resources, so the image keeps the
        // same proportions on every screen width.
        layoutParams.height = MessageUtils.scaleByRatio(screenWitdh, getResources().getInteger(R.integer.big_image_width_scale), getResources().getInteger(R.integer.big_image_height_scale));
        simpleDraweeView.setLayoutParams(layoutParams);
    }

    @Override // com.baidu.searchbox.push.message.view.MessageItemBaseView
    public void bindMessage(PushMessage pushMessage, boolean showFooterPlaceholder) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(36791, this, pushMessage, showFooterPlaceholder) != null) {
            return;
        }
        PushMessage.ActionInfo bodyItem;
        PushMessage.ActionInfo footerItem;
        // A null message fails loudly in debug builds so the caller is noticed, but is silently
        // ignored in release builds.
        if (pushMessage == null) {
            if (DEBUG) {
                throw new RuntimeException("MsgItem is null in getNormalItemView!");
            }
            return;
        }
        if (DEBUG) {
            Log.i("MessageItemBaseView", "buildSingleImageView messageStreamItem:" + pushMessage.toString());
        }
        // The holder is read from the view's tag, so it must be the SingleImageViewHolder made by
        // createViewHolder or the cast throws.
        SingleImageViewHolder singleImageViewHolder = (SingleImageViewHolder) getTag();
        View bottomLayout = singleImageViewHolder.bottomLayout;
        View bodyZones = singleImageViewHolder.bodyZones;
        // When the extension is missing or of another type, the text, time and image are not set,
        // so these views keep whatever they held before, and the click model is built with a null
        // action.
        if (pushMessage.ext == null || !(pushMessage.ext instanceof PushMessage.SingleImageExt)) {
            bodyItem = null;
            footerItem = null;
        } else {
            PushMessage.SingleImageExt singleImageExt = (PushMessage.SingleImageExt) pushMessage.ext;
            singleImageViewHolder.mTitleView.setText(pushMessage.title);
            singleImageViewHolder.contentView.setText(pushMessage.content);
            singleImageViewHolder.timeView.setText(TimeUtils.formatTime(pushMessage.time));
            // The image URL is taken from the body entry, which is also the action used for clicks
            // below.
            singleImageViewHolder.imageView.setImageURI(Uri.parse(singleImageExt.body.imageUrl));
            footerItem = singleImageExt.footer;
            bodyItem = singleImageExt.body;
        }
        toMessageModel(pushMessage, footerItem);
        // Only the body's model is kept; a tap on the body area hands it to ItemClickListener,
        // while a long press passes the raw message.
        MessageModel messageModel = toMessageModel(pushMessage, bodyItem);
        bodyZones.setOnClickListener(new ItemClickListener(messageModel));
        bodyZones.setOnLongClickListener(new ItemLongClickListener(pushMessage));
        // The caller chooses whether the spacer under the item shows, and View.GONE also removes
        // the space it would take up.
        if (showFooterPlaceholder) {
            singleImageViewHolder.footerPlaceholder.setVisibility(View.VISIBLE);
        } else {
            singleImageViewHolder.footerPlaceholder.setVisibility(View.GONE);
        }
        // The colours and background are set again on every bind, whichever branch ran above, so
        // each reused item always ends up with the current resource values.
        singleImageViewHolder.mRoot.setBackgroundColor(this.mContext.getResources().getColor(R.color.message_zones_background));
        singleImageViewHolder.footerPlaceholder.setBackgroundColor(this.mContext.getResources().getColor(R.color.message_zones_background));
        singleImageViewHolder.allTextReadView.setTextColor(this.mContext.getResources().getColor(R.color.message_text_black));
        singleImageViewHolder.mTitleView.setTextColor(this.mContext.getResources().getColor(R.color.message_text_black));
        singleImageViewHolder.contentView.setTextColor(this.mContext.getResources().getColor(R.color.message_text_grey));
        singleImageViewHolder.lineView.setBackgroundColor(this.mContext.getResources().getColor(R.color.message_hot_news_card_line));
        singleImageViewHolder.bodyZones.setBackgroundDrawable(this.mContext.getResources().getDrawable(R.drawable.message_item_selector_shape_bg));
        singleImageViewHolder.timeRoot.setBackgroundColor(this.mContext.getResources().getColor(R.color.message_zones_background));
        singleImageViewHolder.timeView.setTextColor(this.mContext.getResources().getColor(R.color.message_text_time));
    }
}
