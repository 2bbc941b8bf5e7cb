/*
 * Animates a row of nine rounded vertical bars, drawn mirrored about a centre bar, plus a pair of
 * horizontal strokes, through six states chosen by setAnimationState. Each start method cancels
 * the running ValueAnimator, records the state in mState, seeds the shared height, colour and
 * alpha arrays, and starts a fresh 0-to-1 linear animator with a listener built from this view.
 * onDraw then picks a per-state draw method. That method reads mRate as the position within the
 * current cycle, rewrites entries of the arrays and hands them to drawColumns. The arrays persist
 * between frames, so what a state shows depends on what its start method seeded and on what
 * earlier frames left behind.
 */
package com.baidu.searchbox.echoshow.animation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.baidu.searchbox.R;

public class VoiceAnimView extends View {
    /**
     * Number of bars; init sizes the arrays from it, but the loop bounds and the fixed indices 0
     * to 8 in the draw methods are written for exactly nine, with index 4 as the centre.
     */
    public static int sColumnCount = 9;
    public float mRate;
    public float mColumnInterval;
    public float mColumnWidth;
    /**
     * Per-bar height in canvas units, indexed left to right; a height below mColumnWidth hides the
     * bar in drawColumn. The seeding methods and most draw branches write bar i and bar count-1-i
     * together, while the output state sets each bar on its own.
     */
    public float[] mColumnHeights;
    /**
     * Alpha 0..255 per bar; drawColumn applies it after the bar's colour because setColor would
     * otherwise replace it.
     */
    public int[] mColumnAlphas;
    public int[] mColumnColors;
    /**
     * The single animator driving the current state; each state change replaces it and destroy
     * sets it to null.
     */
    public ValueAnimator mAnimator;
    public Paint mLinePaint;
    public Paint mColumnPaint;
    public Path mLinePath;
    public Path mColumnPath;
    /**
     * Peak bar height in the listening state.
     */
    public float mListeningInflection;
    public float mAnalysisInflectionMini;
    public float mAnalysisInflectionMini2;
    /**
     * Target heights for the full-size analysis state: entries 0 and 1 serve bars 0 and 8, entries
     * 2 and 3 serve bars 1 and 7, and entry 4 serves bars 2 and 6.
     */
    public float[] mAnalysisInflections = new float[5];
    /**
     * Distance from the view centre to the inner start of each horizontal stroke, computed in
     * init.
     */
    public float mLineOffset;
    public float mLineMaxLength;
    public float mColumnMaxLength;
    public float mAmplitude;
    /**
     * Sine phase for the full-size output wave, lowered once per onDraw call rather than driven by
     * mRate.
     */
    public float mPhase;
    public float mViewWidth;
    public float mViewHeight;
    /**
     * Current state code 0 to 5, matching the cases of setAnimationState and onDraw.
     */
    public int mState;
    public int mListeningColor;
    public int mAnalysisOddColor;
    public int mAnalysisEvenColor;
    /**
     * Direction of the amplitude walk in the full-size output state; mAmplitudeLevel is the
     * walking value and starts at 300.
     */
    public boolean mAmplitudeRising = true;
    public float mAmplitudeLevel = 300.0f;
    /**
     * Read from the first styleable attribute in the constructor; it selects smaller dimensions
     * and colours and separate draw branches.
     */
    public boolean mMiniMode = false;

    /**
     * Stores the cycle position that every draw method reads and returns the stored value; the
     * draw methods treat it as lying in 0..1.
     */
    public static float setRate(VoiceAnimView view, float rate) {
        view.mRate = rate;
        return rate;
    }

    /**
     * Lets code outside the class reach the private startListening; passing true also reseeds the
     * bars.
     */
    public static void callStartListening(VoiceAnimView view, boolean init) {
        view.startListening(init);
    }

    public VoiceAnimView(Context context) {
        this(context, null);
    }

