/*
 * Builds a swipeable set of category icon pages. The constructor inflates one item_scanner_type
 * view per category up front: the image comes from the drawable named by the category's icon, and
 * the label comes from the title or, when that is empty, from the string named by localtitleres.
 * The pager then reuses those prebuilt views, so instantiateItem only attaches viewList entry i to
 * the container and returns it, and isViewFromObject matches by identity. getCount reads
 * categoryList, which has the same size as viewList right after construction. Every method first
 * offers the call to the $ic hook and returns the hook's result when it gives one.
 */
package com.baidu.searchbox.qrcode.ui.widget.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.qrcode.ui.model.CategoryModel;
import com.baidu.searchbox.qrcode.utils.ResUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

public class ToolsBarIconPagerAdapter extends PagerAdapter {
    // Hotfix hook; when set, it may handle a call instead of the code below.
    public static Interceptable $ic;
    public final Context context;
    /**
     * Prebuilt page views; index i holds the view for categoryList entry i.
     */
    public List viewList = new ArrayList();
    public ArrayList categoryList = new ArrayList();

    /**
     * arrayList must not be null, since its size is read at once; it is kept by reference, not
     * copied.
     */
    public ToolsBarIconPagerAdapter(Context context, ArrayList arrayList) {
        this.context = context;
        this.categoryList = arrayList;
        // Looked up once outside the loop because every page uses the same layout.
        int layoutResId = ResUtils.getLayoutResId(this.context, "item_scanner_type");
        for (int i = 0; i < this.categoryList.size(); i++) {
            CategoryModel categoryModel = (CategoryModel) this.categoryList.get(i);
            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(this.context).inflate(layoutResId, null, false);
            ((ImageView) viewGroup.findViewById(ResUtils.getIdResId(this.context, "item_scanner_type_image"))).setImageResource(ResUtils.getDrawableResId(this.context, categoryModel.icon));
            TextView textView = (TextView) viewGroup.findViewById(ResUtils.getIdResId(this.context, "item_scanner_type_text"));
            // TextUtils.isEmpty treats both null and an empty title as missing, so the local
            // string resource is used in either case.
            if (TextUtils.isEmpty(categoryModel.title)) {
                textView.setText(ResUtils.getStringResId(this.context, categoryModel.localtitleres));
            } else {
                textView.setText((CharSequence) categoryModel.title);
            }
            // The tag is the page index; instantiateItem sets the same value again when the page
            // is attached.
            viewGroup.setTag(Integer.valueOf(i));
            this.viewList.add(viewGroup);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLI(40048, this, viewGroup, i);
            if (result != null) {
                return result.objValue;
            }
        }
        View view = (View) this.viewList.get(i);
        // -1 is MATCH_PARENT for both width and height, so each page fills the pager.
        viewGroup.addView(view, -1, -1);
        view.setTag(Integer.valueOf(i));
        // Returning the view itself is what lets isViewFromObject compare with ==.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // Only the hook can act here; with no hook, or a null result from it, the method returns
        // without touching the container.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = viewGroup;
            args[1] = i;
            args[2] = obj;
            if (interceptable.invokeCommon(40044, this, args) != null) {
                return;
            }
        }
    }

    @Override
    public int getCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(40045, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // Counted from categoryList rather than viewList.
        return this.categoryList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(40049, this, view, obj);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return view == obj;
    }

    @Override
    public void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = viewGroup;
            args[1] = i;
            args[2] = obj;
            if (interceptable.invokeCommon(40050, this, args) != null) {
                return;
            }
        }
        super.setPrimaryItem(viewGroup, i, obj);
    }

    public List getViewList() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(40046, this);
            if (result != null) {
                return (List) result.objValue;
            }
        }
        return this.viewList;
    }

    /**
     * Returns the list itself, not a copy, so callers share the adapter's categories.
     */
    public ArrayList getmCategoryList() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(40047, this);
            if (result != null) {
                return (ArrayList) result.objValue;
            }
        }
        return this.categoryList;
    }
}
