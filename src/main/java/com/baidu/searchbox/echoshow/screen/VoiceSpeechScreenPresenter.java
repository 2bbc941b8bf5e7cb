/*
 * Decides what the voice screen shows by routing status, speech and hint entries through one
 * priority check, and only when a wired or Bluetooth SCO headset is active. Each shown entry
 * becomes currentScreen and is drawn by a task posted to the UI thread; entries with a positive
 * getCount also get a delayed clear. Hints come from InstructHintBuilder through queueListener and
 * re-enter the same routing. Suggestions arrive by event while the view is attached and become
 * hints only when their id matches the last feed payload.
 */
package com.baidu.searchbox.echoshow.screen;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.searchbox.echoshow.dueros.response.payload.FeedPayload;
import com.baidu.searchbox.echoshow.dueros.response.payload.MusicPayload;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class VoiceSpeechScreenPresenter {
    /**
     * Set to null by release; routeScreen and the posted tasks check it, so they stop updating the
     * screen after that.
     */
    public VoiceSpeechScreenView view;
    public InstructHintBuilder queue;
    /**
     * Last entry routed for display; routeScreen compares new priorities against it, and
     * ClearCurrentRunnable clears only while it still matches.
     */
    public ScreenItem currentScreen;
    /**
     * Feed payload remembered by showPayload; a Suggestions event is used only if its mId equals
     * this payload's mId.
     */
    public FeedPayload feedPayload;

    public InstructHintBuilder.HintCallback queueListener = new PresenterQueueListener(this);

    // accessors used by the helper listeners and runnables
    public static VoiceSpeechScreenView getView(VoiceSpeechScreenPresenter presenter) {
        return presenter.view;
    }

    public static void dispatchScreen(VoiceSpeechScreenPresenter presenter, ScreenItem screen) {
        presenter.routeScreen(screen);
    }

    public static void dispatchHint(VoiceSpeechScreenPresenter presenter, InstructText hint, int delay) {
        presenter.postHint(hint, delay);
    }

    public static void dispatchSuggestions(VoiceSpeechScreenPresenter presenter, Suggestions suggestions) {
        presenter.showSuggestions(suggestions);
    }

    public static ScreenItem getCurrentScreen(VoiceSpeechScreenPresenter presenter) {
        return presenter.currentScreen;
    }

    /**
     * Attaches the listener that drives the Suggestions subscription, but only when a view is
     * given.
     */
    public VoiceSpeechScreenPresenter(VoiceSpeechScreenView view) {
        this.view = view;
        queue = new InstructHintBuilder();
        if (this.view != null) {
            this.view.addOnAttachStateChangeListener(new ViewAttachListener(this));
        }
    }

    public void showStatus(String status) {
        StatusEntry entry = new StatusEntry(status);
        routeScreen(entry);
    }

    public void showVoiceRecognition(String text) {
        VoiceRecognitionEntry entry = new VoiceRecognitionEntry(text);
        routeScreen(entry);
    }

    /**
     * Does nothing without a network connection or while the queue's current hint is one of the
     * two headset hints. Otherwise it clears the view and picks a hint, with insert content
     * checked before the payload class. A feed payload queues no hint; it is stored and the queue
     * timer is cancelled.
     */
    public void showPayload(BoxBasePayload payload, int delay) {
        if (queue == null || !NetworkUtils.isNetworkConnected(AppContextHolder.getAppContext())
                || queue.getCurrentType() == InstructHintType.FIRST_INSERT_HEADSET
                || queue.getCurrentType() == InstructHintType.TURN_ON_TTS_INSERT_HEADSET) {
            return;
        }
        clearView();
        if (payload.isInsertContent()) {
            enqueueHint(InstructHintType.PLAY_INSERT_CONTENT, delay);
        } else if (payload instanceof MusicPayload) {
            enqueueHint(InstructHintType.PLAY_AUDIO_BOOK_MUSIC, delay);
        } else if (payload instanceof FeedPayload) {
            feedPayload = (FeedPayload) payload;
            if (queue != null) {
                queue.cancelTimer();
            }
        }
    }

    /**
     * The queue reports its hint to queueListener, which goes through dispatchHint and postHint
     * with delay 0, then ShowHintRunnable, and finally routeScreen.
     */
    public void enqueueHint(InstructHintType baseInstruct, int delay) {
        queue.showHint(baseInstruct, delay, queueListener);
    }

    private void postHint(InstructText hint, int delay) {
        Utility.runOnUiThread(new ShowHintRunnable(this, hint), delay);
    }

    /**
     * Clears the text without touching currentScreen, so the next routeScreen finds no text and
     * shows its entry whatever its priority.
     */
    public void clearView() {
        Utility.runOnUiThread(new ClearTextRunnable(this));
    }

    public void resetQueue() {
        if (queue != null) {
            queue.cancelTimer();
        }
    }

    /**
     * When the view is empty, any entry is shown. Otherwise an entry is shown only if its priority
     * is at least the current one; a lower one is dropped. Example: current priority 1 as an
     * InstructHint and new priority 2 means the queue timer is cancelled and the new entry is
     * shown, while equal priority 1 replaces it and keeps the timer running.
     */
    private void routeScreen(ScreenItem screen) {
        AudioManager am = (AudioManager) AppContextHolder.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        if (!am.isWiredHeadsetOn() && !am.isBluetoothScoOn() || view == null) {
            return;
        }
        if (!view.hasText()) {
            showCurrent(screen);
        } else if (currentScreen == null || currentScreen.getPriority() <= screen.getPriority()) {
            if (currentScreen != null && currentScreen.getPriority() < screen.getPriority()
                    && currentScreen instanceof InstructHint && queue != null) {
                queue.cancelTimer();
            }
            showCurrent(screen);
        }
    }

    private void showCurrent(ScreenItem screen) {
        // Set before posting, so calls that arrive before the UI task runs already compare against
        // this entry.
        this.currentScreen = screen;
        scheduleClear(screen);
        Utility.runOnUiThread(new ShowCurrentRunnable(this, screen));
    }

    private void scheduleClear(ScreenItem current) {
        // A count above zero serves as the clear delay; StatusEntry returns -1 and so gets no
        // scheduled clear.
        if (current != null && current.getCount() > 0) {
            int count = current.getCount();
            Utility.runOnUiThread(new ClearCurrentRunnable(this, current), count);
        }
    }

    /**
     * Example: the feed's mId matches and words are [a, b], giving two hints with the fixed title
     * and the contents "a" and "b" in quotes, passed to the queue with 2000.
     */
    private void showSuggestions(Suggestions suggestions) {
        // only handle suggestions that belong to the current feed
        if (feedPayload != null && suggestions != null && !TextUtils.isEmpty(suggestions.mId)
                && suggestions.words != null && suggestions.words.size() > 0
                && TextUtils.equals(suggestions.mId, feedPayload.mId)) {
            List<InstructText> suggestHint = new ArrayList<>();
            for (String tips : suggestions.words) {
                InstructText hint = new InstructText("你可以说", "\"" + tips + "\"");
                suggestHint.add(hint);
            }
            queue.showDefineHints(suggestHint, 2000, queueListener);
        }
    }

    /**
     * Only drops the view reference; the attach listener and any posted tasks stay in place and
     * simply skip the null view.
     */
    public void release() {
        this.view = null;
    }

    /**
     * Event carrying suggested phrases; mId ties it to the feed payload the phrases belong to.
     */
    public static class Suggestions {
        public String mId;
        public List<String> words;

        public Suggestions(String id, List<String> words) {
            this.mId = id;
            this.words = words;
        }
    }
}