    public VoiceAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attribute must be read before init, because init picks every size and colour from
        // mMiniMode.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VoiceAnimView);
        mMiniMode = a.getBoolean(0, false);
        a.recycle();
        init();
    }

    private void init() {
        mColumnHeights = new float[sColumnCount];
        mColumnAlphas = new int[sColumnCount];
        mColumnColors = new int[sColumnCount];
        mColumnInterval = this.getResources().getDimension(mMiniMode ? R.dimen.voice_wave_column_interval_mini : R.dimen.voice_wave_column_interval);
        mColumnWidth = this.getResources().getDimension(mMiniMode ? R.dimen.voice_wave_column_width_mini : R.dimen.voice_wave_column_width);
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mLinePaint.setColor(getResources().getColor(R.color.voice_wave_line));
        // setColor also replaces the alpha with the colour's own, so this half-opacity alpha must
        // be set after it.
        mLinePaint.setAlpha(127);
        mLinePaint.setStrokeWidth(this.getResources().getDimension(R.dimen.voice_line_width));

        mColumnPaint = new Paint();
        mColumnPaint.setAntiAlias(true);
        mColumnPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // A stroke width of mColumnWidth with round caps makes each bar a capsule whose caps add
        // half a width at each end; drawColumn shortens the path to match.
        mColumnPaint.setStrokeWidth(mColumnWidth);
        mColumnPaint.setStrokeCap(Paint.Cap.ROUND);

        mColumnPath = new Path();
        mLinePath = new Path();


        mListeningColor = this.getResources().getColor(mMiniMode ? R.color.voice_wave_listening_mini : R.color.voice_wave_listening);
        mListeningInflection = this.getResources().getDimension(mMiniMode ? R.dimen.voice_listening_inflection_mini : R.dimen.voice_listening_inflection);

        mAnalysisInflectionMini = this.getResources().getDimension(R.dimen.voice_analysis_inflection_mini);
        mAnalysisInflectionMini2 = this.getResources().getDimension(R.dimen.voice_analysis_inflection_mini_2);

        if (mMiniMode){
            mAnalysisOddColor = this.getResources().getColor(R.color.voice_wave_analysis_mini_color);
            mAnalysisEvenColor = this.getResources().getColor(R.color.voice_wave_analysis_mini_color);
        } else{
            mAnalysisOddColor = this.getResources().getColor(R.color.voice_wave_analysis_odd_color);
            mAnalysisEvenColor = this.getResources().getColor(R.color.voice_wave_analysis_even_color);
        }

        mAnalysisInflections[0] = this.getResources().getDimension(R.dimen.voice_analysis_inflection_1_1);
        mAnalysisInflections[1] = this.getResources().getDimension(R.dimen.voice_analysis_inflection_1_2);
        mAnalysisInflections[2] = this.getResources().getDimension(R.dimen.voice_analysis_inflection_2_1);
        mAnalysisInflections[3] = this.getResources().getDimension(R.dimen.voice_analysis_inflection_2_2);
        mAnalysisInflections[4] = this.getResources().getDimension(R.dimen.voice_analysis_inflection_3);

        // sColumnCount / 2 is integer division, 4 for nine bars, so the offset covers four gaps
        // and four bar widths out to the outermost bar centre, plus the line gap. For example, gap
        // 6, width 4 and line gap 10 give 4*6 + 4*4 + 10 = 50.
        mLineOffset = sColumnCount / 2 * mColumnInterval + sColumnCount / 2 * mColumnWidth + this.getResources().getDimension(R.dimen.voice_analysis_line_interval);

        mLineMaxLength = this.getResources().getDimension(R.dimen.voice_wave_line_max_length);
        mColumnMaxLength = this.getResources().getDimension(R.dimen.voice_wave_column_max_length);
    }

    /**
     * Stops the animator and drops it; a later setAnimationState builds a new one.
     */
    public void destroy() {
        cancelAnimator();
        mAnimator = null;
    }

    /**
     * Codes outside 0..5 fall through and leave the state and the animation unchanged.
     */
    public void setAnimationState(int state) {
        switch (state) {
            case 0:
                startFadeIn();
                break;
            case 1:
                startListening(true);
                break;
            case 2:
                startAnalysis();
                break;
            case 3:
                startOutput();
                break;
            case 4:
                startCompleting();
                break;
            case 5:
                stopAnimation();
                break;
        }
    }

    /**
     * Clears the repeat count and all listeners before end and cancel. end jumps the animator to
     * its final value and reports update and end to any listeners still attached, so without this
     * the old state's callbacks would run after the switch.
     */
    private void cancelAnimator() {
        if (mAnimator != null) {
            mAnimator.setRepeatCount(0);
            mAnimator.removeAllUpdateListeners();
            mAnimator.removeAllListeners();
            mAnimator.end();
            mAnimator.cancel();
        }
    }

    private void updateStateValue(int state) {
        this.mState = state;
    }

    private void startFadeIn() {
        updateStateValue(0);
        if (mAnimator != null) {
            cancelAnimator();
        }
        // A 200 ms one-shot run; fade-in is the only state here that also attaches an end
        // listener.
        mAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new VoiceAnimUpdateListener(this));
        mAnimator.addListener(new VoiceAnimEndListener(this));

        resetColumns();

        if (!mAnimator.isRunning()) {
            mAnimator.start();
        }
    }

    /**
     * Zeroes all nine heights, hiding every bar, and gives bars 2 to 6 the listening colour at
     * alpha 77; bars 0, 1, 7 and 8 keep their earlier colour and alpha. With nine bars
     * middlePosition is 5, so i runs 0..4 and i = 4 writes the centre twice.
     */
    private void resetColumns() {
        int middlePosition = (sColumnCount + 1) / 2;
        for (int i = 0; i < middlePosition; i++) {
            mColumnHeights[i] = 0;
            mColumnHeights[sColumnCount - 1 - i] = mColumnHeights[i];

            if (i >= 2) {
                mColumnColors[i] = mListeningColor;
                mColumnColors[sColumnCount - 1 - i] = mColumnColors[i];
                mColumnAlphas[i] = 77;
                mColumnAlphas[sColumnCount - 1 - i] = mColumnAlphas[i];
            }
        }
    }

    /**
     * Repeats a 1000 ms cycle forever. With init false, the heights, colours and alphas left by
     * the previous state are kept, and the first listening frames start from them.
     */
    private void startListening(boolean init) {
        updateStateValue(1);
        if (mAnimator != null) {
            cancelAnimator();
        }
        mAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration(1000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(new VoiceAnimPulseUpdateListener(this));

        if (init) {
            initListeningColumns();
        }
        if (!mAnimator.isRunning()) {
            mAnimator.start();
        }
    }

    /**
     * Hides bars 0, 1, 7 and 8 with height 0 and sets bars 2 to 6 to the minimum visible height,
     * the listening colour and alpha 77; the bound 5 covers the left half plus the centre of nine
     * bars.
     */
    private void initListeningColumns() {
        for (int i = 0; i < 5; i++) {
            if (i <= 1) {
                mColumnHeights[i] = 0;
            } else {
                mColumnHeights[i] = mColumnWidth;
            }
            mColumnHeights[sColumnCount - 1 - i] = mColumnHeights[i];

            if (i >= 2) {
                mColumnColors[i] = mListeningColor;
                mColumnColors[sColumnCount - 1 - i] = mColumnColors[i];
                mColumnAlphas[i] = 77;
                mColumnAlphas[sColumnCount - 1 - i] = mColumnAlphas[i];
            }
        }
    }

    private void startAnalysis() {
        updateStateValue(2);
        if (mAnimator != null) {
            cancelAnimator();
        }
        mAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration(1000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(new VoiceAnimWaveUpdateListener(this));
        initAnalysisColumns();
        if (!mAnimator.isRunning()) {
            mAnimator.start();
        }
    }

    /**
     * Sets every bar to the minimum height. Bars 2 and 6 get the even colour and the rest the odd
     * colour; the outer four bars get alpha 77 while bars 2 to 6 are opaque.
     */
    private void initAnalysisColumns() {
        for (int i = 0; i < 5; i++) {
            mColumnHeights[i] = mColumnWidth;
            mColumnHeights[sColumnCount - 1 - i] = mColumnHeights[i];
            if (i == 2) {
                mColumnColors[i] = mAnalysisEvenColor;
            } else {
                mColumnColors[i] = mAnalysisOddColor;
            }
            mColumnColors[sColumnCount - 1 - i] = mColumnColors[i];
            if (i <= 1) {
                mColumnAlphas[i] = 77;
            } else {
                mColumnAlphas[i] = 255;
            }
            mColumnAlphas[sColumnCount - 1 - i] = mColumnAlphas[i];
        }
    }

    private void startOutput() {
        // A repeat call while already outputting returns here, so the running wave and its colours
        // are not restarted.
        if (mState == 3) {
            return;
        }
        updateStateValue(3);
        if (mAnimator != null) {
            cancelAnimator();
        }
        mAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration(1000);
        mAnimator.addUpdateListener(new VoiceAnimLevelUpdateListener(this));
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        initOutputColors();

        if (!mAnimator.isRunning()) {
            mAnimator.start();
        }
    }

    /**
     * Colours bars 0 to 2 and 6 to 8 with the first colour, bars 3 and 5 with the second and the
     * centre with the third, all opaque. In mini mode all three resources are the same, so every
     * bar shares one colour. Heights are left alone because the output draw branches recompute
     * them each frame.
     */
    private void initOutputColors() {
        int res1 = mMiniMode ? R.color.voice_wave_output_mini : R.color.voice_wave_output_a;
        int res2 = mMiniMode ? R.color.voice_wave_output_mini : R.color.voice_wave_output_b;
        int res3 = !mMiniMode ? R.color.voice_wave_output_c : R.color.voice_wave_output_mini;
        int colorA = getResources().getColor(res1);
        int colorB = getResources().getColor(res2);
        int colorC = getResources().getColor(res3);

        int midPosition = sColumnCount / 2;
        for (int i = 0; i < midPosition; i++) {
            if (i <= 2) {
                mColumnColors[i] = colorA;
            } else {
                mColumnColors[i] = colorB;
            }
            mColumnColors[sColumnCount - i - 1] = mColumnColors[i];
            mColumnAlphas[i] = 255;
            mColumnAlphas[sColumnCount - i - 1] = 255;
        }
        mColumnColors[midPosition] = colorC;
        mColumnAlphas[midPosition] = 255;
    }

    private void startCompleting() {
        // Only the listening state gets the short closing animation; anything else stops at once
        if (mState != 1) {
            stopAnimation();
            return;
        }

        if (mAnimator != null) {
            cancelAnimator();
        }
        mAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new VoiceAnimFrameUpdateListener(this));

        if (!mAnimator.isRunning()) {
            mAnimator.start();
        }
        // mState is set directly after the animator starts, bypassing updateStateValue; from here
        // onDraw uses drawCompleting.
        mState = 4;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The measured size is captured on the first draw and again whenever either cached value
        // is zero; once both are non-zero, later size changes are not picked up.
        if (mViewWidth == 0.0 || mViewHeight == 0.0) {
            mViewWidth = getMeasuredWidth();
            mViewHeight = getMeasuredHeight();
        }
        super.onDraw(canvas);
        canvas.save();
        // Unknown state codes draw nothing.
        switch (mState) {
            case 0:
                drawIdle(canvas);
                break;
            case 1:
                drawListening(canvas);
                break;
            case 2:
                drawAnalysis(canvas);
                break;
            case 3:
                drawOutput(canvas);
                break;
            case 4:
                drawCompleting(canvas);
                break;
            case 5:
                drawStopped(canvas);
                break;
            default:
        }
    }

    /**
     * Bars appear from the centre outward: up to mRate 0.5 only bar 4 is at the minimum height,
     * then bars 3 and 5 join, and at 1.0 bars 2 and 6. Nothing here lowers a bar, so bars raised
     * on earlier frames stay visible, since resetColumns zeroed them only at the start.
     */
    private void drawIdle(Canvas canvas) {
        if (mRate <= 0.5) {
            mColumnHeights[4] = mColumnWidth;
        } else if (mRate < 1.0) {
            mColumnHeights[3] = mColumnWidth;
            mColumnHeights[5] = mColumnWidth;
        } else {
            mColumnHeights[2] = mColumnWidth;
            mColumnHeights[6] = mColumnWidth;
        }
        drawColumns(canvas);
    }

    /**
     * Bar pairs 2/6 and 3/5 and the centre bar 4 each rise from the minimum height to
     * mListeningInflection and fall back, with alpha going from 77 up to about 255 and back. The
     * windows start in turn, so the pulse runs from the outer pair to the centre.
     */
    private void drawListening(Canvas canvas) {
        float progress;
        if (mMiniMode){
            // The mini branch keeps the outer four bars hidden on every frame.
            if (mRate <= 1.0f){
                mColumnHeights[0] = 0;
                mColumnHeights[1] = 0;
                mColumnHeights[7] = 0;
                mColumnHeights[8] = 0;
            }

            // Example: at mRate 0.34 progress is (0.34 - 0.2) / 0.28 = 0.5, so bars 2 and 6 stand
            // halfway between mColumnWidth and the peak with alpha (int)(0.5 * 179 + 77) = 166.
            // Before 0.2 the clamp holds them at the minimum height and alpha 77.
            if (mRate <= 0.48f) {
                progress = progressBetween(0.2f, 0.48f);
                mColumnHeights[2] = mColumnWidth + (mListeningInflection - mColumnWidth) * progress;
                mColumnHeights[6] = mColumnHeights[2];
                mColumnAlphas[2] = (int) (progress * 179 + 77);
                mColumnAlphas[6] = mColumnAlphas[2];
            } else {
                // This branch covers every later mRate; past 0.76 the clamp holds progress at 1,
                // leaving the pair at the minimum height with alpha 76 for the rest of the cycle.
                progress = progressBetween(0.48f, 0.76f);
                mColumnHeights[2] = mListeningInflection - (mListeningInflection - mColumnWidth) * progress;
                mColumnHeights[6] = mColumnHeights[2];
                mColumnAlphas[2] = (int) (255 - progress * 179);
                mColumnAlphas[6] = mColumnAlphas[2];
            }

            if (mRate <= 0.56f) {
                progress = progressBetween(0.28f, 0.56f);
                mColumnHeights[3] = mColumnWidth + (mListeningInflection - mColumnWidth) * progress;
                mColumnHeights[5] = mColumnHeights[3];
                mColumnAlphas[3] = (int) (progress * 179 + 77);
                mColumnAlphas[5] = mColumnAlphas[3];
            } else {
                progress = progressBetween(0.56f, 0.84f);
                mColumnHeights[3] = mListeningInflection - (mListeningInflection - mColumnWidth) * progress;
                mColumnHeights[5] = mColumnHeights[3];
                mColumnAlphas[3] = (int) (255 - progress * 179);
                mColumnAlphas[5] = mColumnAlphas[3];
            }

            if (mRate <= 0.64f) {
                progress = progressBetween(0.36f, 0.64f);
                mColumnHeights[4] = mColumnWidth + (mListeningInflection - mColumnWidth) * progress;
                mColumnAlphas[4] = (int) (progress * 179 + 77);
            } else {
                progress = progressBetween(0.64f, 0.88f);
                mColumnHeights[4] = mListeningInflection - (mListeningInflection - mColumnWidth) * progress;
                mColumnAlphas[4] = (int) (255 - progress * 179);
            }
        } else {
            // In the full-size branch each pair has only a rising and a falling window, so past
            // 0.792, 0.875 and 0.958 respectively a pair keeps whatever its window last wrote. At
            // mRate 0.354, bars 2 and 6 get progress (0.354 - 0.208) / 0.292 = 0.5 and alpha 77 +
            // 89 = 166.
            if (mRate <= 0.5f) {
                progress = progressBetween(0.208f, 0.5f);
                mColumnHeights[2] = mColumnWidth + (mListeningInflection - mColumnWidth) * progress;
                mColumnHeights[6] = mColumnHeights[2];
                mColumnAlphas[2] = 77 + (int) (178 * progress);
                mColumnAlphas[6] = mColumnAlphas[2];
            } else if (mRate <= 0.792f) {
                progress = progressBetween(0.5f, 0.792f);
                mColumnHeights[2] = mListeningInflection + (mColumnWidth - mListeningInflection) * progress;
                mColumnHeights[6] = mColumnHeights[2];
                mColumnAlphas[2] = 255 + (int) (-178 * progress);
                mColumnAlphas[6] = mColumnAlphas[2];
            }

            if (mRate <= 0.583f) {
                progress = progressBetween(0.292f, 0.583f);
                mColumnHeights[3] = mColumnWidth + (mListeningInflection - mColumnWidth) * progress;
                mColumnHeights[5] = mColumnHeights[3];
                mColumnAlphas[3] = 77 + (int) (178 * progress);
                mColumnAlphas[5] = mColumnAlphas[3];
            } else if (mRate <= 0.875f) {
                progress = progressBetween(0.583f, 0.875f);
                mColumnHeights[3] = mListeningInflection + (mColumnWidth - mListeningInflection) * progress;
                mColumnHeights[5] = mColumnHeights[3];
                mColumnAlphas[3] = 255 + (int) (-178 * progress);
                mColumnAlphas[5] = mColumnAlphas[3];
            }

            if (mRate <= 0.667f) {
                progress = progressBetween(0.375f, 0.667f);
                mColumnHeights[4] = mColumnWidth + (mListeningInflection - mColumnWidth) * progress;
                mColumnAlphas[4] = 77 + (int) (178 * progress);
            } else if (mRate <= 0.958f) {
                progress = progressBetween(0.667f, 0.958f);
                mColumnHeights[4] = mListeningInflection + (mColumnWidth - mListeningInflection) * progress;
                mColumnAlphas[4] = 255 + (int) (-178 * progress);
            }
        }

        drawColumns(canvas);
    }

    private void drawAnalysis(Canvas canvas) {
        float progress;
        // In mini analysis the outer four bars stay hidden. Bars 2 and 6 rise to
        // mAnalysisInflectionMini between 0.12 and 0.28 and then sink slowly until 0.92. Bars 3
        // and 5 rise to the second height between 0.04 and 0.2 and sink until 0.96, and the centre
        // grows across 0.16 to 1.0.
        if (mMiniMode){
            if (mRate <= 1.0f){
                mColumnHeights[0] = 0;
                mColumnHeights[1] = 0;
                mColumnHeights[7] = 0;
                mColumnHeights[8] = 0;
            }

            if (mRate <= 0.28f) {
                progress = progressBetween(0.12f, 0.28f);
                mColumnHeights[2] = mColumnWidth + (mAnalysisInflectionMini - mColumnWidth) * progress;
                mColumnHeights[6] = mColumnHeights[2];
                mColumnAlphas[2] = (int) (progress * 127 + 127);
                mColumnAlphas[6] = mColumnAlphas[2];
            } else {
                progress = progressBetween(0.28f, 0.92f);
                mColumnHeights[2] = mAnalysisInflectionMini - (mAnalysisInflectionMini - mColumnWidth) * progress;
                mColumnHeights[6] = mColumnHeights[2];
                // The fade has its own window: alpha stays 255 until 0.72 and then drops by 127 by
                // 0.92, while the height keeps falling from 0.28.
                mColumnAlphas[2] = (int) (255 - progressBetween(0.72f, 0.92f) * 127);
                mColumnAlphas[6] = mColumnAlphas[2];
            }

            if (mRate <= 0.2f) {
                progress = progressBetween(0.04f, 0.2f);
                mColumnHeights[3] = mColumnWidth + (mAnalysisInflectionMini2 - mColumnWidth) * progress;
                mColumnHeights[5] = mColumnHeights[3];
                mColumnAlphas[3] = (int) (progress * 127 + 127);
                mColumnAlphas[5] = mColumnAlphas[3];
            } else {
                progress = progressBetween(0.2f, 0.96f);
                mColumnHeights[3] = mAnalysisInflectionMini2 - (mAnalysisInflectionMini2 - mColumnWidth) * progress;
                mColumnHeights[5] = mColumnHeights[3];
                mColumnAlphas[3] = (int) (255 - progressBetween(0.76f, 0.96f) * 179);
                mColumnAlphas[5] = mColumnAlphas[3];
            }

            // Bar 4 only grows within a cycle and fades over 0.8 to 1.0; it returns to the minimum
            // height when a new cycle starts below 0.16.
            if (mRate <= 1.0f){
                progress = progressBetween(0.16f, 1.0f);
                mColumnHeights[4] = mColumnWidth + (mAnalysisInflectionMini2 - mColumnWidth) * progress;
                mColumnAlphas[4] = (int) (255 - progressBetween(0.8f, 1.0f) * 127);
            }

            drawColumns(canvas);
        } else {
            // Bars 0 and 8 rise to mAnalysisInflections[0] between 0.16 and 0.32, move to entry 1
            // by 0.68 and drop to the minimum by 0.84. Their alpha goes from 127 to 255 on the way
            // up and back on the way down, and is untouched in the middle window. Before 0.16 the
            // clamp keeps them at the minimum height with alpha 127.
            if (mRate <= 0.32f) {
                progress = progressBetween(0.16f, 0.32f);
                mColumnHeights[0] = mColumnWidth + (mAnalysisInflections[0] - mColumnWidth) * progress;
                mColumnHeights[8] = mColumnHeights[0];
                mColumnAlphas[0] = 127 + (int) (128 * progress);
                mColumnAlphas[8] = mColumnAlphas[0];
            } else if (mRate <= 0.68f) {
                progress = progressBetween(0.32f, 0.68f);
                mColumnHeights[0] = mAnalysisInflections[0] + (mAnalysisInflections[1] - mAnalysisInflections[0]) * progress;
                mColumnHeights[8] = mColumnHeights[0];
            } else {
                progress = progressBetween(0.68f, 0.84f);
                mColumnHeights[0] = mAnalysisInflections[1] + (mColumnWidth - mAnalysisInflections[1]) * progress;
                mColumnHeights[8] = mColumnHeights[0];
                mColumnAlphas[0] = 255 + (int) (-128 * progress);
                mColumnAlphas[8] = mColumnAlphas[0];
            }

            // Bars 1 and 7 follow the same three-step path using entries 2 and 3, starting 0.08
            // earlier and ending 0.08 later than bars 0 and 8.
            if (mRate <= 0.24f) {
                progress = progressBetween(0.08f, 0.24f);
                mColumnHeights[1] = mColumnWidth + (mAnalysisInflections[2] - mColumnWidth) * progress;
                mColumnHeights[7] = mColumnHeights[1];
                mColumnAlphas[1] = 127 + (int) (128 * progress);
                mColumnAlphas[7] = mColumnAlphas[1];
            } else if (mRate <= 0.76f) {
                progress = progressBetween(0.24f, 0.76f);
                mColumnHeights[1] = mAnalysisInflections[2] + (mAnalysisInflections[3] - mAnalysisInflections[2]) * progress;
                mColumnHeights[7] = mColumnHeights[1];
            } else {
                progress = progressBetween(0.76f, 0.92f);
                mColumnHeights[1] = mAnalysisInflections[3] + (mColumnWidth - mAnalysisInflections[3]) * progress;
                mColumnHeights[7] = mColumnHeights[1];
                mColumnAlphas[1] = 255 + (int) (-128 * progress);
                mColumnAlphas[7] = mColumnAlphas[1];
            }

            // Bars 2 and 6 reach mAnalysisInflections[4] by 0.16 and, because the clamp holds
            // progress at 1, stay there through 0.84; they then drop by 0.96. Bars 3, 4 and 5 are
            // never resized here, so they keep the minimum height from initAnalysisColumns and
            // change only colour below.
            if (mRate <= 0.84f) {
                progress = progressBetween(0.04f, 0.16f);
                mColumnHeights[2] = mColumnWidth + (mAnalysisInflections[4] - mColumnWidth) * progress;
                mColumnHeights[6] = mColumnHeights[2];
            } else {
                progress = progressBetween(0.84f, 0.96f);
                mColumnHeights[2] = mAnalysisInflections[4] + (mColumnWidth - mAnalysisInflections[4]) * progress;
                mColumnHeights[6] = mColumnHeights[2];
            }

            // The colour swaps follow the height windows. At a shared boundary value such as 0.76
            // both checks pass and the later one wins; outside every range a bar keeps its last
            // colour.
            if (mRate >= 0.24f && mRate <= 0.76f) {
                mColumnColors[2] = mAnalysisOddColor;
                mColumnColors[6] = mAnalysisOddColor;
            }
            if (mRate >= 0.76f && mRate <= 0.8f) {
                mColumnColors[2] = mAnalysisEvenColor;
                mColumnColors[6] = mAnalysisEvenColor;
            }
            if (mRate >= 0.16f && mRate <= 0.84f) {
                mColumnColors[3] = mAnalysisEvenColor;
                mColumnColors[5] = mAnalysisEvenColor;
            }
            if (mRate >= 0.84f && mRate <= 0.88f) {
                mColumnColors[3] = mAnalysisOddColor;
                mColumnColors[5] = mAnalysisOddColor;
            }
            if (mRate >= 0.08f && mRate <= 0.92f) {
                mColumnColors[4] = mAnalysisEvenColor;
            }
            if (mRate >= 0.92f && mRate <= 0.96f) {
                mColumnColors[4] = mAnalysisOddColor;
            }

            drawColumns(canvas);

            // The strokes first grow outward from mLineOffset to full length over 0.32 to 0.64;
            // for example, at 0.48 each runs from the offset to half of mLineMaxLength. From 0.64
            // their inner ends move out until the strokes vanish at 0.92.
            if (mRate >= 0.32f && mRate <= 0.64f) {
                drawLine(canvas, 0, mLineMaxLength * progressBetween(0.32f, 0.64f));
            }
            if (mRate >= 0.64f && mRate <= 0.92f) {
                drawLine(canvas, mLineMaxLength * progressBetween(0.64f, 0.92f), mLineMaxLength);
            }
        }
    }

    private void drawOutput(Canvas canvas) {
        float progress;
        if (mMiniMode){
            if (mRate <= 1.0f){
                mColumnHeights[0] = 0;
                mColumnHeights[1] = 0;
                mColumnHeights[7] = 0;
                mColumnHeights[8] = 0;
            }
            // Mini output heights are literal numbers in canvas units, piecewise linear over the
            // cycle. Each segment ends where the next starts, and the last ends at the first
            // value, so the loop has no jump. Bar 2, for instance, goes 9, 12, 9, 21, 3 and back
            // to 9 in steps of 0.2.
            if(mRate <= 0.2f){
                progress = progressBetween(0.0f, 0.2f);
                mColumnHeights[2] = progress * 3 + 9;
            } else if(mRate <= 0.4f){
                progress = progressBetween(0.2f, 0.4f);
                mColumnHeights[2] = 12 - progress * 3;
            } else if(mRate <= 0.6f){
                progress = progressBetween(0.4f, 0.6f);
                mColumnHeights[2] = progress * 12 + 9;
            } else if(mRate <= 0.8f){
                progress = progressBetween(0.6f, 0.8f);
                mColumnHeights[2] = 21 - progress * 18;
            } else {
                progress = progressBetween(0.8f, 1.0f);
                mColumnHeights[2] = progress * 6 + 3;
            }

            if (mRate <= 0.24f){
                progress = progressBetween(0.0f, 0.24f);
                mColumnHeights[3] = 12 - progress * 3;
            } else if (mRate <= 0.52f){
                progress = progressBetween(0.24f, 0.52f);
                mColumnHeights[3] = progress * 15 + 9;
            } else {
                progress = progressBetween(0.52f, 1.0f);
                mColumnHeights[3] = 24 - progress * 12;
            }

            if (mRate <= 0.2f){
                progress = progressBetween(0.0f, 0.2f);
                mColumnHeights[4] = 15 - progress * 6;
            } else if (mRate <= 0.48f){
                progress = progressBetween(0.2f, 0.48f);
                mColumnHeights[4] = progress * 12 + 9;
            } else if (mRate <= 0.8f){
                progress = progressBetween(0.48f, 0.8f);
                mColumnHeights[4] = 21 - progress * 12;
            } else {
                progress = progressBetween(0.8f, 1.0f);
                mColumnHeights[4] = progress * 6 + 9;
            }

            // Bar 5 moves only until 0.6; after that the clamp holds it at 9 for the rest of the
            // cycle.
            if (mRate <= 0.2f){
                progress = progressBetween(0.0f, 0.2f);
                mColumnHeights[5] = progress * 15 + 9;
            } else {
                progress = progressBetween(0.2f, 0.6f);
                mColumnHeights[5] = 24 - progress * 15;
            }

            if (mRate <= 0.24f){
                progress = progressBetween(0.0f, 0.24f);
                mColumnHeights[6] = 18 - progress * 9;
            } else if(mRate <= 0.4f){
                progress = progressBetween(0.24f, 0.4f);
                mColumnHeights[6] = progress * 9 + 9;
            } else if(mRate <= 0.68f){
                progress = progressBetween(0.4f, 0.68f);
                mColumnHeights[6] = 18 - progress * 9;
            } else {
                progress = progressBetween(0.68f, 1.0f);
                mColumnHeights[6] = progress * 9 + 9;
            }
        }else {
            // Full-size output ignores mRate: a sine wave across the row sets all nine heights
            // each frame from mPhase, which drops by 0.1 per onDraw call, and from mAmplitude,
            // which is derived from the walking level.
            mPhase += -0.1f;
            if (mPhase < -Float.MAX_VALUE) {
                mPhase = 0.0f;
            }
            // Let the amplitude swing back and forth between roughly 200 and 400
            if (mAmplitudeRising) {
                // From 300 the level climbs to 405, turns, falls to 195 and turns again, each turn
                // taking one frame with no change. mAmplitude therefore ranges from 1.56 to 3.24,
                // and this walk never reaches the 0.05 floor below.
                if (mAmplitudeLevel > 400) {
                    mAmplitudeRising = false;
                } else {
                    mAmplitudeLevel += 5.0f;
                }
            } else {
                if (mAmplitudeLevel < 200) {
                    mAmplitudeRising = true;
                } else {
                    mAmplitudeLevel -= 5.0f;
                }
            }

            mAmplitude = (mAmplitudeLevel / 100) * 0.8f;
            if (mAmplitude <= 0.05f) {
                mAmplitude = 0.05f;
            }

            // Each bar samples the wave at x = w/2 - (i - 4) * (interval + width), the mirror of
            // where drawColumns places bar i. It then divides by 1 + 0.4 * |4 - i|, which is 1 at
            // the centre and 2.6 at bars 0 and 8, so the outer bars stay shorter.
            for (int i = 0; i < sColumnCount; i++) {
                float xPos = (mViewWidth / 2) - (i - 4) * mColumnInterval - (i - 4) * mColumnWidth;
                float adjustParam = 1 + Math.abs(4 - i) * 0.4f;
                float value = computeWaveHeight(xPos, mViewWidth, mColumnMaxLength, mAmplitude, 4.5f, mPhase) / adjustParam;
                mColumnHeights[i] = value;
            }
        }
        drawColumns(canvas);
    }

    /**
     * Reverses the fade-in: bars 2 and 6 are hidden first, then bars 3 and 5 once mRate passes
     * 0.5, and the centre at 1.0. The zeros persist across frames, so the bars vanish from the
     * outside in and stay gone.
     */
    private void drawCompleting(Canvas canvas) {
        if (mRate <= 0.5) {
            mColumnHeights[2] = 0;
            mColumnHeights[6] = 0;
        } else if (mRate < 1.0) {
            mColumnHeights[3] = 0;
            mColumnHeights[5] = 0;
        } else {
            mColumnHeights[4] = 0;
        }
        drawColumns(canvas);
    }

    // Sine wave damped towards both edges of the view by a parabola
    private float computeWaveHeight(float x, float width, float height, float offsetFactor, float counts, float shiftFactor) {
        // The parabola 1 - (2x/w - 1)^2 is 1 at the centre and 0 at both edges, and the sine runs
        // counts periods across the width, shifted by shiftFactor. Taking the absolute value and
        // adding mColumnWidth keeps the result at or above the minimum height, so drawColumn does
        // not skip it for being short. At the centre the sine argument is 4.5π + phase, which
        // makes the centre height |height * offsetFactor * cos(phase)| + mColumnWidth.
        float waveItemWidth = width;
        double actualSegmentWidth = 2 * Math.PI * (x / waveItemWidth);
        return Math.abs((1 - (float) Math.pow((2 * x / waveItemWidth) - 1, 2)) * height * offsetFactor
                * (float) Math.sin(actualSegmentWidth * counts + shiftFactor)) + mColumnWidth;
    }

    /**
     * Draws two horizontal strokes at mid-height, mirrored about the centre, each running from
     * mLineOffset + fromWidth to mLineOffset + toWidth out from the centre; rewind clears the
     * previous frame's segments.
     */
    private void drawLine(Canvas canvas, float fromWidth, float toWidth) {
        mLinePath.rewind();
        mLinePath.moveTo(mViewWidth / 2 + mLineOffset + fromWidth, mViewHeight / 2);
        mLinePath.lineTo(mViewWidth / 2 + mLineOffset + toWidth, mViewHeight / 2);

        // The second moveTo starts a separate contour, so the two strokes are not joined across
        // the bars.
        mLinePath.moveTo(mViewWidth / 2 - mLineOffset - fromWidth, mViewHeight / 2);
        mLinePath.lineTo(mViewWidth / 2 - mLineOffset - toWidth, mViewHeight / 2);

        canvas.drawPath(mLinePath, mLinePaint);
    }

    /**
     * Draws the centre bar at the view centre, then each pair i steps out to either side by i *
     * (mColumnInterval + mColumnWidth), all at half the view height. For example, interval 6 and
     * width 4 put bar 2 at 20 left of centre.
     */
    private void drawColumns(Canvas canvas) {
        int middlePosition = sColumnCount / 2;
        drawColumn(canvas, mColumnAlphas[middlePosition], mColumnColors[middlePosition], mColumnHeights[middlePosition], mViewWidth / 2, mViewHeight / 2);
        for (int i = 1; i <= middlePosition; i++) {
            drawColumn(canvas, mColumnAlphas[middlePosition - i], mColumnColors[middlePosition - i], mColumnHeights[middlePosition - i],
                    mViewWidth / 2 - i * mColumnInterval - i * mColumnWidth, mViewHeight / 2);
            drawColumn(canvas, mColumnAlphas[middlePosition + i], mColumnColors[middlePosition + i], mColumnHeights[middlePosition + i],
                    mViewWidth / 2 + i * mColumnInterval + i * mColumnWidth, mViewHeight / 2);
        }
    }

    /**
     * Heights below mColumnWidth return before drawing, and so does NaN, which fails the
     * comparison; a height of 0 therefore hides a bar. The path spans height - width and the round
     * caps add width/2 at each end, so the drawn bar is exactly height tall: height 10 with width
     * 4 gives a path from y + 3 to y - 3. A height equal to the width gets 0.1 added so the path
     * does not have zero length.
     */
    private void drawColumn(Canvas canvas, int alpha, int color, float height, float x, float y) {
        mColumnPath.rewind();
        if (!(height >= mColumnWidth)) {
            return;
        }
        if (height == mColumnWidth) {
            height += 0.1f;
        }

        mColumnPaint.setColor(color);
        mColumnPaint.setAlpha(alpha);

        mColumnPath.moveTo(x, y + (height - mColumnWidth) / 2);
        mColumnPath.lineTo(x, y - (height - mColumnWidth) / 2);
        canvas.drawPath(mColumnPath, mColumnPaint);
    }

    /**
     * Zeroes every height so that all bars are skipped; drawLine with 0 and 0 adds only
     * zero-length strokes.
     */
    private void drawStopped(Canvas canvas) {
        for (int i = 0; i < sColumnCount; i++) {
            mColumnHeights[i] = 0;
        }
        drawColumns(canvas);
        drawLine(canvas, 0, 0);
    }

    /**
     * Cancels only a running animator and keeps both its listeners and the reference to it.
     * postInvalidate, which may be called off the UI thread, schedules the redraw that runs
     * drawStopped.
     */
    private void stopAnimation() {
        updateStateValue(5);
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
        this.postInvalidate();
    }

    // Position of mRate within [round, rate], clamped to 0..1
    private float progressBetween(float round, float rate) {
        // Equal bounds give 0 instead of a division by zero. Example: mRate 0.4 between 0.32 and
        // 0.64 gives (0.4 - 0.32) / 0.32 = 0.25, while mRate 0.1 gives a negative value clamped to
        // 0 and 0.7 gives one clamped to 1.
        float progress = 0;
        if (rate != round) {
            float value = (mRate - round) / (rate - round);
            progress = (value < 0 ? 0 : (value > 1 ? 1 : value));
        }
        return progress;
    }
}
