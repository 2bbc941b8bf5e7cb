/*
 * A TextView with a two-state look. setChecked stores the flag and swaps the background drawable
 * and text color between the checked and unchecked pairs read from XML attributes.
 */
package com.baidu.searchbox.sociality;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.searchbox.R;

public class FilterItemView extends TextView {
    public boolean checked = false;
    public Drawable checkedDrawable;
    public Drawable uncheckedDrawable;

    public int checkedTextColor;
    public int uncheckedTextColor;

    public FilterItemView(Context context) {
        this(context, null);
    }

    public FilterItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors both end here. Without attrs the drawables stay null, the colors
     * stay 0 and setChecked is never called, so the view keeps plain TextView styling until a
     * caller sets the state.
     */
    public FilterItemView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FilterItemView);
            try {
               // Raw indices into the FilterItemView styleable
               this.checkedDrawable = array.getDrawable(1);
               this.uncheckedDrawable = array.getDrawable(0);

               this.checked = array.getBoolean(4, false);

                this.checkedTextColor = array.getColor(3, 0);
                this.uncheckedTextColor = array.getColor(2, 0);
               // This runs only after both drawables and both colors are read, so the initial look
               // comes from the XML values.
               setChecked(checked);
            } finally {
                array.recycle();
            }
        }
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked){
        this.checked = checked;

        if (checked) {
            setBackgroundDrawable(checkedDrawable);
            setTextColor(checkedTextColor);
        } else {
            setBackgroundDrawable(uncheckedDrawable);
            setTextColor(uncheckedTextColor);
        }
    }
}
