/*
 * Connects a MediaPlayer to the SurfaceTexture inherited from BaseRenderer. Both setMediaPlayer
 * and createSurface call attachSurface, so whichever of the player and the surface arrives second
 * completes the link.
 */
package com.baidu.cyberplayer.core;

import android.media.MediaPlayer;
import android.view.Surface;

public class AndroidPlayerRenderer extends BaseRenderer {
   public MediaPlayer mediaPlayer;

   public void setMediaPlayer(MediaPlayer mp) {
      this.mediaPlayer = mp;
      CyberLog.logInfo("AndroidPlayerRenderer", "setMediaPlayer called");
      this.attachSurface();
   }

   /**
    * Wraps the texture in a Surface for the player and then releases this wrapper. If either side
    * is missing, nothing happens.
    */
   private void attachSurface() {
      if(this.mediaPlayer != null && this.surfaceTexture != null) {
         Surface mPlayerSurface = new Surface(this.surfaceTexture);

         try {
            this.mediaPlayer.setSurface(mPlayerSurface);
         } catch (IllegalStateException e) {
            e.printStackTrace();
         }

         mPlayerSurface.release();
      }

   }

   @Override
   public void createSurface(int renderType) {
      super.createSurface(renderType);
      CyberLog.logInfo("AndroidPlayerRenderer", "createSurface called");
      this.attachSurface();
   }

   public interface FirstFrameCallback {
      void onRenderFirstFrame();
   }
}
