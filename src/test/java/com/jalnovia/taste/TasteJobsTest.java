package com.jalnovia.taste;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.webkit.WebView;

import com.jalnovia.podium.AppHost;
import com.jalnovia.podium.R;
import com.jalnovia.podium.activity.MainTabActivity;
import com.jalnovia.taste.activity.CheckOrderActivity;
import com.jalnovia.taste.activity.ChooseMenu;
import com.jalnovia.taste.activity.MapRoute;
import com.jalnovia.taste.activity.MapRouteLookLineActivity;
import com.jalnovia.taste.activity.MapRouteSearchActivity;
import com.jalnovia.taste.activity.MapRouteTwoActiviry;
import com.jalnovia.taste.activity.MealTogetherActivity;
import com.jalnovia.taste.activity.MyCommentActivity;
import com.jalnovia.taste.activity.MyOrderListActivity;
import com.jalnovia.taste.activity.MyShowPicActivity;
import com.jalnovia.taste.activity.OrderDetailActivity;
import com.jalnovia.taste.activity.QuickMealActivity;
import com.jalnovia.taste.activity.QuickMealListActivity;
import com.jalnovia.taste.activity.ShopInfoActivity;
import com.jalnovia.taste.activity.TasteDetails;
import com.jalnovia.taste.activity.TasteMerchantActivity;
import com.jalnovia.taste.activity.TasteSearchActivity;
import com.jalnovia.taste.model.StoreAllInfoModel;
import com.jalnovia.taste.model.StoreListModel;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;
import com.zhy.http.okhttp.OkHttpClientManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;

