/*
 * Shows a strip offering the next video, the first entry of the list passed to show, with its
 * title and poster and a button that turns continuous play on or off. When the player is in full
 * mode and continuous play is on, progressView grows across the bar over six seconds. stop and
 * resume halt and restart that animation, flipping the button label and mIsStop, and dismiss hides
 * the bar and drops the animation. Clicks on the button and on the bar go to ContinueBarListener,
 * which updates the continue-play flag and sends a status code through applyStatus.
 */
package com.baidu.searchbox.video.videoplayer.ui.full;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.video.R;
import com.baidu.searchbox.video.videoplayer.PlayerCoordinator;
import com.baidu.searchbox.video.videoplayer.stats.PlayerCallbackInvoker;
import com.baidu.searchbox.video.videoplayer.utils.VideoStatistics;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer;
import com.baidu.searchbox.video.videoplayer.vplayer.PlayerRegistry;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;
import java.util.List;

public class BdContinueBar extends RelativeLayout {
    public static Interceptable $ic;

    /**
     * True while the progress countdown is not running: set when show starts stopped and by stop,
     * cleared when show starts the countdown and by resume.
     */
    public boolean mIsStop;
    public CountdownHandler countdownHandler;
    public Button stopButton;
    public View progressView;
    public SimpleDraweeView posterView;
    public TextView mTitle;
    /**
     * When true, a move event seen by ContinueBarListener.onTouch hides the progress; dismiss and
     * hideProgress reset it to false.
     */
    public boolean dragging;
    /**
     * Local copy of the coordinator's continue-play flag, read in show and rewritten by button
     * clicks; resume does nothing while it is false.
     */
    public boolean continuePlay;
    /**
     * Created anew by each show; stop cancels it but keeps it so resume can restart it, while
     * dismiss sets it to null.
     */
    public ScaleAnimation scaleAnimation;
    public String mVid;

    public BdContinueBar(Context context) {
        super(context);
        init(context);
    }

