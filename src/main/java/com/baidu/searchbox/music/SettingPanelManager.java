/*
 * Builds a TTS settings panel over a given root view and tears it down again. show inflates the
 * panel and sets its radio groups and smart-command checkbox from the TtsConfig held by
 * EchoScheduler. It then attaches TTSAdapter's change listeners and the panel's click listeners,
 * adds the panel to root and plays enter animations. hide plays exit animations, reports the
 * chosen voice and view mode, removes the panel and clears settingView. isShowing depends on
 * settingView, so each show builds a fresh panel.
 */
package com.baidu.searchbox.music;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baidu.searchbox.R;
import com.baidu.searchbox.feed.tts.content.TtsConfig;
import com.baidu.searchbox.music.adapter.EchoScheduler;
import com.baidu.searchbox.music.adapter.TTSAdapter;
import com.baidu.searchbox.music.install.MusicViewUtils;
import com.baidu.searchbox.music.ubc.MusicUbcReporter;

public class SettingPanelManager {
    public View maskView;
    public CheckBox smartCmdCheckBox;
    public ViewGroup smartCmdSwitcher;
    public RadioGroup voiceRadioGroup;
    public ViewGroup settingView = null;
    public View settingLayout = null;
    public RadioGroup contentRadioGroup = null;
    public RadioGroup videoRadioGroup = null;
    public RadioButton mixVoiceRadio = null;
    public RadioButton maleVoiceRadio = null;
    public RadioButton femaleVoiceRadio = null;
    public RadioButton wholeRadio = null;
    public RadioButton briefRadio = null;
    public RadioButton videoWifiRadio = null;
    public RadioButton videoAutoPlayRadio = null;
    public RadioButton videoNotPlayRadio = null;

    /**
     * Static accessor that reads the checkbox from the manager passed in.
     */
    public static CheckBox getSmartCmdCheckBox(SettingPanelManager manager) {
        return manager.smartCmdCheckBox;
    }

    public enum SettingChangeType {
        VOICE_SWITCHER
    }

    interface SettingChangeListener {
        void onSettingChanged(SettingChangeType settingChangeType);
    }

