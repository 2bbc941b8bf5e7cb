/*
 * Shows a swipeable list of pictures in a PictureBaseView built by the constructor. handleIntent
 * fills the list from PictureAlbumLoader, using either a prepared picture list or plain URLs
 * wrapped as ShareInfo items. It then clears the loader, binds an adapter and jumps to the
 * requested page. onPictureSelected records the selected picture so getCurrentUrl can report it,
 * and bar visibility changes go to the activity when it implements PictureBrowseCallback. Every
 * method except the constructor first offers the call to the static interceptor.
 */
package com.baidu.searchbox.discovery.picture.viewer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.discovery.picture.PictureBrowseCallback;
import com.baidu.searchbox.discovery.picture.ad.OnPictureListener;
import com.baidu.searchbox.discovery.picture.ad.PictureBaseView;
import com.baidu.searchbox.discovery.picture.browse.BasePictureAdapter;
import com.baidu.searchbox.discovery.picture.browse.PictureBrowseAdapter;
import com.baidu.searchbox.discovery.picture.utils.PictureAlbumLoader;
import com.baidu.searchbox.discovery.picture.utils.ShareInfo;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

public class PictureContainerImpl extends BasePictureView implements OnPictureListener {
    public static Interceptable $ic;
    /**
     * Set only by onPictureSelected. While it is null, getCurrentUrl returns an empty string.
     */
    public ShareInfo currentPicture;

    /**
     * activity and pictureView are inherited fields, assigned here before createView builds the
     * view inside parent.
     */
    public PictureContainerImpl(Activity activity, ViewGroup parent) {
        this.activity = activity;
        this.pictureView = new PictureBaseView();
        this.pictureView.createView(activity, parent);
    }

    @Override
    public void handleIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(5313, this, intent) == null) {
            // A missing extra opens page 0.
            int index = intent.getIntExtra("com.baidu.searchbox.EXTRA_PICTURE_INDEX", 0);
            // A prepared picture list wins. The URL list is read only if pictures is still null
            // after this step.
            if (PictureAlbumLoader.getPictureList() != null) {
                this.pictures = (ArrayList) PictureAlbumLoader.getPictureList();
            }
            if (this.pictures == null) {
                this.pictures = toPictureItems(PictureAlbumLoader.getUrlList());
            }
            // The loader is reset and its picture list set to null right after reading, even when
            // nothing was found.
            PictureAlbumLoader.reset();
            PictureAlbumLoader.setPictureList(null);
            // With neither source available, the activity finishes and no adapter is bound.
            if (this.pictures == null) {
                this.activity.finish();
                return;
            }
            // The adapter must be created after pictures is filled, because createAdapter passes
            // the current list to it.
            this.pictureView.bindData(createAdapter(), this.pictures);
            this.pictureView.setCurrentPage(index);
        }
    }

    /**
     * Wraps each URL as a ShareInfo with its other three fields empty, so ["a", "b"] gives two
     * items. A null list gives null, and an empty list gives an empty list.
     */
    public ArrayList<ShareInfo> toPictureItems(List<String> list) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(5310, this, list)) != null) {
            return (ArrayList) invokeL.objValue;
        }
        if (list == null) {
            return null;
        }
        ArrayList<ShareInfo> items = new ArrayList<>();
        for (String url : list) {
            items.add(new ShareInfo(url, "", "", ""));
        }
        return items;
    }

    public BasePictureAdapter createAdapter() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(5303, this)) != null) {
            return (BasePictureAdapter) invokeV.objValue;
        }
        return new PictureBrowseAdapter(this.activity, this.pictures);
    }

    @Override
    public ShareInfo getFirstPicture() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(5304, this)) != null) {
            return (ShareInfo) invokeV.objValue;
        }
        // Null when pictures is null or empty.
        return (this.pictures == null || this.pictures.size() <= 0) ? null : this.pictures.get(0);
    }

    @Override
    public View getCurrentView() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(5305, this)) != null) {
            return (View) invokeV.objValue;
        }
        return this.pictureView != null ? this.pictureView.getCurrentView() : null;
    }

    @Override
    public String getCurrentSource() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(5306, this)) != null) {
            return (String) invokeV.objValue;
        }
        // Without an interceptor result, the source is always an empty string.
        return "";
    }

    @Override
    public String getCurrentUrl() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(5312, this)) != null) {
            return (String) invokeV.objValue;
        }
        return this.currentPicture == null ? "" : this.currentPicture.getUrl();
    }

    /**
     * Only the picture is stored. oldPos and pos reach the interceptor alone.
     */
    @Override
    public void onPictureSelected(int oldPos, int pos, ShareInfo picture) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = Integer.valueOf(oldPos);
            args[1] = Integer.valueOf(pos);
            args[2] = picture;
            if (interceptable.invokeCommon(5309, this, args) != null) {
                return;
            }
        }
        this.currentPicture = picture;
    }

    @Override
    public View getContentView() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(5307, this)) != null) {
            return (View) invokeV.objValue;
        }
        // The content view is the view pager itself.
        return this.pictureView.getViewPager();
    }

    @Override
    public void setBarVisibility(int visibility) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(5314, this, visibility) == null) {
            if (this.activity instanceof PictureBrowseCallback) {
                int i;
                PictureBrowseCallback pictureBrowseCallback = (PictureBrowseCallback) this.activity;
                // Any value other than 0 (View.VISIBLE) becomes 8 (View.GONE), so View.INVISIBLE
                // (4) also hides the toolbar as GONE.
                if (visibility == 0) {
                    i = 0;
                } else {
                    i = 8;
                }
                pictureBrowseCallback.updateToolBarVisibility(i);
            }
        }
    }

    @Override
    public int getCurrentPosition() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(5308, this)) != null) {
            return invokeV.intValue;
        }
        // Without an interceptor result, the position is always 0, because the shown page is not
        // tracked here.
        return 0;
    }

    @Override
    public void onAlphaChanged(int position, float alpha, int currentAlpha, int lastAlpha) {
        // Alpha changes reach only the interceptor. Its result is ignored, and nothing else
        // happens.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = Integer.valueOf(position);
            args[1] = Float.valueOf(alpha);
            args[2] = Integer.valueOf(currentAlpha);
            args[3] = Integer.valueOf(lastAlpha);
            interceptable.invokeCommon(5311, this, args);
        }
    }
}
