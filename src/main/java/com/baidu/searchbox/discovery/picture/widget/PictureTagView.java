/*
 * Shows a tag made of a text description and an animated icon. The two-argument constructor
 * inflates the tag layout into this RelativeLayout, keeps the description TextView and starts the
 * icon's frame animation at once. setTagDesc then writes text into that kept view, so it relies on
 * the constructor having run its inflation first.
 */
package com.baidu.searchbox.discovery.picture.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class PictureTagView extends RelativeLayout {
    // Runtime hook; a non-null result from it replaces the method body
    public static Interceptable $ic;

    /**
     * Looked up once from the inflated layout; setTagDesc writes straight into it without
     * re-querying the hierarchy.
     */
    public TextView descView;

    public PictureTagView(Context context) {
        this(context, null);
    }

    /**
     * This constructor inflates the layout; the one-argument form delegates here, so descView
     * is set for setTagDesc.
     */
    public PictureTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.picture_bjh_tag_layout, this);

        descView = (TextView) findViewById(R.id.tag_desc);
        ImageView iconView = (ImageView) findViewById(R.id.tag_breath);
        // The cast requires the layout to give the icon an AnimationDrawable; any other drawable
        // type throws ClassCastException during construction.
        AnimationDrawable drawable = (AnimationDrawable) iconView.getDrawable();
        drawable.start();
    }

    public void setTagDesc(String desc) {
        Interceptable interceptable = $ic;
        // A hook that returns non-null takes over, and the text is left as it was.
        if (interceptable == null || interceptable.invokeL(6552, this, desc) == null) {
            descView.setText(desc);
        }
    }

    public final Matrix mMatrix = new Matrix();


}
