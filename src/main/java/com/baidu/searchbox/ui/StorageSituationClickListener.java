/*
 * Click handler that opens StorageSituationActivity from the storage progress layout.
 */
package com.baidu.searchbox.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.StorageSituationActivity;
import com.baidu.titan.runtime.Interceptable;

public class StorageSituationClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final StorageProgressLayout layout;
    public StorageSituationClickListener(StorageProgressLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7399, this, view) != null) {
            return;
        }
        // No intent flags are added, so the activity starts with default launch behaviour from the
        // layout's context.
        Intent intent = new Intent(layout.getContext(), StorageSituationActivity.class);
        layout.getContext().startActivity(intent);
    }
}
