/*
 * Click handler that asks the add-friend activity holder to build its view again. The call is
 * skipped when an installed interceptor returns a non-null result.
 */
package com.baidu.searchbox.sociality;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class InitViewClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final AddFriendActivity.AddFriendActivityHolder view;

    public InitViewClickListener(AddFriendActivity.AddFriendActivityHolder view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47881, this, v) == null) {
            view.initView();
        }
    }

}
