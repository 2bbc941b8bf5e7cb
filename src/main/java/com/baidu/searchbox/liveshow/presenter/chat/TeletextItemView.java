/*
 * Renders one live chat message as a vertical LinearLayout row whose subclass supplies the layout.
 * initViews finds the child views, derives image size limits from the screen width and dimen
 * resources, and creates the voice presenter and its listener. setMessage then fills avatar, name,
 * type label and time, and uses the numeric subType to choose which of the text, image and voice
 * views show. The text is built as a spannable string with an optional reply-name prefix and a
 * trailing link span. Clicks go either to the voice player or to the WidgetCallback, and voice
 * events return to that callback through TeletextItemListener.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import android.content.Context;
import android.graphics.Point;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.liveshow.model.LiveMessage;
import com.baidu.searchbox.liveshow.presenter.widget.TeletextVoicePresenter;
import com.baidu.searchbox.liveshow.presenter.widget.WidgetCallback;
import com.baidu.searchbox.liveshow.utils.MessageUtils;
import com.baidu.searchbox.liveshow.utils.TimeFormatUtils;
import com.baidu.searchbox.liveshow.utils.ViewResourceHelper;
import com.baidu.searchbox.ugc.emoji.EmojiSpanner;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class TeletextItemView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Upper bound for image width in pixels; the 500 default holds only until initViews replaces
     * it with the screen width times the max-scale dimen.
     */
    public int maxImageWidth = 500;

    /**
     * Height-to-width ratios used by resizeImage: landscapeScale for images at least as wide as
     * tall, portraitScale for taller ones; initViews overwrites both defaults from dimen
     * resources.
     */
    public float landscapeScale = 0.75f;
    public float portraitScale = 1.33f;

    public TextView nameView;
    public TextView timeView;
    public TextView typeView;
    public TextView messageView;
    public SimpleDraweeView imageView;
    public View voiceView;

    public SimpleDraweeView avatarView;
    public TeletextVoicePresenter voicePlayer;

    /**
     * Created once in initViews and handed to voicePlayer on each voice bind, so playback events
     * reach callback tagged with this view.
     */
    public TeletextVoicePresenter.VoicePlayCallback voiceListener;
    public WidgetCallback callback;
    /**
     * The message last bound by setMessage; its msgId lets a repeated bind be skipped, and it is
     * what onClick reports.
     */
    public LiveMessage message;

    public TeletextItemView(Context context, WidgetCallback callback) {
        super(context);
        this.callback = callback;
    }

    /**
     * Must run before setMessage, because every child view field and voicePlayer stays null until
     * this method assigns it.
     */
    public void initViews(View view) {
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);

        avatarView = (SimpleDraweeView) view.findViewById(R.id.liveshow_teltext_iv_avatar);
        typeView = (TextView) view.findViewById(R.id.liveshow_teltext_tv_type);
        nameView = (TextView) view.findViewById(R.id.liveshow_teltext_tv_name);
        timeView = (TextView) view.findViewById(R.id.liveshow_teltext_tv_time);
        messageView = (TextView) view.findViewById(R.id.liveshow_teltext_tv_message);
        imageView = (SimpleDraweeView) view.findViewById(R.id.liveshow_teltext_iv_image);
        voiceView = view.findViewById(R.id.liveshow_teltext_voice);
        voicePlayer = new TeletextVoicePresenter(voiceView);

        voiceView.setOnClickListener(this);
        setOnClickListener(this);

        voiceListener = new TeletextItemListener(this);

        // One TypedValue is reused for all three dimen reads; each getValue call overwrites it,
        // and getFloat reads a float-typed dimen.
        TypedValue typedValue = new TypedValue();

        getResources().getValue(R.dimen.liveshow_item_pic_max_scale, typedValue, true);
        float maxScale = typedValue.getFloat();

        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        // Example: a 1080-pixel-wide display with a max scale of 0.5 gives maxImageWidth 540. The
        // size is read once here, so a later rotation leaves it unchanged.
        maxImageWidth = (int) (point.x * maxScale);

        getResources().getValue(R.dimen.liveshow_item_pic_height_scale_w, typedValue, true);
        landscapeScale = typedValue.getFloat();

        getResources().getValue(R.dimen.liveshow_item_pic_height_scale_l, typedValue, true);
        portraitScale = typedValue.getFloat();

        // Runs last because it styles typeView, timeView and messageView, which are found above.
        updateUI();
    }

    public void setMessage(LiveMessage liveMessage) {
        // The time is refreshed before the duplicate check, so a rebound row with the same msgId
        // still shows current relative time.
        timeView.setText(formatTime(liveMessage.time));

        // Same msgId as the bound message: the row already shows it, so rebuilding spans and
        // reloading images is skipped.
        if (this.message != null && liveMessage.msgId == this.message.msgId) {
            return;
        }

        this.message = liveMessage;

        avatarView.setImageURI(liveMessage.portrait);
        // Integer.parseInt throws NumberFormatException for a null or non-numeric string, and by
        // this point message has already been replaced.
        int appSource = Integer.parseInt(liveMessage.appSource);

        String type = "";
        String name = "";
        // Every branch shows liveMessage.name; only sources 1000, 1001 and 1002 also put roomTitle
        // into the type label, which is hidden when empty.
        switch (appSource) {
            case 1008:
                name = liveMessage.name;
                type = "";
                break;
            case 1001:
            case 1002:
            case 1000:
                name = liveMessage.name;
                type = liveMessage.roomTitle;
                break;
            default:
                name = liveMessage.name;
                break;
        }

        if (typeView != null) {
            if (!TextUtils.isEmpty(type)) {
                typeView.setText(String.format(getContext().getString(R.string.liveshow_user_type_format), type));
                typeView.setVisibility(VISIBLE);
            } else {
                typeView.setVisibility(GONE);
            }
        }

        // An empty name clears the text, so a reused row does not keep the previous sender.
        if (!TextUtils.isEmpty(name)) {
            nameView.setText(name);
        } else {
            nameView.setText("");
        }

        int subType = Integer.parseInt(liveMessage.subType);
        // subType picks which of the text, image and voice views show; each handled case sets all
        // three visibilities except case 4, which leaves them as they are.
        switch (subType) {
            case 0:
                messageView.setVisibility(VISIBLE);
                imageView.setVisibility(GONE);
                voiceView.setVisibility(GONE);
                setEmojiText(messageView, buildContent(liveMessage));
                break;
            case 1:
                // The text view shows only when thumbUrl is set, since buildContent then adds the
                // reply prefix; this text goes through setText without emoji replacement.
                if (TextUtils.isEmpty(liveMessage.thumbUrl)) {
                    messageView.setVisibility(GONE);
                } else {
                    messageView.setVisibility(VISIBLE);
                    messageView.setText(buildContent(liveMessage));
                }
                imageView.setVisibility(VISIBLE);
                voiceView.setVisibility(GONE);
                if (liveMessage.contentInfo != null
                        && liveMessage.contentInfo.imagePart != null
                        && liveMessage.contentInfo.imagePart.picture != null
                        && liveMessage.contentInfo.imagePart.picture.url != null) {
                    // resizeImage sets the view to GONE when the picture has no url or a zero
                    // width or height, overriding the VISIBLE set above.
                    resizeImage(imageView, liveMessage.contentInfo.imagePart.picture);
                    imageView.setImageURI(liveMessage.contentInfo.imagePart.picture.url);
                }
                break;
            case 2:
                messageView.setVisibility(VISIBLE);
                imageView.setVisibility(VISIBLE);
                voiceView.setVisibility(GONE);
                setEmojiText(messageView, buildContent(liveMessage));
                if (liveMessage.contentInfo != null
                        && liveMessage.contentInfo.imagePart != null
                        && liveMessage.contentInfo.imagePart.picture != null) {
                    resizeImage(imageView, liveMessage.contentInfo.imagePart.picture);
                    imageView.setImageURI(liveMessage.contentInfo.imagePart.picture.url);
                }
                break;
            case 3:
                messageView.setVisibility(VISIBLE);
                imageView.setVisibility(GONE);
                voiceView.setVisibility(GONE);
                setEmojiText(messageView, buildContent(liveMessage));
                // makes the link span clickable
                messageView.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            case 4:
                break;
            case 5:
                if (TextUtils.isEmpty(liveMessage.thumbUrl)) {
                    messageView.setVisibility(GONE);
                } else {
                    messageView.setVisibility(VISIBLE);
                    messageView.setText(buildContent(liveMessage));
                }
                imageView.setVisibility(GONE);
                voiceView.setVisibility(VISIBLE);
                // When contentInfo is missing, a null audioPart is passed on; voiceListener routes
                // play and stop back through callback.
                voicePlayer.bind(liveMessage.contentInfo != null ? liveMessage.contentInfo.audioPart : null, voiceListener);
                break;
            default:
                messageView.setVisibility(GONE);
                imageView.setVisibility(GONE);
                voiceView.setVisibility(GONE);
                break;
        }
    }

    public abstract void onMessageChanged(LiveMessage liveMessage);

    /**
     * Compares by reference, so only the exact MediaInfo object bound to this row's message stops
     * its player; an equal but distinct object, or a null message, leaves playback running.
     */
    public void stopVoiceIfPlaying(LiveMessage.MediaInfo mediaInfo) {
        if (message != null
                && mediaInfo != null
                && message.contentInfo != null
                && mediaInfo == message.contentInfo.audioPart) {
            voicePlayer.stopPlaying();
        }
    }

    private void setEmojiText(TextView textView, CharSequence displayText) {
        try {
            // Emoji images are sized 2dp larger than the text: 42px text at density 3 gives 42 + 6
            // = 48px.
            int textSize = (int) (textView.getTextSize() + DisplayUtils.dip2px(getContext(), 2f));
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(displayText);
            EmojiSpanner.replaceEmoji(getContext(), stringBuilder, textSize);
            textView.setText(stringBuilder);
        } catch (Exception e) {
            if (AppContextHolder.DEBUG) {
                e.printStackTrace();
            }
            textView.setText(displayText);
        }
    }

    /**
     * Builds the text from up to three parts: an optional reply prefix formatted from thumbUrl,
     * the text part's word, and, for subType "3" with an image part, a read-more suffix. Spans are
     * attached only after the string is final, using the recorded lengths as offsets.
     */
    private SpannableString buildContent(LiveMessage message) {
        String link = "";
        String replyName = null;
        String content = "";

        if (MessageUtils.hasText(message.contentInfo)) {
            content = message.contentInfo.textPart.word;
        }

        // The prefix needs both a non-empty thumbUrl and a non-null richContent; it is prepended,
        // so its span starts at 0.
        if (!TextUtils.isEmpty(message.thumbUrl) && message.richContent != null) {
            replyName = getResources().getString(R.string.liveshow_reply_pre, message.thumbUrl);
            content = replyName + content;
        }

        if (TextUtils.equals(message.subType, "3")
                && MessageUtils.hasImage(message.contentInfo)) {
            link = getContext().getString(R.string.liveshow_link_read_more_with_space);
            content = content + link;
        }
        SpannableString span = new SpannableString(content);

        if (!TextUtils.isEmpty(replyName)) {
            setReplyNameSpan(span, 0, replyName.length());
        }

        if (!TextUtils.isEmpty(link)) {
            // The link covers the trailing suffix: with content length 20 and link length 5, the
            // span runs from 15 to 20. It reads linkPart.url, so contentInfo.linkPart must be
            // non-null here.
            setLinkSpan(message.contentInfo.linkPart.url, span, content.length() - link.length(), content.length());
        }

        return span;
    }

    private void setLinkSpan(String url, SpannableString span, int start, int end) {
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        span.setSpan(new LinkSpan(this, url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void setReplyNameSpan(SpannableString span, int start, int end) {
        span.setSpan(new ReplyNameSpan(this), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Width is always maxImageWidth; the image's real dimensions only choose which height ratio
     * applies.
     */
    private void resizeImage(View view, LiveMessage.MediaContent.ImageInfo imageInfo) {
        if (imageInfo == null || TextUtils.isEmpty(imageInfo.url) || imageInfo.width == 0 || imageInfo.height == 0) {
            view.setVisibility(GONE);
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width = maxImageWidth;
        // Square images count as wide. Example: maxImageWidth 540 with landscapeScale 0.75 gives
        // height 405; a taller image with portraitScale 1.33 gives 718 (718.2 truncated).
        if (imageInfo.width >= imageInfo.height) { // 宽图
            params.height = (int) (maxImageWidth * landscapeScale);
            // The cast fails for a view that is not a SimpleDraweeView; the exception is swallowed
            // and only the layout size changes.
            try {
                ((SimpleDraweeView) view).getHierarchy().setActualImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP);
            } catch (Exception e) {
                if (AppContextHolder.DEBUG) {
                    e.printStackTrace();
                }
            }
        } else { // 长图
            params.height = (int) (maxImageWidth * portraitScale);
            try {
                ((SimpleDraweeView) view).getHierarchy().setActualImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.FOCUS_CROP);
            } catch (Exception e) {
                if (AppContextHolder.DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        view.setLayoutParams(params);
    }

    private String formatTime(long datetime) {
        // The input is in seconds and is scaled to milliseconds before formatting, e.g. 90 becomes
        // 90000.
        long time = datetime * 1000;
        return TimeFormatUtils.formatRelativeTime(getContext(), time);
    }

    @Override
    public void onClick(View v) {
        // voiceView has this as its own click listener, so a tap on it goes to the presenter
        // instead of reporting a message click.
        if (v == voiceView) {
            if (voicePlayer != null) {
                voicePlayer.onClick(v);
            }
        } else if (this == v) {
            if (callback != null) {
                // message is null if no message has been bound yet.
                callback.onMessageClick(message);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releases the player before detaching, so audio bound to this row does not outlive it.
        if (voicePlayer != null) {
            voicePlayer.release();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Finds the more-action icon, stick tag and debug id children by id under this view, and
     * styles the type, time and message views through the fields set in initViews.
     */
    public void updateUI() {
        ViewResourceHelper.setChildImageRes(this, R.id.iv_more_action,
                R.drawable.liveshow_teletext_more_action_icon_selector);
        ViewResourceHelper.setChildBackgroundRes(this, R.id.liveshow_message_stick_tag_tv,
                R.drawable.liveshow_message_stick_tag_bg);
        ViewResourceHelper.setChildTextColor(this, R.id.liveshow_message_stick_tag_tv,
                R.color.liveshow_message_stick_tag_text);
        ViewResourceHelper.setViewBackgroundRes(typeView, R.drawable.liveshow_message_character_bg);
        ViewResourceHelper.setTextColor(typeView, R.color.liveshow_message_character);

        ViewResourceHelper.setTextColor(timeView, R.color.liveshow_teltext_tv_time);

        ViewResourceHelper.setChildTextColor(this, R.id.liveshow_teltext_tv_debug_id, R.color.liveshow_teltext_tv_time);
        ViewResourceHelper.setTextColor(messageView, R.color.liveshow_teletext_item_message);
    }
}