import standin.StandInServer;
import standin.TasteArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** F1-F7: the restaurant jobs, from the taste tab or the screen that starts each, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TasteJobsTest {

    private StandInServer server;

    @Before
    public void setUp() {
        // Every test gets a new server, so data changed by one test, such as orders or search
        // history on the server side, does not reach the next.
        server = AppHost.server();
        // The logged-in phone number is the one that F6 later expects in the merchant page URL as
        // userPhone.
        AppHost.login(server, "13900000014");
    }

    /** F1: the taste tab lists shops nearest first, filters them, and opens a shop and the search. */
    @Test
    public void tasteTabListsNearestShopsFiltersAndOpensShop() {
        final MainTabActivity main = AppHost.next(AppHost.launch(), MainTabActivity.class);
        main.mTabHost.setCurrentTabByTag(MainTabActivity.TAB_TASTE);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The taste fragment may not exist yet, so tab(main) is checked for null before
                // its list is read; 10 is the size of the first page of shops.
                return tab(main) != null && stores(tab(main)).size() == 10;
            }
        });
        List<String> names = stores(tab(main));
        // Nearest first means the seed shop closest to the user comes first, and 深夜烧烤 is closer
        // than 街角咖啡; the list is printed if the order is wrong.
        assertTrue(names.toString(), names.get(0).equals("唐烤鸭饭店") && names.indexOf("深夜烧烤") < names.indexOf("街角咖啡"));
        ((Spinner) tab(main).findViewById(R.id.sp_taste_home_caixi)).setSelection(1);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return stores(tab(main)).toString().equals("[老北京火锅]");
            }
        });
        // A row's text is its visible texts joined with " | ": name, address, tags and average
        // price.
        has(AppHost.rows(tab(main)).toString(), "老北京火锅 | 北京市西城区西单北大街2号 | 火锅  朋友聚餐 | 人均 ¥75 |");
        row(tab(main), "老北京火锅").performClick();
        ShopInfoActivity shop = AppHost.next(main, ShopInfoActivity.class);
        // Opening 老北京火锅 must pass that shop's id, 302, to ShopInfoActivity.
        assertEquals("302", shop.getIntent().getStringExtra("storeId"));
        tab(main).findViewById(R.id.tv_taste_home_search).performClick();
        AppHost.next(main, TasteSearchActivity.class);
    }

    /** F2: suggestions with counts, a chosen suggestion paged as chosen, nearest first, history, and an empty search. */
    @Test
    public void searchSuggestsPagesTheChosenTermAndKeepsHistory() {
        MainTabActivity main = AppHost.next(AppHost.launch(), MainTabActivity.class);
        main.mTabHost.setCurrentTabByTag(MainTabActivity.TAB_TASTE);
        idle();
        tab(main).findViewById(R.id.tv_taste_home_search).performClick();
        final TasteSearchActivity search = AppHost.next(main, TasteSearchActivity.class);
        final EditText box = (EditText) search.findViewById(R.id.et_activity_taste_search);
        final View suggestions = search.findViewById(R.id.listview_activity_taste_search);
        final View results = search.findViewById(R.id.xlistview_taste_activity_search);
        box.setText("烤");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Suggestions for 烤 list the term itself with the total count (2), then each
                // matching shop with its own count.
                return AppHost.rows(suggestions).toString().equals("[烤 | 2个结果 |, 唐烤鸭饭店 | 1个结果 |, 深夜烧烤 | 1个结果 |]");
            }
        });
        row(suggestions, "深夜烧烤").performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Choosing a suggestion must search that exact name and show the results list, not
                // the suggestions.
                return stores(results).toString().equals("[深夜烧烤]") && results.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("深夜烧烤", box.getText().toString());
        // A pull-to-refresh must search the chosen term again. The test waits until OkHttp has no
        // running calls and the looper is idle, then checks that the list still holds only 深夜烧烤.
        search.onRefresh();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return OkHttpClientManager.getInstance().getOkHttpClient().getDispatcher().getRunningCallCount() == 0;
            }
        });
        idle();
        assertEquals("[深夜烧烤]", stores(results).toString());

        // An empty search returns every shop, paged, nearest first.
        box.setText("");
        search.findViewById(R.id.tv_activity_taste_search_confirm).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return stores(results).size() == 10;
            }
        });
        assertTrue(stores(results).toString(), stores(results).indexOf("深夜烧烤") < stores(results).indexOf("街角咖啡"));
        final View more = results.findViewById(R.id.xlistview_footer_content);
        // The footer is shown while more pages remain. With 12 shops, the first page holds 10, and
        // one click on the footer loads the last 2 and hides it.
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return stores(results).size() == 12;
            }
        });
        assertEquals(View.GONE, more.getVisibility());

        // A term with no matches must show the 暂无搜索结果 toast.
        box.setText("火星");
        search.findViewById(R.id.tv_activity_taste_search_confirm).performClick();
        AppHost.waitForToast("暂无搜索结果");

        // Clearing the box shows the search history. 火星 was just searched, so it must be a history
        // row, and picking it refills the box and goes straight to the results.
        box.setText("");
        View history = search.findViewById(R.id.listview_activity_taste_search_record);
        idle();
        row(history, "火星").performClick();
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, suggestions.getVisibility());
        assertEquals("火星", box.getText().toString());
    }

    /** F3: the shop's header and menu from the server, counts and total, and a dish's details. */
    @Test
    public void shopShowsMenuCountsTotalAndDishDetails() {
        // Store 301 is opened with its header, room counts and dish categories from the server.
        ShopInfoActivity shop = shop("301");
        has(AppHost.texts(shop.findViewById(R.id.header)), "联系电话：010-63018888");
        has(AppHost.texts(shop.findViewById(R.id.extra_info)), "大包：2间  中包：3间  小包：4间  大厅：120位");
        has(AppHost.rows(shop.findViewById(R.id.dish_cate)).toString(), "招牌菜 |, 凉菜 |, 主食 |, 饮品 |");
        RecyclerView dishes = (RecyclerView) shop.findViewById(R.id.dish_list);
        // Right, right, then left on menu row 1 gives the right dish a count of 2 and the left
        // dish a count of 1, for a total of 334.0. The looper is idled after each click so that
        // the total is redrawn.
        for (int id : new int[]{R.id.iv_dish_add_right, R.id.iv_dish_add_right, R.id.iv_dish_add_left}) {
            dishes.findViewHolderForAdapterPosition(1).itemView.findViewById(id).performClick();
            idle();
        }
        assertEquals("334.0", ((TextView) shop.findViewById(R.id.tv_dish_price)).getText().toString());
        View row = dishes.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_dish_right_num)).getText().toString());

        // Tapping the right dish's picture opens its details, which name 吊炉烤鸭.
        row.findViewById(R.id.dish_image_right).performClick();
        TasteDetails details = AppHost.next(shop, TasteDetails.class);
        has(AppHost.texts(details.getWindow().getDecorView()), "吊炉烤鸭");

        // the row below has no right dish: drawn in the same holder, it shows no count, no old price and opens nothing
        RecyclerView.ViewHolder holder = dishes.findViewHolderForAdapterPosition(1);
        // Binding adapter position 2 into the holder of position 1 reuses views that already show
        // a right dish. This checks that the right half is hidden again and is no longer
        // clickable.
        dishes.getAdapter().bindViewHolder(holder, 2);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.ll_dish_right_bg).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.ll_dish_oldprice_right).getVisibility());
        holder.itemView.findViewById(R.id.dish_image_right).performClick();
        assertEquals(null, shadowOf(shop).getNextStartedActivity());
    }

    /** F4: the cart changes counts and hands them back, the group code, and my orders. */
    @Test
    public void cartChangesCountsGroupCodeAndMyOrders() {
        ShopInfoActivity shop = shop("302");
        RecyclerView dishes = (RecyclerView) shop.findViewById(R.id.dish_list);
        // Adds one of row 1's left dish, 清汤锅 at 28.0, so the cart has exactly one line.
        dishes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_dish_add_left).performClick();
        idle();
        shop.findViewById(R.id.ll_price_total).performClick();
        ChooseMenu cart = AppHost.next(shop, ChooseMenu.class);
        RecyclerView list = (RecyclerView) cart.findViewById(R.id.rv_include);
        assertEquals("[清汤锅 | 28.0 | 1 |]", AppHost.rows(list).toString());
        list.getChildAt(0).findViewById(R.id.tv_item_up).performClick();
        list.getChildAt(0).findViewById(R.id.tv_item_up).performClick();
        // Two taps on up raise the count from 1 to 3, and the line price becomes 3 × 28.0 = 84.0.
        assertEquals("[清汤锅 | 84.0 | 3 |]", AppHost.rows(list).toString());
        // Back sets the cart's result; Robolectric does not deliver it on its own, so it is passed
        // to the shop by hand and the shop's total becomes 84.0.
        cart.onBackPressed();
        shadowOf(shop).receiveResult(cart.getIntent(), shadowOf(cart).getResultCode(), shadowOf(cart).getResultIntent());
        idle();
        assertEquals("84.0", ((TextView) shop.findViewById(R.id.tv_dish_price)).getText().toString());

        shop.findViewById(R.id.iv_right).performClick();
        shop.findViewById(R.id.tv_dian_1).performClick();
        MealTogetherActivity together = AppHost.next(shop, MealTogetherActivity.class);
        // Digits 1 and 0, then delete, which removes the 0, then 2, 9 and 5, give the code 1295;
        // once it is entered, the screen is finishing.
        for (int id : new int[]{R.id.tv_1, R.id.tv_0, R.id.tv_delete, R.id.tv_2, R.id.tv_9, R.id.tv_5}) {
            together.findViewById(id).performClick();
        }
        assertTrue(together.isFinishing());
        shadowOf(shop).receiveResult(together.getIntent(), shadowOf(together).getResultCode(), shadowOf(together).getResultIntent());
        // The group code returned in the result is shown on the shop screen.
        assertEquals("1295", ((TextView) shop.findViewById(R.id.tv_activity_shop_info_num)).getText().toString());

        shop.findViewById(R.id.iv_right).performClick();
        shop.findViewById(R.id.tv_dian_3).performClick();
        MyOrderListActivity orders = AppHost.next(shop, MyOrderListActivity.class);
        // My orders must list an order at 唐烤鸭饭店 from the server's seed data.
        has(AppHost.rows(orders.getWindow().getDecorView()).toString(), "唐烤鸭饭店");
    }

    /** F4: the cart hands back every chosen dish, also those never scrolled into view. */
    @Test
    public void cartHandsBackDishesNeverDrawn() {
        // Twenty dishes, each keyed by its id with a list holding that one dish, which is the
        // shape ChooseMenu reads from DishMap.
        HashMap<String, List<StoreAllInfoModel.DashInfo>> chosen = new HashMap<String, List<StoreAllInfoModel.DashInfo>>();
        for (int i = 0; i < 20; i++) {
            StoreAllInfoModel.DashInfo dish = new StoreAllInfoModel.DashInfo();
            dish.setDashId("d" + i);
            dish.setDashName("菜" + i);
            dish.setOldPrize("10");
            List<StoreAllInfoModel.DashInfo> one = new ArrayList<StoreAllInfoModel.DashInfo>();
            one.add(dish);
            chosen.put(dish.getDashId(), one);
        }
        Intent intent = new Intent().putExtra("DishMap", chosen).putExtra("order_code", "").putExtra("isOwner", false);
        ChooseMenu cart = Robolectric.buildActivity(ChooseMenu.class, intent).setup().get();
        // Fewer than 20 rows are drawn, so some dishes exist only in the adapter, never as views.
        assertTrue(((RecyclerView) cart.findViewById(R.id.rv_include)).getChildCount() < 20);
        cart.findViewById(R.id.iv_back).performClick();
        // Leaving through the back icon must still return all 20 dishes in newDishMap, including
        // those never drawn.
        assertEquals(20, ((Map<?, ?>) shadowOf(cart).getResultIntent().getSerializableExtra("newDishMap")).size());
    }

    /** F5: quick meal to its list, 加菜 back to the same shop, the order, paying, commenting and photos through the selector. */
    @Test
    public void quickMealOrderCheckCommentAndPhotos() throws Exception {
        ShopInfoActivity shop = shop("303");
        shop.findViewById(R.id.iv_right).performClick();
        shop.findViewById(R.id.tv_dian_2).performClick();
        QuickMealActivity quick = AppHost.next(shop, QuickMealActivity.class);
        // One tap on add raises the party from the default to 2, as the list screen then shows.
        quick.findViewById(R.id.tv_quick_meal_people_add).performClick();
        quick.findViewById(R.id.tv_quick_meal_type_affordable).performClick();
        quick.findViewById(R.id.tv_quick_meal_confirm).performClick();
        QuickMealListActivity meals = AppHost.next(quick, QuickMealListActivity.class);
        assertEquals("就餐人数：2", ((TextView) meals.findViewById(R.id.tv_people_num)).getText().toString());
        assertEquals(View.VISIBLE, meals.findViewById(R.id.view_right).getVisibility());
        meals.findViewById(R.id.tv_add_dish).performClick();
        final ShopInfoActivity again = AppHost.next(meals, ShopInfoActivity.class);
        // 加菜 must reopen the same shop, 303; the title is compared with that shop's name in the
        // server's TasteArea.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) again.findViewById(R.id.title_txt)).getText().toString()
                        .equals(server.area(TasteArea.class).shop("303").name);
            }
        });
        meals.findViewById(R.id.tv_order).performClick();
        OrderDetailActivity order = AppHost.next(meals, OrderDetailActivity.class);
        has(AppHost.rows(order.getWindow().getDecorView()).toString(), "吊炉烤鸭");
        // Check and evaluate are both tapped on the same order screen; each start is taken in turn
        // by AppHost.next.
        order.findViewById(R.id.tv_activity_order_detail_check).performClick();
        AppHost.next(order, CheckOrderActivity.class);
        order.findViewById(R.id.tv_activity_order_detail_evaluate).performClick();
        MyCommentActivity comment = AppHost.next(order, MyCommentActivity.class);
        assertEquals(((TextView) order.findViewById(R.id.tv_activity_order_detail_name)).getText().toString(),
                ((TextView) comment.findViewById(R.id.tv_shopname)).getText().toString());

        // A 120000-byte file in the public pictures folder gives the image selector one picture to
        // list.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(pictures, "dinner.jpg"));
        out.write(new byte[120000]);
        out.close();
        order.findViewById(R.id.tv_activity_order_detail_show).performClick();
        MyShowPicActivity photos = AppHost.next(order, MyShowPicActivity.class);
        ViewGroup grid = (ViewGroup) photos.findViewById(R.id.gridview_activity_show_pic);
        // The grid starts with its add cell at child 0; picking one image through the selector
        // must add a second cell.
        grid.getChildAt(0).findViewById(R.id.iv_icon).performClick();
        ImagesSelectorActivity selector = AppHost.next(photos, ImagesSelectorActivity.class);
        AbsListView images = (AbsListView) firstList(selector.getWindow().getDecorView());
        images.performItemClick(images.getChildAt(0), 0, 0);
        ((ViewGroup) images.getParent()).getChildAt(0).performClick();
        shadowOf(photos).receiveResult(selector.getIntent(), shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        idle();
        assertEquals(2, grid.getChildCount());
    }

    /** F6: the merchant page comes from the server, and its call link opens the dialler through the app's contact bridge. */
    @Test
    public void merchantPageFromServerAndItsCallBridge() throws Exception {
        Intent intent = new Intent().putExtra("storeId", "305").putExtra("businessId", "5305");
        // TasteMerchantActivity is built directly with store 305 and business 5305, the same
        // pairing as shop() makes.
        TasteMerchantActivity merchant = Robolectric.buildActivity(TasteMerchantActivity.class, intent).setup().get();
        WebView web = (WebView) merchant.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("storeId=305") && url.contains("userPhone=13900000014"));
        InputStream in = new URL(url).openStream();
        String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        // The page shows the shop, a dish with its price, and a link that calls contact.showCall
        // with the shop's number.
        assertTrue(page.contains("粤式茶餐厅") && page.contains("烧鹅 ￥78") && page.contains("contact.showCall('010-63058888')"));
        // The bridge is the object the WebView registered as "contact". It is called by reflection
        // because the page's JavaScript cannot run here, and setAccessible allows for a class that
        // is not public.
        Object contact = shadowOf(web).getJavascriptInterface("contact");
        Method showCall = contact.getClass().getMethod("showCall", String.class);
        showCall.setAccessible(true);
        showCall.invoke(contact, "010-63058888");
        Intent call = shadowOf(merchant).getNextStartedActivity();
        // showCall must start the dialler with the number as a tel: URI, not place the call.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:010-63058888", call.getDataString());
    }

    /** F7: from the shop's address to the routes by transit, driving and walking, their steps, and another start place. */
    @Test
    public void routeFromShopAddressByEveryModeAndAnotherStart() {
        ShopInfoActivity shop = shop("306");
        shop.findViewById(R.id.address).performClick();
        final MapRoute route = AppHost.next(shop, MapRoute.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The line button only starts the route screen once the shop's location has been
                // found, so it is pressed on each poll. peekNextStartedActivity leaves the start
                // in place for AppHost.next to take.
                route.findViewById(R.id.tv_map_route_line).performClick();
                return shadowOf(route).peekNextStartedActivity() != null;
            }
        });
        assertEquals("已找到商家位置", ((TextView) route.findViewById(R.id.tv_map_route_state)).getText().toString());
        final MapRouteLookLineActivity lines = AppHost.next(route, MapRouteLookLineActivity.class);
        final View list = lines.findViewById(R.id.lv_activity_map_route_look_line);
        // 我的位置 (39.915,116.404) to 簋街 (39.940,116.423): about 3.2 km, by transit at 6 m/s
        waitForRows(list, "[1 | 8分56秒 | 3.218公里 |]");
        lines.findViewById(R.id.iv_walk).performClick();
        // Walking takes 2682 s over the same 3218 m, about 1.2 m/s.
        waitForRows(list, "[1 | 44分42秒 | 3.218公里 |]");
        lines.findViewById(R.id.iv_drive).performClick();
        // Driving takes 322 s, about 10 m/s; driving stays the chosen mode for the route from the
        // new start later.
        waitForRows(list, "[1 | 5分22秒 | 3.218公里 |]");
        ((AbsListView) list).performItemClick(((ViewGroup) list).getChildAt(0), 0, 0);
        MapRouteTwoActiviry steps = AppHost.next(lines, MapRouteTwoActiviry.class);
        // The step screen states the whole drive as one step with its distance in metres.
        has(AppHost.rows(steps.getWindow().getDecorView()).toString(), "1. 从起点驾车到终点，约3218米");

        lines.findViewById(R.id.tv_start).performClick();
        final MapRouteSearchActivity place = AppHost.next(lines, MapRouteSearchActivity.class);
        ((EditText) place.findViewById(R.id.et_map_route_search)).setText("火星");
        // A place the server cannot find must give the 抱歉，未找到结果 toast.
        place.findViewById(R.id.tv_map_route_search_confirm).performClick();
        AppHost.waitForToast("抱歉，未找到结果");
        ((EditText) place.findViewById(R.id.et_map_route_search)).setText("三里屯");
        place.findViewById(R.id.tv_map_route_search_confirm).performClick();
        final View found = place.findViewById(R.id.lv_map_route_search);
        waitForRows(found, "[三里屯 |]");
        ((AbsListView) found).performItemClick(((ViewGroup) found).getChildAt(0), 0, 0);
        // The chosen place comes back as the search screen's result and replaces 我的位置 as the
        // start.
        shadowOf(lines).receiveResult(place.getIntent(), shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        assertEquals("三里屯", ((TextView) lines.findViewById(R.id.tv_start)).getText().toString());
        // 三里屯 (39.935,116.455) to 簋街 by driving, still the chosen mode: about 2.8 km
        waitForRows(list, "[1 | 4分38秒 | 2.784公里 |]");
    }

    private ShopInfoActivity shop(String storeId) {
        ArrayList<StoreListModel.StoreTags> tags = new ArrayList<StoreListModel.StoreTags>();
        // businessId is "5" followed by the store id, so "301" gives "5301". The tags list is sent
        // empty but present.
        Intent intent = new Intent().putExtra("storeId", storeId).putExtra("businessId", "5" + storeId)
                .putExtra("storeTagsList", tags);
        final ShopInfoActivity shop = Robolectric.buildActivity(ShopInfoActivity.class, intent).setup().get();
        final TasteArea.Shop seed = server.area(TasteArea.class).shop(storeId);
        // The shop is ready once menu row 1 is bound and the title equals the seed shop's name,
        // which shows that both the store reply and the menu reply have arrived.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                RecyclerView dishes = (RecyclerView) shop.findViewById(R.id.dish_list);
                return dishes != null && dishes.findViewHolderForAdapterPosition(1) != null
                        && ((TextView) shop.findViewById(R.id.title_txt)).getText().toString().equals(seed.name);
            }
        });
        return shop;
    }

    private static View tab(MainTabActivity main) {
        // Looks up the taste tab's fragment by its tag whichever tab is showing; the method
        // returns null before that fragment exists or has a view.
        android.support.v4.app.Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(MainTabActivity.TAB_TASTE);
        return fragment == null ? null : fragment.getView();
    }

    /** The shop names the list under the view holds, in order. */
    private static List<String> stores(View root) {
        List<String> names = new ArrayList<String>();
        // Expects the first list under root, in depth-first order, to be an AbsListView.
        AbsListView list = (AbsListView) firstList(root);
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Only StoreList items are taken, so header or footer entries the adapter may hold are
            // skipped. Names are read from the adapter, so rows not yet drawn are included.
            if (adapter.getItem(i) instanceof StoreListModel.StoreList) {
                names.add(((StoreListModel.StoreList) adapter.getItem(i)).getStoreName());
            }
        }
        return names;
    }

    /**
     * Looks only at drawn child views of the first list, not at adapter items, so the wanted row
     * must be on screen.
     */
    private static View row(View root, String text) {
        ViewGroup list = (ViewGroup) firstList(root);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matching on the name followed by " | " keeps a prefix such as 烤 from matching 烤鸭
            // rows, and matches the row text that AppHost.texts builds.
            if (AppHost.texts(list.getChildAt(i)).startsWith(text + " | ")) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + AppHost.rows(root));
    }

    /**
     * Searches depth-first, checking each view before its children, and returns the first
     * AbsListView or RecyclerView. It returns null when neither exists, for example when root is a
     * leaf view.
     */
    private static View firstList(View view) {
        if (view instanceof AbsListView || view instanceof RecyclerView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void waitForRows(final View list, final String rows) {
        try {
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return AppHost.rows(list).toString().equals(rows);
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("rows " + AppHost.rows(list) + ", wanted " + rows);
        }
    }

    private static void waitFor(Callable<Boolean> condition) {
        AppHost.waitFor(condition);
    }

    private static void has(String all, String part) {
        assertTrue(all, all.contains(part));
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, such as posted UI updates after a click, so
        // that the views are current before they are read.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
