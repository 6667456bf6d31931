/*
 * Robolectric tests of the 我的 tab: my rewards, claiming a prize, the address book and my points.
 * openFromMe logs a phone in through AppHost and moves MainTabActivity to tab 4. It waits for the
 * address flag and the region cache, then taps an entry and follows the activity it starts. The
 * fields server, user and main are set by openFromMe and read by later steps of the same test.
 * Every click goes through tap, which idles the main looper first. Results of activities built by
 * hand are handed back with receiveResult.
 */
package com.jalnovia.podium;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.podium.activity.AddressCreateActivity;
import com.jalnovia.podium.activity.AddressReceiveActivity;
import com.jalnovia.podium.activity.MainTabActivity;
import com.jalnovia.podium.activity.MyPointActivity;
import com.jalnovia.podium.activity.MyRewardActivity;
import com.jalnovia.podium.activity.MyRewardAllActivity;
import com.jalnovia.podium.activity.PersonInfoActivity;
import com.jalnovia.podium.activity.ReceiveAddrActivity;
import com.jalnovia.podium.activity.ReceiveNoAddrActivity;
import com.jalnovia.podium.activity.ReceivePrizeSuccessActivity;
import com.jalnovia.podium.fragment.MyRewardFragment;
import com.jalnovia.podium.fragment.MyRewardThreeFragment;
import com.jalnovia.podium.fragment.MyRewardTwoFragment;
import com.jalnovia.podium.utils.ACache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import standin.RewardArea;
import standin.StandInServer;
import standin.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** R1-R4: my rewards, claiming a prize, the address book and my points, from the 我的 tab against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RewardJobsTest.App.class)
public class RewardJobsTest {

    /**
     * The app as it starts in a fresh process. In this JVM statics outlive a test: the region preload appends to
     * lists that still hold the previous test's regions (the preload then fails and the picker gets no data), and
     * ButterKnife's click debounce may still be shut by a release the previous test's looper never ran.
     */
    public static class App extends BaseApplication {
        @Override
        public void onCreate() {
            // Sets the static enabled field of ButterKnife's DebouncingOnClickListener to true, so
            // the first click of a test is not swallowed.
            try {
                Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
                enabled.setAccessible(true);
                enabled.setBoolean(null, true);
            } catch (Exception e) {
                // Any reflection failure stops the application from starting instead of leaving
                // the debounce shut.
                throw new RuntimeException(e);
            }
            // The region lists are emptied before super.onCreate runs, so nothing the base class
            // adds is wiped.
            provinceItems.clear();
            cityItems.clear();
            countryItems.clear();
            super.onCreate();
        }
    }

    /**
     * Set by openFromMe; r1, r2 and r3 use it to reach routes and areas, and r4 uses a local of
     * its own.
     */
    private StandInServer server;
    private Users.User user;
    private MainTabActivity main;

    @Test
    public void r1RewardPagesFilterBySortAndTrackDelivery() {
        // relMyReward opens the three pages of my rewards: to get, to receive, and a third one
        // that is empty here.
        MyRewardActivity reward = openFromMe("13700010001", R.id.relMyReward, MyRewardActivity.class).get();
        View toGet = page(reward, MyRewardFragment.class);
        View toReceive = page(reward, MyRewardTwoFragment.class);
        waitText(toGet, "摇一摇赢好礼");
        waitText(toReceive, "配送中");
        // Each prize appears only on the page of its own state.
        assertFalse(AppHost.rows(toGet).toString().contains("周末狂欢摇"));
        assertFalse(AppHost.rows(toReceive).toString().contains("摇一摇赢好礼"));
        // The third page has no rows, so it shows its empty overlay.
        waitShown(page(reward, MyRewardThreeFragment.class).findViewById(R.id.linearEmpty));

        // prizeStatus on a prize being delivered opens the tracking page in a browser as an
        // ACTION_VIEW intent.
        tap(row(toReceive, "周末狂欢摇").findViewById(R.id.prizeStatus));
        Intent track = shadowOf(reward).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, track.getAction());
        assertTrue(track.getDataString().startsWith("http://app.rewards.example:8090/page/express?type=YTO&postid=8800"));

