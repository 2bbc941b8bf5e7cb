package com.baidu.dynamic.download.init;

import static org.junit.Assert.assertEquals;

import com.baidu.dynamic.download.db.InstallFileType;
import com.baidu.dynamic.download.network.fetch.FetchNetDataCallbackImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApsFileResponseHandlerTest {

    /** A plugin list request whose answer carries no plugin array reports an error to its caller. */
    @Test
    public void answerWithoutThePluginListReportsAnError() {
        final List<String> results = new ArrayList<>();
        ApsFileResponseHandler handler = new ApsFileResponseHandler(
                ApsFileListManager.getInstance(RuntimeEnvironment.getApplication()),
                new FetchNetDataCallbackImpl.ResultCallback() {
                    @Override
                    public void onResult(int errorCode, String errorMsg) {
                        results.add(errorCode + " " + errorMsg);
                    }
                }, InstallFileType.APS_PLUGIN);

        handler.handleResponse(200, null, "{\"rn\":[]}");

        assertEquals(1, results.size());
        assertEquals("-1 error", results.get(0));
    }
}
