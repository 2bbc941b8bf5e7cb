/*
 * Reports the result of one album network request to a PictureAlbumLoader, bound to the loader, an
 * index and a URL list given at construction. On success the response object is cast to
 * AlbumParser.AlbumResponse, applied to the loader under the key that the loader derives from the
 * index, and only then is the loader moved to STATE_SUCCEED. On a network exception, code -1
 * becomes STATE_NETWORK_ERROR and any other code becomes STATE_SERVER_ERROR. Each handler first
 * passes the call to the static $ic interceptor, and a non-null result from it skips the body.
 */
package com.baidu.searchbox.discovery.picture.utils;

import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class PictureAlbumCallback extends ResponseCallback2.ResponseCallbackAdapter<Object> {
    public static Interceptable $ic;
    public final PictureAlbumLoader loader;
    public final int index;
    public final List urls;

    public PictureAlbumCallback(PictureAlbumLoader pictureAlbumLoader, int i, List list) {
        this.loader = pictureAlbumLoader;
        this.index = i;
        this.urls = list;
    }

    @Override
    public void handleNetException(int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(5570, this, i) == null) {
            // Only -1 counts as a network failure; every other code, including 0 and positive
            // codes, is treated as a server error.
            if (-1 == i) {
                PictureAlbumLoader.updateState(this.loader, PictureAlbumLoader.State.STATE_NETWORK_ERROR);
            } else {
                PictureAlbumLoader.updateState(this.loader, PictureAlbumLoader.State.STATE_SERVER_ERROR);
            }
        }
    }

    @Override
    public void handleNoResponse(int i, List<ParamPair<String>> list) {
        Interceptable interceptable = $ic;
        // nothing to handle beyond the interceptor
        if (interceptable != null) {
            interceptable.invokeIL(5571, this, i, list);
        }
    }

    @Override
    public void handleResponse(int i, List<ParamPair<String>> list, Object obj) {
        // The cast throws ClassCastException if the adapter delivers anything other than an
        // AlbumParser.AlbumResponse.
        handleAlbumLoaded(i, list, (AlbumParser.AlbumResponse) obj);
    }

    public void handleAlbumLoaded(int i, List<ParamPair<String>> list, AlbumParser.AlbumResponse albumResponse) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] objArr = new Object[4];
            objArr[0] = Integer.valueOf(i);
            objArr[1] = list;
            objArr[2] = albumResponse;
            if (interceptable.invokeCommon(5569, this, objArr) != null) {
                return;
            }
        }
        // The key must be computed before applyAlbumResponse, which takes it as its last argument.
        String indexKey = PictureAlbumLoader.getIndexKey(this.loader, this.index);
        PictureAlbumLoader.applyAlbumResponse(this.loader, albumResponse, this.index, this.urls, true, indexKey);
        // The state changes only after the response has been applied, so the succeed state never
        // comes before the data.
        PictureAlbumLoader.updateState(this.loader, PictureAlbumLoader.State.STATE_SUCCEED);
    }
}