        tap(reward.findViewById(R.id.relAllReward));
        // follow builds the started activity, so the all-rewards list loads from the server.
        MyRewardAllActivity all = AppHost.follow(reward, MyRewardAllActivity.class).get();
        waitText(all.findViewById(R.id.lsMyReward), "周末狂欢摇");
        assertTrue(AppHost.rows(all.findViewById(R.id.lsMyReward)).toString().contains("摇一摇赢好礼"));
        // a refresh that gets no answer says so
        StandInServer.Route prizes = AppHost.unreachable(server, "/ernie/prize/myPrize.check");
        // The refresh runs against the unreachable route and must show the network error toast.
        all.onRefresh();
        AppHost.waitForToast("网络异常，请稍后重试");
        // Puts the prizes route back for later steps.
        server.on("/ernie/prize/myPrize.check", prizes);
    }

    @Test
    public void r2ClaimWithANewAddressThenWithAPickedOne() {
        // The controller is kept so that pause and resume can make the reward pages load again.
        ActivityController<MyRewardActivity> rewards = openFromMe("13700020002", R.id.relMyReward, MyRewardActivity.class);
        MyRewardActivity reward = rewards.get();
        View toGet = page(reward, MyRewardFragment.class);
        waitText(toGet, "摇一摇赢好礼");
        // With no saved address, claiming opens ReceiveNoAddrActivity.
        tap(row(toGet, "摇一摇赢好礼").findViewById(R.id.prizeStatus));
        ReceiveNoAddrActivity noAddr = AppHost.follow(reward, ReceiveNoAddrActivity.class).get();
        type(noAddr, R.id.etReceiver, "张三");
        // A seven-digit phone is refused before any other check.
        type(noAddr, R.id.etTel, "1390000");
        type(noAddr, R.id.etAddressDetails, "科技路1号");
        tap(noAddr.findViewById(R.id.btnSave));
        assertEquals("请输入正确的联系电话", ShadowToast.getTextOfLatestToast());
        type(noAddr, R.id.etTel, "13900001111");
        tap(noAddr.findViewById(R.id.btnSave));
        // With a valid phone, a missing region is refused next.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        pickRegion(noAddr, R.id.addrRLayout, "上海市市辖区徐汇区");
        // relInvite opens the delivery day picker, and submitting takes its preset day.
        tap(noAddr.findViewById(R.id.relInvite));
        submitPicker();
        tap(noAddr.findViewById(R.id.btnSave));

        ReceiveAddrActivity addr = AppHost.follow(noAddr, ReceiveAddrActivity.class).get();
        // the saved form closes: a back from the claim can't save the address a second time
        assertTrue(noAddr.isFinishing());
        assertEquals("上海市市辖区徐汇区科技路1号", text(addr, R.id.tvSaveAddress));
        tap(addr.findViewById(R.id.btnCommit));
        AppHost.follow(addr, ReceivePrizeSuccessActivity.class);
        // A pause and resume makes the to-get page load again, and the claimed prize is now gone.
        rewards.pause().resume();
        waitShown(toGet.findViewById(R.id.linearEmpty));
        assertFalse(AppHost.rows(toGet).toString().contains("摇一摇赢好礼"));
        // The claimed prize moves to the second page, which shows it as 未配送 after a refresh.
        Fragment second = fragment(reward, MyRewardTwoFragment.class);
        ((MyRewardTwoFragment) second).onRefresh();
        waitText(second.getView(), "未配送");

        // a second win: the saved address is not the default one, so it is picked from the address book
        server.area(RewardArea.class).addPrize(user, "103", "幸运宝箱", "一等奖", "领奖台商城");
        rewards.pause().resume();
        waitText(toGet, "幸运宝箱");
        tap(row(toGet, "幸运宝箱").findViewById(R.id.prizeStatus));
        // Now that an address exists, claiming goes straight to ReceiveAddrActivity.
        ReceiveAddrActivity again = AppHost.follow(reward, ReceiveAddrActivity.class).get();
        assertEquals("", text(again, R.id.tvSaveAddress));
        tap(again.findViewById(R.id.relUser));
        // The address book is asked for in pick mode through the getAddress extra.
        Intent pick = shadowOf(again).getNextStartedActivity();
        assertTrue(pick.getBooleanExtra("getAddress", false));
        // The book is built by hand from the intent, and its result is handed back below.
        AddressReceiveActivity book = Robolectric.buildActivity(AddressReceiveActivity.class, pick).setup().get();
        ListView list = (ListView) book.findViewById(R.id.lsAddress);
        waitText(list, "科技路1号");
        // Clicking the row at position 1 picks the address and finishes the book with a result.
        list.performItemClick(row(list, "科技路1号"), 1, 0);
        // 999 is the result code the book sets when an address is picked.
        assertEquals(999, shadowOf(book).getResultCode());
        shadowOf(again).receiveResult(pick, 999, shadowOf(book).getResultIntent());
        assertEquals("上海市市辖区徐汇区科技路1号", text(again, R.id.tvSaveAddress));
        tap(again.findViewById(R.id.relInvite));
        submitPicker();
        tap(again.findViewById(R.id.btnCommit));
        AppHost.follow(again, ReceivePrizeSuccessActivity.class);
        // both claims send the picked day as the date alone, without the picker's weekday label
        int claimed = 0;
        for (RewardArea.Prize prize : server.area(RewardArea.class).prizes) {
            if (prize.phone.equals("13700020002") && prize.state.equals("W")) {
                // A delivery date must be digits in the form 4-2-2 joined by dashes, with nothing
                // after it; the date is the assertion message.
                assertTrue(prize.deliveryDate, prize.deliveryDate.matches("\\d{4}-\\d{2}-\\d{2}"));
                claimed++;
            }
        }
        // Exactly two of this phone's prizes are in state W, one for each claim.
        assertEquals(2, claimed);
    }

    @Test
    public void r3AddressBookAddEditDeleteTheLast() {
        // relLogin opens the personal info screen, which leads to address management.
        PersonInfoActivity info = openFromMe("13700030003", R.id.relLogin, PersonInfoActivity.class).get();
        tap(info.findViewById(R.id.relAddressManage));
        AddressReceiveActivity book = AppHost.follow(info, AddressReceiveActivity.class).get();
        ListView list = (ListView) book.findViewById(R.id.lsAddress);
        // A new user starts with an empty book.
        waitShown(book.findViewById(R.id.linearEmpty));

        tap(book.findViewById(R.id.btnAdd));
        // The controller is kept because save() hands its intent back with the result.
        ActivityController<AddressCreateActivity> create = AppHost.follow(book, AddressCreateActivity.class);
        type(create.get(), R.id.etReceiver, "李四");
        // A six-digit phone is refused by saveUse.
        type(create.get(), R.id.etTel, "138001");
        type(create.get(), R.id.etAddressDetails, "人民路8号");
        tap(create.get().findViewById(R.id.saveUse));
        assertEquals("请输入正确的联系电话", ShadowToast.getTextOfLatestToast());
        type(create.get(), R.id.etTel, "13800138000");
        pickRegion(create.get(), R.id.relAddress, "北京市市辖区东城区");
        save(book, create, R.id.saveUse);
        waitText(list, "北京市市辖区东城区人民路8号");

        // change_address_layout opens the same create screen in edit mode for that row.
        tap(row(list, "人民路8号").findViewById(R.id.change_address_layout));
        ActivityController<AddressCreateActivity> edit = AppHost.follow(book, AddressCreateActivity.class);
        type(edit.get(), R.id.etAddressDetails, "人民路9号");
        save(book, edit, R.id.saveUse);
        waitText(list, "北京市市辖区东城区人民路9号");

        tap(row(list, "人民路9号").findViewById(R.id.change_address_layout));
        // The server's own address list is held, so adding to it changes what the book loads next.
        List<RewardArea.Address> addresses = server.area(RewardArea.class).addresses;
        // The last address, the one about to be deleted, is kept for the ten rows added below.
        RewardArea.Address kept = addresses.get(addresses.size() - 1);
        ActivityController<AddressCreateActivity> delete = AppHost.follow(book, AddressCreateActivity.class);
        // layout_right takes the delete path, which save() confirms through the dialog.
        save(book, delete, R.id.layout_right);
        waitShown(book.findViewById(R.id.linearEmpty));
        assertFalse(AppHost.rows(list).toString().contains("人民路"));

        // Exactly 10 addresses, a full page: 查看更多 gets an empty page, says so and keeps the 10 without the empty overlay.
        for (int i = 0; i < 10; i++) {
            // The same Address object is added ten times, giving ten rows.
            addresses.add(kept);
        }
        // Tapping the empty image loads the first page, which shows the footer once it has rows.
        tap(book.findViewById(R.id.ivEmpty));
        waitShown(book.findViewById(R.id.xlistview_footer_content));
        tap(book.findViewById(R.id.xlistview_footer_content));
        AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return String.valueOf(ShadowToast.getTextOfLatestToast()).contains("没有更多数据");
            }
        });
        assertEquals(View.INVISIBLE, book.findViewById(R.id.linearEmpty).getVisibility());
        // Data rows are the adapter count less header and footer views.
        assertEquals(10, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    @Test
    public void r4MyPointsListTheLogAndKeepRowsOnAnEmptyLaterPage() {
        StandInServer server = AppHost.server();
        Users.User user = AppHost.login(server, "13700040004");
        for (int i = 0; i < 10; i++) {
            // Ten entries alternate +10 for 每日签到 and -5 for 摇一摇, a net +25 on the user's balance.
            server.users.addPoints(user, i % 2 == 0 ? 10 : -5, i % 2 == 0 ? "每日签到" : "摇一摇");
        }
        // openFromMe logs the same phone in again and opens my points from the 我的 tab.
        MyPointActivity points = openFromMe("13700040004", R.id.relMyPoint, MyPointActivity.class).get();
        waitText(points.findViewById(R.id.tvPoint), "125");
        ListView list = (ListView) points.findViewById(R.id.lsMypoint);
        waitText(list, "-5");
        // Rows show the entry name followed by a separator, and gains carry a plus sign.
        assertTrue(AppHost.rows(list).toString().contains("每日签到 | "));
        assertTrue(AppHost.rows(list).toString().contains("+10"));

        // The footer loads the next page; the hint shows when that page is empty.
        tap(points.findViewById(R.id.xlistview_footer_content));
        waitShown(points.findViewById(R.id.xlistview_footer_hint_textview));
        // An empty later page leaves the overlay hidden and keeps the rows already shown.
        assertEquals(View.INVISIBLE, points.findViewById(R.id.linearEmpty).getVisibility());
        assertTrue(AppHost.rows(list).toString().contains("每日签到"));
    }

    /** Logs the user in, opens the 我的 tab of MainTabActivity and taps the entry that starts the job. */
    private <T extends Activity> ActivityController<T> openFromMe(String phone, int entry, Class<T> type) {
        // Sets the fields that later steps of the calling test read.
        server = AppHost.server();
        user = AppHost.login(server, phone);
        main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Tab 4 is the 我的 tab that holds the entries.
        main.mTabHost.setCurrentTab(4);
        AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Context context = RuntimeEnvironment.getApplication();
                // Waits for the tab's view, an isAddress flag of 0 and a cached country list, so
                // that region pickers have data when they open.
                return StartTest.current(main) != null && "0".equals(PreferenceHelper.isAddress(context))
                        && ACache.get(context).getAsObject("country") != null;
            }
        });
        tap(StartTest.current(main).findViewById(entry));
        // Returns the controller of the started activity so that callers can run its lifecycle.
        return AppHost.follow(main, type);
    }

    /** Saves (or deletes, after the confirm dialog) in AddressCreateActivity and hands its result to the address book. */
    private static void save(AddressReceiveActivity book, ActivityController<AddressCreateActivity> create, int button) {
        final AddressCreateActivity activity = create.get();
        tap(activity.findViewById(button));
        // Delete asks first: executePendingTransactions adds the confirm dialog so that it can be
        // found by its tag.
        if (button == R.id.layout_right) {
            activity.getFragmentManager().executePendingTransactions();
            DialogFragment confirm = (DialogFragment) activity.getFragmentManager().findFragmentByTag("delete_address");
            tap(confirm.getView().findViewById(R.id.sureOnclick));
        }
        // The screen finishes after the server answers, so the test polls for it.
        AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        // 101 is the result code for both saving and deleting.
        assertEquals(101, shadowOf(activity).getResultCode());
        // The result is handed back with the create screen's intent and no data, so the book loads
        // its list again.
        shadowOf(book).receiveResult(create.getIntent(), 101, null);
    }

    /** Opens the region picker, takes its preset choice and waits for the region codes the screen looks up. */
    private static void pickRegion(final Activity activity, int opener, String region) {
        // The opener shows the region picker dialog, and submitting takes its preset choice.
        tap(activity.findViewById(opener));
        submitPicker();
        assertEquals(region, text(activity, R.id.tvAddress));
        AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // areaCode is looked up on the screen's own class, so it must be declared there
                // and not on a superclass.
                Field code = activity.getClass().getDeclaredField("areaCode");
                code.setAccessible(true);
                // The code is set after the screen looks up the region, so the test polls until it
                // is not null.
                return code.get(activity) != null;
            }
        });
    }

    /** Taps a view once ButterKnife's click debounce has been released by the main looper. */
    private static void tap(View view) {
        // Idling first runs the posted task that turns clicks back on after the previous tap.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static void submitPicker() {
        // The picker is the most recent dialog shown.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.options_picker_submit));
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Fragment fragment(MyRewardActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View page(MyRewardActivity activity, Class<?> type) {
        return fragment(activity, type).getView();
    }

    /** The row of the first list under the view that shows the text. */
    private static View row(View root, String text) {
        // Only attached children are scanned, so rows the list has not laid out are not found.
        ViewGroup list = root instanceof ListView ? (ViewGroup) root : (ViewGroup) root.findViewById(R.id.lsMyReward);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static void waitText(final View view, final String text) {
        AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Matches any text under the view, rows and headers alike.
                return AppHost.texts(view).contains(text);
            }
        });
    }

    private static void waitShown(final View view) {
        AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only VISIBLE counts; INVISIBLE and GONE keep the wait going.
                return view.getVisibility() == View.VISIBLE;
            }
        });
    }
}