    public BdContinueBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BdContinueBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        Interceptable interceptable = $ic;
        // The body runs when there is no interceptor or when it returns null; a non-null result
        // replaces the whole method, the same form the other methods here use.
        if (interceptable == null || interceptable.invokeL(14440, this, context) == null) {
            setBackgroundColor(getResources().getColor(R.color.video_player_continue_bar_background));
            setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            LayoutInflater.from(context).inflate(R.layout.bd_main_continue_bar, this);
            posterView = (SimpleDraweeView) findViewById(R.id.iv_poster);
            stopButton = (Button) findViewById(R.id.bt_stop);
            progressView = findViewById(R.id.progress);
            mTitle = (TextView) findViewById(R.id.tv_title);
            // One listener serves both the stop button and the bar; onClick tells them apart by
            // the clicked view.
            ContinueBarListener listener = new ContinueBarListener();
            stopButton.setOnClickListener(listener);
            this.setOnClickListener(listener);
        }
    }

    public void show(List<VideoInfo> videoInfos) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14435, this, videoInfos) == null) {
            // Repeated calls while the bar is visible, and null or empty lists, are ignored, so a
            // running countdown is not restarted.
            if (this.isShown() || videoInfos == null || videoInfos.size() < 1) {
                return;
            }
            this.setVisibility(View.VISIBLE);
            VideoInfo videoInfo = videoInfos.get(0);
            mTitle.setText(videoInfo.getTitle());
            // Scales width from 0 to full with height unchanged; these pivot arguments are
            // absolute pixels, so the bar fills from the left edge over 6000 ms, and fillAfter
            // keeps it full afterwards.
            scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, 0.5f, 0.5f);
            scaleAnimation.setDuration(6000L);
            scaleAnimation.setAnimationListener(animationListener);
            scaleAnimation.setFillAfter(true);
            posterView.setImageURI(videoInfos.get(0).getUrl());
            //获取连播状态
            continuePlay = PlayerCoordinator.getListener().isContinuePlay();
            // The countdown starts only in full mode with continuous play on; otherwise the bar
            // shows the open label and starts in the stopped state.
            if (VPlayerManager.getManager().getPlayMode()
                    .equals(AbsVPlayer.PlayMode.FULL_MODE) && continuePlay == true) {
                stopButton.setText(R.string.continue_bar_close);
                progressView.setVisibility(View.VISIBLE);
                progressView.startAnimation(scaleAnimation);
                mIsStop = false;
            } else {
                stopButton.setText(R.string.continue_bar_open);
                mIsStop = true;
            }
            mVid = videoInfo.getVid();
            VideoStatistics.reportNextVideoShow(mVid);
            VideoStatistics.reportNextVideoBtnShow(false, mVid);

        }
    }

    /*隐藏并销毁*/
    public void dismiss() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(14436, this) == null) {
            this.setVisibility(View.GONE);
            if (progressView != null) {
                progressView.clearAnimation();
                progressView.setVisibility(View.INVISIBLE);
            }
            // The listener is detached before cancel so cancelling does not deliver an end
            // callback to animationListener; with the animation set to null, resume does nothing
            // until show runs again.
            if (scaleAnimation != null) {
                scaleAnimation.setAnimationListener(null);
                scaleAnimation.cancel();
                scaleAnimation = null;
            }
            dragging = false;
            countdownHandler = null;
        }
    }

    /*停止连播动画 文案变为 "打开"*/
    public void stop() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(14447, this) == null) {
            progressView.clearAnimation();
            progressView.setVisibility(View.INVISIBLE);
            stopButton.setText(R.string.continue_bar_open);
            if (scaleAnimation != null) {
                scaleAnimation.setAnimationListener(null);
                scaleAnimation.cancel();

                // The close report and the switch to stopped happen once per run and only when an
                // animation exists; calling stop again changes only the views.
                if (mIsStop == false) {
                    //上报连播条关闭
                    VideoStatistics.reportNextVideoBtnShow(true, mVid);
                    mIsStop = true;
                }
            }

        }
    }

    /*恢复连播动画*/
    public void resume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(14442, this) == null) {
            // Restarts only after a stop, with continuous play on and an animation still held;
            // startAnimation replays it from zero width, so the full six seconds run again.
            boolean flag = continuePlay && mIsStop && scaleAnimation != null;
            if (flag == true) {
                scaleAnimation.setAnimationListener(animationListener);
                progressView.startAnimation(scaleAnimation);
                progressView.setVisibility(View.VISIBLE);
                stopButton.setText(R.string.continue_bar_close);
                mIsStop = false;
                VideoStatistics.reportNextVideoBtnShow(false, mVid);
            }

        }
    }

    private void hideProgress() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(14432, this) == null) {
            progressView.setVisibility(View.GONE);
            progressView.clearAnimation();
            dragging = false;
        }
    }

    /**
     * Each message it handles posts a CountdownTask for this handler one second later.
     */
    static class CountdownHandler extends Handler {
        public static Interceptable $ic;

        public int mCount;

        public WeakReference<BdContinueBar> barRef;

        @Override
        public void handleMessage(Message msg) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(14423, this, msg) == null) {
                super.handleMessage(msg);
                postDelayed(new CountdownTask(this), 1000L);
            }
        }
    }

    /**
     * Field initialisers run before the constructor body, so this listener exists before show or
     * resume attach it.
     */
    public Animation.AnimationListener animationListener = new ContinueBarAnimListener(this);


    private class ContinueBarListener implements
            OnClickListener, OnTouchListener, AdapterView.OnItemClickListener {
        public static Interceptable $ic;
        @Override
        public void onClick(View v) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(14420, this, v) == null) {
                // Direction is chosen by comparing the current label with the open string, so the
                // label records the bar's state: open sends status 2, turns continuous play on and
                // dismisses; otherwise continuous play is turned off and the countdown stopped
                // with the bar kept visible.
                if (v.equals(stopButton)) {
                    if (TextUtils.equals(
                            stopButton.getText(), getResources().getString(R.string.continue_bar_open))) {
                        applyStatus(2);
                        PlayerCoordinator.getListener().setContinuePlay(true);
                        continuePlay = true;
                        dismiss();
                        VideoStatistics.reportNextVideoClick(true, mVid);

                    } else {
                        PlayerCoordinator.getListener().setContinuePlay(false);
                        continuePlay = false;
                        stop();
                        VideoStatistics.reportNextVideoClick(false, mVid);
                    }
                } else if (v.equals(BdContinueBar.this)) {
                    // Tapping the bar body sends status 3 when stopped and 1 while counting down,
                    // then dismisses.
                    applyStatus(mIsStop ? 3 : 1);
                    dismiss();
                    VideoStatistics.reportNextVideoBar(mVid);
                }

            }

        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                Object[] args = new Object[5];
                args[0] = parent;
                args[1] = view;
                args[2] = position;
                args[3] = id;
                if (interceptable.invokeCommon(14421, this, args) != null) {
                    return;
                }
            }
            applyStatus(position);
            dismiss();
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult invokeLL = interceptable.invokeLL(14422, this, v, event);
                if (invokeLL != null) {
                    return invokeLL.booleanValue;
                }
            }
            // Only a move while dragging hides the progress; returning false leaves the event to
            // other handlers.
            if (dragging) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    hideProgress();
                }
            }
            return false;
        }

    }

    /**
     * Hands the status to notifyPlayingNext with the listener registered under the name player,
     * then clears the progress animation; callers pass 1, 2, 3 or a list position.
     */
    void applyStatus(int status) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(14448, this, status) == null) {
            PlayerCallbackInvoker.notifyPlayingNext(PlayerRegistry.getListener("player"), status);
            progressView.clearAnimation();
        }
    }

}
