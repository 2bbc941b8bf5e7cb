/*
 * Forwards a BaseRenderer render request to the PlayerDisplay's requestRender().
 */
package com.baidu.cyberplayer.core;

public class RenderRequestAdapter implements BaseRenderer.RenderRequestCallback {
   public final PlayerDisplay renderer;

   public RenderRequestAdapter(PlayerDisplay renderer) {
      this.renderer = renderer;
   }

   @Override
   public void onRequestRender() {
      this.renderer.requestRender();
   }
}
