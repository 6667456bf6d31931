/*
 * Robolectric tests for the ad owner's screens under the 我的 tab: data analysis with its
 * drill-downs, detail search paging, bonus detail, wallet withdrawal and city selection. Shares
 * and draws are set up by calling MainApi directly with a signed JSON body through send, not
 * through the UI. Each test then opens its screen with open, which logs in, launches the app,
 * switches to tab 4 and clicks the entry. Later pages are followed with AppHost.next, and
 * asynchronous content is awaited by polling with waitText and waitRow.
 */
package com.jalnovia.main;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnovia.main.activity.BonusDetailActivity;
import com.jalnovia.main.activity.CapitalConsumeInfoActivity;
import com.jalnovia.main.activity.ChangeDetailActivity;
import com.jalnovia.main.activity.ChangeWithdrawalsActivity;
import com.jalnovia.main.activity.ChangeWithdrawalsSecondActivity;
import com.jalnovia.main.activity.ChangeWithdrawalsThreeActivity;
import com.jalnovia.main.activity.CityInfoActivity;
import com.jalnovia.main.activity.DataAnalysisActivity;
import com.jalnovia.main.activity.DirectShareActivity;
import com.jalnovia.main.activity.IndirectShareActivity;
import com.jalnovia.main.activity.InfoFromActivity;
import com.jalnovia.main.activity.RegionInfoActivity;
import com.jalnovia.main.activity.SeachDetailListActivity;
import com.jalnovia.main.activity.SelectCityActivity;
import com.jalnovia.main.activity.WalletActivity;
import com.jalnovia.main.activity.WithdrawalsSuccessActivity;
import com.jalnovia.main.api.MainApi;
import com.jalnovia.main.api.RxClient;
import com.jalnovia.main.model.ResponseModel;
import com.jalnovia.main.utlis.AppUtils;
import com.jalnovia.main.utlis.ConstantUtils;
import com.jalnovia.main.utlis.SignUtils;
import com.google.gson.JsonElement;
import com.jalnovia.podium.AppHost;
import com.jalnovia.podium.R;
import com.jalnovia.podium.activity.MainTabActivity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.AdOwnerArea;
import standin.MainApiArea;
import standin.StandInServer;
import standin.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs M5-M8: data analysis, bonus detail, wallet and withdrawal, select city. */
@RunWith(RobolectricTestRunner.class)
public class AdOwnerJobsTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHost.server();
    }

    @Test
    public void dataAnalysisShowsTotalsDetailsAndDrillDowns() {
        // A draw by another user, so that the owner's spending list gets a row with that user name
        // and amount.
        double drawn = draw("13813000051", "201", "数据测试员");
        DataAnalysisActivity data = open("13813000050", R.id.my_data_analysis_rl, DataAnalysisActivity.class);
        // The total shown must equal the number of all ads in the area.
        waitText(data.findViewById(R.id.summary_tv2), String.valueOf(server.area(MainApiArea.class).ads.size()));
        waitRow(data.findViewById(R.id.summary_recyclerview), "新店开业大酬宾");
        data.findViewById(R.id.layout_middle_bt_right).performClick();

        // The first dialog choice opens the region list, and tapping a province opens its city
        // list.
        RegionInfoActivity region = AppHost.next(choose(data, R.id.dialog_detail_ll1), RegionInfoActivity.class);
        click(waitRow(region.findViewById(R.id.region_info_recyclerviwe), "广东省"));
        CityInfoActivity city = AppHost.next(region, CityInfoActivity.class);
        waitRow(city.findViewById(R.id.city_info_recyclerviwe), "深圳市");
        waitRow(city.findViewById(R.id.city_info_recyclerviwe), "广州市");

        InfoFromActivity from = AppHost.next(choose(data, R.id.dialog_detail_ll2), InfoFromActivity.class);
        waitRow(from.findViewById(R.id.info_from_recyclerviwe), "微信");

        CapitalConsumeInfoActivity spent = AppHost.next(choose(data, R.id.dialog_detail_ll3), CapitalConsumeInfoActivity.class);
        String row = AppHost.texts(waitRow(spent.findViewById(R.id.capital_consume_info_recyclerviwe), "数据测试员"));
        // The row shows the drawn price formatted by AppUtils.toBigDecimal, followed by 元.
        assertTrue(row, row.contains(AppUtils.toBigDecimal(String.valueOf(drawn)) + "元"));
    }

    /** A new search after pulling up for more asks for page 1 again. */
    @Test
    public void searchAfterLoadMoreStartsAtPageOne() {
        DataAnalysisActivity data = open("13813000052", R.id.my_data_analysis_rl, DataAnalysisActivity.class);
        data.findViewById(R.id.detail_ll).performClick();
        SeachDetailListActivity search = AppHost.next(data, SeachDetailListActivity.class);
        ((TextView) search.findViewById(R.id.title_edit_delete)).setText("红包");
        // Setting the text and then clicking title_cancel runs the search.
        search.findViewById(R.id.title_cancel).performClick();
        waitRow(search.findViewById(R.id.seach_detail_recyclerview), "看广告领红包");
        ((TwinklingRefreshLayout) search.findViewById(R.id.seach_detail_refreshLayout)).startLoadMore();
        ((TextView) search.findViewById(R.id.title_edit_delete)).setText("新店");
        // If the page counter stayed advanced after the load-more, this search would ask for a
        // later page and the 新店 row would not appear.
        search.findViewById(R.id.title_cancel).performClick();
        waitRow(search.findViewById(R.id.seach_detail_recyclerview), "新店开业大酬宾");
    }

    @Test
    public void bonusDetailShowsDirectAndIndirectShares() {
        // The friend exists only on the server; the app itself is logged in as me.
        Users.User friend = server.users.login("13813000062");
        Users.User me = AppHost.login(server, "13813000061");
        // Linking the friend to me makes the friend's share count as my indirect share.
        friend.invitedBy = me.userId;
        // My own share on channel 3, and the friend's share on channel 4.
        share("13813000061", "203", 3);
        share("13813000062", "203", 4);
        BonusDetailActivity bonus = open("13813000061", R.id.my_bonus_detail_rl, BonusDetailActivity.class);
        // 5.00 direct plus 1.00 indirect gives the +6.00 row.
        View row = waitRow(bonus.findViewById(R.id.bonus_detail_recyclerview), "+6.00");
        assertTrue(AppHost.texts(row).contains("+5.00 | ") && AppHost.texts(row).contains("+1.00 | "));
        row.findViewById(R.id.item_bonus_detail_direct_ll).performClick();
        DirectShareActivity direct = AppHost.next(bonus, DirectShareActivity.class);
        waitRow(direct.findViewById(R.id.direct_share_recyclerview), "+5");
        row.findViewById(R.id.item_bonus_detail_indirect_ll).performClick();
        IndirectShareActivity indirect = AppHost.next(bonus, IndirectShareActivity.class);
        String shown = AppHost.texts(waitRow(indirect.findViewById(R.id.indirect_share_recyclerview), "+1 | "));
        // The indirect row names the friend by name, or by phone when the name is empty, followed
        // by qq as the channel.
        assertTrue(shown, shown.contains((friend.name.isEmpty() ? friend.phone : friend.name) + " | qq | "));
    }

    @Test
    public void walletWithdrawsWithinTheRulesAndTheBalanceGoesDown() {
        AppHost.login(server, "13813000071");
        // Five shares of ad 202 earn 5.00 each, which gives the balance of 25.00 checked below.
        for (int i = 0; i < 5; i++) {
            share("13813000071", "202", 3);
        }
        WalletActivity start = open("13813000071", R.id.my_wallet_rl, WalletActivity.class);
        waitText(start.findViewById(R.id.wallet_price), "¥25.00");
        waitText(start.findViewById(R.id.wallet_wechat), "未绑定微信");
        ChangeWithdrawalsThreeActivity three = amountPage(start, "25.00");
        // 10 is below the page's 20~200 range, 30 is above the 25.00 balance, and 20 passes both
        // checks.
        withdraw(three, "10");
        AppHost.waitForToast("请输入20~200之间的整数!~");
        withdraw(three, "30");
        AppHost.waitForToast("余额不足！~");
        withdraw(three, "20");
        WithdrawalsSuccessActivity success = AppHost.next(three, WithdrawalsSuccessActivity.class);
        assertEquals("¥20.00", text(success.findViewById(R.id.with_success_price)));
        success.findViewById(R.id.with_success_bt).performClick();
        final WalletActivity wallet = AppHost.next(success, WalletActivity.class);
        // 25.00 minus the 20.00 withdrawn leaves 5.00.
        waitText(wallet.findViewById(R.id.wallet_price), "¥5.00");
        AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(wallet.findViewById(R.id.wallet_wechat)).startsWith("已绑定微信：");
            }
        });
        wallet.findViewById(R.id.wallet_withdrawals_rl).performClick();
        ChangeWithdrawalsActivity first = AppHost.next(wallet, ChangeWithdrawalsActivity.class);
        waitText(first.findViewById(R.id.change_with_price), "5.00");
        // The account shown is the one the server recorded as bound for this phone.
        waitText(first.findViewById(R.id.change_with_account), server.area(AdOwnerArea.class).bound.get("13813000071"));
        wallet.findViewById(R.id.wallet_change_detail_rl).performClick();
        ChangeDetailActivity detail = AppHost.next(wallet, ChangeDetailActivity.class);
        // The change detail lists the withdrawal as an expense and a share as income.
        assertTrue(AppHost.texts(waitRow(detail.findViewById(R.id.change_detail_recyclerview), "支出")).contains("-20.00"));
        assertTrue(AppHost.texts(waitRow(detail.findViewById(R.id.change_detail_recyclerview), "分享")).contains("+5.00"));
    }

    /** 全部提现 skips the page's checks: the server still refuses an amount under 20. */
    @Test
    public void withdrawAllUnderTwentyIsRefusedByTheServer() {
        AppHost.login(server, "13813000072");
        // One share on channel 5 leaves a balance of 5.00, below the 20 minimum.
        share("13813000072", "202", 5);
        ChangeWithdrawalsThreeActivity three = amountPage(open("13813000072", R.id.my_wallet_rl, WalletActivity.class), "5.00");
        three.findViewById(R.id.change_with_three_all).performClick();
        AppHost.waitForToast("提现金额须为20~200元的整数");
        // No success page may open after the server refuses.
        assertNull(shadowOf(three).getNextStartedActivity());
    }

    @Test
    public void selectCityShowsItsTags() {
        SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        ViewGroup tags = (ViewGroup) select.findViewById(R.id.select_city_tfl);
        // The tag layout is expected to hold 20 tags.
        assertEquals(20, tags.getChildCount());
        assertEquals("山东省菏泽市曹县曹城镇降解111号", text(tags.getChildAt(1)));
    }

    /** Logs in, starts the app and opens the 我的 tab entry. */
    private <T extends Activity> T open(String phone, int entry, Class<T> type) {
        // Tab index 4 is taken as the 我的 tab; the wallet entry existing shows that the tab's view
        // has been built.
        AppHost.login(server, phone);
        final MainTabActivity main = AppHost.next(AppHost.launch(), MainTabActivity.class);
        main.mTabHost.setCurrentTab(4);
        AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.my_wallet_rl) != null;
            }
        });
        main.findViewById(entry).performClick();
        return AppHost.next(main, type);
    }

    /** Taps the first ad of the detail page and picks the dialog's choice. */
    private Activity choose(DataAnalysisActivity data, int choice) {
        // Waits for the DialogFragment tagged dialog to have its dialog and clicks the choice; it
        // returns the data page, since that page starts the next one.
        click(waitRow(data.findViewById(R.id.detail_recyclerview), "新店开业大酬宾"));
        final DialogFragment[] dialog = new DialogFragment[1];
        final android.support.v4.app.FragmentManager fm = data.getSupportFragmentManager();
        AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                dialog[0] = (DialogFragment) fm.findFragmentByTag("dialog");
                return dialog[0] != null && dialog[0].getDialog() != null;
            }
        });
        dialog[0].getDialog().findViewById(choice).performClick();
        return data;
    }

    /** From the wallet through the two withdrawal pages to the amount page, which shows the balance. */
    private static ChangeWithdrawalsThreeActivity amountPage(WalletActivity wallet, String balance) {
        // The balance appears on all three pages: plain on the first and third, with ¥ on the
        // second.
        wallet.findViewById(R.id.wallet_withdrawals_rl).performClick();
        ChangeWithdrawalsActivity first = AppHost.next(wallet, ChangeWithdrawalsActivity.class);
        waitText(first.findViewById(R.id.change_with_price), balance);
        first.findViewById(R.id.change_with_bt).performClick();
        ChangeWithdrawalsSecondActivity second = AppHost.next(first, ChangeWithdrawalsSecondActivity.class);
        waitText(second.findViewById(R.id.change_with_second_price), "¥" + balance);
        second.findViewById(R.id.change_with_second_bt).performClick();
        ChangeWithdrawalsThreeActivity three = AppHost.next(second, ChangeWithdrawalsThreeActivity.class);
        assertEquals(balance, text(three.findViewById(R.id.change_with_three_price_tv)));
        return three;
    }

    private void withdraw(ChangeWithdrawalsThreeActivity three, String amount) {
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) three.findViewById(R.id.change_with_three_price)).setText(amount);
        // Pending main-thread work from the previous attempt runs first; the new amount is then
        // typed and submitted.
        three.findViewById(R.id.change_with_three_bt).performClick();
    }

    private static void click(View view) {
        // Unlike the click helper in the other test class, this neither checks the result nor runs
        // the main looper.
        view.performClick();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void waitText(final View view, final String want) {
        AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return want.equals(text(view));
            }
        });
    }

    /** Waits for a row of the list that shows the text, and gives it. */
    private static View waitRow(final View list, final String want) {
        // Only direct children of the list are searched, and the first row whose text contains the
        // wanted string is returned.
        final View[] row = new View[1];
        AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ViewGroup group = (ViewGroup) list;
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (AppHost.texts(group.getChildAt(i)).contains(want)) {
                        row[0] = group.getChildAt(i);
                        return true;
                    }
                }
                return false;
            }
        });
        return row[0];
    }

    /** A share the way VideoShowActivity reports it. */
    private static void share(String phone, String adId, int channel) {
        // A share with an int channel code, sent to shareStatus.
        send(phone, adId, "channel", channel, true);
    }

    /** A red packet drawn the way VideoShowActivity asks for it. */
    private static double draw(String phone, String adId, String userName) {
        // Returns the price from the draw result as a double.
        return send(phone, adId, "userName", userName, false).getAsJsonObject().get("price").getAsDouble();
    }

    /**
     * Builds a body of adId, the phone as userId and one extra key, signs it together with a date
     * formatted by ConstantUtils.sdf, and passes the same date to getJson so the envelope and the
     * signature agree. It then calls shareStatus or queryLuckDraw, blocks for the first answer,
     * requires ret 00000 and returns the result element.
     */
    private static JsonElement send(String phone, String adId, String key, Object value, boolean share) {
        Map<String, String> header = new HashMap<>();
        String date = ConstantUtils.sdf.format(new Date());
        Map<String, Object> body = new HashMap<>();
        body.put("adId", adId);
        body.put("userId", phone);
        body.put(key, value);
        header.put("sign", SignUtils.getSign(body, date));
        String json = AppUtils.getJson(header, body, date, null, null);
        MainApi api = RxClient.createApi(MainApi.class);
        ResponseModel answer = (share ? api.shareStatus(json) : api.queryLuckDraw(json)).toBlocking().first();
        assertEquals("00000", answer.getRet());
        return answer.getResult();
    }
}
