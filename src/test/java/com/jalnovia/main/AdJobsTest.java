/*
 * Robolectric tests that drive the app from launch through the home ad list, the ad page, the
 * red-packet draw and sharing, against a StandInServer. Its MainApiArea records ads, draws and
 * shares, and the assertions read those records. A typical test logs a phone number in, launches
 * the app, taps a home row and follows each started activity through AppHost. The helpers poll
 * with AppHost.waitFor because list rows, details and toasts arrive asynchronously. Each test uses
 * its own phone number, so the draws and shares left in the shared area by one test do not match
 * another test's lookups.
 */
package com.jalnovia.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalnovia.main.activity.RedPacketFailActivity;
import com.jalnovia.main.activity.RedPacketSuccessActivity;
import com.jalnovia.main.activity.VideoShowActivity;
import com.jalnovia.main.api.RxClient;
import com.jalnovia.main.utlis.AppUtils;
import com.jalnovia.main.utlis.ConstantUtils;
import com.jalnovia.podium.AppHost;
import com.jalnovia.podium.R;
import com.jalnovia.podium.activity.LoginActivity;
import com.jalnovia.podium.activity.MainTabActivity;
import com.jalnovia.podium.apshare.ShareEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import standin.MainApiArea;
import standin.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M1-M4: the home ad list, the ad page, the red packet and sharing, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    private StandInServer server;
    /**
     * Its MainApiArea, whose ads, draws and shares lists the helpers search.
     */
    private MainApiArea area;

    @Before
    public void setUp() {
        server = AppHost.server();
        area = server.area(MainApiArea.class);
    }

    /** M1: the list loads for the device's place (Beijing) with Beijing's ad; logged out a tap asks for login, logged in it opens the ad. */
    @Test
    public void homeListTapGoesToLoginThenToTheAd() throws Exception {
        ActivityController<MainTabActivity> main = start();
        RecyclerView list = homeList(main.get());
        // Row texts join the row's views with " | ", so the first row must start with the ad
        // title, the store and the reward label.
        assertTrue(AppHost.rows(list).get(0).startsWith("北京烤鸭节 | 烤鸭店 | 有赏"));
        tap(list, "北京烤鸭节");
        // While logged out, a tap only shows a toast and starts LoginActivity; no ad page opens.
        assertEquals("请先登陆！~", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());

        AppHost.login(server, "13812000001");
        // Pausing and resuming runs the screen's resume-time loading again, now as the logged-in
        // user; the count view is then expected to show 4.
        main.pause().resume();
        TextView count = main.get().findViewById(R.id.fragment_num_tv);
        waitShown(count);
        assertEquals("4", count.getText().toString());
        tap(list, "看广告领红包");
        VideoShowActivity ad = AppHost.follow(main.get(), VideoShowActivity.class).get();
        WebView web = ad.findViewById(R.id.show_webview);
        // Only the prefix up to sign= is compared: ad id 204, the phone as userId and channel 1,
        // so the signature value itself is not pinned.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(RxClient.BASE_URL + "home/appDetail.do?id=204&userId=13812000001&channel=1&sign="));
        assertArrayEquals(new String[]{"北京市", "东城区"}, viewedFrom(ad));
    }

    /** M1 places: a device in Guangzhou asks for its province and city and gets no Beijing ad; with no known place near, all of China. */
    @Test
    public void homeListAsksForTheDevicesCityOrAllOfChina() throws Exception {
        // Guangzhou's coordinates: the list then has 6 ads and none of them is Beijing's, and the
        // view is recorded against 广东省 and 广州市.
        AppHost.place(23.13, 113.33);
        AppHost.login(server, "13812000007");
        MainTabActivity main = start().get();
        RecyclerView list = homeList(main);
        assertEquals(6, list.getAdapter().getItemCount());
        tap(list, "周末特价");
        assertArrayEquals(new String[]{"广东省", "广州市"}, viewedFrom(AppHost.follow(main, VideoShowActivity.class).get()));

        // With coordinates 0, 0 no known place is near, so the next view is recorded as 全国 for
        // both levels.
        AppHost.place(0, 0);
        assertArrayEquals(new String[]{"全国", "全国"}, viewedFrom(openAd("13812000007", "周末特价").get()));
    }

    /** M2: the server's ad page loads; the red-packet button of a reward ad shows once the page has finished. */
    @Test
    public void adPageShowsRedPacketOnceFinished() throws Exception {
        VideoShowActivity ad = openAd("13812000002", "看广告领红包").get();
        // fetch downloads the URL the WebView loaded, so this checks that the server's page itself
        // names the ad.
        assertTrue(fetch(shadowOf((WebView) ad.findViewById(R.id.show_webview)).getLastLoadedUrl()).contains("看广告领红包"));
        // Before the page finishes, the red-packet button is GONE, not merely hidden.
        assertEquals(View.GONE, ad.findViewById(R.id.show_bt).getVisibility());
        finishPage(ad);
        assertTrue(ad.findViewById(R.id.show_bt).isShown());
        assertTrue(ad.findViewById(R.id.show_head_fl).isShown());
    }

    /** M2's errors: a page that finishes before its details still offers the red packet; refused details close the loading dialog. */
    @Test
    public void adPageFinishedBeforeItsDetailsOrRefusedThemStopsLoading() throws Exception {
        // Holds the details answer back until the page has finished, so the
        // finished-before-details order can be forced.
        final CountDownLatch pageFinished = new CountDownLatch(1);
        // An array, so the anonymous route can reach the original route, which is stored only
        // after the route is created.
        final StandInServer.Route[] details = new StandInServer.Route[1];
        // server.on returns the route it replaces; the wrapper delegates to that original once the
        // latch opens.
        details[0] = server.on("/userSingnIn/homeDetails.do", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) throws Exception {
                // Waits without a timeout, which is why the finally block counts the latch down
                // even when an assertion fails.
                pageFinished.await();
                return details[0].answer(call);
            }
        });
        try {
            VideoShowActivity ad = openAd("13812000008", "看广告领红包").get();
            WebView web = ad.findViewById(R.id.show_webview);
            // Calls onPageFinished directly instead of through finishPage, which waits for lookid
            // and would block forever because the details are still held back.
            shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
            // Only now may the details answer go out, so the page has finished before the details
            // reach it.
            pageFinished.countDown();
            waitShown(ad.findViewById(R.id.show_bt));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            // From here the details route refuses with code 00001 and a message, which the app
            // should show as a toast.
            server.on("/userSingnIn/homeDetails.do", new StandInServer.Route() {
                @Override
                public Object answer(StandInServer.Call call) {
                    return MainApiArea.result("00001", "广告已下架", null);
                }
            });
            openAd("13812000008", "周末特价");
            AppHost.waitForToast("广告已下架");
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            pageFinished.countDown();
            server.on("/userSingnIn/homeDetails.do", details[0]);
        }
    }

    /** M3: opening the red packet shows the amount drawn and today's winners; the button goes home. */
    @Test
    public void redPacketShowsAmountAndWinnersThenGoesHome() {
        // This title is ad 201, the id drawOf is asked for next.
        RedPacketSuccessActivity win = draw(openAd("13812000003", "新店开业大酬宾").get(), RedPacketSuccessActivity.class).get();
        MainApiArea.Draw draw = drawOf("201", "13812000003");
        // The shown amount is the server's recorded price formatted by AppUtils.toBigDecimal, so
        // it is compared as text.
        assertEquals(AppUtils.toBigDecimal(String.valueOf(draw.price)), text(win, R.id.red_packet_success_price));
        // The winners list shows name | amount元 for this draw.
        waitForRow(win, draw.userName + " | " + AppUtils.toBigDecimal(String.valueOf(draw.price)) + "元");
        click(win.findViewById(R.id.red_packet_success_bt));
        assertEquals(MainTabActivity.class.getName(), shadowOf(win).getNextStartedActivity().getComponent().getClassName());
    }

    /** M3's pages each keep their own ad: under newer pages of another ad, and rebuilt after the process was killed. */
    @Test
    public void adAndWinPagesKeepTheirOwnAd() throws Exception {
        // Two ad pages are open at once, and the draw starts from the older one.
        VideoShowActivity ad = openAd("13812000009", "新店开业大酬宾").get();
        VideoShowActivity newer = openAd("13812000009", "看广告领红包").get();
        // The older page must still draw for ad 201; a page that took the newest ad would record
        // the draw under the other ad instead.
        RedPacketSuccessActivity win = draw(ad, RedPacketSuccessActivity.class).get();
        assertNotNull(drawOf("201", "13812000009"));
        draw(newer, RedPacketSuccessActivity.class);
        // The WeChat choice is recorded as share channel 3.
        share(win, R.id.title_rightimageview, R.id.dialog_share_wechat);
        AppHost.waitForToast("分享成功");
        assertNotNull(shareOf("201", "13812000009", "3"));

        // the process is killed under both pages: each is rebuilt from its intent alone
        kill(VideoShowActivity.class);
        // kill nulls each page's static fields, so a rebuilt page has only its intent to work
        // from.
        kill(RedPacketSuccessActivity.class);
        VideoShowActivity adAgain = Robolectric.buildActivity(VideoShowActivity.class, ad.getIntent()).setup().get();
        // The rebuilt ad page must load exactly the same URL as the original.
        assertEquals(shadowOf((WebView) ad.findViewById(R.id.show_webview)).getLastLoadedUrl(),
                shadowOf((WebView) adAgain.findViewById(R.id.show_webview)).getLastLoadedUrl());
        RedPacketSuccessActivity winAgain = Robolectric.buildActivity(RedPacketSuccessActivity.class, win.getIntent()).setup().get();
        // The rebuilt win page must show the same amount as the original.
        assertEquals(text(win, R.id.red_packet_success_price), text(winAgain, R.id.red_packet_success_price));
    }

    /** M3 rules: a second draw of the same ad is refused with the first amount; an ad without money gives the fail page. */
    @Test
    public void secondDrawSaysAlreadyDrawnAndAnEmptyAdFails() {
        VideoShowActivity ad = openAd("13812000004", "新店开业大酬宾").get();
        draw(ad, RedPacketSuccessActivity.class);
        // The second draw still opens the success page, together with a toast saying the ad has
        // already been drawn.
        RedPacketSuccessActivity again = draw(ad, RedPacketSuccessActivity.class).get();
        assertEquals("您已抽过奖了！~", ShadowToast.getTextOfLatestToast());
        // The amount shown is the one stored by the first draw.
        assertEquals(AppUtils.toBigDecimal(String.valueOf(drawOf("201", "13812000004").price)), text(again, R.id.red_packet_success_price));

        // 红包已抢光 is ad 206 and has no money left, so the draw opens the fail page.
        RedPacketFailActivity fail = draw(openAd("13812000004", "红包已抢光").get(), RedPacketFailActivity.class).get();
        waitForRow(fail, "早起的人 | 5.00元");
        // The failed draw is still recorded, with a price of 0.
        assertEquals(0.0, drawOf("206", "13812000004").price, 0);
        click(fail.findViewById(R.id.red_packet_fail_bt));
        assertEquals(MainTabActivity.class.getName(), shadowOf(fail).getNextStartedActivity().getComponent().getClassName());
    }

    /** M4: sharing the ad records a share (its id in desc) before ShareSDK shares; a cancelled share is deleted. */
    @Test
    public void shareFromAdPageRecordsShareAndCancelDeletesIt() throws Exception {
        final VideoShowActivity ad = openAd("13812000005", "周末特价").get();
        // The page must finish first so that the share icon works from the loaded ad.
        finishPage(ad);
        share(ad, R.id.title_rightimageview, R.id.dialog_share_wechat);
        AppHost.waitForToast("分享成功");
        MainApiArea.Share share = shareOf("205", "13812000005", "3");
        assertNotNull(share);
        // AppUtils.URL, the shared link, serves a page that names the ad.
        assertTrue(fetch(AppUtils.URL).contains("周末特价"));

        // the share app reports a cancel for the share just made (the stand-in only completes)
        PlatformActionListener listener = (PlatformActionListener) field(ad, "listener");
        // Reads the page's private listener by reflection and reports a cancel through it, as the
        // share app would.
        listener.onCancel(ShareSDK.getPlatform(QQ.NAME), 9);
        AppHost.waitForToast("分享失败");
        // The cancel must delete the very share record made above.
        assertFalse(area.shares.contains(share));
    }

    /** M4: the win page's share icon shows, it shares the ad's title and text, and an Alipay share is reported once. */
    @Test
    public void winPageSharesAdTextAndAlipayIsReportedOnce() {
        ActivityController<RedPacketSuccessActivity> win = draw(openAd("13812000006", "新店开业大酬宾").get(), RedPacketSuccessActivity.class);
        assertTrue(win.get().findViewById(R.id.title_rightimageview).isShown());
        share(win.get(), R.id.title_rightimageview, R.id.dialog_share_wechat);
        // Sharing from the win page sets the static title and content from the ad.
        assertEquals("新店开业大酬宾", ConstantUtils.TITLE);
        assertEquals("新店开业大酬宾，快来看看", AppUtils.CONTENT);
        AppHost.waitForToast("分享成功");
        assertNotNull(shareOf("201", "13812000006", "3"));

        share(win.get(), R.id.title_rightimageview, R.id.dialog_share_alipay);
        // The Alipay choice starts an activity; building ShareEntryActivity from that intent
        // checks that it closes at once.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(ShareEntryActivity.class, answer).setup().get().isFinishing());
        // The Alipay share is reported on resume and recorded as channel 6.
        win.pause().resume();
        AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shareOf("201", "13812000006", "6") != null;
            }
        });
        // A second resume must not report the Alipay share again, so the share count stays the
        // same.
        int shares = area.shares.size();
        win.pause().resume();
        idle();
        assertEquals(shares, area.shares.size());
    }

    private static ActivityController<MainTabActivity> start() {
        // Launches the app and follows it to the main tab activity.
        return AppHost.follow(AppHost.launch(), MainTabActivity.class);
    }

    private ActivityController<VideoShowActivity> openAd(String phone, String title) {
        // Each call logs in and launches a fresh main activity, so the home list is reloaded for
        // that user.
        AppHost.login(server, phone);
        MainTabActivity main = start().get();
        tap(homeList(main), title);
        return AppHost.follow(main, VideoShowActivity.class);
    }

    private static RecyclerView homeList(MainTabActivity main) {
        // Waits until at least one row is attached, so tap has children to search.
        final RecyclerView list = main.findViewById(R.id.fragment_recyclerview);
        AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() > 0;
            }
        });
        return list;
    }

    /** Scrolls the list down to the ad's row and taps it. */
    private static void tap(RecyclerView list, String title) {
        // Up to 10 rounds, each scrolling half the list's height. Requiring " | " right after the
        // title keeps a title such as 周末 from matching the row 周末特价 | ….
        for (int scroll = 0; scroll < 10; scroll++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppHost.texts(list.getChildAt(i)).startsWith(title + " | ")) {
                    list.getChildAt(i).findViewById(R.id.item_fragment_main_root).performClick();
                    return;
                }
            }
            list.scrollBy(0, list.getHeight() / 2);
        }
        throw new AssertionError("no row " + title + " in " + AppHost.rows(list));
    }

    /** Finishes the ad page through the WebView's client once the details have come, as the host would. */
    private static void finishPage(final VideoShowActivity ad) {
        // Waits for lookid, which the page sets from the details answer, so that onPageFinished
        // arrives after the details as it would on a device.
        final WebView web = ad.findViewById(R.id.show_webview);
        AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return field(ad, "lookid") != null;
            }
        });
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
    }

    private static <T extends Activity> ActivityController<T> draw(VideoShowActivity ad, Class<T> page) {
        // Finishes the page only if the button is not yet shown, so a second draw on the same page
        // does not finish it again.
        if (!ad.findViewById(R.id.show_bt).isShown()) {
            finishPage(ad);
        }
        click(ad.findViewById(R.id.show_bt));
        // Follows the page the click starts, expected to be either the success page or the fail
        // page.
        return AppHost.follow(ad, page);
    }

    private static void share(final FragmentActivity screen, int icon, int channel) {
        // Waits until the DialogFragment tagged shareDialog has a showing dialog, clicks the
        // chosen channel, then lets a second pass.
        click(screen.findViewById(icon));
        AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("shareDialog");
                return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
            }
        });
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("shareDialog");
        dialog.getDialog().findViewById(channel).performClick();
        idle();
    }

    /** Clicks the view and runs what the click posts (ButterKnife's debouncing re-enables clicks that way). */
    private static void click(View view) {
        // Asserts that a listener handled the click, then runs whatever the click posted to the
        // main looper.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitForRow(final Activity screen, final String row) {
        AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Searches the text of all rows under the window's decor view, not a single list.
                return AppHost.rows(screen.getWindow().getDecorView()).toString().contains(row);
            }
        });
    }

    /** Where the page's view of its ad came from, as its details request said (the answer's lookid counts the views). */
    private String[] viewedFrom(VideoShowActivity page) throws Exception {
        // lookid has the form adId-n, where n is the 1-based number of the view: for 204-1 the
        // result is ad 204's viewPlaces.get(0), its province and city.
        finishPage(page);
        String[] lookid = field(page, "lookid").toString().split("-");
        for (MainApiArea.Ad ad : area.ads) {
            if (ad.id.equals(lookid[0])) {
                return ad.viewPlaces.get(Integer.parseInt(lookid[1]) - 1);
            }
        }
        throw new AssertionError("no ad " + lookid[0]);
    }

    private MainApiArea.Draw drawOf(String adId, String phone) {
        // Returns the first draw for that ad and phone, or null if there is none.
        for (MainApiArea.Draw draw : area.draws) {
            if (draw.adId.equals(adId) && draw.phone.equals(phone)) {
                return draw;
            }
        }
        return null;
    }

    private MainApiArea.Share shareOf(String adId, String phone, String channel) {
        // Matches ad, phone and channel, so the same ad shared on two channels gives two separate
        // records.
        for (MainApiArea.Share share : area.shares) {
            if (share.adId.equals(adId) && share.phone.equals(phone) && share.channel.equals(channel)) {
                return share;
            }
        }
        return null;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static Object field(Object target, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so a field declared in a
        // superclass is not found.
        java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /** Clears the page's static fields, as the kill of the app's process does. */
    private static void kill(Class<?> page) throws Exception {
        // Sets each static field that is neither final nor primitive to null; primitives and
        // constants keep their values.
        for (java.lang.reflect.Field field : page.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && !field.getType().isPrimitive()) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
    }

    private static void waitShown(final View view) {
        AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // isShown also requires every ancestor to be visible, not just the view itself.
                return view.isShown();
            }
        });
    }

    private static String fetch(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        try {
            // The \A delimiter makes the whole stream a single token; an empty body makes next()
            // throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }

    private static void idle() {
        // Spends one second of wall time inside AppHost.waitFor, so whatever runs between its
        // polls has that second to finish, such as posted main-thread work.
        final long end = System.currentTimeMillis() + 1000;
        AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
    }
}