    public void show(Activity activity, ViewGroup root, int layoutId, SettingChangeListener settingChangeListener) {
        // Inflated with a null parent, so root-level layout attributes are not applied. The panel
        // is attached to root later, after its listeners are wired.
        this.settingView = (ViewGroup) LayoutInflater.from(activity).inflate(layoutId, (ViewGroup) null);
        this.voiceRadioGroup = (RadioGroup) this.settingView.findViewById(R.id.tts_setting_voice);
        this.contentRadioGroup = (RadioGroup) this.settingView.findViewById(R.id.tts_setting_content);
        this.videoRadioGroup = (RadioGroup) this.settingView.findViewById(R.id.tts_setting_video);
        this.mixVoiceRadio = (RadioButton) MusicViewUtils.findChildView(this.settingView, R.id.tts_mix_voice);
        this.maleVoiceRadio = (RadioButton) MusicViewUtils.findChildView(this.settingView, R.id.tts_male_voice);
        this.femaleVoiceRadio = (RadioButton) MusicViewUtils.findChildView(this.settingView, R.id.tts_female_voice);
        this.wholeRadio = (RadioButton) MusicViewUtils.findChildView(this.settingView, R.id.tts_whole);
        this.briefRadio = (RadioButton) MusicViewUtils.findChildView(this.settingView, R.id.tts_brief);
        // The video buttons are looked up within videoRadioGroup rather than the whole panel.
        this.videoWifiRadio = (RadioButton) MusicViewUtils.findChildView(this.videoRadioGroup, R.id.video_only_wifi);
        this.videoAutoPlayRadio = (RadioButton) MusicViewUtils.findChildView(this.videoRadioGroup, R.id.video_auto_play);
        this.videoNotPlayRadio = (RadioButton) MusicViewUtils.findChildView(this.videoRadioGroup, R.id.video_not_play);
        this.smartCmdSwitcher = (ViewGroup) MusicViewUtils.findChildView(this.settingView, R.id.smart_cmd_switcher);
        // The checkbox is found inside the switcher by its generic id, so the lookup is scoped to
        // that container.
        this.smartCmdCheckBox = (CheckBox) MusicViewUtils.findChildView(this.smartCmdSwitcher, R.id.checkbox);
        TtsConfig ttsConfig = EchoScheduler.getInstance().getHelperState().getConfig();
        // Mode 0 checks female and 1 checks male. Mode 2 and any unknown value check mix.
        switch (ttsConfig.getMode()) {
            case 0:
                this.femaleVoiceRadio.setChecked(true);
                break;
            case 1:
                this.maleVoiceRadio.setChecked(true);
                break;
            case 2:
            default:
                this.mixVoiceRadio.setChecked(true);
                break;
        }
        // Position 0 checks whole. Every other value checks brief.
        switch (ttsConfig.getPosition()) {
            case 0:
                this.wholeRadio.setChecked(true);
                break;
            case 1:
            default:
                this.briefRadio.setChecked(true);
                break;
        }
        // Duration 1 checks auto-play and 2 checks not-play. Duration 0 and any unknown value
        // check wifi-only.
        switch (ttsConfig.getDuration()) {
            case 0:
                this.videoWifiRadio.setChecked(true);
                break;
            case 1:
                this.videoAutoPlayRadio.setChecked(true);
                break;
            case 2:
                this.videoNotPlayRadio.setChecked(true);
                break;
            default:
                this.videoWifiRadio.setChecked(true);
                break;
        }
        // Listeners are attached only after the initial setChecked calls, so restoring the saved
        // state does not fire them.
        this.voiceRadioGroup.setOnCheckedChangeListener(TTSAdapter.getInstance().getVoiceListener());
        this.contentRadioGroup.setOnCheckedChangeListener(TTSAdapter.getInstance().getReadModeListener());
        this.videoRadioGroup.setOnCheckedChangeListener(TTSAdapter.getInstance().getVideoListener());
        this.smartCmdCheckBox.setChecked(ttsConfig.isAutoPlay());
        this.smartCmdSwitcher.setOnClickListener(new VoiceSwitcherClickListener(this, ttsConfig, activity, settingChangeListener));
        this.settingView.findViewById(R.id.tts_empty_view).setOnClickListener(new PanelHideClickListener(this));
        this.settingView.findViewById(R.id.close_button).setOnClickListener(new PanelDismissClickListener(this));
        this.settingView.findViewById(R.id.music_tts_control_introduction).setOnClickListener(new HelpClickListener(this, activity));
        root.addView(this.settingView);
        this.settingLayout = this.settingView.findViewById(R.id.tts_setting_layout);
        // A given layoutId may lack the sliding layout or the mask, so each enter animation runs
        // only when its view exists.
        if (this.settingLayout != null) {
            Animation animationIn = AnimationUtils.loadAnimation(activity, R.anim.anim_from_bottom_to_top);
            this.settingLayout.startAnimation(animationIn);
        }
        this.maskView = this.settingView.findViewById(R.id.tts_mask_view);
        if (this.maskView != null) {
            Animation animationIn2 = AnimationUtils.loadAnimation(activity, R.anim.anim_fade_in);
            this.maskView.startAnimation(animationIn2);
        }
    }

    public void hide() {
        // Does nothing unless the panel exists and is shown.
        if (isShowing()) {
            if (this.settingLayout != null) {
                Animation animationOut = AnimationUtils.loadAnimation(this.settingView.getContext(), R.anim.anim_from_top_to_bottom);
                this.settingLayout.startAnimation(animationOut);
            }
            if (this.maskView != null) {
                Animation animationOut2 = AnimationUtils.loadAnimation(this.settingView.getContext(), R.anim.anim_fade_out);
                this.maskView.startAnimation(animationOut2);
            }
            // A 1-to-1 alpha animation of 300 ms keeps the panel fully opaque. Because it is still
            // animating when removed below, its parent keeps drawing it as a disappearing child
            // until the child exit animations have time to play.
            Animation animation = new AlphaAnimation(1.0f, 1.0f);
            animation.setDuration(300L);
            this.settingView.startAnimation(animation);
            TtsConfig ttsConfig = EchoScheduler.getInstance().getHelperState().getConfig();
            // The config's mode and position are used directly as indexes into sexTypes and
            // viewModes, so they must lie within those arrays.
            MusicUbcReporter.reportEvent("option_btn_clk", MusicUbcReporter.sexTypes[ttsConfig.getMode()], MusicUbcReporter.getSourceName(EchoScheduler.getInstance().getTopMode()), MusicUbcReporter.viewModes[ttsConfig.getPosition()], null);
            ViewGroup parent = (ViewGroup) this.settingView.getParent();
            // settingView is cleared only when it had a parent. Otherwise it stays set and
            // isShowing keeps consulting it.
            if (parent != null) {
                parent.removeView(this.settingView);
                this.settingView = null;
            }
        }
    }

    public boolean isShowing() {
        // isShown is true only when the view is attached and it and every ancestor are visible.
        return this.settingView != null && this.settingView.isShown();
    }
}
