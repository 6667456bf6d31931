package com.jalnovia.podium;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.jalnovia.podium.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInServer;
import standin.Users;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app the way its host does: the stand-in server, a device location and a running task, and the launcher. */
public final class AppHost {

    private AppHost() {
    }

    public static StandInServer server() {
        StandInServer server = StandInServer.start();
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(context, SplashActivity.class);
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        place(39.915, 116.404);
        return server;
    }

    /** Puts the device at the position (Beijing unless a test moves it). */
    public static void place(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /** Logs the phone's user in on the server and keeps its session the way LoginActivity does. */
    public static Users.User login(StandInServer server, String phone) {
        Users.User user = server.users.login(phone);
        Context context = RuntimeEnvironment.getApplication();
        PreferenceHelper.setAccessToken(context, user.token);
        PreferenceHelper.setLoginPhone(context, user.phone);
        PreferenceHelper.setUserId(context, user.userId);
        return user;
    }

    /** Runs the main looper (and its clock) until the condition holds, while the network answers. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits until the latest toast shows the text. */
    public static void waitForToast(final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Makes the path's requests fail, as a server that can't be reached does; gives the route to put back. */
    public static StandInServer.Route unreachable(StandInServer server, String path) {
        return server.on(path, new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                throw new IllegalStateException("unreachable");
            }
        });
    }

    /** Follows the screen's next start: builds and shows the activity it started. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return follow(from, type).get();
    }

    /** Like next, keeping the controller to pause and resume the screen. */
    public static <T extends Activity> ActivityController<T> follow(final Activity from, Class<T> type) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Rebuilds the screen as turning the phone does, and runs what the rebuild posts. */
    public static <T extends Activity> T recreate(ActivityController<T> screen) {
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    /** The launcher intent of the manifest, started as a user starts the app. */
    public static SplashActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** The rows of the first list under the view, each as the texts it shows. */
    public static List<String> rows(View root) {
        List<String> rows = new ArrayList<String>();
        ViewGroup list = firstList(root);
        if (list != null) {
            for (int i = 0; i < list.getChildCount(); i++) {
                String text = texts(list.getChildAt(i)).trim();
                if (!text.isEmpty()) {
                    rows.add(text);
                }
            }
        }
        return rows;
    }

    private static ViewGroup firstList(View view) {
        if (view instanceof AbsListView || view instanceof RecyclerView) {
            return (ViewGroup) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewGroup found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the shown TextViews under the view, separated by " | ". */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text == null || text.length() == 0 ? "" : text + " | ";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
