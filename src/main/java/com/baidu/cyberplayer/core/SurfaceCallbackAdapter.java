/*
 * Listens to BaseRenderer hardware-surface events for a PlayerDisplay. Only the first-frame event
 * acts, and the others are only logged. The first-frame event goes to the display's first-frame
 * callback, which AndroidPlayer.setDisplay sets to its FirstFrameForwarder, and from there to the
 * info listener.
 */
package com.baidu.cyberplayer.core;

import android.view.Surface;

public class SurfaceCallbackAdapter implements BaseRenderer.HwSurfaceListener {
   public final PlayerDisplay display;

   public SurfaceCallbackAdapter(PlayerDisplay player) {
      this.display = player;
   }

   @Override
   public void onSurfaceReady(Surface surface) {
      CyberLog.logInfo("AndroidPlayerSurface", "OnHwSurfaceReady called ");
   }

   @Override
   public void onSurfaceConfig() {
      CyberLog.logInfo("AndroidPlayerSurface", "OnHwSurfaceConfig called ");
   }

   @Override
   public void onRefreshFrame() {
      CyberLog.logInfo("AndroidPlayerSurface", "onRefreshFrame called ");
   }

   @Override
   public void onSurfaceException() {
      CyberLog.logInfo("AndroidPlayerSurface", "onSurfaceException called ");
   }

   @Override
   public void onFirstFrameDisplayed(long dropFrames) {
      CyberLog.logInfo("AndroidPlayerSurface", "onHwSurfaceFirstDisplayed called ");
      if(PlayerDisplay.getFirstFrameCallback(this.display) != null) {
         PlayerDisplay.getFirstFrameCallback(this.display).onRenderFirstFrame();
      }

   }
}
