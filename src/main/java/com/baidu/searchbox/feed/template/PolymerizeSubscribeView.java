/*
 * One subscribe row inside a polymerized feed card: a header image, a title, a description and a
 * follow button, plus the row position given at construction. All constructors funnel into init.
 * init inflates the row layout into this view, looks up the children, wraps the header image in a
 * FeedImageHolder for image loading, attaches a SubscribeClickListener to the follow button and
 * stores the position. The public setters then change text, colour, size, visibility and
 * background of those cached children, so they rely on init having found each child in the layout.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedResources.ColorIds;
import com.baidu.searchbox.feed.FeedResources.IdRes;
import com.baidu.searchbox.feed.FeedResources.LayoutRes;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.drawee.view.SimpleDraweeView;

public class PolymerizeSubscribeView extends RelativeLayout {
    // Hotfix hook: a non-null result from it replaces the method body.
    public static Interceptable $ic;

    public SimpleDraweeView headerImage;
    /**
     * Row position passed to the constructor, returned by getIndex.
     */
    public int mIndex;
    /**
     * Holder whose imageView is the header image; callers receive it through getHolder.
     */
    public FeedTemplateImpl.FeedImageHolder holder;
    public TextView itemTitle;
    public TextView itemDesc;
    public FeedFollowButtonView followButton;

    // Static accessor for the follow button of the given view.
    public static FeedFollowButtonView followButtonOf(PolymerizeSubscribeView view) {
        return view.followButton;
    }

    public PolymerizeSubscribeView(Context context, int pos) {
        this(context, null, pos);
    }

    public PolymerizeSubscribeView(Context context, AttributeSet attrs, int pos) {
        this(context, attrs, 0, pos);
    }

    public PolymerizeSubscribeView(Context context, AttributeSet attrs, int defStyleAttr, int pos) {
        super(context, attrs, defStyleAttr);

        init(context, pos);
    }

    private void init(Context context, int pos) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(13537, this, context, pos) != null) {
            return;
        }
        // Inflates with this view as the root, so the row's children are added directly under it
        // before the lookups below.
        inflate(context, LayoutRes.feed_tpl_polymerize_item_subscribe, this);

        headerImage = (SimpleDraweeView) findViewById(IdRes.feed_template_subscribe_image_id);
        holder = new FeedTemplateImpl.FeedImageHolder();
        holder.imageView = headerImage;
        itemTitle = (TextView) findViewById(IdRes.feed_polymerize_subscribe_text_title_id);
        itemDesc = (TextView) findViewById(IdRes.feed_polymerize_subscribe_text_desc_id);
        followButton = (FeedFollowButtonView) findViewById(IdRes.feed_polymerize_subscribe_follow_button_id);
        // Must run after followButton is looked up, since the listener is set on that view.
        setupFollowListener();
        mIndex = pos;
    }

    public int getIndex() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13521, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return mIndex;
    }

    public FeedTemplateImpl.FeedImageHolder getHolder() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13520, this);
            if (result != null) {
                return (FeedTemplateImpl.FeedImageHolder) result.objValue;
            }
        }
        return holder;
    }

    public void setHeaderImageVisibility(int visibility) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(13528, this, visibility) != null) {
            return;
        }
        headerImage.setVisibility(visibility);
    }

    public void setItemDescVisibility(int visibility) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(13531, this, visibility) != null) {
            return;
        }
        itemDesc.setVisibility(visibility);
    }

    private void setupFollowListener() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(13515, this) != null) {
            return;
        }
        // The listener is built around this row, so it can reach the row's state when the follow
        // button is clicked.
        followButton.setOnClickListener(new SubscribeClickListener(this));
    }

    public void setFollowButtonVisibility(int visibility) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(13527, this, visibility) != null) {
            return;
        }
        followButton.setVisibility(visibility);
    }

    public FeedFollowButtonView getFollowButton() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13519, this);
            if (result != null) {
                return (FeedFollowButtonView) result.objValue;
            }
        }
        return followButton;
    }

    /**
     * Sets the click listener on the whole row; the follow button keeps its own listener from
     * init.
     */
    public void setOnItemClickListener(OnClickListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(13536, this, listener) != null) {
            return;
        }
        setOnClickListener(listener);
    }

    public void setItemTitleText(CharSequence text) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(13532, this, text) != null) {
            return;
        }
        itemTitle.setText(text);
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it through the context's
     * resources.
     */
    public void setItemTitleTextColor(int color) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(13533, this, color) != null) {
            return;
        }
        itemTitle.setTextColor(getContext().getResources().getColor(color));
    }

    public void setItemDescText(CharSequence text) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(13530, this, text) != null) {
            return;
        }
        itemDesc.setText(text);
    }

    /**
     * The size is interpreted in pixels, not scaled pixels.
     */
    public void setItemTitleTextSize(int size) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(13534, this, size) != null) {
            return;
        }
        itemTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setItemBackgroundResource(int resId) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(13529, this, resId) != null) {
            return;
        }
        setBackgroundResource(resId);
    }

    /**
     * Sets fixed classic colours on the title and description, whatever the argument.
     */
    public void applyClassicTheme(boolean b) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(13516, this, b) != null) {
            return;
        }
        itemTitle.setTextColor(getResources().getColor(ColorIds.feed_title_txt_color_cu));
        itemDesc.setTextColor(getResources().getColor(ColorIds.feed_hot_word_title_color_classic));
    }
}
