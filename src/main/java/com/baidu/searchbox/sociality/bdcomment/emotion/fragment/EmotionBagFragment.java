/*
 * Builds the emoticon panel: onCreateView creates a BDEmotionBagLayout, fills emotionNames with
 * the keys of the classic map from EmotionUtils through initData, and passes that list to the
 * layout. Each method first lets the static $ic hook answer, and a non-null answer replaces the
 * method's own work.
 */
package com.baidu.searchbox.sociality.bdcomment.emotion.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.sociality.bdcomment.emotion.utils.EmotionUtils;
import com.baidu.searchbox.sociality.bdcomment.emotion.view.BDEmotionBagLayout;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class EmotionBagFragment extends BaseEmotionFragment {
    public static Interceptable $ic;
    public BDEmotionBagLayout bagLayout;
    public List<String> emotionNames = new ArrayList<>();

    public EmotionBagFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLL = interceptable.invokeLLL(47359, this, inflater, container, savedInstanceState);
            if (invokeLLL != null) {
                return (View) invokeLLL.objValue;
            }
        }
        this.bagLayout = new BDEmotionBagLayout(getContext());
        // -1 is MATCH_PARENT, so the panel spans the parent's width; its height is a fixed 260 dp
        // converted to pixels.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, dip2px(getContext(), 260.0f));
        this.bagLayout.setLayoutParams(layoutParams);
        // Must run before setEmotionList so the layout receives a filled list.
        initData();
        this.bagLayout.setEmotionList(this.emotionNames);
        return this.bagLayout;
    }

    private void initData() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(47358, this) == null) {
            // The key set of a LinkedHashMap iterates in insertion order, so the panel order
            // follows the put order in EmotionUtils.
            Set<String> keySet = EmotionUtils.getEmotionMap(EmotionUtils.EmotionType.EMOTION_CLASSIC_TYPE).keySet();
            // Cleared first so a recreated view does not append a second copy of every name.
            this.emotionNames.clear();
            for (String name : keySet) {
                this.emotionNames.add(name);
            }
        }
    }

    public static int dip2px(Context context, float dpValue) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(47356, null, new Object[]{context, Float.valueOf(dpValue)});
            if (invokeCommon != null) {
                return invokeCommon.intValue;
            }
        }
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 2.625, 260 dp gives
        // 682.5 + 0.5 = 683.0, so 683 px.
        return (int) ((context.getResources().getDisplayMetrics().density * dpValue) + 0.5f);
    }
}
