/*
 * Preference category that loads the novel settings layout when its view is created and paints
 * itself and every child preference white when bound. Children are recoloured on each bind, so
 * preferences added later turn white at the next bind.
 */
package com.baidu.searchbox.story;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.android.ext.widget.preference.PreferenceCategory;
import com.baidu.searchbox.R;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class WhiteBgPreferenceCategory extends PreferenceCategory {
    public static Interceptable $ic;

    public WhiteBgPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(48583, this, parent)) != null) {
            return (View) invokeL.objValue;
        }
        // Set before super, so the base onCreateView inflates this layout.
        setLayoutResource(R.layout.novel_more_setting_preference);
        return super.onCreateView(parent);
    }

    @Override
    protected void onBindView(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(48582, this, view) == null) {
            // Applied before super.onBindView, so the base binding runs with the white background
            // already set.
            setBackgroundResource(R.color.white);
            super.onBindView(view);
            int subCount = getPreferenceCount();
            for (int i = 0; i < subCount; i++) {
                getPreference(i).setBackgroundResource(R.color.white);
            }
        }
    }
}
