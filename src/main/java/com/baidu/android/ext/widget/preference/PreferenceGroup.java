package com.baidu.android.ext.widget.preference;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A preference that holds other preferences, as Android's PreferenceGroup: the XML inflater adds
 * each child tag to it.
 */
public abstract class PreferenceGroup extends Preference
        implements PreferenceInflater.ChildAdder<Preference> {

    private final List<Preference> preferences = new ArrayList<Preference>();

    public PreferenceGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addChild(Preference child) {
        addPreference(child);
    }

    /** Adds the preference at the end; a preference already in the group is not added again. */
    public boolean addPreference(Preference preference) {
        if (preferences.contains(preference)) {
            return true;
        }
        preferences.add(preference);
        if (holder != null) {
            attachTree(preference, holder);
            holder.scheduleUpdate();
        }
        return true;
    }

    public boolean removePreference(Preference preference) {
        boolean removed = preferences.remove(preference);
        if (removed && holder != null) {
            holder.scheduleUpdate();
        }
        return removed;
    }

    public int getPreferenceCount() {
        return preferences.size();
    }

    public Preference getPreference(int index) {
        return preferences.get(index);
    }

    /** Finds the preference with this key in the group or in any group below it. */
    public Preference findPreference(CharSequence key) {
        if (TextUtils.equals(getKey(), key)) {
            return this;
        }
        for (Preference preference : preferences) {
            if (TextUtils.equals(preference.getKey(), key)) {
                return preference;
            }
            if (preference instanceof PreferenceGroup) {
                Preference found = ((PreferenceGroup) preference).findPreference(key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the group's own row is shown above its children. */
    protected boolean isOnSameScreenAsChildren() {
        return true;
    }

    /** Puts the children, and their children, into list order. */
    void flatten(List<Preference> out) {
        for (Preference preference : preferences) {
            out.add(preference);
            if (preference instanceof PreferenceGroup
                    && ((PreferenceGroup) preference).isOnSameScreenAsChildren()) {
                ((PreferenceGroup) preference).flatten(out);
            }
        }
    }

    static void attachTree(Preference preference, PreferenceFragment holder) {
        preference.attach(holder);
        if (preference instanceof PreferenceGroup) {
            for (Preference child : ((PreferenceGroup) preference).preferences) {
                attachTree(child, holder);
            }
        }
    }

    /** Saves the state of each keyed preference of the tree under its key. */
    void saveHierarchyState(Bundle container) {
        for (Preference preference : preferences) {
            if (!TextUtils.isEmpty(preference.getKey())) {
                container.putParcelable(preference.getKey(), preference.onSaveInstanceState());
            }
            if (preference instanceof PreferenceGroup) {
                ((PreferenceGroup) preference).saveHierarchyState(container);
            }
        }
    }

    void restoreHierarchyState(Bundle container) {
        for (Preference preference : preferences) {
            Parcelable state = TextUtils.isEmpty(preference.getKey())
                    ? null : container.getParcelable(preference.getKey());
            if (state != null) {
                preference.onRestoreInstanceState(state);
            }
            if (preference instanceof PreferenceGroup) {
                ((PreferenceGroup) preference).restoreHierarchyState(container);
            }
        }
    }
}
