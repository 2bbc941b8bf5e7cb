/*
 * Shows a multi-image push message as one optional large picture above up to ten small picture
 * rows. createViewHolder finds and caches those views after inflateView has attached the layout to
 * this view. adjustImageSize and bindMessage both read the cached holder back through getTag, so
 * they expect the tag to be that MultiImageHolder. Image sizes come from the screen width, and
 * binding maps the message's items onto the slots in order, hiding any slot left without an item.
 */
package com.baidu.searchbox.push.message.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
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
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class MultiImageItemView extends MessageItemBaseView {
    public MultiImageItemView(Context context) {
        super(context);
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        // Passing this as the root attaches the inflated children to this view, which is why later
        // findViewById calls on this view can reach them.
        return inflater.inflate(R.layout.message_group_big_left_layout, this);
    }

    @Override
    public void adjustImageSize(Context context) {
        // The cast expects the tag to hold the holder built by createViewHolder; any other tag
        // type fails here.
        MultiImageHolder holder = (MultiImageHolder) getTag();

        SimpleDraweeView bigImage = holder.bigItem.image;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bigImage.getLayoutParams();
        int screenWidth = getScreenWitdh();
        // The big image spans the screen minus a side space on each edge; for example, a 1080 px
        // screen with 30 px spaces gives 1020 px, and the height then follows the big-image
        // width:height ratio.
        int width = screenWidth - getResources().getDimensionPixelOffset(
                R.dimen.msg_item_horizontal_space_width) * 2;
        int height = MessageUtils.scaleByRatio(width,
                getResources().getInteger(R.integer.big_image_width_scale),
                getResources().getInteger(R.integer.big_image_height_scale));
        layoutParams.height = height;
        layoutParams.width = width;
        bigImage.setLayoutParams(layoutParams);

        List<ImageItemHolder> itemHolderList = holder.smallItems;
        // Small images take a third of what is left after two side spaces and two picture gaps;
        // with 1080, 30 and 10 px that is (1080 − 60 − 20) / 3 = 333 px, and integer division
        // drops any remainder.
        width = (screenWidth
                - getResources().getDimensionPixelOffset(R.dimen.msg_item_horizontal_space_width) * 2
                - getResources().getDimensionPixelOffset(R.dimen.msg_item_pic_space_width) * 2) / 3;
        for (ImageItemHolder itemHolder : itemHolderList) {
            SimpleDraweeView image = itemHolder.image;

            layoutParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
            // The inputs are the same on each pass, so every small image gets the same width and
            // height.
            height = MessageUtils.scaleByRatio(width,
                    getResources().getInteger(R.integer.left_image_width_scale),
                    getResources().getInteger(R.integer.left_image_height_scale));
            layoutParams.width = width;
            layoutParams.height = height;
            image.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void bindMessage(PushMessage messageStreamItem, boolean endStream) {
        // In debug builds a null message throws to expose the caller's bug; otherwise the method
        // returns before touching any view, so the row keeps what it showed before.
        if (messageStreamItem == null) {
            if (DEBUG) {
                throw new RuntimeException("MsgItem is null in setData!");
            }
            return;
        }

        if (DEBUG) {
            Log.i("MessageItemBaseView", "MultiImageView messageStreamItem:" + messageStreamItem.toString());
        }

        MultiImageHolder holder = (MultiImageHolder) getTag();
        // Only a MultiImageExt payload refills the picture slots; with any other payload the slots
        // keep their earlier content, while the footer and colours below are still applied.
        if (messageStreamItem.ext != null && messageStreamItem.ext instanceof PushMessage.MultiImageExt) {
            PushMessage.MultiImageExt ext = (PushMessage.MultiImageExt) messageStreamItem.ext;
            List<PushMessage.ImageItem> items = ext.mItems;
            // The first item is read unconditionally, so an empty item list throws
            // IndexOutOfBoundsException.
            PushMessage.ImageItem bigItem = items.get(0);
            holder.timeView.setText(TimeUtils.formatTime(messageStreamItem.time));
            // TextUtils.equals treats a null type as unequal, so such a first item is placed in
            // the first small slot instead.
            boolean isDisplayBigItem = TextUtils.equals(bigItem.mType, "big");
            // When the first item is shown large, the small items start from the second one
            int bigItemOffset = 0;
            if (isDisplayBigItem) {
                holder.bigItem.container.setVisibility(View.VISIBLE);
                bigItemOffset = 1;
                holder.bigItem.title.setText(bigItem.mDescription);
                holder.bigItem.image.setImageURI(Uri.parse(bigItem.mImageUrl));
                MessageModel succinctStreamItem = toMessageModel(messageStreamItem, bigItem);
                // A click passes a model built from the message and this one item, while a long
                // click receives the whole message.
                holder.bigItem.container.setOnClickListener(new ItemClickListener(succinctStreamItem));
                holder.bigItem.container.setOnLongClickListener(new ItemLongClickListener(
                        messageStreamItem));
            }else{
                holder.bigItem.container.setVisibility(View.GONE);
            }

            for (int i = 0; i < holder.smallItems.size(); i++) {
                ImageItemHolder itemHolder = holder.smallItems.get(i);
                // Example: five items with a big first item give offset 1, so slots 0–3 show items
                // 1–4 and slots 4–9 are hidden; items beyond what the ten slots can hold are not
                // shown.
                if(i + bigItemOffset < items.size()){
                    PushMessage.ImageItem item = items.get(i + bigItemOffset);
                    itemHolder.container.setVisibility(View.VISIBLE);
                    MessageModel succinctStreamItem = toMessageModel(messageStreamItem, item);
                    itemHolder.container.setOnClickListener(new ItemClickListener(succinctStreamItem));
                    itemHolder.container.setOnLongClickListener(new ItemLongClickListener(
                            messageStreamItem));
                    itemHolder.image.setImageURI(Uri.parse(item.mImageUrl));
                    itemHolder.title.setText(item.mDescription);
                    int topPadding = 0;
                    // Extra top padding and a hidden divider apply only to the first row, and only
                    // when no big item sits above it to separate it from.
                    if(bigItemOffset == 0 && i == 0){
                        topPadding = 30;
                        itemHolder.divider.setVisibility(View.GONE);
                    }else{
                        itemHolder.divider.setVisibility(View.VISIBLE);
                    }
                    int bottomPadding = 0;
                    // Only the row holding the last item gets bottom padding, and only while the
                    // stream continues; with five items and a big first item that row is i = 3.
                    if(!endStream && (i + bigItemOffset == items.size() - 1)){
                        bottomPadding = 16;
                    }
                    // Top and bottom padding are set on every bind, so a recycled row does not
                    // keep padding left over from an earlier message.
                    itemHolder.itemPadding.setPadding(itemHolder.itemPadding.getPaddingLeft(), topPadding,
                            itemHolder.itemPadding.getPaddingRight(), bottomPadding);
                }else{
                    itemHolder.container.setVisibility(View.GONE);
                }
                // Background and colours are applied to every slot on every bind, hidden ones
                // included.
                itemHolder.itemRoot.setBackgroundDrawable(mContext.getResources().getDrawable(
                        R.drawable.message_item_selector));
                itemHolder.divider.setBackgroundColor(mContext.getResources().getColor(
                        R.color.message_item_pic_divider));
                itemHolder.title.setTextColor(mContext.getResources().getColor(
                        R.color.message_text_black));
            }
        }

        // The footer placeholder shows only when this message ends the stream.
        if(endStream){
            holder.footerPlaceholder.setVisibility(VISIBLE);
        }else{
            holder.footerPlaceholder.setVisibility(GONE);
        }

        holder.mRoot.setBackgroundColor(mContext.getResources().getColor(
                R.color.message_zones_background));

        holder.footerPlaceholder.setBackgroundColor(mContext.getResources().getColor(
                R.color.message_zones_background));
        holder.bodyZones.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.message_item_selector_shape_bg));

        holder.timeRoot.setBackgroundColor(mContext.getResources().getColor(
                R.color.message_zones_background));
        holder.timeView.setTextColor(mContext.getResources().getColor(R.color.message_text_time));
        holder.bigItem.bigRoot.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.message_item_selector));
        holder.bigItem.title.setTextColor(mContext.getResources().getColor(R.color.group_msg_big_layout_content_text_color));
    }

    @Override
    public BaseViewHolder createViewHolder() {
        // The length of this array sets the number of small slots, and its order sets which slot
        // takes which item.
        int[] itemIds = new int[]{
                R.id.msg_left_item1,
                R.id.msg_left_item2,
                R.id.msg_left_item3,
                R.id.msg_left_item4,
                R.id.msg_left_item5,
                R.id.msg_left_item6,
                R.id.msg_left_item7,
                R.id.msg_left_item8,
                R.id.msg_left_item9,
                R.id.msg_left_item10,
        };

        MultiImageHolder holder = new MultiImageHolder();
        holder.timeView = (TextView) findViewById(R.id.msg_time);
        holder.timeRoot = (RelativeLayout) findViewById(R.id.time_root);
        holder.mRoot = (LinearLayout)findViewById(R.id.msg_root);
        holder.bodyZones = (LinearLayout)findViewById(R.id.msg_body_zones);
        View container = findViewById(R.id.msg_big_item);
        holder.bigItem = new ImageItemHolder();
        holder.bigItem.container = container;
        holder.bigItem.title = (TextView)container.findViewById(R.id.msg_title);
        holder.bigItem.image = (SimpleDraweeView)container.findViewById(R.id.msg_img);
        // View.findViewById returns the view itself when its own id matches, so bigRoot is the
        // container found under the same id.
        holder.bigItem.bigRoot = (RelativeLayout)container.findViewById(R.id.msg_big_item);
        holder.smallItems = new ArrayList<ImageItemHolder>(itemIds.length);
        for(int i = 0; i < itemIds.length; i++){
            ImageItemHolder itemHolder = new ImageItemHolder();
            // Each slot's root view acts as its container and its padding target, and the divider,
            // image and title are looked up inside it.
            View itemPadding = findViewById(itemIds[i]);
            itemHolder.itemPadding = itemPadding;
            View divider = itemPadding.findViewById(R.id.msg_item_divider);
            itemHolder.divider = divider;
            itemHolder.image = (SimpleDraweeView)itemPadding.findViewById(R.id.msg_img);
            itemHolder.title = (TextView)itemPadding.findViewById(R.id.msg_title);
            // The lookup uses the slot's own id, so itemRoot is the same view as itemPadding.
            itemHolder.itemRoot = (RelativeLayout)itemPadding.findViewById(itemIds[i]);
            itemHolder.container = itemPadding;
            holder.smallItems.add(itemHolder);
        }
        holder.footerPlaceholder = findViewById(R.id.footer_placeholder);

        return holder;
    }

    static class MultiImageHolder extends BaseViewHolder {
        public LinearLayout mRoot;
        public LinearLayout bodyZones;
        public ImageItemHolder bigItem;
        /**
         * Kept in itemIds order, which bindMessage relies on when pairing slot i with item i +
         * offset.
         */
        public List<ImageItemHolder> smallItems;
    }

    /**
     * Used for both the big slot and the small slots; bigRoot is set only for the big one, and
     * itemRoot, divider and itemPadding only for small ones.
     */
    static class ImageItemHolder {
        public View container;
        public TextView title;
        public SimpleDraweeView image;
        public RelativeLayout itemRoot;
        public RelativeLayout bigRoot;
        public View divider;
        public View itemPadding;
    }
}
