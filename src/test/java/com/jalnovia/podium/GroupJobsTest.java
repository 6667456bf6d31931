package com.jalnovia.podium;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnovia.podium.activity.GroupActivity;
import com.jalnovia.podium.activity.GroupCreateActivity;
import com.jalnovia.podium.activity.GroupShakeActivity;
import com.jalnovia.podium.activity.MainTabActivity;
import com.jalnovia.podium.activity.MyGiveRewardActivity;
import com.jalnovia.podium.activity.ParticipateInActivity;
import com.jalnovia.podium.activity.PodiumActivityGroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.GroupArea;
import standin.LotteryArea;
import standin.StandInServer;
import standin.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G1-G3: group activities and the group shake, giving a prize to a group, the activities taken part in. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {

    /** G1: 抽奖 tab -> group activities -> shake: a win joins the winners, a second shake shows "already joined". */
    @Test
    public void groupShakeWinsOnceThenShowsAlreadyJoined() {
        StandInServer server = AppHost.server();
        Users.User user = AppHost.login(server, "13900000901");
        MainTabActivity main = AppHost.next(AppHost.launch(), MainTabActivity.class);
        // Tab index 1 is the 抽奖 tab; waitForTab waits until its list shows the group activity's
        // entry.
        main.mTabHost.setCurrentTab(1);
        tap(waitForTab(main, "社群专享摇奖"), "社群专享摇奖");
        PodiumActivityGroupActivity group = AppHost.next(main, PodiumActivityGroupActivity.class);
        // Waits for the prize line so the tap below finds the loaded row and not a placeholder.
        waitForRow(group.findViewById(R.id.lsPodium), "奖品名称: 社群专享摇奖大礼包");
        tap(group.findViewById(R.id.lsPodium), "社群专享摇奖");
        // The group page's text must name the group with an opening bracket, as in "颁奖台社群(".
        assertTrue(AppHost.texts(group.getWindow().getDecorView()).contains("颁奖台社群("));
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added before the shake screen is built below, so the screen finds
        // the sensor when it starts.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // The intent is kept to build a second shake page with the same extras later; peek leaves
        // it for follow to take.
        Intent toShake = shadowOf(group).peekNextStartedActivity();
        // follow keeps the controller, needed below to rebuild the screen as a turned phone would.
        ActivityController<GroupShakeActivity> shaken = AppHost.follow(group, GroupShakeActivity.class);
        GroupShakeActivity shake = shaken.get();
        waitForText(shake, "社群联盟发起的活动");
        shake(sensors);
        // The first shake for this user has to end in a win dialog.
        assertTrue(waitForDialog(shake).contains("恭喜您中奖喽"));
        // a dialog rebuilt with its turned screen has lost its buttons' listeners: it closes
        shake = AppHost.recreate(shaken);
        assertEquals(null, shake.getFragmentManager().findFragmentByTag("dialog"));
        // a shake sends the info and the play together, so whichever answer comes last fills the list: pull to refresh
        shake.onRefresh();
        // The refreshed winners list must show the user's name next to the prize won.
        waitForRow(shake.findViewById(R.id.lsReward), user.name + " | 社群专享摇奖大礼包");

        // A second page opened from the same intent is the same activity as seen a second time.
        ActivityController<GroupShakeActivity> second = Robolectric.buildActivity(GroupShakeActivity.class, toShake).setup();
        GroupShakeActivity again = second.get();
        // Waiting for the winners list to show the user means the page has loaded before the
        // shake.
        waitForRow(again.findViewById(R.id.lsReward), user.name);
        shake(sensors);
        // The same user's second shake must be refused with the "already joined" text.
        assertTrue(waitForDialog(again).contains("您已参加过该活动"));
        again = AppHost.recreate(second);
        assertEquals(null, again.getFragmentManager().findFragmentByTag("dialog"));
        // tvSee leads to the list of activities the user has taken part in, which must contain
        // this one.
        click(again.findViewById(R.id.tvSee));
        ParticipateInActivity joined = AppHost.next(again, ParticipateInActivity.class);
        waitForRow(joined.findViewById(R.id.lsActivityParticipateIn), "社群专享摇奖");
    }

    /** G1's errors: the page says so when its info or a shake gets no answer, and shakes once the info comes. */
    @Test
    public void groupShakeSaysWhenTheServerCannotBeReached() {
        StandInServer server = AppHost.server();
        AppHost.login(server, "13900000903");
        // The extras are taken from the server's first group activity, so the page asks for one
        // the server knows.
        GroupArea.GroupActivity activity = server.area(GroupArea.class).activities.get(0);
        Intent toShake = new Intent(RuntimeEnvironment.getApplication(), GroupShakeActivity.class)
                .putExtra("groupId", activity.groupId).putExtra("groupActivityId", activity.groupActivityId)
                .putExtra("groupActivityName", activity.activityName);
        // The info route fails from the start, so the page's first load shows the network toast.
        StandInServer.Route info = AppHost.unreachable(server, "/ernie/activity/groupActivityInfo.check");
        GroupShakeActivity shake = Robolectric.buildActivity(GroupShakeActivity.class, toShake).setup().get();
        AppHost.waitForToast("网络异常，请稍后重试");
        server.on("/ernie/activity/groupActivityInfo.check", info);
        // Clears the toast so the later wait for the same text cannot pass on this old one.
        ShadowToast.reset();
        // With the info route back, a refresh loads the info that shakes need.
        shake.onRefresh();
        waitForText(shake, "社群联盟发起的活动");
        // Only the play request fails now, so the toast that follows comes from the shake.
        StandInServer.Route play = AppHost.unreachable(server, "/ernie/prize/groupActivityShake.check");
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shake(sensors);
        AppHost.waitForToast("网络异常，请稍后重试");
        // The earlier play route is put back once the error has been seen.
        server.on("/ernie/prize/groupActivityShake.check", play);
    }

    /** G2: 我的 tab -> 待赠送 (phone masked 3+4, no prize name no commit) -> search a group, send -> 已赠送. */
    @Test
    public void givesPrizeToSearchedGroupAndListsItAsGiven() {
        StandInServer server = AppHost.server();
        // Blanks the returned user's name; the page is then expected to show the phone masked as
        // the first 3 and last 4 digits: 13900000902 becomes "139****0902".
        AppHost.login(server, "13900000902").name = "";
        MainTabActivity main = AppHost.next(AppHost.launch(), MainTabActivity.class);
        main.mTabHost.setCurrentTab(4);
        // An empty text is contained in any rows, so waitForTab only waits for the tab's view to
        // exist.
        click(waitForTab(main, "").findViewById(R.id.relMyGivewReard));
        // open builds the started screen without checking its class, and the controller is kept to
        // pause and resume the page.
        ActivityController<MyGiveRewardActivity> give = open(main, MyGiveRewardActivity.class);
        Activity page = give.get();
        assertEquals("139****0902", ((TextView) page.findViewById(R.id.tvNickName)).getText().toString());
        ((EditText) page.findViewById(R.id.etRewardAmount)).setText("2");
        // With an amount but no prize name, commit must not be clickable.
        assertFalse(page.findViewById(R.id.btnCommit).isClickable());
        ((EditText) page.findViewById(R.id.etRewardName)).setText("电影票");
        assertTrue(page.findViewById(R.id.btnCommit).isClickable());
        click(page.findViewById(R.id.btnCommit));
        // The intent is kept before open takes it, because receiveResult must be given the request
        // that started the group list.
        Intent toGroups = shadowOf(page).peekNextStartedActivity();
        GroupActivity groups = open(page, GroupActivity.class).get();
        waitForRow(groups.findViewById(R.id.lsGroup), "颁奖台社群");
        ((EditText) groups.findViewById(R.id.etKeyword)).setText("美食");
        click(groups.findViewById(R.id.btnSearch));
        // After searching "美食" the list must show the food group and no longer the first group.
        assertFalse(waitForRow(groups.findViewById(R.id.lsGroup), "美食爱好者群").contains("颁奖台社群"));
        tap(groups.findViewById(R.id.lsGroup), "美食爱好者群");
        waitForFinish(groups);
        give.pause();
        // Pause, result, resume follows the order of a screen getting a result back; the group
        // list's own result code is passed with no data.
        shadowOf(page).receiveResult(toGroups, shadowOf(groups).getResultCode(), null);
        give.resume();
        // Coming back must move the pager to page 1, the given list.
        assertEquals(1, ((ViewPager) page.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(waitForRow(page.findViewById(R.id.ls_have_give_reward), "社群: 美食爱好者群")
                .contains("[139****0902]发奖啦，快来颁奖台领奖~ | 奖品: 电影票 × 2"));
    }

    /** G2 from the group list: an empty group name is refused; a new group gets the prize under the name as typed. */
    @Test
    public void createdGroupGetsThePrizeUnderItsTypedName() {
        StandInServer server = AppHost.server();
        AppHost.login(server, "13900000904");
        // The extras carry the prize details and the sender, as the give page would pass them.
        Intent toGroups = new Intent(RuntimeEnvironment.getApplication(), GroupActivity.class).putExtra("activeTitle", "观影活动")
                .putExtra("prizesName", "爆米花").putExtra("prizesNumber", "1")
                .putExtra("sendPersonalName", "小影").putExtra("sendPersonalPhone", "13900000904");
        GroupActivity groups = Robolectric.buildActivity(GroupActivity.class, toGroups).setup().get();
        click(groups.findViewById(R.id.relCreateGroup));
        // Kept before next takes it, so the create screen's result can be fed back below.
        Intent toCreate = shadowOf(groups).peekNextStartedActivity();
        GroupCreateActivity create = AppHost.next(groups, GroupCreateActivity.class);
        click(create.findViewById(R.id.layout_right));
        // Checked right away, because click has already run the main looper.
        assertEquals("请输入群组名称", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.etGroupName)).setText("影迷 群");
        click(create.findViewById(R.id.layout_right));
        waitForFinish(create);
        assertEquals("影迷 群", shadowOf(create).getResultIntent().getStringExtra("groupName"));
        shadowOf(groups).receiveResult(toCreate, Activity.RESULT_OK, shadowOf(create).getResultIntent());
        waitForFinish(groups);
        // The group list finishes with result code 99 once the new group has the prize.
        assertEquals(99, shadowOf(groups).getResultCode());
        // With judge "1" the test reads the given list straight away and expects the new group's
        // prize there.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyGiveRewardActivity.class).putExtra("judge", "1");
        MyGiveRewardActivity give = Robolectric.buildActivity(MyGiveRewardActivity.class, intent).setup().get();
        assertTrue(waitForRow(give.findViewById(R.id.ls_have_give_reward), "社群: 影迷 群").contains("观影活动"));
    }

    /** G3: 我的 tab -> 我参与的活动: the plays listed, the empty overlay only while there are none. */
    @Test
    public void participatedListShowsPlaysAndEmptyOnlyWhenNone() {
        StandInServer server = AppHost.server();
        Users.User user = AppHost.login(server, "13900000903");
        MainTabActivity main = AppHost.next(AppHost.launch(), MainTabActivity.class);
        main.mTabHost.setCurrentTab(4);
        click(waitForTab(main, "").findViewById(R.id.relParticipate));
        final ParticipateInActivity joined = AppHost.next(main, ParticipateInActivity.class);
        final View empty = joined.findViewById(R.id.linearEmpty);
        // The new user has no plays yet, so the empty overlay must show.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return empty.getVisibility() == View.VISIBLE;
            }
        });
        // Ten plays are added straight onto the user's server-side list, one per lottery activity,
        // all with result "0".
        for (LotteryArea.Activity activity : server.area(LotteryArea.class).activities.subList(0, 10)) {
            user.plays.add(StandInServer.map("podiumId", activity.podiumId, "title", activity.title,
                    "time", "2026-12-01 10:00:00", "result", "0"));
        }
        // Tapping the empty image reloads the list, which now gets the ten plays.
        click(joined.findViewById(R.id.ivEmpty));
        assertTrue(waitForRow(joined.findViewById(R.id.lsActivityParticipateIn), "摇奖 | 早餐摇一摇").contains("抽奖 | 宝箱大放送"));
        // The overlay is hidden with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, empty.getVisibility());
        // Loading more past the ten plays must give the no-more toast and leave the overlay
        // hidden.
        joined.onLoadMore();
        AppHost.waitForToast(joined.getString(R.string.have_no_more_lists));
        assertEquals(View.INVISIBLE, empty.getVisibility());
    }

    /**
     * Like AppHost.follow, but without checking which class was started.
     */
    private static <T extends Activity> ActivityController<T> open(final Activity from, Class<T> type) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup();
    }

    private static View waitForTab(final MainTabActivity main, final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Needs the current tab's view to exist and its rows to contain the text; an empty
                // text passes as soon as the view exists.
                return StartTest.current(main) != null && rows(StartTest.current(main)).contains(text);
            }
        });
        return StartTest.current(main);
    }

    /** Shakes the phone: a still reading, then a strong one 100 ms later. */
    private static void shake(SensorManager sensors) {
        Sensor sensor = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The still reading comes first, so the strong one below stands out from a baseline.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[]{0, 0, 0}).build());
        // Both the looper's clock and wall time move 100 ms between readings, so either clock
        // shows the gap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        // 300 on every axis is far past a still reading, making the second event a shake.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[]{300, 300, 300}).build());
    }

    private static String waitForDialog(final Activity activity) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                android.app.Fragment dialog = activity.getFragmentManager().findFragmentByTag("dialog");
                // The fragment is found before its view is built, so both are checked before
                // reading its text.
                return dialog != null && dialog.getView() != null;
            }
        });
        return AppHost.texts(activity.getFragmentManager().findFragmentByTag("dialog").getView());
    }

    private static void waitForText(final Activity activity, final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppHost.texts(activity.getWindow().getDecorView()).contains(text);
            }
        });
    }

    private static void waitForFinish(final Activity activity) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /** Waits until the list's rows (all of them, shown or not) show the text, and gives them. */
    private static String waitForRow(final View view, final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The view may still be null while the page builds, so null counts as not yet.
                return view != null && rows(view).contains(text);
            }
        });
        return rows(view);
    }

    private static String rows(View root) {
        AbsListView list = list(root);
        StringBuilder rows = new StringBuilder();
        // Each row is built through the adapter with no view to reuse, so rows off screen are read
        // too; one line per row.
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            rows.append(AppHost.texts(list.getAdapter().getView(i, null, list))).append('\n');
        }
        return rows.toString();
    }

    /** Clicks the view as the user does (ButterKnife's listeners take one click per main-looper turn). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Callable<Boolean> condition) {
        AppHost.waitFor(condition);
    }

    /** Taps the list's row that shows the text, as the user does. */
    private static void tap(View root, String text) {
        AbsListView list = list(root);
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (AppHost.texts(row).contains(text)) {
                // A row with its own listener gets the click directly; otherwise the list's item
                // click runs with the row's position and id.
                if (row.hasOnClickListeners()) {
                    row.performClick();
                } else {
                    list.performItemClick(row, i, adapter.getItemId(i));
                }
                return;
            }
        }
        // Fails when no row, built through the adapter, shows the text.
        throw new AssertionError("no row " + text);
    }

    /**
     * Depth first: gives the first AbsListView at or under the view, or null.
     */
    private static AbsListView list(View view) {
        if (view instanceof AbsListView) {
            return (AbsListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                AbsListView found = list(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
