/*
 * Plays a Movie (GIF) by drawing the frame for the time elapsed since startTime, and after each
 * frame it asks for another draw until the movie's duration is reached. At the end of a run,
 * onDraw decrements playCount. While runs remain, it posts playRunnable on the handler after
 * playDelay ms and holds frame 0 in the meantime with waitingNextLoop set; restart clears that
 * flag and resets the clock. applySkin reads the file path, count and delay from SkinManager under
 * keys built from skinPrefix, so appendSkinPath must be called before it. onMeasure and onLayout
 * compute the scale and centering offsets that drawFrame uses.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mms.voicesearch.voice.utils.SkinManager;

import java.io.File;

/*
 * 显示gif动画View
 * 1.内部定义播放的次数，以及每次播放的间隔
 * 2.播放GIF图片
 *
 *
 */
public class GifView extends View {
	public Movie movie;

	/**
	 * An uptimeMillis value where 0 means unset; updateElapsed then takes the current time as the
	 * start on the next draw.
	 */
	public long startTime;
	public int currentTime;
	
	public float scaleX;
	public float scaleY;
	
	public float offsetX;
	public float offsetY;
	
	public int movieWidth;
	public int movieHeight;
	
	/**
	 * While paused, onDraw draws nothing at all; stop sets it and start clears it.
	 */
	public boolean paused = false;
	public boolean visible = true;
	
	//播放次数
	public int playCount=0;
	//每次播放的间隔
	public long playDelay=0;
	//GIF的路径
	public String gifFilePath = "";
	//皮肤配置key的前缀
	public String skinPrefix = "InputDialogSkin/InputDialogRootView/GifView/";
	
	public String skinName = "";
	
	public Handler handler = new Handler();
	public Runnable playRunnable = new GifViewRefresher(this);
	// True while the next loop is posted and not yet started.
	private boolean waitingNextLoop = false;

	public GifView(Context context) {
		this(context, null);
	}

