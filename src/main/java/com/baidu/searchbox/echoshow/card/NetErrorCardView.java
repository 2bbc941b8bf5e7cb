/*
 * Shows a network-error message and a reload button. Binding ignores the payload and only attaches
 * a ReloadClickListener to the button.
 */
package com.baidu.searchbox.echoshow.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;

public class NetErrorCardView extends BaseCardView {

    public TextView mTitle;
    public TextView mReloadBtn;
    public Context mContext;

    /**
     * Static accessor that ReloadClickListener uses to get the context this card was built with.
     */
    public static Context getHostContext(NetErrorCardView cardView) {
        return cardView.mContext;
    }

    public NetErrorCardView(Context context) {
        super(context);
        // This is set after super returns, so mContext is still null while initViews2 runs in the
        // base constructor.
        mContext = context;
    }

    @Override
    public void initViews2() {
        LayoutInflater.from(getContext()).inflate(R.layout.smart_net_error_card, this);
        mTitle = (TextView) findViewById(R.id.smart_net_error_title);
        mReloadBtn = (TextView) findViewById(R.id.smart_net_error_btn);
    }

    @Override
    public void bindPayload(BoxBasePayload payload) {
        mReloadBtn.setOnClickListener(new ReloadClickListener(this));
    }

}
