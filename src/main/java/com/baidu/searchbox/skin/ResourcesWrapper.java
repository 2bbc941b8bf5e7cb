package com.baidu.searchbox.skin;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.baidu.searchbox.util.MutablePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Resources of the app that look each resource up first in the added skin packages: a resource
 * that a skin package holds under the same type and name replaces the app's own; any other comes
 * from the app.
 */
public class ResourcesWrapper extends Resources {

    private final Resources base;
    private final List<ResourceKey> keys = new ArrayList<ResourceKey>();

    /** Shares base's resources and class loader, which inflates the drawables its XML names. */
    public ResourcesWrapper(Resources base) {
        super(base.getClassLoader());
        setImpl(base.getImpl());
        this.base = base;
    }

    /** Adds a skin package; packages added earlier are asked first. */
    public synchronized void addKey(ResourceKey key) {
        keys.add(key);
    }

    /** Drops every skin package, so all resources come from the app again. */
    public synchronized void clear() {
        keys.clear();
    }

    /** The resources that hold resId's replacement, and its id there; the app's own if none. */
    public synchronized MutablePair<Resources, Integer> getResourcesWithId(int resId) {
        if (!keys.isEmpty()) {
            try {
                String type = base.getResourceTypeName(resId);
                String name = base.getResourceEntryName(resId);
                for (ResourceKey key : keys) {
                    int id = key.resources.getIdentifier(name, type, key.packageName);
                    if (id != 0) {
                        return new MutablePair<Resources, Integer>(key.resources, id);
                    }
                }
            } catch (NotFoundException e) {
                // Not a resource of the app: nothing can replace it.
            }
        }
        return new MutablePair<Resources, Integer>(base, resId);
    }

    @Override
    public int getColor(int id, Theme theme) throws NotFoundException {
        MutablePair<Resources, Integer> res = getResourcesWithId(id);
        return res.first.getColor(res.second, res.first == base ? theme : null);
    }

    @Override
    public ColorStateList getColorStateList(int id, Theme theme) throws NotFoundException {
        MutablePair<Resources, Integer> res = getResourcesWithId(id);
        return res.first.getColorStateList(res.second, res.first == base ? theme : null);
    }

    @Override
    public Drawable getDrawable(int id, Theme theme) throws NotFoundException {
        MutablePair<Resources, Integer> res = getResourcesWithId(id);
        return res.first.getDrawable(res.second, res.first == base ? theme : null);
    }

    /** A skin package: its resources and the package name its resources are named under. */
    public static class ResourceKey {
        final Resources resources;
        final String packageName;

        public ResourceKey(Resources resources, String packageName) {
            this.resources = resources;
            this.packageName = packageName;
        }
    }
}
