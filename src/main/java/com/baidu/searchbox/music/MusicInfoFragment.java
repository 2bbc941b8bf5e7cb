/*
 * Shows the now-playing title, artist, album, cover image and a TTS default label, laid out by a
 * playback mode read from the fragment arguments. On attach the fragment registers itself with a
 * MusicActivity or MusicActivityForTts host, which then pushes track details through the
 * PlaylistListener setters. onCreateView binds the views, then onViewCreated reads the mode and
 * calls updateModeLayout. That method sets line limits and the placeholder image and asks the
 * matching adapter singleton to notify the UI. A night-mode change reapplies colors and reruns the
 * mode layout.
 */
package com.baidu.searchbox.music;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.BaseCaptureFragment;
import com.baidu.searchbox.R;
import com.baidu.searchbox.music.adapter.MusicAdapter;
import com.baidu.searchbox.music.adapter.TTSAdapter;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

public class MusicInfoFragment extends BaseCaptureFragment implements MusicActivity.PlaylistListener {


    public TextView titleView;
    public TextView artistView;
    public TextView albumView;
    public TextView ttsDefaultView;
    public SimpleDraweeView imageView;
    /**
     * Playback mode: 1 selects the TTS layout and 2 or 3 the audio layout; it stays -1 until
     * onViewCreated reads the arguments, and -1 leaves the layout untouched.
     */
    public int mode = -1;

    /**
     * Reads the field directly, so it returns -1 for a fragment whose view has not been created
     * yet.
     */
    public static int getMode(MusicInfoFragment fragment) {
        return fragment.mode;
    }

    /**
     * @param mode {@link MusicMode}
     */
    public static MusicInfoFragment newInstance(int mode) {
        // The mode travels in the arguments bundle under mode_key, so it survives the framework
        // recreating the fragment.
        MusicInfoFragment fragment = new MusicInfoFragment();
        Bundle args = new Bundle();
        args.putInt("mode_key", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only these two host types receive a reference to this fragment; under any other activity
        // nothing here registers it as a listener.
        if (activity instanceof MusicActivity) {
            ((MusicActivity) activity).setTitleListener(this);
        } else if (activity instanceof MusicActivityForTts) {
            ((MusicActivityForTts) activity).setCallback(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout params are not resolved against the
        // container.
        View rootView = inflater.inflate(R.layout.fragment_music_info, null);
        titleView = (TextView) rootView.findViewById(R.id.music_title);
        artistView = (TextView) rootView.findViewById(R.id.music_artist);
        albumView = (TextView) rootView.findViewById(R.id.music_album);
        imageView = (SimpleDraweeView) rootView.findViewById(R.id.music_image);
        ttsDefaultView = (TextView) rootView.findViewById(R.id.music_tts_default);
        // Swiping down far enough closes the activity.
        rootView.setOnTouchListener(new MusicInfoTouchListener(this));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        // getArguments() is null unless arguments were set, as newInstance does, so that is a
        // precondition; a missing key falls back to -1.
        mode = arguments.getInt("mode_key", -1);
        updateModeLayout();
    }

    public void updateModeLayout() {
        switch (mode) {
            // TTS
            case 1:
                // TTS titles may wrap to two lines, and the artist row is hidden in this mode.
                titleView.setMaxLines(2);
                artistView.setVisibility(View.GONE);
                setPlaceholderDrawable(getResources().getDrawable(R.drawable.music_tts_default));
                // This also runs from updateUI, so a night-mode change calls notifyUi again.
                TTSAdapter.getInstance().notifyUi();
                break;
            // CT, MUSIC
            case 3:
            case 2:
                titleView.setMaxLines(1);
                setPlaceholderDrawable(getResources().getDrawable(R.drawable.music_audio_default));
                MusicAdapter.getInstance().notifyUi();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a fresh hierarchy holding only this center-cropped placeholder, replacing whatever
     * hierarchy the image view had before.
     */
    private void setPlaceholderDrawable(Drawable drawable) {
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(imageView.getResources());
        builder.setPlaceholderImage(drawable, com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP);
        imageView.setHierarchy(builder.build());
    }

    @Override
    public void setMusicTitle(String title) {
        // The views are null until onCreateView runs, so a host calling earlier is ignored rather
        // than crashing.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void setMusicArtist(String artist) {
        if (artistView != null) {
            artistView.setText(artist);
        }
    }

    @Override
    public void setMusicAlbum(String album) {
        if (albumView != null) {
            albumView.setText(album);
        }
    }

    @Override
    public void setMusicTTSDefault(boolean isDefault) {
        // Only TTS mode shows this label; in other modes the call is ignored and the text stays as
        // it was.
        if (ttsDefaultView != null && mode == 1) {
            if (isDefault) {
                ttsDefaultView.setText(R.string.music_tts_default);
            } else {
                ttsDefaultView.setText("");
            }
        }
    }

    @Override
    public void setMusicImage(String url) {
        if (imageView != null) {
            // A non-empty URL is handed to the drawee view to load; an empty or null one falls
            // back to the mode's default placeholder.
            if (!TextUtils.isEmpty(url)) {
                imageView.setImageURI(Uri.parse(url));
            } else if (getActivity() != null) {
                Drawable defaultDrawable;
                // Any mode other than 1, including the unset -1, gets the audio placeholder.
                if (mode == 1) {
                    defaultDrawable = getResources().getDrawable(R.drawable.music_tts_default);
                } else {
                    defaultDrawable = getResources().getDrawable(R.drawable.music_audio_default);
                }
                GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(imageView.getResources());
                builder.setPlaceholderImage(defaultDrawable, com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP);
                imageView.setHierarchy(builder.build());
            }
        }
    }

    @Override
    public void onNightModeChanged(boolean nightMode) {
        super.onNightModeChanged(nightMode);
        updateUI();
    }

    private void updateUI() {
        // Colors are re-read from resources on every call rather than cached; these calls assume
        // onCreateView has already bound the views.
        titleView.setTextColor(getResources().getColor(R.color.music_playinfo_title_color));
        artistView.setTextColor(getResources().getColor(R.color.music_playinfo_name_color));
        albumView.setTextColor(getResources().getColor(R.color.music_playinfo_name_color));
        imageView.setBackgroundColor(getResources().getColor(R.color.music_playinfo_img_bg));
        ttsDefaultView.setTextColor(getResources().getColor(R.color.music_tts_default_title));
        imageView.setBackgroundColor(getResources().getColor(R.color.music_playinfo_img_bg));
        // Rerunning the mode layout also rebuilds the placeholder from the current drawable
        // resources.
        updateModeLayout();
    }
}
