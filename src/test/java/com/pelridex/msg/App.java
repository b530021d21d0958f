package com.pelridex.msg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Looper;

import com.pelridex.msg.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

/** Runs the app from its own start under Robolectric, as Start and the tests do. */
public final class App {

    private App() {
    }

    /**
     * Points the app's URL preferences at the stand-in server, boots the manifest's launcher
     * activity (SplashActivity) and follows the activities the app starts until none follows.
     */
    public static Activity launch() throws Exception {
        StubServer.pointApp(RuntimeEnvironment.getApplication());
        return follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    /** Follows the activities that {@code activity} and its successors start; returns the last. */
    public static Activity follow(Activity activity) throws Exception {
        for (int i = 0, quiet = 0; i < 60 && quiet < 2; i++) {
            settle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && resolve(next) != null) {
                Class<? extends Activity> type = Class.forName(resolve(next)).asSubclass(Activity.class);
                System.out.println("start: " + type.getSimpleName());
                activity = Robolectric.buildActivity(type, next).setup().get();
                quiet = 0;
            } else {
                quiet++;
            }
        }
        return activity;
    }

    /**
     * The activity class an intent starts, as the system resolves it (an implicit intent by the
     * manifest's filters, with its data's type); null when none of the app's activities takes it.
     */
    public static String resolve(Intent intent) {
        if (intent.getComponent() != null) {
            return intent.getComponent().getClassName();
        }
        Context context = RuntimeEnvironment.getApplication();
        Intent typed = new Intent(intent).setDataAndType(intent.getData(),
                intent.resolveTypeIfNeeded(context.getContentResolver()));
        ResolveInfo info = context.getPackageManager().resolveActivity(typed, 0);
        return info == null || !context.getPackageName().equals(info.activityInfo.packageName)
                ? null : info.activityInfo.name;
    }

    /**
     * Runs the main looper for 10 s of the app's time, each second after the running AsyncTasks
     * have ended (10 s of real time at most), so that their results are handled.
     */
    public static void settle() throws InterruptedException {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0; i < 10; i++) {
            for (int wait = 0; wait < 200 && tasks.getActiveCount() > 0; wait++) {
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }
}
