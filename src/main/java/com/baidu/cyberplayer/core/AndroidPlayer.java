/*
 * Wraps Android's MediaPlayer in a small state machine, caches video size, duration and position,
 * and forwards every MediaPlayer callback to listeners that receive this wrapper instead of the
 * MediaPlayer. A caller sets a data source and optional headers, then calls start(), which
 * prepares asynchronously from state 0 and lets onPrepared finish the start. stop() releases the
 * MediaPlayer entirely, and initPlayer() rebuilds it on the next start or prepare, reapplying
 * mute, surface holder and display. A seek or start requested before preparation is remembered in
 * fields and replayed in onPrepared.
 */
package com.baidu.cyberplayer.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.HashMap;

public class AndroidPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener {
   public PlayerDisplay display;
   public String dataSource;
   public Context context;
   /**
    * Set to 1 by prepareAsync, 2 by onPrepared, 3 by start, 4 by pause, and back to 0 by reset,
    * release, stop, onError and onCompletion.
    */
   public int playerState;
   /**
    * True while a start was requested during preparation; onPrepared consumes it and isPlaying
    * reports it as playing.
    */
   public boolean pendingStart;
   /**
    * Seek target stored while seeking is not yet possible; 0 means none, because onPrepared only
    * applies values above 0.
    */
   public int seekPosition;
   public int videoWidth;
   public int videoHeight;
   public int duration;
   /**
    * Fallback position used whenever the MediaPlayer cannot be queried: saved by stop, set to the
    * duration on completion, and 0 after reset.
    */
   public int currentPosition;
   public MediaPlayer mediaPlayer;
   public PreparedListener preparedListener;
   public CompletionListener completionListener;
   public BufferingListener bufferingListener;
   public SeekCompleteListener seekCompleteListener;
   public VideoSizeListener videoSizeListener;
   public ErrorListener errorListener;
   public InfoListener infoListener;
   public String userAgent;
   public String customHttpHeader;
   /**
    * Stays -1 until start() launches preparation from state 0, then holds the elapsedRealtime
    * clock value at that moment.
    */
   public long startTimeMillis = -1L;
   public boolean muted = false;
   public AndroidPlayerRenderer.FirstFrameCallback renderCallback = new FirstFrameForwarder(this);
   public int scaleMode;
   public SurfaceHolder surfaceHolder;

   /**
    * Static accessors give read access to these two fields to code that holds only the player
    * reference.
    */
   public static long getStartTimeMillis(AndroidPlayer player) {
      return player.startTimeMillis;
   }

   public static InfoListener getInfoListener(AndroidPlayer player) {
      return player.infoListener;
   }

   @SuppressLint({"InlinedApi"})
   public AndroidPlayer(Context context) {
      this.context = context;
      // The MediaPlayer is created before the cached fields are set, so every listener is already
      // attached when the constructor returns.
      this.initPlayer();
      this.playerState = 0;
      this.dataSource = null;
      this.pendingStart = false;
      this.seekPosition = 0;
      this.videoWidth = 0;
      this.videoHeight = 0;
      this.duration = 0;
      this.currentPosition = 0;
      // Default scale mode, pushed to each display set later.
      this.scaleMode = 2;
   }

   /**
    * Does nothing while a MediaPlayer exists; after stop() or release() nulls it, this builds a
    * fresh one and reapplies the mute flag, surface holder and display, which outlive the old
    * instance.
    */
   private void initPlayer() {
      if(this.mediaPlayer == null) {
         this.mediaPlayer = new MediaPlayer();
         this.mediaPlayer.setOnPreparedListener(this);
         this.mediaPlayer.setOnCompletionListener(this);
         this.mediaPlayer.setOnBufferingUpdateListener(this);
         this.mediaPlayer.setOnSeekCompleteListener(this);
         this.mediaPlayer.setOnVideoSizeChangedListener(this);
         this.mediaPlayer.setOnErrorListener(this);
         this.mediaPlayer.setOnInfoListener(this);
         this.mediaPlayer.setAudioStreamType(3);
         if(this.muted) {
            this.mediaPlayer.setVolume(0.0F, 0.0F);
         }

         if(this.surfaceHolder != null) {
            this.mediaPlayer.setDisplay(this.surfaceHolder);
         }

         if(this.display != null) {
            this.setDisplay(this.display);
         }
      }

   }