	public GifView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GifView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayerType(context, attrs, defStyle);
	}

	/**
	 * 重新触发播放
	 */
	public static void restartPlay(GifView view) {
		view.restart();
	}

	/**
	 * 初始化绘制图层类型
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	@SuppressLint("NewApi")
	private void initLayerType(Context context, AttributeSet attrs,
			int defStyle) {

		// From API 11 on, the view gets a software layer, so its drawing goes through a software
		// canvas.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		
		
	}
	
	/**
	 * 开始播放
	 */
	public void start() {
		paused = false;
		
		// Playback restarts only when a positive count, a non-negative delay, a path and a movie
		// are all present. Because stop sets playCount to 0, start does nothing after stop until
		// applySkin or an assignment sets a new count.
		if(playCount>0 && playDelay>=0 && !TextUtils.isEmpty(gifFilePath) && movie != null){
			restart();
		}
		
	}
	
	/**
	 * 绘制指定时间的帧
	 */
	@SuppressLint("WrongConstant")
	private void drawFrame(Canvas canvas, int time){
		if(movie == null){
			return;
		}
		// A negative time draws nothing. Drawing happens in scaled space, so the offsets are
		// divided by the scale to land at offsetX, offsetY in view pixels; save and restore keep
		// the scale from reaching later drawing.
		if (time >= 0) {
			movie.setTime(time);
			canvas.save(1);
			canvas.scale(scaleX, scaleY);
			movie.draw(canvas, offsetX / scaleX, offsetY / scaleY);
			canvas.restore();
		}
	}
	
	//重新触发播放
	private void restart(){
		waitingNextLoop = false;
		// Resetting the clock to now and currentTime to 0 makes the next onDraw start again from
		// the first frame.
		startTime = SystemClock.uptimeMillis();
		currentTime = 0;
		invalidate();
	}
	
	public void applySkin(String skinName){
		this.skinName = skinName;
		// The three loads use the current skinPrefix and skinName; a missing or unparsable value
		// leaves the field's previous value in place.
		loadGifFile();
		loadPlayCount();
		loadPlayDelay();
	}
	/**
	 * 停止播放
	 */
	public void stop() {
		paused = true;
		// Zeroing playCount and removing the pending runnable ends any looping, so a loop that is
		// waiting to start never fires.
		playCount = 0;
		waitingNextLoop = false;
		if(handler!=null){
			handler.removeCallbacks(playRunnable);
		}
		
	}
	
	/**
	 * 追加皮肤配置路径
	 * @param skinPath
	 */
	public void appendSkinPath(String skinPath){
		// Appends cumulatively: calling with "a" and then "b" gives ".../GifView/a/b/".
		this.skinPrefix = skinPrefix + skinPath + "/";
	}
	
	/**
	 * 释放资源,回收Handler，回收GIF
	 */
	public void release(){
		// After release the handler is null, so onDraw schedules no further loops and stop skips
		// its removal.
		movie = null;
		if(handler!=null){
			handler.removeCallbacks(playRunnable);
			playRunnable = null;
			handler = null;
		}
		
	}
	
	private void loadPlayCount(){
		String skinKey = skinPrefix + "setPlayCount";
		String strPlayCount = SkinManager.getInstance().getValueWithKey(skinName, skinKey);
		if(!TextUtils.isEmpty(strPlayCount)){
			try{
				playCount = Integer.parseInt(strPlayCount);
			}catch(NumberFormatException ex){
				ex.printStackTrace();
			}
		}
	}
	
	private void loadPlayDelay(){
		String skinKey = skinPrefix + "setPlayDelay";
		String strPlayDelay = SkinManager.getInstance().getValueWithKey(skinName, skinKey);
		if(!TextUtils.isEmpty(strPlayDelay)){
			try{
				playDelay = Integer.parseInt(strPlayDelay);
			}catch(NumberFormatException ex){
				ex.printStackTrace();
			}
		}
	}
	
	private void loadGifFile(){
		String skinKey = skinPrefix + "setGifFile";
		String gifFileName = SkinManager.getInstance().getValueWithKey(skinName, skinKey);
		if(gifFileName!=null && !TextUtils.isEmpty(gifFileName)){
			String skinDir = SkinManager.getSkinImagePath(getContext());
			gifFilePath = skinDir + File.separator + gifFileName;
		}
	}

	/**
	 * 设置GIF数据
	 * @param movie
	 */
	public void setMovie(Movie movie) {
		this.movie = movie;
		// startTime 0 lets updateElapsed pick the start at the first draw; requestLayout makes
		// onMeasure recompute the scale for the new movie's size.
		startTime = 0;
		requestLayout();
	}

	@SuppressLint("NewApi")
	private void scheduleInvalidate() {
		// visible is refreshed in onLayout and onVisibilityChanged.
		if (visible) {
			// On API 16+, postInvalidateOnAnimation ties the redraw to the next display frame;
			// older versions invalidate directly.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				postInvalidateOnAnimation();
			}
			else {
				invalidate();
			}
		}
	}

	/**
	 * 更新已播放时间
	 */
	private void updateElapsed() {
		long now = SystemClock.uptimeMillis();
		if (startTime == 0) {
			startTime = now;
		}
		// Elapsed ms since the start, cast to int, which onDraw compares against movie.duration().
		currentTime = (int)((now - startTime));
		
	}

	/**
	 * 获取GIF文件路径
	 */
	public String getGifFilePath() {
		return gifFilePath;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie != null && !paused) {
			updateElapsed();  //更新时间
			if (currentTime >= movie.duration()) {
				// While a loop is pending, every redraw repeats frame 0 and does not count another
				// run.
				if(waitingNextLoop){
					drawFrame(canvas, 0);
					return;
				}
				// Example: playCount 3 plays the movie three times with two delayed restarts (3→2
				// post, 2→1 post, 1→0 stop). Once the count falls below 1, onDraw returns without
				// drawing or scheduling anything.
				playCount--;
				
				if(playCount<1){
					return;
				}
				if(handler!=null){
					handler.removeCallbacks(playRunnable);
					handler.postDelayed(playRunnable, playDelay);
					waitingNextLoop = true;
					drawFrame(canvas, 0);
				}
				
			}
			else {
				drawFrame(canvas, currentTime); //1.画帧
				// Each in-progress frame schedules the next draw while visible; nothing is
				// scheduled while hidden, so the animation waits for some other invalidate.
				scheduleInvalidate(); //2.更新布局
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// movieWidth and movieHeight hold the measured size (see onMeasure). The offsets are
		// therefore zero when the final size equals the measure and otherwise center the scaled
		// movie.
		offsetX = (getWidth() - movieWidth) / 2.0f;
		offsetY = (getHeight() - movieHeight) / 2.0f;
		visible = getVisibility() == View.VISIBLE;
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		visible = getVisibility() == View.VISIBLE;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (movie != null) {
			int movieWidth = movie.width();
			int movieHeight = movie.height();
			int maximumWidth = MeasureSpec.getSize(widthMeasureSpec);
			int maximumHeight = MeasureSpec.getSize(heightMeasureSpec);
					
			// Each axis is stretched independently to fill the spec size: a 100x50 movie in a
			// 200x200 spec gives scaleX 2 and scaleY 4, and the view measures 200x200.
			float scaleW = (float)movieWidth / (float)maximumWidth;
			float scaleH = (float)movieHeight / (float)maximumHeight;
			
			scaleX = 1.0f / scaleW;
			scaleY = 1.0f / scaleH;
			
			this.movieWidth = maximumWidth;
			this.movieHeight = maximumHeight;
			
			setMeasuredDimension(this.movieWidth, this.movieHeight);
		}
		else {
			setMeasuredDimension(getSuggestedMinimumWidth(),
					getSuggestedMinimumHeight());
		}
	}

}
