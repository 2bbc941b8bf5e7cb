/*
 * Describes one tab: an id, a title and its styling. The styling is stored as Android resource ids
 * and filled with defaults when the object is built. The colors and text size are ids, not
 * resolved values, so a reader must resolve them against a Context. The stored Context is not read
 * by this class. Each accessor first offers the call to the static Interceptable and returns its
 * result when it gives one.
 */
package com.baidu.searchbox.discovery.novel.pager;

import android.content.Context;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class PagerTabItem {
    public static Interceptable $ic;
    /**
     * Caller-chosen identifier returned by getId. Nothing here checks that it is unique.
     */
    public int mId;

    public int normalColor;
    public int selectedColor;
    public int textSize;
    public CharSequence mTitle;

    public boolean bold;
    /**
     * Color resource id for night display. It is set by init and has no getter or setter here.
     */
    public int nightColor;
    public Context mContext;
    public PagerTabItem(int id, CharSequence title, Context context) {
        mTitle = title;
        mId = id;
        mContext = context;
        // Fills the styling defaults on every construction, so the setters only take effect once
        // the constructor has returned.
        init();
    }

    private void init() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(48941, this) != null) {
            return;
        }
        normalColor = R.color.bdreader_interface_pager_title;
        selectedColor = R.color.bdreader_interface_chapter_current_text;
        nightColor = R.color.bdreader_interface_pager_title_night;
        // A dimension resource id, not a size in pixels.
        textSize = R.dimen.bdreader_interface_chapter_title_text_size;
        bold = false; // bold, default false;
    }

    public CharSequence getTitle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48940, this);
            if (result != null) {
                return (CharSequence) result.objValue;
            }
        }
        return mTitle;
    }
    public int getId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48939, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return mId;
    }

    /**
     * Overwrites the default normal color from init, without any check on the value.
     */
    public void setNormalColor(int color) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(48937, this, color) != null) {
            return;
        }
        normalColor = color;
    }


    /**
     * Overwrites the default selected color from init, without any check on the value.
     */
    public void setSelectedColor(int color) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(48938, this, color) != null) {
            return;
        }
        selectedColor = color;
    }

    public int getNormalColor() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48934, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return normalColor;
    }

    public int getSelectedColor() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48935, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return selectedColor;
    }

    /**
     * Returns the dimension resource id, so callers must resolve it, for example with
     * getDimensionPixelSize.
     */
    public int getTextSize() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48936, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return textSize;
    }

}
