/*
 * Checks that the error-code mapping returns each code unchanged and reports sign 0 before any
 * server data is saved. Once a server JSON object holding a sign and one code entry is saved, it
 * reports the new sign and maps the listed code, while unlisted codes still pass through.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ErrorCodeMappingTest {
    @Test
    public void serverMappingReplacesCodesAndKeepsItsSign() {
        Context context = RuntimeEnvironment.getApplication();
        ErrorCodeMapping mapping = ErrorCodeMapping.getInstance(context);
        assertEquals("3001", mapping.getErrorMessage("3001"));
        assertEquals(0, ErrorCodeMapping.getErrorCodeMappingSign(context));

        JsonObject fromServer = new JsonObject();
        fromServer.addProperty("sign", 7);
        fromServer.addProperty("3001", "0601");
        ErrorCodeMapping.saveErrorCodeMapping(context, fromServer);

        assertEquals(7, ErrorCodeMapping.getErrorCodeMappingSign(context));
        // The instance fetched before the save already sees the new entry, so saving changes what
        // that shared mapping returns.
        assertEquals("0601", mapping.getErrorMessage("3001"));
        // 9001 is not in the saved object, so it falls back to itself.
        assertEquals("9001", mapping.getErrorMessage("9001"));
    }
}
