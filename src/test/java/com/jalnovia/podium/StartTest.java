package com.jalnovia.podium;

import android.support.v4.app.Fragment;
import android.view.View;

import com.jalnovia.podium.activity.MainTabActivity;
import com.jalnovia.podium.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** S1: from the launcher through SplashActivity to MainTabActivity, each tab showing the server's rows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesMainTabsWithServerRows() {
        AppHost.server();
        SplashActivity splash = AppHost.launch();
        final MainTabActivity main = AppHost.next(splash, MainTabActivity.class);
        // Start-up loads the server's three banners into the application object before
        // MainTabActivity is reached.
        assertEquals(3, BaseApplication.application.podiumBannerList.size());
        // The start sequence stores the user's latitude in preferences as a string; the test
        // expects the server's value, 39.915.
        assertEquals("39.915", PreferenceHelper.getUserLatitude(RuntimeEnvironment.getApplication()));
        // Entry i is text that must appear among the rows of tab i. For example, tab 1 must list
        // 摇一摇赢好礼.
        String[] expected = {"新店开业大酬宾", "摇一摇赢好礼", "美食攻略", "唐烤鸭饭店"};
        int[] tabs = {0, 1, 2, 3};
        for (int i = 0; i < tabs.length; i++) {
            main.mTabHost.setCurrentTab(tabs[i]);
            final String want = expected[i];
            // Pages fill in asynchronously, so the test waits rather than asserts; rows(null) for
            // a not-yet-created fragment must simply not match yet.
            AppHost.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return AppHost.rows(current(main)).toString().contains(want);
                }
            });
        }
        // Tab 4 has no fixed row text, so the test only waits for its fragment view to exist and
        // checks that it shows some text.
        main.mTabHost.setCurrentTab(4);
        AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return current(main) != null;
            }
        });
        assertTrue(AppHost.texts(current(main)).length() > 0);
    }

    /** S1's error path: a first start that got no banners shows 抽奖 all the same, and a later start in the same process takes them. */
    @Test
    public void startWithoutBannersThenWithThem() {
        StandInServer server = AppHost.server();
        StandInServer.Route banners = AppHost.unreachable(server, "/ernie/activity/activeBannerList.ernie");
        final MainTabActivity main = AppHost.next(AppHost.launch(), MainTabActivity.class);
        main.mTabHost.setCurrentTab(1);
        AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Tab 1 still shows its rows, which proves the first start went through even
                // though its banner request failed.
                return AppHost.rows(current(main)).toString().contains("摇一摇赢好礼");
            }
        });
        server.on("/ernie/activity/activeBannerList.ernie", banners);
        // A second launch in the same process must fetch the banners again and fill the list with
        // three entries, rather than keep the empty result from the first start.
        AppHost.next(AppHost.launch(), MainTabActivity.class);
        assertEquals(3, BaseApplication.application.podiumBannerList.size());
    }

    /**
     * The fragment is found by the current tab's tag. The method returns null until that fragment
     * exists and has a view, which lets the wait loops poll it safely.
     */
    static View current(MainTabActivity main) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(main.mTabHost.getCurrentTabTag());
        return fragment == null ? null : fragment.getView();
    }
}
