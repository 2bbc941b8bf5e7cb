package com.baidu.android.ext.widget.preference;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The fragment of a settings screen, as Android's PreferenceFragment: it inflates a preference
 * XML file into a PreferenceScreen and shows its preferences, categories as headers, in a list.
 * A click runs the preference's own work and its listener, then onPreferenceTreeClick, and at
 * last starts the preference's intent.
 */
public class PreferenceFragment extends Fragment {

    /** Message of UpdateHandler that rebuilds the list. */
    private static final int MSG_UPDATE = 1;

    private static final String PREFERENCES_TAG = "android:preferences";

    private PreferenceScreen preferenceScreen;
    private ListView listView;
    private final PreferenceAdapter adapter = new PreferenceAdapter();
    private final Handler handler = new UpdateHandler(this);

    /** Inflates the preference XML into the screen, adding to what is already there. */
    public void addPreferencesFromResource(int preferencesResId) {
        Inflater inflater = new Inflater(getActivity());
        PreferenceScreen screen = (PreferenceScreen) inflater.inflate(preferencesResId, preferenceScreen, true);
        if (preferenceScreen == null) {
            preferenceScreen = screen;
        }
        PreferenceGroup.attachTree(preferenceScreen, this);
        scheduleUpdate();
    }

    public PreferenceScreen getPreferenceScreen() {
        return preferenceScreen;
    }

    /** The preference with this key on the screen, or null. */
    public Preference findPreference(CharSequence key) {
        return preferenceScreen == null ? null : preferenceScreen.findPreference(key);
    }

    /**
     * Called for a click that the preference and its click listener did not handle; true stops the
     * preference's intent from being started.
     */
    public boolean onPreferenceTreeClick(PreferenceScreen screen, Preference preference) {
        return false;
    }

    public ListView getListView() {
        return listView;
    }

    static ListView getListView(PreferenceFragment holder) {
        return holder.listView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        listView.setId(android.R.id.list);
        listView.setAdapter(adapter);
        listView.setOnKeyListener(new SelectedItemKeyListener(this));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onPreferenceItemClick(adapter.getItem(position));
            }
        });
        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (preferenceScreen != null && savedInstanceState != null) {
            Bundle container = savedInstanceState.getBundle(PREFERENCES_TAG);
            if (container != null) {
                preferenceScreen.restoreHierarchyState(container);
            }
        }
        update(this);
        handler.post(new FocusRunnable(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (preferenceScreen != null) {
            Bundle container = new Bundle();
            preferenceScreen.saveHierarchyState(container);
            outState.putBundle(PREFERENCES_TAG, container);
        }
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        listView = null;
        super.onDestroyView();
    }

    private void onPreferenceItemClick(Preference preference) {
        if (preference.performClick()) {
            return;
        }
        if (!onPreferenceTreeClick(preferenceScreen, preference) && preference.getIntent() != null
                && getActivity() != null) {
            getActivity().startActivity(preference.getIntent());
        }
    }

    /** Rebuilds the list once the current message has run, however many changes come before. */
    void scheduleUpdate() {
        handler.removeMessages(MSG_UPDATE);
        handler.sendEmptyMessage(MSG_UPDATE);
    }

    /** Puts the screen's preferences, in order, into the list. */
    static void update(PreferenceFragment holder) {
        List<Preference> items = new ArrayList<Preference>();
        if (holder.preferenceScreen != null) {
            holder.preferenceScreen.flatten(items);
        }
        holder.adapter.items = items;
        holder.adapter.notifyDataSetChanged();
    }

    /** Rows of the list: one per preference, each made by the preference itself. */
    private static class PreferenceAdapter extends BaseAdapter {
        List<Preference> items = new ArrayList<Preference>();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Preference getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return getItem(position).isSelectable();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows differ in layout from one preference class to another, so none is reused.
            return getItem(position).getView(null, parent);
        }
    }

    /** Makes preferences from XML tags; short tag names are classes of this package. */
    private static class Inflater extends PreferenceInflater<Preference, PreferenceGroup> {
        Inflater(Context context) {
            super(context);
            setDefaultPackage(Preference.class.getPackage().getName() + ".");
        }

        @Override
        protected PreferenceGroup resolveParent(PreferenceGroup root, boolean attachToRoot,
                PreferenceGroup createdParent) {
            // The children of a second file's root go into the screen that is already there.
            return root != null ? root : createdParent;
        }

        /** An {@code <intent>} tag is the intent its parent preference starts when clicked. */
        @Override
        protected boolean handleCustomTag(XmlPullParser parser, Preference parent, AttributeSet attrs)
                throws XmlPullParserException {
            if (!"intent".equals(parser.getName())) {
                return false;
            }
            try {
                parent.setIntent(Intent.parseIntent(getContext().getResources(), parser, attrs));
            } catch (IOException e) {
                XmlPullParserException ex = new XmlPullParserException("Error parsing preference intent");
                ex.initCause(e);
                throw ex;
            }
            return true;
        }
    }
}
