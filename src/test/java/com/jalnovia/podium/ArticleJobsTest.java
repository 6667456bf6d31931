package com.jalnovia.podium;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalnovia.podium.activity.ArticleDetailActivity;
import com.jalnovia.podium.activity.ArticleListActivity;
import com.jalnovia.podium.activity.MainTabActivity;
import com.jalnovia.podium.activity.MyArticleActivity;
import com.jalnovia.podium.dialog.ShareDialog;
import com.jalnovia.podium.xlistview.XListView;

import org.jsoup.Jsoup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import standin.ArticleArea;
import standin.StandInServer;
import standin.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** T1-T2: the 杂客 tab's folders and articles with sharing, and the 我的图文 page. */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobsTest {

    /** T1: 杂客 tab -> a folder -> an article's page -> 分享 -> 微信好友: share.check records the share. */
    @Test
    public void tabFolderArticleIsSharedToWechat() throws Exception {
        StandInServer server = AppHost.server();
        Users.User user = AppHost.login(server, "13800001101");
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Adds a package under that name to the shadow package manager before the app starts, so
        // any lookup of it finds it installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // The splash screen's next start must be MainTabActivity, or AppHost.next fails with the
        // class it did start.
        final MainTabActivity main = AppHost.next(AppHost.launch(), MainTabActivity.class);
        // Tab index 2 is the folder tab; showing waits until the folder's row has loaded, then
        // click picks the grid half whose own text is exactly the folder name.
        click(showing(tab(main, 2), "美食攻略"), "美食攻略");
        ArticleListActivity list = AppHost.next(main, ArticleListActivity.class);
        click(showing(list.getWindow().getDecorView(), "美食攻略第2篇"), "美食攻略第2篇");
        final ArticleDetailActivity detail = AppHost.next(list, ArticleDetailActivity.class);
        String url = shadowOf((WebView) detail.findViewById(R.id.webview_activity_article_detail)).getLastLoadedUrl();
        assertEquals("美食攻略第2篇", Jsoup.connect(url).get().title());

        detail.findViewById(R.id.layout_right).performClick();
        // Without running the pending transactions, findFragmentByTag would still return null for
        // a dialog that has only been committed.
        detail.getFragmentManager().executePendingTransactions();
        ShareDialog dialog = (ShareDialog) detail.getFragmentManager().findFragmentByTag("分享");
        dialog.getView().findViewById(R.id.dialog_share_wechat).performClick();
        // The server's own Entry object is read in the poll below, so its shares count rises once
        // the server records the share.
        final ArticleArea.Entry article = entry(server, user, "美食攻略第2篇");
        // Polling runs the main looper, which is what lets the share request's answer and the
        // toast it triggers get handled.
        AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return article.shares == 1;
            }
        });
        assertEquals("分享完成", ShadowToast.getTextOfLatestToast());
    }

    /** T2: 我的 -> 我的图文 loads myMagazine.ernie; the page's bridge sets the title, gets the login info, closes. */
    @Test
    public void myArticlesPageUsesItsBridge() throws Exception {
        StandInServer server = AppHost.server();
        Users.User user = AppHost.login(server, "13800001102");
        MainTabActivity main = AppHost.next(AppHost.launch(), MainTabActivity.class);
        // Tab index 4 holds the entry that opens MyArticleActivity.
        tab(main, 4).findViewById(R.id.relMyArticle).performClick();
        final MyArticleActivity page = AppHost.next(main, MyArticleActivity.class);
        final WebView web = (WebView) page.findViewById(R.id.webview_activity_my_article);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://app.host.example:8090/ernie/HCHtml/myMagazine.ernie", url);
        // The object registered on the WebView under the name "contact" is what the page's script
        // calls.
        Object contact = shadowOf(web).getJavascriptInterface("contact");

        // Passes the title of the fetched page, as the page's script would, so the header text is
        // checked against the real page.
        bridge(contact, "setTitle", Jsoup.connect(url).get().title());
        assertEquals("我的杂志", ((TextView) page.findViewById(R.id.title_centertextview)).getText().toString());
        bridge(contact, "showcontacts");
        // Expected reply to showcontacts: the app loads a javascript: URL that calls setLoginInfo
        // with phone, token and user id, each quoted, in that order.
        final String login = "javascript:setLoginInfo('" + user.phone + "','" + user.token + "','" + user.userId + "')";
        AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.equals(shadowOf(web).getLastLoadedUrl());
            }
        });
        // close is expected to finish the activity, seen through isFinishing rather than a result.
        bridge(contact, "close");
        AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.isFinishing();
            }
        });
    }

    /** A folder's refresh follows the answer: emptied, it shows no rows; deleted, it keeps its rows and says why. */
    @Test
    public void folderRefreshFollowsTheAnswer() {
        StandInServer server = AppHost.server();
        Users.User user = AppHost.login(server, "13800001103");
        ArticleArea area = server.area(ArticleArea.class);
        // folder opens the list with the first article already shown, so the later refresh is what
        // changes it.
        ArticleListActivity emptied = folder(entry(server, user, "美食攻略"));
        // Only the articles go; the folder entry stays, so the refresh gets an answer with no
        // articles.
        remove(area, entry(server, user, "美食攻略").id, false);
        emptied.onRefresh();
        // An empty name makes showing wait until no row contains 篇, which every article name has.
        showing(emptied.getWindow().getDecorView(), "");

        ArticleListActivity deleted = folder(entry(server, user, "旅行日记"));
        // This time the folder entry goes as well, so the server answers that the folder no longer
        // exists.
        remove(area, entry(server, user, "旅行日记").id, true);
        deleted.onRefresh();
        AppHost.waitForToast("文件夹不存在");
        // Rows are read from the list's child views, so the list is made to lay out again and the
        // looper runs before they are checked.
        deleted.findViewById(R.id.ls_activity_article_list).requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The rows loaded before the failing refresh must still be there.
        assertTrue(AppHost.rows(deleted.getWindow().getDecorView()).toString().contains("旅行日记第1篇"));
    }

    /** 文章 offers more past a full page on both list tabs, whatever 活动's last page left the footer in. */
    @Test
    public void articlesOfferMorePastAFullPageAfterTheLastActivities() {
        StandInServer server = AppHost.server();
        AppHost.login(server, "13800001104");
        // server.on gives back the route it replaces, which the finally block puts back.
        StandInServer.Route folders = server.on("/ernie/article/ownFolder.ernie", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                List<Object> page = new ArrayList<Object>();
                // Ten folder entries, ids "900" to "909", make one full page, which is what should
                // leave the footer showing more.
                for (int i = 0; i < 10; i++) {
                    page.add(StandInServer.map("id", "90" + i, "name", "第" + i + "篇", "isFolder", "0", "readCount", "0"));
                }
                return StandInServer.ok(StandInServer.map("folders", page));
            }
        });
        try {
            MainTabActivity main = AppHost.next(AppHost.launch(), MainTabActivity.class);
            // The same steps run on tab 1 and tab 2.
            for (int index : new int[]{1, 2}) {
                View tab = tab(main, index);
                // The footer is looked up before switching sub-tabs because the same footer view
                // is checked after the switch.
                final View footer = tab.findViewById(R.id.xlistview_footer_content);
                tab.findViewById(R.id.ll_podium_tab_1).performClick();
                showing(tab, "摇一摇赢好礼");
                ((XListView.IXListViewListener) main.getSupportFragmentManager().findFragmentByTag(main.mTabHost.getCurrentTabTag())).onLoadMore();
                // After load more on the activities sub-tab the footer goes to GONE, the state a
                // last page leaves it in.
                AppHost.waitFor(new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        return footer.getVisibility() == View.GONE;
                    }
                });
                tab.findViewById(R.id.ll_podium_tab_3).performClick();
                showing(tab, "第1篇");
                // A full page of articles must bring the footer back, whatever the activities
                // sub-tab left it as.
                assertEquals(View.VISIBLE, footer.getVisibility());
            }
        } finally {
            server.on("/ernie/article/ownFolder.ernie", folders);
        }
    }

    /** Shows the tab and gives its view. */
    private static View tab(final MainTabActivity main, int index) {
        // The tab's content is built through the looper, so StartTest.current is polled until it
        // gives a view.
        main.mTabHost.setCurrentTab(index);
        AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return StartTest.current(main) != null;
            }
        });
        return StartTest.current(main);
    }

    /** Opens ArticleListActivity with the extras the 杂客 tab sends, once it shows the folder's first article. */
    private static ArticleListActivity folder(ArticleArea.Entry folder) {
        // The extras the folder tab sends are the folder's id and its name as the title.
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), ArticleListActivity.class)
                .putExtra("folderId", folder.id).putExtra("folderTitle", folder.name);
        ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class, intent).setup().get();
        showing(list.getWindow().getDecorView(), folder.name + "第1篇");
        return list;
    }

    /** Removes the folder's articles, and the folder itself when asked, as its owner would elsewhere. */
    private static void remove(ArticleArea area, String folderId, boolean folderToo) {
        // Locks on the area while editing its entries; removing through the iterator avoids a
        // ConcurrentModificationException.
        synchronized (area) {
            for (Iterator<ArticleArea.Entry> it = area.entries.iterator(); it.hasNext(); ) {
                ArticleArea.Entry entry = it.next();
                // Articles are matched by parentId; the folder itself only by id and only when
                // folderToo is set.
                if (entry.parentId.equals(folderId) || (folderToo && entry.id.equals(folderId))) {
                    it.remove();
                }
            }
        }
    }

    /** Waits until the list under the root shows the name (or, for "", shows no article rows). */
    private static View showing(final View root, final String name) {
        AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String rows = AppHost.rows(root).toString();
                return name.isEmpty() ? !rows.contains("篇") : rows.contains(name);
            }
        });
        return root;
    }

    /** Clicks the half of a two-item row that shows the name. */
    private static void click(View root, String name) {
        View half = find(root, name);
        assertNotNull(name, half);
        half.performClick();
    }

    private static View find(View view, String name) {
        // Only the two grid halves can match, and wrapping both sides in " | " needs the name to
        // be one whole TextView's text: " | 美食攻略第2篇 | 12 | " contains " | 美食攻略第2篇 | " but not " |
        // 美食攻略 | ".
        if ((view.getId() == R.id.gridview_item_activity_article_list_left || view.getId() == R.id.gridview_item_activity_article_list_right)
                && (" | " + AppHost.texts(view)).contains(" | " + name + " | ")) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ArticleArea.Entry entry(StandInServer server, Users.User user, String name) {
        // Searches only the given user's entries and gives null when none has the name.
        for (ArticleArea.Entry entry : server.area(ArticleArea.class).of(user.userId)) {
            if (entry.name.equals(name)) {
                return entry;
            }
        }
        return null;
    }

    /** Calls the page's bridge object as the page's script would. */
    private static void bridge(Object contact, String name, String... args) throws Exception {
        // Every parameter is a String and their count comes from args, which is how the overload
        // to call is chosen.
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method method = contact.getClass().getMethod(name, types);
        // Lets the call go through even when the bridge object's class is not public.
        method.setAccessible(true);
        // The cast hands args over as the argument array rather than as one argument.
        method.invoke(contact, (Object[]) args);
    }
}
