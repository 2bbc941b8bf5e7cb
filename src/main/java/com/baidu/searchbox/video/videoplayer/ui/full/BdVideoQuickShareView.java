/*
 * Builds the full-screen panel for the end of playback: three share buttons, a replay button and a
 * divider, inflated from one layout. createContentView delegates to inflateView, which caches the
 * child views in fields, gives the four icons one fixed size and registers this object as their
 * click listener. The other lifecycle methods then use those fields, so they rely on inflation
 * having run first. setupLayout, bindData and onShow reduce the panel to a single play or pause
 * button, while onHide restores the replay icon and label and shows the share row when
 * isShowSharePanel allows it. Every method first asks the $ic hook, and a non-null result replaces
 * the body.
 */
package com.baidu.searchbox.video.videoplayer.ui.full;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.video.R;
import com.baidu.searchbox.video.videoplayer.stats.PlayerEventReporter;
import com.baidu.searchbox.video.videoplayer.ui.BaseVideoPlayEndUI;
import com.baidu.searchbox.video.videoplayer.config.DimenUtils;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class BdVideoQuickShareView extends BaseVideoPlayEndUI implements View.OnClickListener {
    // Hook installed by the Titan hotfix runtime; when set it may take over a method call.
    public static Interceptable $ic;
    /**
     * Converted from 42dp to pixels once, when the class loads; used as both width and height of
     * every icon.
     */
    public static final int iconSize = DimenUtils.dpToPx(42.0F);
    /**
     * 25dp in pixels; only onHide applies it, as bottom padding.
     */
    public static final int bottomPadding = DimenUtils.dpToPx(25.0F);
    public ImageView replayImage;
    public View friendsButton;
    public View wechatButton;
    public View qqButton;
    public View replayButton;
    public TextView replayText;
    public View verticalDivider;
    /**
     * One instance is set on all four icon images, so they all share the square iconSize size.
     */
    public LinearLayout.LayoutParams iconLayoutParams;
    public ImageView qqImage;
    public ImageView wechatImage;
    public ImageView friendsImage;

    public BdVideoQuickShareView(Context context) {
        super(context);
    }

    public BdVideoQuickShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BdVideoQuickShareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View createContentView(Context ctx) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null hook result is returned as the content view and inflateView is skipped,
            // so the view fields below are not assigned here.
            InterceptResult result = interceptable.invokeL(14530, this, ctx);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        return inflateView(ctx);
    }

    private View inflateView(Context ctx) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(14531, this, ctx);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        // Inflated with a null root and attachToRoot false, so the view comes back detached and
        // the caller attaches it.
        View view = LayoutInflater.from(ctx).inflate(R.layout.bd_embedded_quick_share_land, null, false);
        friendsButton = view.findViewById(R.id.bd_quick_share_friends);
        wechatButton = view.findViewById(R.id.bd_quick_share_wechat);
        qqButton = view.findViewById(R.id.bd_quick_share_qq);
        replayButton = view.findViewById(R.id.bd_quick_share_replay);
        // These casts require the layout ids to point to ImageView and TextView widgets, or a
        // ClassCastException is thrown here.
        replayImage = (ImageView) view.findViewById(R.id.bd_quick_share_replay_img);
        friendsImage = (ImageView) view.findViewById(R.id.bd_quick_share_friends_img);
        wechatImage = (ImageView) view.findViewById(R.id.bd_quick_share_wechat_img);
        qqImage = (ImageView) view.findViewById(R.id.bd_quick_share_qq_img);
        replayText = (TextView) view.findViewById(R.id.bd_quick_share_replay_text);
        verticalDivider = view.findViewById(R.id.bd_quick_share_vertical);
        iconLayoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        friendsImage.setLayoutParams(iconLayoutParams);
        wechatImage.setLayoutParams(iconLayoutParams);
        qqImage.setLayoutParams(iconLayoutParams);
        replayImage.setLayoutParams(iconLayoutParams);
        // The clickable containers get the listener, not the inner images, and onClick tells them
        // apart by id.
        friendsButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        replayButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        // A non-null hook result means the click counts as handled, and no branch below runs.
        if (interceptable != null && interceptable.invokeL(14532, this, v) != null) {
            return;
        }
        int viewId = v.getId();
        // Each share button leaves full screen and then reports the click with a channel name,
        // "share_clk", an index from 0 to 2 and "full". For example, the QQ button sends
        // ("qqfriend", "share_clk", "2", "full"). Any other id is ignored.
        if (viewId == R.id.bd_quick_share_friends) {
            VPlayerManager.getFullPlayerView().setFullScreen(false);
            PlayerEventReporter.reportShare("weixin_timeline", "share_clk", "0", "full");
        } else if (viewId == R.id.bd_quick_share_wechat) {
            VPlayerManager.getFullPlayerView().setFullScreen(false);
            PlayerEventReporter.reportShare("weixin_friend", "share_clk", "1", "full");
        } else if (viewId == R.id.bd_quick_share_qq) {
            VPlayerManager.getFullPlayerView().setFullScreen(false);
            PlayerEventReporter.reportShare("qqfriend", "share_clk", "2", "full");
        } else if (viewId == R.id.bd_quick_share_replay) {
            // Replay is handed to the listener set in the base class, and nothing happens when no
            // listener is set.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v);
            }
        }
    }

    @Override
    public void setupLayout() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(14525, this) != null) {
            return;
        }
        // Leaves only the replay button, with the pause drawable, no label and no padding; the
        // share row and divider are removed from the layout.
        replayButton.setVisibility(View.VISIBLE);
        replayImage.setImageResource(R.drawable.new_player_pause_button_selector);
        replayText.setText(null);
        setPadding(0, 0, 0, 0);
        friendsButton.setVisibility(View.GONE);
        wechatButton.setVisibility(View.GONE);
        qqButton.setVisibility(View.GONE);
        verticalDivider.setVisibility(View.GONE);
    }

    @Override
    public void bindData() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(14526, this) != null) {
            return;
        }
        replayButton.setVisibility(View.VISIBLE);
        // Matches setupLayout except that it shows the play drawable instead of the pause one.
        replayImage.setImageResource(R.drawable.new_player_play_button_selector);
        replayText.setText(null);
        setPadding(0, 0, 0, 0);
        friendsButton.setVisibility(View.GONE);
        wechatButton.setVisibility(View.GONE);
        qqButton.setVisibility(View.GONE);
        verticalDivider.setVisibility(View.GONE);
    }

    @Override
    public void onShow() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(14527, this) != null) {
            return;
        }
        // INVISIBLE hides the button but keeps its space in the layout, unlike the GONE used for
        // the share row.
        replayButton.setVisibility(View.INVISIBLE);
        replayImage.setImageResource(R.drawable.new_player_play_button_selector);
        replayText.setText(null);
        setPadding(0, 0, 0, 0);
        friendsButton.setVisibility(View.GONE);
        wechatButton.setVisibility(View.GONE);
        qqButton.setVisibility(View.GONE);
        verticalDivider.setVisibility(View.GONE);
    }

    @Override
    public void onHide() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(14528, this) != null) {
            return;
        }
        // Forces the whole panel visible before turning the replay button into the labelled replay
        // action.
        int state = View.VISIBLE;
        setVisibility(state);
        replayButton.setVisibility(View.VISIBLE);
        replayImage.setImageResource(R.drawable.bd_share_replay_selector);
        replayText.setText(R.string.player_common_replay);
        setPadding(0, 0, 0, bottomPadding);
        // The three share buttons and the divider share one visibility, so the share row shows or
        // hides as a whole.
        state = isShowSharePanel() ? View.VISIBLE : View.GONE;
        friendsButton.setVisibility(state);
        wechatButton.setVisibility(state);
        qqButton.setVisibility(state);
        verticalDivider.setVisibility(state);
    }

    @Override
    public void onStateChanged(int showing) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(14535, this, showing) != null) {
            return;
        }
        // The argument goes straight to setVisibility, so callers must pass View.VISIBLE,
        // View.INVISIBLE or View.GONE. Only the replay button and its image change; the share row
        // keeps its state.
        replayButton.setVisibility(showing);
        replayImage.setVisibility(showing);
    }
}
