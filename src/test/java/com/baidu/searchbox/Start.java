package com.baidu.searchbox;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The start command (README, "Start"): runs the app in Robolectric. The manifest's Application is
 * made as Android makes it; then the launcher activity, or the component or intent given in the
 * system property {@code start} ("-Dstart=..."), is started through the real classes, and what the
 * screen shows is printed (and saved as target/start.png).
 *
 * <p>Forms of {@code start}: a class name (an activity, service, receiver or provider), or
 * {@code action=ACTION data=URI extra:KEY=VALUE ...} to start the component that the manifest
 * resolves for that intent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = {ShadowNativeMemoryChunk.class, ShadowGles10.class})
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        String spec = System.getProperty("start", "").trim();
        Intent intent = new Intent();
        String className = null;
        for (String word : spec.isEmpty() ? new String[0] : spec.split("\\s+")) {
            if (word.startsWith("action=")) {
                intent.setAction(word.substring(7));
            } else if (word.startsWith("data=")) {
                intent.setData(Uri.parse(word.substring(5)));
            } else if (word.startsWith("extra:")) {
                String[] kv = word.substring(6).split("=", 2);
                intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
            } else {
                className = word.startsWith(".") ? app.getPackageName() + word : word;
            }
        }
        if (className == null && intent.getAction() == null) {
            intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
        }
        if (className == null) {
            className = resolve(intent);
        }
        if (className == null) {
            System.out.println("nothing in the manifest handles " + intent);
            return;
        }
        intent.setComponent(new ComponentName(app, className));
        Class<?> cls = Class.forName(className);
        System.out.println("starting: " + className);
        createProviders(app);
        runStartedServices(app);
        if (Activity.class.isAssignableFrom(cls)) {
            Activity activity = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            runStartedServices(app);
            View root = activity.getWindow().getDecorView();
            // A phone draws its first frame before the user sees the screen, and what the app
            // builds on that draw (the home's feed list) is posted then; Robolectric draws only
            // when asked, so one frame is drawn and the looper idled before the printout.
            draw(root);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            System.out.println("title: " + activity.getTitle());
            System.out.println("visible texts:");
            printTexts(root);
            System.out.println("view tree:");
            printTree(root, "  ");
            savePng(root);
        } else if (Service.class.isAssignableFrom(cls)) {
            Service service = Robolectric.buildService(cls.asSubclass(Service.class), intent).create()
                    .startCommand(0, 1).get();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            System.out.println("service started: " + service);
        } else if (BroadcastReceiver.class.isAssignableFrom(cls)) {
            BroadcastReceiver receiver = (BroadcastReceiver) cls.getDeclaredConstructor().newInstance();
            receiver.onReceive(app, intent);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            System.out.println("receiver ran: " + receiver);
        } else if (ContentProvider.class.isAssignableFrom(cls)) {
            ContentProvider provider = Robolectric.setupContentProvider(cls.asSubclass(ContentProvider.class));
            System.out.println("provider created: " + provider);
        } else {
            System.out.println("not a component: " + className);
        }
    }

    /**
     * Android creates the manifest's content providers when the app's process starts (before the
     * first screen); Robolectric creates each one when it is first asked for, so the start command
     * asks for each authority.
     */
    private static void createProviders(Application app) throws Exception {
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
            try {
                ShadowContentResolver.getProvider(Uri.parse("content://" + info.authority.split(";")[0]));
            } catch (Throwable e) {
                System.out.println("provider not created: " + info.name + ": " + e);
            }
        }
    }

    private final Map<String, ServiceController<? extends Service>> mServices = new HashMap<>();

    /**
     * Android runs each service that the app starts (the download service that the download
     * provider starts when the app comes up); Robolectric only records the request, so the start
     * command runs them: a service is created once, and each request reaches its onStartCommand.
     */
    private void runStartedServices(Application app) {
        ShadowApplication shadow = Shadows.shadowOf(app);
        for (Intent started = shadow.getNextStartedService(); started != null;
                started = shadow.getNextStartedService()) {
            try {
                String name = started.getComponent().getClassName();
                ServiceController<? extends Service> controller = mServices.get(name);
                if (controller == null) {
                    controller = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), started)
                            .create();
                    mServices.put(name, controller);
                }
                controller.withIntent(started).startCommand(0, mServices.size());
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                System.out.println("service started: " + name);
            } catch (Throwable e) {
                System.out.println("service not started: " + started + ": " + e);
            }
        }
    }

    private static String resolve(Intent intent) {
        android.content.pm.PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        List<ResolveInfo> found = pm.queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            found = pm.queryIntentServices(intent, 0);
        }
        if (found.isEmpty()) {
            found = pm.queryBroadcastReceivers(intent, 0);
        }
        if (found.isEmpty()) {
            return null;
        }
        ResolveInfo info = found.get(0);
        return info.activityInfo != null ? info.activityInfo.name : info.serviceInfo.name;
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void printTree(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTree(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static Bitmap draw(View root) {
        int width = root.getWidth() > 0 ? root.getWidth() : 320;
        int height = root.getHeight() > 0 ? root.getHeight() : 480;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void savePng(View root) {
        try {
            Bitmap bitmap = draw(root);
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen saved: " + png.getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("no PNG (native graphics not available): " + e);
        }
    }
}
