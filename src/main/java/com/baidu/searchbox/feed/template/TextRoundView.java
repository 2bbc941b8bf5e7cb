/*
 * Lays out an image beside a block of text, with the first lines of the text indented by the
 * image's width so the text flows around it. showImage sizes the image slot only on its first
 * call, then posts a load task if there is a URL and a hide task if there is none.
 * ImageLoadListener sends the final image, or null on failure, to applyImage, which clamps the
 * image's aspect ratio between set limits and posts a show task. ellipsizeText works out how many
 * lines sit beside the image and truncates the text to a width budget before applying the indent
 * span. The public static bindImage, bindText and getPhotoView give other classes access to the
 * private methods and the image view.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.feed.R;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

public class TextRoundView extends FrameLayout {
    public SimpleDraweeView photoView;
    public TextView mTextView;
    /**
     * Set to true by every showImage call, so updateIconSize changes the image slot only on the
     * first call.
     */
    public boolean mIsInited;

    public static SimpleDraweeView getPhotoView(TextRoundView view) {
        return view.photoView;
    }

    public static void bindImage(TextRoundView view, ImageInfo imageInfo, String text) {
        view.applyImage(imageInfo, text);
    }

    public static void bindText(TextRoundView view, String text, boolean isShowIcon) {
        view.ellipsizeText(text, isShowIcon);
    }

    public TextRoundView(Context context) {
        this(context, null);
    }

    public TextRoundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextRoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void showImage(Uri url, String text) {
        if (null != url) {
            updateIconSize(true);
            // Posted so it runs later on the view's message queue rather than inside this call.
            post(new TextRoundImageLoadTask(this, text, url));
        } else {
            updateIconSize(false);
            post(new TextRoundHideTask(this, text));
        }
        mIsInited = true;
    }

    public void resetTextColor() {
        mTextView.setTextColor(getResources().getColor(R.color.video_detail_resource_action_baike_content_color));
    }

    private void updateIconSize(boolean isShowIconSize) {
        if (!mIsInited) {
            // Without an icon, width and height are 0 so the image takes no space.
            photoView.getLayoutParams().width = isShowIconSize ? getResources().getDimensionPixelSize(R.dimen.feed_video_recommend_resource_baike_icon_w) : 0;
            photoView.getLayoutParams().height = isShowIconSize ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            photoView.setAspectRatio(1f);

        }
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_text_round_view, this, true);
        mTextView = (TextView) findViewById(R.id.content_tv);
        photoView = (SimpleDraweeView) findViewById(R.id.photo_iv);
        // Adds 8dp of extra line spacing and keeps the current multiplier; ellipsizeText reads
        // this extra back.
        mTextView.setLineSpacing(getResources().getDimensionPixelSize(R.dimen.dimens_8dp), mTextView.getLineSpacingMultiplier());
    }

    class ImageLoadListener extends BaseControllerListener<ImageInfo> {

        public String text;

        public ImageLoadListener(String text) {
            this.text = text;
        }

        @Override
        public void onFinalImageSet(String id,
                                    ImageInfo imageInfo,
                                    Animatable animatable) {
            bindImage(TextRoundView.this, imageInfo, text);
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            // A null ImageInfo makes applyImage leave the image size alone but still post the show
            // task.
            bindImage(TextRoundView.this, null, text);
        }
    }

    private void ellipsizeText(String text, boolean isShowIcon) {
        // Height of one line: font spacing plus the extra spacing set in initViews.
        float lineSpacing = mTextView.getPaint().getFontSpacing()
                + mTextView.getLineSpacingExtra();
        // Lines beside the image: a 120 px image plus 9 px over 43 px lines gives 3 after the int
        // cast, plus 1 for the partly covered line, so 4.
        int indentAvailableLineNum =
                (int) ((photoView.getHeight() + getResources().getDimensionPixelSize(R.dimen.dimens_3dp)) / lineSpacing) + 1;
        //图片宽
        int indentWidth = photoView.getWidth();
        // The 7dp gap between image and text is added only when the icon is shown.
        if (isShowIcon) {
            indentWidth += getResources().getDimensionPixelSize(R.dimen.dimens_7dp);
        }

        RoundLeadingMarginSpan leadingMarginSpan =
                new RoundLeadingMarginSpan(indentAvailableLineNum, indentWidth);
        // Width budget for the whole text: 600 px of content gives 600 × 9.1 = 5460, minus 4
        // indented lines × 200 px, which leaves 4660 px.
        float rectMaxWidth = (
                mTextView.getWidth()
                        - mTextView.getPaddingLeft()
                        - mTextView.getPaddingRight()) * 9.1f - (indentWidth * indentAvailableLineNum);
        // The text is cut at its end, with an ellipsis, so it fits the budget when measured as one
        // line.
        CharSequence ellipsizeText =
                TextUtils.ellipsize(text, mTextView.getPaint(),
                        rectMaxWidth, TextUtils.TruncateAt.END);
        SpannableString spannableString = new SpannableString(ellipsizeText);
        spannableString.setSpan(leadingMarginSpan,
                0, spannableString.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }

    private void applyImage(ImageInfo imageInfo, String text) {
        if (null != imageInfo) {
            int maxSize = getResources().getDimensionPixelSize(R.dimen.feed_video_recommend_resource_baike_icon_h_max);
            int minSize = getResources().getDimensionPixelSize(R.dimen.feed_video_recommend_resource_baike_icon_h_min);
            int w = getResources().getDimensionPixelSize(R.dimen.feed_video_recommend_resource_baike_icon_w);
            // With w 100 and heights 50 to 150, ratios run from 0.667 to 2; a 400×100 image (ratio
            // 4) is clamped to 2, giving a slot 100 wide and 50 tall.
            float maxRatio = w / (float) minSize;
            float minRatio = w / (float) maxSize;

            // A zero height with a positive width gives infinity, which the first check clamps to
            // maxRatio.
            float viewRatio = imageInfo.getWidth() / (float) imageInfo.getHeight();

            if (viewRatio > maxRatio) {
                viewRatio = maxRatio;
            } else if (viewRatio < minRatio) {
                viewRatio = minRatio;
            }
            photoView.getLayoutParams().width = w;
            photoView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            photoView.setAspectRatio(viewRatio);
        }
        photoView.post(new TextRoundShowTask(this, text, imageInfo));
    }

    /**
     * A LeadingMarginSpan2, so its margin applies to the first lineCount lines of the paragraph;
     * drawLeadingMargin draws nothing, leaving empty space where the image sits.
     */
    class RoundLeadingMarginSpan implements LeadingMarginSpan.LeadingMarginSpan2 {
        public int lineCount;
        public int indentWidth;

        public RoundLeadingMarginSpan(int lineCount, int indentWidth) {
            this.lineCount = lineCount;
            this.indentWidth = indentWidth;
        }

        @Override
        public int getLeadingMarginLineCount() {
            return lineCount;
        }

        @Override
        public int getLeadingMargin(boolean first) {
            // For the first lineCount lines the layout asks with first true, so only those lines
            // get the indent.
            return first ? indentWidth : 0;
        }

        @Override
        public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top,
                                      int baseline, int bottom, CharSequence text, int start, int end,
                                      boolean first, Layout layout) {

        }
    }
}
