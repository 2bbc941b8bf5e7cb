/*
 * Lays out a one-line banner made of head text, a title wrapped in 《 》 marks, and a tail, fitted
 * to the display width minus the head's left margin and the tail's right margin. setBanner
 * measures each piece with its own TextView's paint. It then picks one of three forms: the full
 * title with the long tail, the full title with the short tail, or a clipped title plus "..." with
 * the short tail. The width helpers read the text fields that setBanner assigns, so their numbers
 * match the banner only after those fields are set. Each method first offers its call to the
 * static Interceptable hook $ic.
 */
package com.baidu.searchbox.home.feed.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.home.feed.videodetail.VideoDetailData;
import com.baidu.searchbox.ui.AppContextHolder;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class FeedClipableTextLayout extends LinearLayout {
    public static Interceptable $ic;
    /**
     * Text pieces start empty in the constructor and are replaced from the TagInfo in setBanner;
     * measurement treats null or empty text as zero width.
     */
    public String headText;
    public TextView headView;
    /**
     * Display width in pixels, read once in init from the application context rather than from
     * this view's measured width.
     */
    public int mWidth;
    /**
     * Right part of the banner, shown only when the whole banner fits.
     */
    public String longTailText;
    /**
     * Extra part of the banner, used when the long tail would not fit.
     */
    public String shortTailText;
    public String titleText;
    public TextView titleView;
    public TextView tailView;

    public FeedClipableTextLayout(Context context) {
        this(context, null);
    }

    public FeedClipableTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedClipableTextLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.headText = "";
        this.titleText = "";
        this.shortTailText = "";
        this.longTailText = "";
        // init inflates the children, so the text fields are set first but the views exist only
        // after this call.
        init(context);
    }

    private void init(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(21829, this, context) == null) {
            // Inflating with this as root attaches the children directly to this layout; head,
            // title and video_tail must exist in it, or the casts and later calls fail.
            LayoutInflater.from(context).inflate(R.layout.feed_video_detail_topinfo_banner, this);
            this.headView = (TextView) findViewById(R.id.head);
            this.titleView = (TextView) findViewById(R.id.title);
            this.tailView = (TextView) findViewById(R.id.video_tail);
            this.mWidth = DisplayUtils.getDisplayWidth(AppContextHolder.getAppContext());
            // All three views get the same tip color; refreshTextColor repeats these calls so the
            // color can be re-read from resources later.
            this.headView.setTextColor(getResources().getColor(R.color.androidm_content_tip_color));
            this.titleView.setTextColor(getResources().getColor(R.color.androidm_content_tip_color));
            this.tailView.setTextColor(getResources().getColor(R.color.androidm_content_tip_color));
        }
    }

    public void refreshTextColor() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(21813, this) == null) {
            this.headView.setTextColor(getResources().getColor(R.color.androidm_content_tip_color));
            this.titleView.setTextColor(getResources().getColor(R.color.androidm_content_tip_color));
            this.tailView.setTextColor(getResources().getColor(R.color.androidm_content_tip_color));
        }
    }

    public void setBanner(VideoDetailData.TagInfo banner) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(21812, this, banner) == null) {
            // banner must be non-null; its left, middle, extra and right values feed the head, the
            // title, the short tail and the long tail.
            this.headText = banner.left;
            this.titleText = banner.middle;
            this.shortTailText = banner.extra;
            this.longTailText = banner.right;
            // Example: container 300, head 40, title 150, marks 2×14 and long tail 90 give 308,
            // not under 300; short tail 30 gives 248, within 300, so the next branch shows the
            // full title with the short tail.
            if (getNormalBannerWidth() < getContinerWidth()) {
                this.titleView.setText(getLeftBookMar() + this.titleText + getRightBookMar());
                this.tailView.setText(this.longTailText);
            } else if (getBannerWithShorTailWidth() <= getContinerWidth() && getNormalBannerWidth() >= getContinerWidth()) {
                this.titleView.setText(getLeftBookMar() + this.titleText + getRightBookMar());
                this.tailView.setText(this.shortTailText);
            } else if (getBannerWithShorTailWidth() > getContinerWidth()) {
                // Only this form clips the title, and the ellipsis sits inside the book marks.
                this.titleView.setText(getLeftBookMar() + getTitleMaxTextOnShortTail() + "..." + getRightBookMar());
                this.tailView.setText(this.shortTailText);
            }
            // The head text is shown unchanged in every case.
            this.headView.setText(this.headText);
        }
    }

    // Longest title prefix that fits beside the head, the short tail, both book marks and the ellipsis.
    private String getTitleMaxTextOnShortTail() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(21827, this)) != null) {
            return (String) invokeV.objValue;
        }
        // Space left for the clipped title is the container minus the head, the short tail, both
        // marks and the ellipsis; zero or negative space yields an empty prefix, because the first
        // check 0 >= space breaks at once.
        float abstractSize = (((getContinerWidth() - getHeadWidht()) - getShortTailWidth()) - (getBookMarkWidth() * 2.0f)) - getThreePointWidth();
        int end = 0;
        int total = 0;
        int pos = 0;
        // Each pass measures one character, titleText[end, pos), and adds its width truncated to
        // int; end trails pos by one. Example: space 30, 12 px per character, title ABCDE: the
        // totals run 0, 12, 24, then 36 breaks with end 2, which gives AB.
        while (pos < this.titleText.length()) {
            String current = this.titleText.substring(end, pos);
            total = (int) (total + this.titleView.getPaint().measureText(current));
            if (total >= abstractSize) {
                break;
            }
            end = pos;
            pos++;
        }
        // An empty title skips the loop and returns an empty string.
        return this.titleText.substring(0, end);
    }

    private float getContinerWidth() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(21818, this)) != null) {
            return invokeV.floatValue;
        }
        // Both views' layout params are cast to LinearLayout.LayoutParams; any other type throws
        // ClassCastException.
        LinearLayout.LayoutParams headlp = (LinearLayout.LayoutParams) this.headView.getLayoutParams();
        LinearLayout.LayoutParams tailLp = (LinearLayout.LayoutParams) this.tailView.getLayoutParams();
        // Example: display 1080 with a head left margin of 30 and a tail right margin of 30 gives
        // 1020.
        return (this.mWidth - headlp.leftMargin) - tailLp.rightMargin;
    }

    private float getNormalBannerWidth() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(21822, this)) != null) {
            return invokeV.floatValue;
        }
        // Width of the full banner with the long tail; the book marks count as twice the left
        // mark's width.
        return getHeadWidht() + getTitleWidth() + getLongTailWidth() + (getBookMarkWidth() * 2.0f);
    }

    private float getBannerWithShorTailWidth() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(21816, this)) != null) {
            return invokeV.floatValue;
        }
        // Same sum as the normal width, but with the short tail in place of the long one.
        return getHeadWidht() + getTitleWidth() + getShortTailWidth() + (getBookMarkWidth() * 2.0f);
    }

    private float getTitleWidth() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(21828, this)) != null) {
            return invokeV.floatValue;
        }
        return measureTextWidth(this.titleView, this.titleText);
    }

    private float getThreePointWidth() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(21826, this)) != null) {
            return invokeV.floatValue;
        }
        return measureTextWidth(this.titleView, "...");
    }

    private float getBookMarkWidth() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(21817, this)) != null) {
            return invokeV.floatValue;
        }
        // Measures only the left mark; callers double it to stand for both marks.
        return measureTextWidth(this.titleView, getLeftBookMar());
    }

    private float getHeadWidht() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(21819, this)) != null) {
            return invokeV.floatValue;
        }
        return measureTextWidth(this.headView, this.headText);
    }

    private float getLongTailWidth() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(21821, this)) != null) {
            return invokeV.floatValue;
        }
        return measureTextWidth(this.tailView, this.longTailText);
    }

    private float getShortTailWidth() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(21825, this)) != null) {
            return invokeV.floatValue;
        }
        return measureTextWidth(this.tailView, this.shortTailText);
    }

    private String getLeftBookMar() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Supplies the opening mark 《 unless the hook returns another string; the displayed and
        // the measured marks both come from here.
        return (interceptable == null || (invokeV = interceptable.invokeV(21820, this)) == null) ? "《" : (String) invokeV.objValue;
    }

    private String getRightBookMar() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(21824, this)) == null) ? "》" : (String) invokeV.objValue;
    }

    private float measureTextWidth(TextView view, String text) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(21814, this, view, text)) != null) {
            return invokeLL.floatValue;
        }
        // A null view or null/empty text measures as 0, so missing banner fields take no space in
        // the width comparisons.
        if (view == null || TextUtils.isEmpty(text)) {
            return 0.0f;
        }
        // Uses the view's own paint, so its current text size and typeface set the width.
        return view.getPaint().measureText(text);
    }
}
