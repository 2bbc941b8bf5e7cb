package com.baidu.dynamic.download.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.baidu.dynamic.download.PackageUpdateInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApsFileDbManagerTest {

    @Test
    public void listedUpdateMovesThroughDownloadToInstalled() {
        Context context = RuntimeEnvironment.getApplication();
        ApsFileDbManager manager = ApsFileDbManager.getInstance(context);
        PackageUpdateInfo info = new PackageUpdateInfo("com.example.plugin");
        info.version = 5;
        info.installFileType = InstallFileType.APS_PLUGIN;

        manager.handleNet(info);
        ApsFileGroups.ApsFileGroup group = ApsFileGroups.getGroup(context, "com.example.plugin");
        assertEquals(5, group.updateAPSFile.version);
        assertEquals(InstallFileType.APS_PLUGIN, group.updateAPSFile.installFileType);

        manager.handleInstallStart("com.example.plugin");
        group = ApsFileGroups.getGroup(context, "com.example.plugin");
        assertNull(group.updateAPSFile);
        assertEquals(5, group.downloadAPSFile.version);

        manager.handleInstalled("com.example.plugin");
        group = ApsFileGroups.getGroup(context, "com.example.plugin");
        assertNull(group.downloadAPSFile);
        assertEquals(5, group.installAPSFile.version);
        ApsFileRecord record = ApsFileRecord.forPackage("com.example.plugin");
        assertEquals(5, record.getInstallVersion(context));
        assertEquals(-1, record.getDownloadVersion(context));
        assertEquals(-1, record.getUpdateVersion(context));
    }

    @Test
    public void listedVersionNoNewerThanInstalledIsNotOffered() {
        Context context = RuntimeEnvironment.getApplication();
        PackageUpdateInfo installed = new PackageUpdateInfo("com.example.current");
        installed.version = 5;
        installed.type = 1;
        APSFileControl.getInstance(context).addApsFile(installed, true);
        PackageUpdateInfo listed = new PackageUpdateInfo("com.example.current");
        listed.version = 5;

        ApsFileDbManager.getInstance(context).handleNet(listed);
        ApsFileGroups.ApsFileGroup group = ApsFileGroups.getGroup(context, "com.example.current");
        assertEquals(5, group.installAPSFile.version);
        assertNull(group.updateAPSFile);
    }
}
