/*
 * ListLoadCallback posts this onto the uploader's handler. When it runs, it asks the same uploader
 * to fetch the relation page at the stored offset with the stored limit.
 */
package com.baidu.searchbox.sociality;

import com.baidu.titan.runtime.Interceptable;

public class LoadMoreRunnable implements Runnable {
    public static Interceptable $ic;
    /**
     * Limit and offset come from the server's previous response, already parsed to integers.
     */
    public final Integer limit;
    public final ListLoadCallback owner;
    public final Integer offset;

    public LoadMoreRunnable(ListLoadCallback owner, Integer limit, Integer offset) {
        this.owner = owner;
        this.limit = limit;
        this.offset = offset;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(47816, this) == null) {
            owner.loader.fetchRelationPage(limit, offset);
        }
    }

}
