/*
 * Pager adapter that builds one PictureBrowseView per page from a list of ShareInfo items and
 * starts loading each picture. The news id (mNid) and the PictureUrlCallback come through setters.
 * Both should be set before pages are instantiated, because bindItem reads them each time a page
 * is created. Each created view is stored in the inherited viewCache under its position, then
 * added to the container and bound.
 */
package com.baidu.searchbox.discovery.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.browser.BrowserType;
import com.baidu.searchbox.discovery.picture.browse.BasePictureAdapter;
import com.baidu.searchbox.discovery.picture.utils.ShareInfo;
import com.baidu.searchbox.discovery.picture.widget.PictureBrowseView;
import com.baidu.searchbox.discovery.picture.PictureUrlCallback;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

public class AdAtlasPagerAdapter extends BasePictureAdapter {
    public static Interceptable $ic;
    public PictureUrlCallback callback;
    public Context context;
    public String mNid;

    /**
     * The activity is kept as the Context used both to construct page views and to look up the
     * user agent.
     */
    public AdAtlasPagerAdapter(Activity activity, ArrayList<ShareInfo> dataList) {
        super(activity, dataList);
        this.context = activity;
    }

    public void setNid(String nid) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(47199, this, nid) != null) {
            return;
        }
        this.mNid = nid;
    }

    public void setCallback(PictureUrlCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(47192, this, callback) != null) {
            return;
        }
        this.callback = callback;
    }

    @Override // android.support.v4.view.PagerAdapter
    public Object instantiateItem(ViewGroup container, int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLI(47196, this, container, position);
            if (result != null) {
                return result.objValue;
            }
        }
        // A fresh view is created on every call and registered in viewCache before it is added and
        // bound.
        PictureBrowseView view = new PictureBrowseView(this.context);
        this.viewCache.put(position, view);
        container.addView(view);
        bindItem(view, position);
        return view;
    }

    public void bindItem(View view, int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(47198, this, view, position) != null) {
            return;
        }
        PictureBrowseView itemView = (PictureBrowseView) view;
        // The user agent is read and processed for BrowserType.MAIN on every bind, so each page
        // loads with the same processed string.
        String originalUA = UrlProcessor.getInstance(this.context).getUserAgent();
        String processedUA = UrlProcessor.getInstance(this.context).processUserAgent(originalUA, BrowserType.MAIN);
        itemView.setUA(processedUA);
        // A null or empty mNid marks the page as coming from the feed.
        itemView.setFromFeed(TextUtils.isEmpty(this.mNid));
        ShareInfo item = getItemData(position);
        // getItemData may give null for a position; url and referrer then stay null and are still
        // handed to loadPicture.
        String url = item != null ? item.getUrl() : null;
        String referrer = item != null ? item.getReferrer() : null;
        // Without a callback the view is still created and configured, but no picture load is
        // started.
        if (this.callback != null) {
            itemView.loadPicture(url, referrer, this.callback);
        }
    }
}
