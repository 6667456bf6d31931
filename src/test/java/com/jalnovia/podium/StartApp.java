package com.jalnovia.podium;

import android.view.View;

import com.jalnovia.podium.activity.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the stand-in server, then the manifest's launcher under Robolectric, on to
 * MainTabActivity as for a user, printing what the user sees there. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        AppHost.server();
        final MainTabActivity main = AppHost.next(AppHost.launch(), MainTabActivity.class);
        System.out.println("== " + main.getClass().getSimpleName());
        // Tab indexes 0 to 4 are visited in order; setCurrentTab on an index with no tab would
        // leave the current tab unchanged.
        for (int tab = 0; tab < 5; tab++) {
            main.mTabHost.setCurrentTab(tab);
            // Each tab gets a fixed 4 seconds to load whatever it fetches, because nothing here
            // knows what each page should contain; the callable only turns true once that deadline
            // has passed.
            final long end = System.currentTimeMillis() + 4000;
            AppHost.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return System.currentTimeMillis() > end;
                }
            });
            View title = main.findViewById(R.id.layout_title);
            // The tab's label is read from the indicator view of the TabHost spec whose tag
            // matches the current tab, reached through two Robolectric shadows.
            System.out.println("-- tab " + AppHost.texts(shadowOf(shadowOf(main.mTabHost).getSpecByTag(main.mTabHost.getCurrentTabTag())).getIndicatorAsView())
                    + " title: " + (title.getVisibility() == View.VISIBLE ? AppHost.texts(title) : "(none)"));
            View page = StartTest.current(main);
            List<String> rows = AppHost.rows(page);
            // A page with no list rows, such as a plain settings-style page, is printed as its
            // whole text instead, so that no tab prints nothing.
            if (rows.isEmpty()) {
                System.out.println("   " + AppHost.texts(page));
            }
            for (int i = 0; i < rows.size() && i < 5; i++) {
                System.out.println("   " + rows.get(i));
            }
        }
    }
}
