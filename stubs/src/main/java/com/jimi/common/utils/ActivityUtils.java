package com.jimi.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the outside library's activity helper (com.jimi, served by no registry): keeps the
 * live activities (the base activity reports them) and starts screens without a Context at hand.
 */
public final class ActivityUtils {
    private static final List<Activity> activities = new ArrayList<>();
    private static Context appContext;

    private ActivityUtils() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        activities.clear();
    }

    public static void onCreated(Activity activity) {
        activities.add(activity);
    }

    public static void onDestroyed(Activity activity) {
        activities.remove(activity);
    }

    static Context getAppContext() {
        return appContext;
    }

    public static void startActivity(Class<? extends Activity> cls) {
        Context context = activities.isEmpty() ? appContext : activities.get(activities.size() - 1);
        startActivity(new Intent(context, cls));
    }

    public static void startActivity(Intent intent) {
        Context context = activities.isEmpty() ? appContext : activities.get(activities.size() - 1);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            context.startActivity(intent);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> context.startActivity(intent));
        }
    }

    public static void exitApp() {
        finishAllActivities();
    }

    public static void finishOtherActivities(Class<? extends Activity> keep) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != keep) {
                activity.finish();
            }
        }
    }

    public static void finishAllActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
