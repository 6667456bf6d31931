/*
 * Drives the lottery screens under Robolectric from the launcher onward, checking what each screen
 * shows against the data StandInServer answers with. Each test goes through main(), which can log
 * a phone in through AppHost and then moves MainTabActivity to a tab. From there the tests click
 * list rows, details screens and game screens, and follow the activities those clicks start. Every
 * wait goes through the waitFor overloads, which poll a Callable through AppHost.waitFor, so an
 * assertion runs only once the screen shows the awaited text. Tests that make a route unreachable
 * put the saved route back in a finally block. Shake screens are built by hand so that an
 * accelerometer exists before they resume.
 */
package com.jalnovia.podium;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.main.activity.RewardTabActivity;
import com.jalnovia.podium.activity.ActivityRulesActivity;
import com.jalnovia.podium.activity.LoginActivity;
import com.jalnovia.podium.activity.LuckyDrawActivity;
import com.jalnovia.podium.activity.MainTabActivity;
import com.jalnovia.podium.activity.MyRewardActivity;
import com.jalnovia.podium.activity.PodiumActivityDetailsActivity;
import com.jalnovia.podium.activity.PodiumActivityGroupActivity;
import com.jalnovia.podium.activity.PodiumRewardDetailsActivity;
import com.jalnovia.podium.activity.PointRulesActivity;
import com.jalnovia.podium.activity.RewardPersonActivity;
import com.jalnovia.podium.activity.RewardRulesActivity;
import com.jalnovia.podium.activity.ScratchCardActivity;
import com.jalnovia.podium.activity.ShakeNotGroupActivity;
import com.jalnovia.podium.fragment.PodiumTabFragment;
import com.jalnovia.podium.view.ScratchCardView;
import com.jalnovia.podium.widget.KCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.LotteryArea;
import standin.StandInServer;
import standin.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P1-P8: the lottery jobs, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LotteryJobsTest {

    @Test
    public void p1ListPagesUnderBannerHeaderAndGroupOpensAfterLogin() {
        // No login here: the tab is only moved to 1, and main() waits until the first page has its
        // 摇一摇赢好礼 row.
        MainTabActivity main = main(null, 1);
        final ListView list = (ListView) tab(main).findViewById(R.id.lsPodium);
        assertTrue(AppHost.rows(list).toString().contains("投票"));
        ((PodiumTabFragment) fragment(main)).onLoadMore();
        // 会员刮刮乐 shows up only after onLoadMore, which proves that the second page was appended.
        waitFor(list, "会员刮刮乐");
        // Every activity the server's LotteryArea holds must appear in exactly one row across both
        // pages, so a page that repeats or drops rows fails here.
        for (LotteryArea.Activity activity : StandInServer.start().area(LotteryArea.class).activities) {
            int shown = 0;
            for (String row : items(list)) {
                shown += row.contains(activity.title) ? 1 : 0;
            }
            // The title is the assertion message, so a failure names the activity.
            assertEquals(activity.title, 1, shown);
        }
        // The tab is logged out, so clicking the group row starts LoginActivity first.
        row(list, "社群专享摇奖").performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Handing RESULT_OK back as LoginActivity would lets the tab go on to
        // PodiumActivityGroupActivity.
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, new Intent());
        PodiumActivityGroupActivity group = AppHost.next(main, PodiumActivityGroupActivity.class);
        assertEquals("1", group.getIntent().getStringExtra("groupId"));

        // 文章, then another bottom tab and back: the rebuilt page lists 活动 again, and pages them
        tab(main).findViewById(R.id.ll_podium_tab_3).performClick();
        // Moving to tab 0 and back to 1 makes the page be built again; idling the main looper then
        // runs the work that was posted.
        main.mTabHost.setCurrentTab(0);
        main.mTabHost.setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The ListView is looked up again, because the earlier one belongs to the page view that
        // was replaced.
        ListView rebuilt = (ListView) tab(main).findViewById(R.id.lsPodium);
        waitFor(rebuilt, "摇一摇赢好礼");
        ((PodiumTabFragment) fragment(main)).onLoadMore();
        waitFor(rebuilt, "会员刮刮乐");
    }

    @Test
    public void p2SignInMarksCalendarAndSecondSignInIsRefused() {
        StandInServer server = AppHost.server();
        Users.User user = AppHost.login(server, "13900008102");
        // Signing yesterday and the day before gives a two-day streak, so the text below reads 2
        // days before the click.
        server.area(LotteryArea.class).signDays(user).addAll(java.util.Arrays.asList(LotteryArea.day(-1), LotteryArea.day(-2)));
        // The balance is taken before signing in, so the check below can require exactly DAY_GOLDS
        // more.
        int points = user.points;
        final MainTabActivity main = main(null, 4);
        final TextView tvSignIn = (TextView) tab(main).findViewById(R.id.tvSignIn);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "您已经连续签到2天,差5天获得额外奖励".equals(tvSignIn.getText().toString());
            }
        });
        View button = tab(main).findViewById(R.id.btSignIn);
        button.performClick();
        // The sign-in dialog is a fragment tagged 签到, and it is added after the server answers, so
        // the test polls for it.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return main.getFragmentManager().findFragmentByTag("签到") != null;
            }
        });
        View dialog = main.getFragmentManager().findFragmentByTag("签到").getView();
        assertEquals("3", ((TextView) dialog.findViewById(R.id.tv_bottom)).getText().toString());
        // The calendar marks days in white and shows one month. Only the signed days whose first
        // seven characters match today's are counted. If the day before yesterday has another
        // prefix, marked is 2 and not 3.
        int marked = 0;
        for (String day : new String[]{LotteryArea.day(0), LotteryArea.day(-1), LotteryArea.day(-2)}) {
            marked += day.substring(0, 7).equals(LotteryArea.day(0).substring(0, 7)) ? 1 : 0;
        }
        // whiteCells walks the calendar's view tree and counts only TextViews whose text colour is
        // white.
        assertEquals(marked, whiteCells((KCalendar) dialog.findViewById(R.id.popupwindow_calendar)));
        assertEquals(points + LotteryArea.DAY_GOLDS, user.points);
        assertEquals("您已经连续签到3天,差4天获得额外奖励", tvSignIn.getText().toString());
        // A second click on the same day is refused with a toast, and the points were already
        // checked above.
        button.performClick();
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void p3DetailsStartGameWithExtrasAndH5ShowsPage() {
        MainTabActivity main = main("13900008103", 1);
        // details() also waits for the join button to be enabled, which is the sign that the
        // details have loaded.
        PodiumActivityDetailsActivity details = details(main, "午餐刮刮卡");
        assertTrue(AppHost.texts(details.getWindow().getDecorView()).contains("二等奖 : 50元代金券"));
        details.findViewById(R.id.btn_podium_details_join).performClick();
        // The intent is only inspected and never launched, so no ScratchCardActivity runs in this
        // test.
        Intent game = shadowOf(details).getNextStartedActivity();
        assertEquals(ScratchCardActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("109", game.getStringExtra("podiumId"));
        assertEquals("午餐刮刮卡", game.getStringExtra("activityTitle"));
        // The prize list passed as a Parcelable extra must hold 2 entries.
        assertEquals(2, game.getParcelableArrayListExtra("prizeLists").size());

        ListView list = (ListView) tab(main).findViewById(R.id.lsPodium);
        // This row's details page shows an H5 page in a WebView instead of the native layout.
        row(list, "早餐摇一摇").performClick();
        PodiumActivityDetailsActivity h5 = AppHost.next(main, PodiumActivityDetailsActivity.class);
        WebView web = (WebView) h5.findViewById(R.id.wv_podium_details_h5);
        assertEquals(View.VISIBLE, web.getVisibility());
        // Only the end of the URL is checked, since the host comes from the server's address.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/page/h5/podium108.html"));
    }

    @Test
    public void p4ShakeWinsShowsRewardDetailsAndMyRewards() throws Exception {
        // 30 coins pay for 3 plays, fewer than the 5 left today: the shake still plays.
        StandInServer.start().users.login("13900008104").points = 30;
        // shakeScreen returns only once the daily-limit text is shown, which means the counts have
        // arrived.
        ShakeNotGroupActivity shake = shakeScreen("13900008104", "周末狂欢摇", "本活动每日限摇5次").get();
        assertTrue(texts(shake).contains("您有奖金币30个"));
        // A rest reading followed by a large one counts as one shake.
        shake(shake);
        // openGift waits for the gift dialog, taps the box and returns the result screen it
        // starts.
        PodiumRewardDetailsActivity reward = openGift(shake);
        waitFor(reward, "一等奖 周末狂欢摇大礼包");
        // The winner's phone is shown masked, keeping the first three and last four digits.
        assertTrue(texts(reward).contains("139****8104"));
        reward.findViewById(R.id.btnMyReward).performClick();
        // MyRewardActivity lists the won prize under the activity's title.
        waitFor(AppHost.next(reward, MyRewardActivity.class), "周末狂欢摇");
    }

    @Test
    public void p4LossStillLinksRulesAndShortPointsAreRefused() throws Exception {
        // This user's first shake is opened and closed, and the second shake's result is the loss
        // checked below.
        ShakeNotGroupActivity shake = shakeScreen("13900008114", "摇一摇赢好礼", "本活动每日限摇5次").get();
        shake(shake);
        openGift(shake).finish();
        shake(shake);
        final PodiumRewardDetailsActivity lost = openGift(shake);
        // the layout already says 我的奖品: wait for the answer to hide the winner's part
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return lost.findViewById(R.id.relGetRward).getVisibility() == View.INVISIBLE;
            }
        });
        // Even on a loss, tvRule opens RewardRulesActivity with this activity's prize rule page.
        lost.findViewById(R.id.tvRule).performClick();
        WebView rules = (WebView) AppHost.next(lost, RewardRulesActivity.class).findViewById(R.id.wv_reward_rules);
        assertTrue(shadowOf(rules).getLastLoadedUrl().endsWith("/page/prizeRule101.html"));

        // 5 coins are fewer than the 10 that the refusal dialog names.
        StandInServer.start().users.login("13900008124").points = 5;
        ShakeNotGroupActivity poor = shakeScreen("13900008124", "摇一摇赢好礼", "个即可参与摇奖").get();
        shake(poor);
        waitForDialog(poor, "您现在的奖金币不足10个");
    }

    /** A shake the server refuses gives the coins back on screen, and the next shake plays. */
    @Test
    public void p4ShakeRefusedByTheServerGivesBackTheCoinsAndShakesAgain() throws Exception {
        // 30 coins are set before the screen loads, so it shows 30.
        Users.User user = StandInServer.start().users.login("13900008134");
        user.points = 30;
        ActivityController<ShakeNotGroupActivity> screen = shakeScreen("13900008134", "摇一摇赢好礼", "您有奖金币30个");
        ShakeNotGroupActivity shake = screen.get();
        // The server now holds 0 coins while the screen still shows 30, so the shake is sent and
        // the server refuses it.
        user.points = 0;
        shake(shake);
        AppHost.waitForToast("奖金币不足");
        // After the refusal the screen shows the 30 coins again.
        assertTrue(texts(shake).contains("您有奖金币30个"));
        user.points = 30;
        Thread.sleep(100); // the shake listener skips readings within 70 ms of the last one it took
        shake(shake);
        // With the coins back on the server, the next shake reaches the gift dialog.
        waitForDialog(shake, "点击礼物盒");
        // the gift rebuilt with its turned screen has lost its listener: it closes
        assertEquals(null, AppHost.recreate(screen).getFragmentManager().findFragmentByTag("show"));
    }

    @Test
    public void p5ScratchShowsGradeUnderCoverThenThanks() throws Exception {
        ScratchCardActivity scratch = game("13900008105", "新人刮刮乐", ScratchCardActivity.class);
        // 100个 on screen means that the card's counts have loaded, so the start button can begin a
        // play.
        waitFor(scratch, "100个");
        ScratchCardView card = (ScratchCardView) scratch.findViewById(R.id.scratchcardview_activity_scratch_card);
        // scratchOnce returns the text drawn under the cover, which for this user's first play is
        // 一等奖.
        assertEquals("一等奖", scratchOnce(scratch, card));
        waitForDialog(scratch, "喜大普奔!快去领取新人刮刮乐大礼包");
        // The second play of the same card shows 谢谢参与 and then the consolation dialog.
        assertEquals("谢谢参与", scratchOnce(scratch, card));
        waitForDialog(scratch, "没关系,只是运气差了一点点~");

        // a card whose counts got no answer says so, and its start button waits for them
        StandInServer.Route counts = AppHost.unreachable(StandInServer.start(), "/ernie/prize/shakeNumber.check");
        // The try keeps the route restore in finally even when an assertion fails.
        try {
            // The counts request for this user gets no answer, so a toast reports the network
            // error.
            ScratchCardActivity unanswered = game("13900008115", "新人刮刮乐", ScratchCardActivity.class);
            AppHost.waitForToast("网络异常，请稍后重试");
            unanswered.findViewById(R.id.iv_scratch_activity_scratch_card).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife turns clicks back on in a posted task
            // The start image is still shown after the click, so no play has begun without counts.
            assertTrue(unanswered.findViewById(R.id.iv_scratch_activity_scratch_card).isShown());
        } finally {
            // Puts back the route saved by AppHost.unreachable, so later tests get answers again.
            StandInServer.start().on("/ernie/prize/shakeNumber.check", counts);
        }
    }

    @Test
    public void p6LuckyDrawJoinsAndDailyLimitPast127IsKept() {
        final LuckyDrawActivity draw = game("13900008106", "宝箱大放送", LuckyDrawActivity.class);
        // The limit text is shown only after the draw counts have loaded.
        waitFor(draw, "本活动每日限抽200次");
        draw.findViewById(R.id.iv_box).performClick();
        waitForDialog(draw, "参与成功");
        // One tap records exactly one play for the user on the server.
        assertEquals(1, StandInServer.start().users.byPhone.get("13900008106").plays.size());

        Users.User full = StandInServer.start().users.login("13900008116");
        // 200 plays dated today with podiumId 110 are recorded for this user before the 晚餐宝箱
        // screen loads.
        for (int i = 0; i < 200; i++) {
            full.plays.add(StandInServer.map("podiumId", "110", "time", LotteryArea.day(0) + " 08:00:00"));
        }
        final LuckyDrawActivity limited = game("13900008116", "晚餐宝箱", LuckyDrawActivity.class);
        // Any URL loaded in wv_bottom shows that the page's data has arrived before the box is
        // tapped.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf((WebView) limited.findViewById(R.id.wv_bottom)).getLastLoadedUrl() != null;
            }
        });
        limited.findViewById(R.id.iv_box).performClick();
        waitForDialog(limited, "限制次数用完");
        // After the refusal the box stays clickable.
        assertTrue(limited.findViewById(R.id.iv_box).isClickable());
        // The refusal comes only as the dialog: no toast has been shown.
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // the page says so when its draw counts get no answer
        StandInServer.Route counts = AppHost.unreachable(StandInServer.start(), "/ernie/prize/shakeNumber.check");
        // The finally restores the counts route even if the toast never comes.
        try {
            game("13900008126", "宝箱大放送", LuckyDrawActivity.class);
            AppHost.waitForToast("网络异常，请稍后重试");
        } finally {
            StandInServer.start().on("/ernie/prize/shakeNumber.check", counts);
        }
    }

    @Test
    public void p7RulesPagesShowTheirUrlsFromTheServer() throws Exception {
        ScratchCardActivity scratch = game("13900008107", "刮刮卡天天刮", ScratchCardActivity.class);
        waitFor(scratch, "100个");
        // The bottom bar opens the activity rules page for this activity's id, 102.
        scratch.findViewById(R.id.ll_activity_scratch_card_bottom).performClick();
        String activityRule = shadowOf((WebView) AppHost.next(scratch, ActivityRulesActivity.class)
                .findViewById(R.id.wv_activity_rules)).getLastLoadedUrl();
        assertTrue(activityRule.endsWith("/page/activeRule.html?activityId=102"));
        // The gold icon opens the points rule page, and its URL also comes from the server.
        scratch.findViewById(R.id.iv_get_gold_activity_scratch_card).performClick();
        String pointsRule = shadowOf((WebView) AppHost.next(scratch, PointRulesActivity.class)
                .findViewById(R.id.wv_point_rules)).getLastLoadedUrl();
        assertTrue(pointsRule.endsWith("/page/pointsRule.html"));
        // The URL is fetched over HTTP to prove the server serves it as an HTML page with status
        // 200.
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(pointsRule).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(page.getContentType().startsWith("text/html"));
    }

    @Test
    public void p8PrizeNoticesShowEndTimeAndWinners() {
        MainTabActivity main = main("13900008108", 4);
        // On tab 4 this entry opens the prize notice list.
        tab(main).findViewById(R.id.my_reward_tab_rl).performClick();
        RewardTabActivity notices = AppHost.next(main, RewardTabActivity.class);
        final ListView list = (ListView) notices.findViewById(R.id.lsReward);
        waitFor(list, "周末狂欢摇");
        // The first row shows the activity's time range as hh:mm - hh:mm.
        assertTrue(items(list).get(0).contains(" 09:00 - 21:30"));
        notices.onLoadMore();
        waitFor(list, "会员刮刮乐");
        // Both pages together hold 12 data rows, with headers left out by items().
        assertEquals(12, items(list).size());
        // performItemClick positions count the header views, so the header count plus 2 picks the
        // third data row.
        list.performItemClick(null, list.getHeaderViewsCount() + 2, 0);
        RewardPersonActivity winners = AppHost.next(notices, RewardPersonActivity.class);
        // The winner list shows phones masked like the one on the reward screen.
        waitFor(winners, "138****0103");
        // layout_right opens the rules of the prize whose winners are shown, here 103.
        winners.findViewById(R.id.layout_right).performClick();
        WebView rules = (WebView) AppHost.next(winners, RewardRulesActivity.class).findViewById(R.id.wv_reward_rules);
        assertTrue(shadowOf(rules).getLastLoadedUrl().endsWith("/page/prizeRule103.html"));
    }

    // From the launcher to MainTabActivity (logged in when a phone is given), on the given tab.
    static MainTabActivity main(String phone, int tab) {
        // AppHost.server() is called even without a phone, so the server is running before the
        // launcher starts.
        StandInServer server = AppHost.server();
        if (phone != null) {
            AppHost.login(server, phone);
        }
        // Launches the app and follows the started activities until MainTabActivity comes up.
        final MainTabActivity main = AppHost.next(AppHost.launch(), MainTabActivity.class);
        main.mTabHost.setCurrentTab(tab);
        // tab() is null until the current tab's fragment has a view, so the condition checks it
        // before counting rows and text.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return tab(main) != null && AppHost.rows(tab(main)).size() + AppHost.texts(tab(main)).length() > 0;
            }
        });
        // Tab 1 also waits for the first page of activities, which every caller of game() and
        // details() relies on.
        if (tab == 1) {
            waitFor((ListView) tab(main).findViewById(R.id.lsPodium), "摇一摇赢好礼");
        }
        return main;
    }

    static android.support.v4.app.Fragment fragment(MainTabActivity main) {
        // Tab fragments are found by the tag of the current tab, so this follows setCurrentTab.
        return main.getSupportFragmentManager().findFragmentByTag(main.mTabHost.getCurrentTabTag());
    }

    static View tab(MainTabActivity main) {
        // Gives null when the fragment is missing; getView() itself may also be null before the
        // view is created.
        return fragment(main) == null ? null : fragment(main).getView();
    }

    // The list's data rows (headers left out), each built by the screen's adapter, as texts.
    static List<String> items(ListView list) {
        // Throws ClassCastException if the adapter is not a HeaderViewListAdapter; the ListView
        // waitFor checks this type before calling here.
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built afresh with a null convertView, so off-screen rows are included
            // and the texts come from the adapter data.
            items.add(AppHost.texts(adapter.getView(i, null, list)));
        }
        return items;
    }

    static View row(ListView list, String title) {
        // The view returned is a new one and not a child of the list, so performClick on it
        // reaches only the listeners that the adapter set on the row.
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, list);
            if (AppHost.texts(view).contains(title)) {
                return view;
            }
        }
        // Failing here means no data row contains the title.
        throw new AssertionError("no row " + title);
    }

    static PodiumActivityDetailsActivity details(MainTabActivity main, String title) {
        row((ListView) tab(main).findViewById(R.id.lsPodium), title).performClick();
        final PodiumActivityDetailsActivity details = AppHost.next(main, PodiumActivityDetailsActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // An enabled join button is the sign that the details answer has arrived.
                return details.findViewById(R.id.btn_podium_details_join).isEnabled();
            }
        });
        return details;
    }

    static <T extends Activity> T game(String phone, String title, Class<T> type) {
        // Logs the phone in, opens the titled activity's details and follows the join click to the
        // screen of the given type.
        PodiumActivityDetailsActivity details = details(main(phone, 1), title);
        details.findViewById(R.id.btn_podium_details_join).performClick();
        return AppHost.next(details, type);
    }

    // The shake screen as its details screen starts it, with an accelerometer for it to listen to.
    static ActivityController<ShakeNotGroupActivity> shakeScreen(String phone, String title, String shown) {
        PodiumActivityDetailsActivity details = details(main(phone, 1), title);
        details.findViewById(R.id.btn_podium_details_join).performClick();
        // The started intent is taken and built by hand rather than followed, so that the sensor
        // can be added between create and start.
        Intent intent = shadowOf(details).getNextStartedActivity();
        ActivityController<ShakeNotGroupActivity> controller = Robolectric.buildActivity(ShakeNotGroupActivity.class, intent).create();
        SensorManager sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is registered before start, postCreate and resume, so the screen finds
        // a default accelerometer when it looks one up.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Runs the rest of the lifecycle and waits for the given text; the controller is returned
        // so a test can recreate the screen.
        waitFor(controller.start().postCreate(null).resume().visible().get(), shown);
        return controller;
    }

    static void shake(Activity activity) throws InterruptedException {
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The first reading is at rest, with gravity on z only.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{0, 0, 9.8f}).build());
        // The 100 ms gap is longer than the 70 ms within which the listener skips readings, so the
        // second reading is taken.
        Thread.sleep(100);
        // This second, much larger reading on all three axes is the jump that counts as a shake.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{25, 25, 30}).build());
    }

    static PodiumRewardDetailsActivity openGift(ShakeNotGroupActivity shake) {
        waitForDialog(shake, "点击礼物盒");
        // The gift dialog is the fragment tagged show, and ivNotify is the box in it.
        shake.getFragmentManager().findFragmentByTag("show").getView().findViewById(R.id.ivNotify).performClick();
        return AppHost.next(shake, PodiumRewardDetailsActivity.class);
    }

    // Scratches a card: starts a play, then rubs the cover off row by row; gives the text under the cover.
    static String scratchOnce(ScratchCardActivity scratch, final ScratchCardView card) throws Exception {
        Thread.sleep(1100);
        scratch.findViewById(R.id.iv_scratch_activity_scratch_card).performClick();
        // The card must be visible and laid out, because the rubbing steps below are derived from
        // its width and height.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return card.getVisibility() == View.VISIBLE && card.getWidth() > 0;
            }
        });
        // All touch events share one timestamp.
        long time = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Rows are 8 px apart, with five points per row at steps of a quarter of the width, and
        // every other row is run right to left. For a width of 400, even rows go 0, 100, 200, 300,
        // 400 and odd rows go 400 back to 0.
        for (int y = 0; y <= card.getHeight(); y += 8) {
            for (int x = 0; x <= card.getWidth(); x += card.getWidth() / 4) {
                card.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, (y / 8) % 2 == 0 ? x : card.getWidth() - x, y, 0));
            }
        }
        card.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 0, 0, 0));
        // The text under the cover is read from the private mPrizeText field by reflection.
        Field text = ScratchCardView.class.getDeclaredField("mPrizeText");
        text.setAccessible(true);
        return (String) text.get(card);
    }

    static int whiteCells(ViewGroup group) {
        // Counts white TextViews at every depth, recursing into nested groups.
        int count = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                count += whiteCells((ViewGroup) child);
            } else if (child instanceof TextView && ((TextView) child).getCurrentTextColor() == Color.WHITE) {
                count++;
            }
        }
        return count;
    }

    static String texts(Activity activity) {
        // All texts under the window's decor view, dialogs in their own windows left out.
        return AppHost.texts(activity.getWindow().getDecorView());
    }

    static void waitFor(Callable<Boolean> condition) {
        AppHost.waitFor(condition);
    }

    static void waitFor(final Activity activity, final String text) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(activity).contains(text);
            }
        });
    }

    static void waitFor(final ListView list, final String text) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The instanceof test keeps items() from casting an adapter that is not wrapped
                // for headers.
                return list.getAdapter() instanceof HeaderViewListAdapter && items(list).toString().contains(text);
            }
        });
    }

    static void waitForDialog(final Activity activity, final String text) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Game dialogs are tagged show, and their view may still be null right after being
                // added.
                android.app.Fragment dialog = activity.getFragmentManager().findFragmentByTag("show");
                return dialog != null && dialog.getView() != null && AppHost.texts(dialog.getView()).contains(text);
            }
        });
    }
}
