/*
 * Runnable posted to the main looper that delivers a first-frame delay to the player's info
 * listener as event 904, with the delay in milliseconds as extra.
 */
package com.baidu.cyberplayer.core;

public class FirstFrameNotifier implements Runnable {
   public final int drawnTimeMillis;
   public final FirstFrameForwarder forwarder;

   public FirstFrameNotifier(FirstFrameForwarder forwarder, int drawnTimeMillis) {
      this.forwarder = forwarder;
      this.drawnTimeMillis = drawnTimeMillis;
   }

   @Override
   public void run() {
      // The listener is read when the task runs, so a listener cleared by release() after posting
      // gets nothing.
      if(AndroidPlayer.getInfoListener(this.forwarder.owner) != null) {
         CyberLog.logInfo("AndroidPlayer", "onRenderFirstFrameDrawed called firstDrawedTime:" + this.drawnTimeMillis);
         AndroidPlayer.getInfoListener(this.forwarder.owner).onInfo(this.forwarder.owner, 904, this.drawnTimeMillis);
      }

   }
}