   public void setScaleMode(int scaleMode) {
      this.scaleMode = scaleMode;
      if(this.display != null) {
         this.display.setScaleMode(this.scaleMode);
      }

   }

   public void setDisplay(PlayerDisplay display) {
      CyberLog.logInfo("cyberplayer", "AndroidPlayer=>setDisplay: " + display);
      this.display = display;
      if(this.display != null) {
         this.display.setFirstFrameCallback(this.renderCallback);
         if(this.mediaPlayer != null) {
            this.display.setMediaPlayer(this.mediaPlayer);
         }

         // Pushes the cached size, so a display attached after onVideoSizeChanged still gets the
         // current dimensions (0x0 before any size is known).
         this.display.setVideoSize(this.videoWidth, this.videoHeight);
         this.display.setScaleMode(this.scaleMode);
      }

   }

   public void setSurfaceHolder(SurfaceHolder holder) {
      CyberLog.logInfo("cyberplayer", "AndroidPlayer=>setSurfaceHolder: " + holder);
      this.surfaceHolder = holder;
      if(this.mediaPlayer != null && holder != null) {
         this.mediaPlayer.setDisplay(holder);
      }

   }

   public void setDataSource(String source) {
      CyberLog.logInfo("cyberplayer", "AndroidPlayer=>setDataSource: " + source);
      // Resetting returns the state to 0, which prepareAsync requires before it will use the new
      // source.
      this.reset();
      this.dataSource = source;
   }

   public void setUserAgent(String ua) {
      CyberLog.logInfo("cyberplayer", "AndroidPlayer=>setUserAgent: " + ua);
      this.userAgent = ua;
   }

   public void setCustomHttpHeader(String header) {
      CyberLog.logInfo("cyberplayer", "AndroidPlayer=>setCustomHttpHeader: " + header);
      this.customHttpHeader = header;
   }

   /**
    * The error type goes to the listener as the what argument, with extra always 0.
    */
   private void onPlayerException(Exception e, int errorType, String errorString) {
      CyberLog.logInfo("cyberplayer", "AndroidPlayer=>onPlayerException errorType:" + errorType + " errorString:" + errorString);
      e.printStackTrace();
      if(this.errorListener != null) {
         this.errorListener.onError(this, errorType, 0);
      }

   }

