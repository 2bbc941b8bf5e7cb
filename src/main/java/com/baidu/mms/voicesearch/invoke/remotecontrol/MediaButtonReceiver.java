/*
 * Turns headset and media-key broadcasts into player commands: onReceive maps each key-up event,
 * or the audio-becoming-noisy broadcast, to one of four helpers, and each helper sends a broadcast
 * that carries an order string under the PLAYER_ORDER extra. Headset-hook presses are counted in
 * clickCount and resolved through two delayed tasks on the main looper. One press waits 300 ms and
 * then toggles play, two presses wait 300 ms and then skip forward, and a third press at once
 * plays the previous item. Every resolution resets clickCount to 0.
 */
package com.baidu.mms.voicesearch.invoke.remotecontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.TaskDispatcher;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * 监听系统点击事件，如耳机线控
 */
public class MediaButtonReceiver extends BroadcastReceiver {
  /**
   * When $ic is non-null and returns a result, each method here returns that result at once and
   * skips its own body.
   */
  public static Interceptable $ic = null;

  public static final String TAG = "MediaButtonReceiver";
  /**
   * Static, so the count is shared by every receiver instance; between events it only holds 0, 1
   * or 2.
   */
  public static int clickCount = 0;
  /**
   * Delay in milliseconds that a pending single or double press waits for a further press.
   */
  public final int clickGap = 300;
  public NormalTask clickTask = new NormalTask() {
    public static Interceptable $ic = null;

    @Override
    public boolean doTask() {
      Interceptable ic = $ic;
      if (ic != null) {
        InterceptResult invokeV = ic.invokeV(27561, this);
        if (invokeV != null) {
          return invokeV.booleanValue;
        }
      }
      // A second press sets the count to 2 and cancels this task, so the check stops a late run
      // from toggling play.
      if (clickCount == 1) {
        pauseOrResumePlay();
        clickCount = 0;
      }

      return super.doTask();
    }

  };
  public NormalTask doubleClickTask = new NormalTask() {
    public static Interceptable $ic = null;

    @Override
    public boolean doTask() {
      Interceptable ic = $ic;
      if (ic != null) {
        InterceptResult invokeV = ic.invokeV(27563, this);
        if (invokeV != null) {
          return invokeV.booleanValue;
        }
      }
      // A third press cancels this task and handles playback itself, so skipping forward only
      // happens when the count stayed at 2.
      if (clickCount == 2) {
        playNext();
        clickCount = 0;
      }

      return super.doTask();
    }

  };
  public final String BROADCAST_ACTION = "com.baidu.changting.MEDIABUTTON";
  public final String PLAY_NEXT = "PLAY_NEXT";
  public final String PLAY_PREVIOUS = "PLAY_PREVIOUS";
  public final String PAUSE_OR_RESUME = "PAUSE_OR_RESUME";
  public final String PAUSE_PLAY = "PAUSE_PLAY";
  public final String ORDER = "PLAYER_ORDER";

  @Override
  public void onReceive(Context context, Intent intent) {
    Interceptable ic = $ic;
    if (ic != null && ic.invokeLL(27570, this, context, intent) != null) {
      return;
    }

    AppLogger.d(TAG, "onReceive");
    // A null intent or an empty action is ignored.
    if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
      if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
        // 插拔耳机动作
        AppLogger.d(TAG, "Headphones disconnected.");
        pausePlay();
      } else if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (null != event) {
          boolean actionUp = event.getAction() == KeyEvent.ACTION_UP;
          // Only key-up is handled, so one physical press counts once and not twice (down plus
          // up).
          if (!actionUp) {
            return;
          }
          int keyCode = event.getKeyCode();
          AppLogger.d(TAG, "keyCode--->" + keyCode);
          switch (keyCode) {
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
              pauseOrResumePlay();
              break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
              playNext();
              break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
              playPrevious();
              break;
            case KeyEvent.KEYCODE_HEADSETHOOK:
              // 单击暂停/播放，双击下一首，三击上一首
              if (clickCount == 0) {
                clickCount++;
                TaskDispatcher.getSharedInstance().addToMainLooper(clickTask, clickGap);
              } else if (clickCount == 1) {
                clickCount++;
                TaskDispatcher.getSharedInstance().cancelTask(clickTask);
                TaskDispatcher.getSharedInstance().addToMainLooper(doubleClickTask, clickGap);
              } else if (clickCount == 2) {
                clickCount++;
                TaskDispatcher.getSharedInstance().cancelTask(doubleClickTask);
                playPrevious();
                clickCount = 0;
              }

              break;
            default:
              break;
          }
        }
      }
    }
  }

  /**
   * 暂停、播放
   */
  final void pauseOrResumePlay() {
    Interceptable ic = $ic;
    if (ic != null && ic.invokeV(27571, this) != null) {
      return;
    }

    AppLogger.v(TAG, "pauseOrResumePlay()");

    // All four helpers build the same action and differ only in the ORDER value.
    Intent intent = new Intent(BROADCAST_ACTION);
    intent.putExtra(ORDER, PAUSE_OR_RESUME);
    sendBroadcast(intent);
  }

  /**
   * 暂停
   */
  private void pausePlay() {
    Interceptable ic = $ic;
    if (ic != null && ic.invokeV(27572, this) != null) {
      return;
    }

    AppLogger.v(TAG, "pausePlay()");

    Intent intent = new Intent(BROADCAST_ACTION);
    intent.putExtra(ORDER, PAUSE_PLAY);
    sendBroadcast(intent);
  }

  /**
   * 下一首
   */
  final void playNext() {
    Interceptable ic = $ic;
    if (ic != null && ic.invokeV(27573, this) != null) {
      return;
    }

    AppLogger.v(TAG, "playNext()");

    Intent intent = new Intent(BROADCAST_ACTION);
    intent.putExtra(ORDER, PLAY_NEXT);
    sendBroadcast(intent);
  }

  /**
   * 上一首
   */
  private void playPrevious() {
    Interceptable ic = $ic;
    if (ic != null && ic.invokeV(27574, this) != null) {
      return;
    }

    AppLogger.v(TAG, "playPrevious()");

    Intent intent = new Intent(BROADCAST_ACTION);
    intent.putExtra(ORDER, PLAY_PREVIOUS);
    sendBroadcast(intent);
  }

  private void sendBroadcast(Intent intent) {
    Interceptable ic = $ic;
    if (ic != null && ic.invokeL(27575, this, intent) != null) {
      return;
    }

    // The broadcast is silently dropped when no application context is available.
    if (VoiceSearchManager.getApplicationContext() != null) {
      VoiceSearchManager.getApplicationContext().sendBroadcast(intent);
    }
  }
}
