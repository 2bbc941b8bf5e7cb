/*
 * Supplies the rows of the voice-suggestion popup from the string array that
 * FloatSearchBoxLayout.peekVoiceSuggestions returns for the owner's layout, treating a null array
 * as an empty list. getView inflates or reuses a row, shows the suggestion text, attaches one
 * click listener to the title and another to the refine icon, each carrying the row's position and
 * query, and picks night or day resources. The last row gets a bottom background on the whole row
 * instead of the per-item background.
 */
package com.baidu.searchbox.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.ng.browser.utils.NgWebViewUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

// 语音搜索建议列表的adapter
public class SuggestionAdapter extends BaseAdapter {
    public static Interceptable $ic;

    /**
     * The listener that created this adapter; only its layout field is used.
     */
    public final FloatSearchMoreClickListener owner;

    public SuggestionAdapter(FloatSearchMoreClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public int getCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(7200, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // A null suggestion array yields zero rows, so getView is never asked for a row.
        return FloatSearchBoxLayout.peekVoiceSuggestions(owner.layout) == null ? 0 : FloatSearchBoxLayout.peekVoiceSuggestions(owner.layout).length;
    }

    @Override
    public Object getItem(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(7201, this, position);
            if (result != null) {
                return result.objValue;
            }
        }
        return FloatSearchBoxLayout.peekVoiceSuggestions(owner.layout) == null ? null : FloatSearchBoxLayout.peekVoiceSuggestions(owner.layout)[position];
    }

    @Override
    public long getItemId(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(7202, this, position);
            if (result != null) {
                return result.longValue;
            }
        }
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] os = new Object[4];
            os[0] = position;
            os[1] = convertView;
            os[2] = parent;
            InterceptResult result = interceptable.invokeCommon(7203, this, os);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        // A recycled row keeps its inflated layout; only the views' content and backgrounds are
        // reset below.
        if (convertView == null) {
            // 将自定义的组件xml文件转换View
            convertView = LayoutInflater.from(owner.layout.getContext()).inflate(R.layout.suggestion_item_voice, parent, false);
        }
        TextView textView = (TextView) convertView
                .findViewById(R.id.suggestion_item_title);
        ImageView addView = (ImageView) convertView
                .findViewById(R.id.suggestion_item_refine);
        ImageView iconView = (ImageView) convertView
                .findViewById(R.id.suggestion_item_icon);

        // Indexes the array directly; getView is only called for positions below getCount, which
        // bounds the index.
        String query = FloatSearchBoxLayout.peekVoiceSuggestions(owner.layout)[position];
        textView.setText(query);
        // Both background ids start at 0 so that setBackgroundResource(0) clears whichever
        // background does not apply; a recycled last row moved to a middle slot thus loses its
        // bottom background.
        int bgId = 0;
        int listBgId = 0;
        int addIconRes = 0;
        int iconRes = 0;
        int suggestionClickBgRes = 0;
        int sugTxtColorRes = 0;
        View sugItemLayout = convertView.findViewById(R.id.suggestion_item);

        // New listeners are bound on every call so the position and query match this row even when
        // the view was recycled from another position.
        textView.setOnClickListener(new SuggestionItemClickListener(this, position, query));
        addView.setOnClickListener(new SuggestionClickListener(this, position, query));
        // 根据夜间模式选择资源，最后一项使用底部背景
        if (NgWebViewUtils.isNightMode(FloatSearchBoxLayout.peekContext(owner.layout))) {
            iconRes = R.drawable.voice_search_list_icon_night;
            sugTxtColorRes = R.color.search_sug_title_text_color_nightmode;
            addIconRes = R.drawable.search_sug_add_night;
            suggestionClickBgRes = R.drawable.suggestion_list_click_area_bg_night;
            // Example: with 3 suggestions, positions 0 and 1 get the item background, position 2
            // gets only the bottom background.
            if (position < getCount() - 1) {
                bgId = R.drawable.search_sug_item_bg_night;
            } else {
                listBgId = R.drawable.voice_search_list_bottom_bg_night;
            }
        } else {
            iconRes = R.drawable.voice_search_list_icon_normal;
            sugTxtColorRes = R.color.search_sug_title_text_color;
            addIconRes = R.drawable.search_sug_add_classic;
            suggestionClickBgRes = R.drawable.suggestion_list_click_area_bg_classic;
            if (position < getCount() - 1) {
                bgId = R.drawable.search_sug_item_bg_classic;
            } else {
                listBgId = R.drawable.voice_search_list_bottom_bg_normal;
            }
        }
        iconView.setImageResource(iconRes);
        // A color state list lets the title color follow the view's pressed or selected state.
        textView.setTextColor(FloatSearchBoxLayout.peekContext(owner.layout).getResources().getColorStateList(sugTxtColorRes));
        textView.setBackgroundResource(suggestionClickBgRes);
        addView.setImageResource(addIconRes);
        addView.setBackgroundResource(suggestionClickBgRes);
        // Exactly one of these two calls gets a non-zero id, the other clears its view's
        // background.
        sugItemLayout.setBackgroundResource(bgId);
        convertView.setBackgroundResource(listBgId);
        return convertView;
    }

}
