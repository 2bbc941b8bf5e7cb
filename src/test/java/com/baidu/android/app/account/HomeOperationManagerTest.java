/*
 * Checks how the home operation manager loads its stored protobuf file when created, and what
 * saveOperation does with null or empty input. Both clear the in-memory operation and delete the
 * file and make saveOperation return false. Only null input also resets the stored version to "0";
 * empty input stores the version passed in.
 */
package com.baidu.android.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.baidu.android.app.account.utils.homeoperation.HomeOperationData;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.PreferenceUtils;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class HomeOperationManagerTest {

    private Context context;

    @Before
    public void setUp() {
        // Constructing AppContextHolder is what lets getAppContext on the next line return this
        // application.
        new AppContextHolder(RuntimeEnvironment.getApplication());
        context = AppContextHolder.getAppContext();
        // Releasing the singleton makes each test's getInstance build a new manager that loads the
        // file the test has just written.
        HomeOperationManager.releaseInstance();
    }

    @After
    public void tearDown() {
        HomeOperationManager.releaseInstance();
    }

    /**
     * Writes a one-field protobuf message, field 2 as length-delimited UTF-8 bytes, into the file
     * the manager reads; the test needs it only to load as a non-null operation.
     */
    private void storeConfig() throws Exception {
        FileOutputStream out = context.openFileOutput("home_operation.pb", Context.MODE_PRIVATE);
        CodedOutputStream stream = CodedOutputStream.newInstance(out);
        stream.writeBytes(2, ByteString.copyFromUtf8("second entry"));
        stream.flush();
        out.close();
    }

    @Test
    public void storedConfigIsLoadedAndBadInputClearsItAndResetsTheVersion() throws Exception {
        storeConfig();
        PreferenceUtils.setString("home_operation_version", "7");

        HomeOperationManager manager = HomeOperationManager.getInstance();
        assertNotNull(manager.operation);

        // Null data makes saveOperation return false and set the version to "0" instead of storing
        // the "8" passed in.
        assertFalse(manager.saveOperation(null, "8"));
        assertNull(manager.operation);
        assertFalse(new File(context.getFilesDir(), "home_operation.pb").exists());
        assertEquals("0", PreferenceUtils.getString("home_operation_version", null));
    }

    @Test
    public void emptyRemoteConfigClearsTheFileButKeepsItsVersion() throws Exception {
        storeConfig();

        HomeOperationManager manager = HomeOperationManager.getInstance();
        // An empty builder also returns false and removes the file, but the version becomes the
        // "9" passed in.
        assertFalse(manager.saveOperation(new HomeOperationData.Builder(), "9"));
        assertNull(manager.operation);
        assertFalse(new File(context.getFilesDir(), "home_operation.pb").exists());
        assertEquals("9", PreferenceUtils.getString("home_operation_version", null));

        // With the file gone, a fresh instance after release is expected to load no operation.
        HomeOperationManager.releaseInstance();
        assertNull(HomeOperationManager.getInstance().operation);
    }
}