   public void prepareAsync() {
      CyberLog.logInfo("cyberplayer", "AndroidPlayer=>prepareAsync");
      this.initPlayer();
      // Runs only from state 0 with a non-empty source; in any other state the call is silently
      // ignored.
      if(this.mediaPlayer != null && this.playerState == 0 && !TextUtils.isEmpty(this.dataSource)) {
         try {
            // Clears the MediaPlayer so it can take a new data source even if it was used before,
            // for example after completion.
            this.mediaPlayer.reset();
            Uri uri = Uri.parse(this.dataSource);
            HashMap<String, String> headers = new HashMap<>();
            if(!TextUtils.isEmpty(this.userAgent)) {
               headers.put("User-Agent", this.userAgent);
            }

            if(!TextUtils.isEmpty(this.customHttpHeader)) {
               // Each CRLF-separated line is split on colons and kept only when it yields exactly
               // two parts, so "X-Token:abc" maps X-Token to abc while a line with no colon or a
               // second colon is skipped.
               String[] lines = this.customHttpHeader.split("\r\n");

               for(int i = 0; i < lines.length; ++i) {
                  String[] nameValues = lines[i].split(":");
                  if(nameValues.length == 2) {
                     headers.put(nameValues[0], nameValues[1]);
                  }
               }
            }

            // Below Ice Cream Sandwich the plain string source is used, so the user agent and
            // custom headers are not sent there.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
               this.mediaPlayer.setDataSource(this.dataSource);
            } else {
               this.mediaPlayer.setDataSource(this.context, uri, headers);
            }

            this.mediaPlayer.prepareAsync();
            // The state moves to 1 only when no exception was thrown, which start() relies on to
            // decide whether a start is pending.
            this.playerState = 1;
            this.pendingStart = false;
         } catch (IllegalArgumentException e) {
            this.onPlayerException(e, 1, "prepareAsync");
         } catch (SecurityException e) {
            this.onPlayerException(e, 1, "prepareAsync");
         } catch (IllegalStateException e) {
            this.onPlayerException(e, -5, "prepareAsync");
         } catch (IOException e) {
            this.onPlayerException(e, 1, "prepareAsync");
         } catch (NullPointerException e) {
            this.onPlayerException(e, 1, "prepareAsync");
         }
      }

   }

   public void start() {
      CyberLog.logInfo("cyberplayer", "AndroidPlayer=>start");
      this.initPlayer();
      if(this.mediaPlayer != null) {
         if(this.playerState == 0) {
            this.prepareAsync();
            // pendingStart is set only if preparation actually began; onPrepared then calls
            // start() again, which takes the state 2 branch.
            this.pendingStart = this.playerState == 1;
            this.startTimeMillis = SystemClock.elapsedRealtime();
            if(this.display != null) {
               this.display.onStartPlay();
            }
         } else if(this.playerState == 2 || this.playerState == 4) {
            try {
               this.mediaPlayer.start();
            } catch (IllegalStateException e) {
               CyberLog.logError("cyberplayer", "AndroidPlayer=>start IllegalStateException");
               this.onPlayerException(e, -5, "start");
            }

            this.playerState = 3;
         } else if(this.playerState == 1) {
            // Already preparing: just flag the request so onPrepared starts playback.
            this.pendingStart = true;
         }
      }

   }

   /**
    * Releases the MediaPlayer rather than keeping it stopped, so the next start() builds a new
    * instance and prepares the source from scratch.
    */
   public void stop() {
      CyberLog.logInfo("cyberplayer", "AndroidPlayer=>stop");
      if(this.mediaPlayer != null && (this.playerState == 1 || this.playerState == 2 || this.playerState == 3 || this.playerState == 4)) {
         // The position is saved only from states 2 to 4; stopping during preparation (state 1)
         // leaves the previous cached value.
         if(this.isPlayable()) {
            this.currentPosition = this.mediaPlayer.getCurrentPosition();
         }

         CyberLog.logInfo("cyberplayer", "AndroidPlayer=>stop called release");

         try {
            this.mediaPlayer.stop();
         } catch (IllegalStateException e) {
            CyberLog.logError("cyberplayer", "AndroidPlayer=>stop IllegalStateException");
            this.onPlayerException(e, -5, "stop");
         }

         this.mediaPlayer.release();
         this.mediaPlayer = null;
         this.playerState = 0;
         this.pendingStart = false;
      }

   }

   public void pause() {
      CyberLog.logInfo("cyberplayer", "AndroidPlayer=>pause");
      if(this.mediaPlayer != null) {
         if(this.playerState == 3) {
            try {
               this.mediaPlayer.pause();
            } catch (IllegalStateException e) {
               CyberLog.logError("cyberplayer", "AndroidPlayer=>pause IllegalStateException");
               this.onPlayerException(e, -5, "pause");
            }

            this.playerState = 4;
         } else if(this.playerState == 1) {
            // Pausing during preparation cancels a queued start so onPrepared leaves the player in
            // state 2.
            this.pendingStart = false;
         }
      }

   }

   public int getVideoWidth() {
      return this.videoWidth;
   }

   public int getVideoHeight() {
      return this.videoHeight;
   }

   public boolean isPlaying() {
      return this.playerState == 3 || this.pendingStart;
   }

   public void seekTo(int pos) {
      CyberLog.logInfo("cyberplayer", "AndroidPlayer=>seekTo: " + pos);
      // Seeks go straight to the MediaPlayer only in states 2 to 4 with a known positive duration;
      // otherwise the position waits for onPrepared, which applies it only if the duration then is
      // also positive.
      if(this.isPlayable() && this.getDuration() > 0) {
         try {
            if(this.mediaPlayer != null) {
               this.mediaPlayer.seekTo(pos);
            }
         } catch (IllegalStateException e) {
            CyberLog.logError("cyberplayer", "AndroidPlayer=>stop IllegalStateException");
            this.onPlayerException(e, -5, "seekTo");
         }
      } else {
         // Not prepared yet: remember the position and seek once prepared
         this.seekPosition = pos;
      }

   }

   public int getPlayerState() {
      return this.playerState;
   }

   public int getCurrentPosition() {
      // Queries the live position in states 2 to 4; otherwise returns the cached value, so after
      // completion it equals the duration.
      return this.isPlayable() && this.mediaPlayer != null?this.mediaPlayer.getCurrentPosition():this.currentPosition;
   }

   public int getDuration() {
      return this.duration;
   }

   public void setMuted(boolean mute) {
      CyberLog.logInfo("cyberplayer", "AndroidPlayer=>muteOrUnmuteAudio muted:" + mute);
      this.muted = mute;
      if(this.mediaPlayer != null) {
         this.mediaPlayer.setVolume(this.muted?0.0F:1.0F, this.muted?0.0F:1.0F);
      }

   }

   /**
    * Unlike reset(), this also drops every listener, the display and the surface holder, and nulls
    * the MediaPlayer so initPlayer creates a new one on next use.
    */
   public void release() {
      CyberLog.logInfo("cyberplayer", "AndroidPlayer=>release");
      if(this.mediaPlayer != null) {
         this.mediaPlayer.release();
      }

      this.mediaPlayer = null;
      this.playerState = 0;
      this.pendingStart = false;
      this.seekPosition = 0;
      this.videoWidth = 0;
      this.videoHeight = 0;
      this.duration = 0;
      this.currentPosition = 0;
      this.preparedListener = null;
      this.completionListener = null;
      this.bufferingListener = null;
      this.seekCompleteListener = null;
      this.videoSizeListener = null;
      this.errorListener = null;
      this.infoListener = null;
      this.display = null;
      this.surfaceHolder = null;
   }

   /**
    * Keeps the MediaPlayer instance, its listeners and the display, and clears only the playback
    * state and cached media values.
    */
   public void reset() {
      CyberLog.logInfo("cyberplayer", "AndroidPlayer=>reset");
      if(this.mediaPlayer != null) {
         this.mediaPlayer.reset();
      }

      this.playerState = 0;
      this.pendingStart = false;
      this.seekPosition = 0;
      this.videoWidth = 0;
      this.videoHeight = 0;
      this.duration = 0;
      this.currentPosition = 0;
   }

   /**
    * True only for states 2, 3 and 4 with a live MediaPlayer, the states in which position queries
    * and seeks are attempted.
    */
   private boolean isPlayable() {
      return this.mediaPlayer != null && (this.playerState == 2 || this.playerState == 3 || this.playerState == 4);
   }

   public void setPreparedListener(PreparedListener pl) {
      this.preparedListener = pl;
   }

   public void setCompletionListener(CompletionListener cl) {
      this.completionListener = cl;
   }

   public void setBufferingListener(BufferingListener bl) {
      this.bufferingListener = bl;
   }

   public void setSeekCompleteListener(SeekCompleteListener sl) {
      this.seekCompleteListener = sl;
   }

   public void setVideoSizeListener(VideoSizeListener vl) {
      this.videoSizeListener = vl;
   }

   public void setErrorListener(ErrorListener el) {
      this.errorListener = el;
   }

   public void setInfoListener(InfoListener info) {
      this.infoListener = info;
   }

   @Override
   public boolean onInfo(MediaPlayer mp, int what, int extra) {
      CyberLog.logInfo("cyberplayer", "AndroidPlayer=>onInfo: " + what);
      // Rendering started while paused: start and pause again to keep the paused state
      if(what == 3 && this.playerState == 4 && this.mediaPlayer == mp) {
         try {
            this.mediaPlayer.start();
            this.mediaPlayer.pause();
         } catch (IllegalStateException e) {
            this.onPlayerException(e, -5, "force pause");
         }
      }

      // The listener's result is handed back to MediaPlayer; with no listener the info is reported
      // as not handled.
      return this.infoListener == null?false:this.infoListener.onInfo(this, what, extra);
   }

   @Override
   public boolean onError(MediaPlayer mp, int what, int extra) {
      CyberLog.logInfo("cyberplayer", "AndroidPlayer=>onError: " + what);
      // Dropping to state 0 means the next start() goes through prepareAsync, which resets the
      // MediaPlayer before reuse.
      this.playerState = 0;
      this.pendingStart = false;
      // If this returns false (including when no listener is set), MediaPlayer goes on to call
      // onCompletion, which also sets the cached position to the duration.
      return this.errorListener == null?false:this.errorListener.onError(this, what, extra);
   }

   @Override
   public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
      CyberLog.logInfo("cyberplayer", "AndroidPlayer=>onVideoSizeChanged: " + width + " " + height);
      this.videoWidth = width;
      this.videoHeight = height;
      if(this.display != null) {
         this.display.setVideoSize(this.videoWidth, this.videoHeight);
      }

      if(this.videoSizeListener != null) {
         this.videoSizeListener.onVideoSizeChanged(this, width, height);
      }

   }

   @Override
   public void onSeekComplete(MediaPlayer mp) {
      CyberLog.logInfo("cyberplayer", "AndroidPlayer=>onSeekComplete");
      if(this.seekCompleteListener != null) {
         this.seekCompleteListener.onSeekComplete(this);
      }

   }

   @Override
   public void onBufferingUpdate(MediaPlayer mp, int percent) {
      if(this.bufferingListener != null) {
         this.bufferingListener.onBufferingUpdate(this, percent);
      }

   }

   @Override
   public void onCompletion(MediaPlayer mp) {
      CyberLog.logInfo("cyberplayer", "AndroidPlayer=>onCompletion");
      // State 0 makes a later start() prepare the source again from the beginning.
      this.playerState = 0;
      this.currentPosition = this.duration;
      if(this.completionListener != null) {
         this.completionListener.onCompletion(this);
      }

   }

   @Override
   public void onPrepared(MediaPlayer mp) {
      if(this.mediaPlayer != null) {
         // The duration is read before the state change and the listener call, so both getDuration
         // and seekTo work inside the prepared callback.
         this.duration = this.mediaPlayer.getDuration();
      }

      CyberLog.logInfo("cyberplayer", "AndroidPlayer=>onPrepared: " + this.duration);
      // The state is 2 before the listener runs, so a listener may call start() or seekTo()
      // directly; a start there sets state 3 and the later pending start() call then does nothing.
      this.playerState = 2;
      if(this.preparedListener != null) {
         this.preparedListener.onPrepared(this);
      }

      if(this.mediaPlayer != null) {
         if(this.seekPosition > 0 && this.getDuration() > 0) {
            // The saved seek is issued before the queued start, so playback begins from the
            // requested position.
            this.mediaPlayer.seekTo(this.seekPosition);
            this.seekPosition = 0;
         }

         if(this.pendingStart) {
            this.start();
            // Cleared after start() returns; start() in state 2 does not read the flag, so the
            // order is harmless.
            this.pendingStart = false;
         }
      }

   }

   /**
    * The returned value is passed back to MediaPlayer as the result of its info callback.
    */
   public interface InfoListener {
      boolean onInfo(AndroidPlayer player, int what, int extra);
   }

   /**
    * Returning true reports the error as handled, so MediaPlayer does not follow it with a
    * completion callback.
    */
   public interface ErrorListener {
      boolean onError(AndroidPlayer player, int what, int extra);
   }

   public interface VideoSizeListener {
      void onVideoSizeChanged(AndroidPlayer player, int width, int height);
   }

   public interface SeekCompleteListener {
      void onSeekComplete(AndroidPlayer player);
   }

   public interface BufferingListener {
      /**
       * Receives MediaPlayer's buffering percentage unchanged.
       */
      void onBufferingUpdate(AndroidPlayer player, int percent);
   }

   public interface CompletionListener {
      void onCompletion(AndroidPlayer player);
   }

   public interface PreparedListener {
      void onPrepared(AndroidPlayer player);
   }
}
