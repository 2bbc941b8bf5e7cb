/*
 * Receives the accept or decline choice from guide dialogs and reports it through sendAction. It
 * passes the dialog's stats type together with the call params' UBC data and guide type.
 */
package com.baidu.searchbox.sociality.bdcomment.guide;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.sociality.bdcomment.data.CommentParamsBuilder;
import com.baidu.searchbox.sociality.bdcomment.data.ConcernGuideEvent;

public final class GuideActionListenerImpl implements BaseGuideDialog.GuideDialogListener {

    public final CommentParamsBuilder callParams;

    public GuideActionListenerImpl(final CommentParamsBuilder callParams) {
        this.callParams = callParams;
    }

    @Override
    public void onPositiveClick(String diverseType) {
        InteractiveGuideManager.sendAction(diverseType, callParams.getCtx(), true,
                callParams.getUbcData(), callParams.getGuidType());
        // Only an accepted subscribe guide also posts a ConcernGuideEvent on RxBus, carrying the
        // action type and the invoking activity's class. The operate and notice dialogs report
        // their own stats types, so they do not reach this branch.
        if (diverseType.equals("subscribe")) {
            RxBus.post(new ConcernGuideEvent().setType(callParams.getType()).setClazzOfInvoker(callParams.getCtx().getClass()));
        }
    }

    @Override
    public void onNegativeClick(String diverseType) {
        InteractiveGuideManager.sendAction(diverseType, callParams.getCtx(), false,
                callParams.getUbcData(), callParams.getGuidType());
    }
}
