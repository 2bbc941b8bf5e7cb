/*
 * Receives the renderer's first-frame event for an AndroidPlayer and computes the delay since that
 * player's recorded start time. It then posts the report to the main thread through
 * FirstFrameNotifier.
 */
package com.baidu.cyberplayer.core;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class FirstFrameForwarder implements AndroidPlayerRenderer.FirstFrameCallback {
   public final AndroidPlayer owner;

   public FirstFrameForwarder(AndroidPlayer player) {
      this.owner = player;
   }

   @Override
   public void onRenderFirstFrame() {
      CyberLog.logInfo("AndroidPlayer", "onRenderFirstFrameDrawed called ");
      int firstDrawedTime = -1;
      if(AndroidPlayer.getStartTimeMillis(this.owner) != -1L) {
         // For example, a start at 10000 ms elapsed and a first frame at 10850 ms gives 850. If
         // start() never recorded a time, -1 is sent.
         firstDrawedTime = Math.round((float)(SystemClock.elapsedRealtime() - AndroidPlayer.getStartTimeMillis(this.owner)));
      }

      Handler handler = new Handler(Looper.getMainLooper());
      handler.post(new FirstFrameNotifier(this, firstDrawedTime));
   }
}
