/*
 * Shows one store's detail screen: a collapsing header with store info and tag rows, a title bar
 * that fades in as the header scrolls away, and three tabs of which only the first carries
 * content. onCreate reads businessId, storeId and an optional tag list from the launching intent,
 * fills the tag rows at once from that list and fires one GET for the store's full info. When the
 * response arrives, the header is bound and the menu is flattened into rows for the shared
 * DishFragment instance. A pop-up of three actions starts other screens, and the first one returns
 * an order code through onActivityResult, which hands it to the same fragment.
 */
package com.jalnovia.taste.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.activity.BaseActivity;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.utils.ToastUtils;
import com.jalnovia.taste.adapter.BaseRecyclerAdapter;
import com.jalnovia.taste.fragment.DishFragment;
import com.jalnovia.taste.model.DishInfoModel;
import com.jalnovia.taste.model.StoreAllInfoModel;
import com.jalnovia.taste.model.StoreListModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商家详情页
 */
public class ShopInfoActivity extends BaseActivity {

    /**
     * Its length sets the pager's page count, and getPageTitle indexes it directly, so it must
     * stay in step with the three branches in ShopAdapter.getItem.
     */
    private static final String[] tabTitles = new String[]{"菜单", "详情", "环境"};

    /**
     * Pixels per dp, used to turn the 142 dp fade distance into pixels; it is set in onCreate
     * before the offset listener is registered.
     */
    private float density;
    private ImageView ivLeftBack;
    private ShopHeaderHolder headerHolder;
    /**
     * One instance is shared by the pager's first tab, the response handler that feeds it rows and
     * onActivityResult that passes it the order code.
     */
    private DishFragment dishFragment;
    private View mTitle;
    private TextView mTitleText;
    private View mTitleLine;
    /**
     * Holds the menus from the last successful response, which are also passed to the fragment
     * alongside the flattened rows.
     */
    private List<StoreAllInfoModel.MeunList> menuList;
    /**
     * Pop-up holding the three action entries; the right-hand icon toggles it and each entry hides
     * it after starting its screen.
     */
    private LinearLayout ll_dian;
    private TextView tv_dian_1;
    private TextView tv_dian_2;
    private TextView tv_dian_3;
    private LinearLayout ll_price_total;
    private TextView tv_dish_type;
    private TextView tv_dish_price;
    /**
     * Created in init, refilled from the intent extra in onCreate and read by setBusinessTag to
     * decide how many tag rows show.
     */
    private ArrayList<StoreListModel.StoreTags> storeTagsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_info);
        // Must run before storeTagsList.clear() below, because init is where the list is created.
        init();
        density = getResources().getDisplayMetrics().density;

        dishFragment = new DishFragment();
        AppBarLayout appBar = (AppBarLayout) findViewById(R.id.app_bar);
        TabLayout tabBar = (TabLayout) findViewById(R.id.tab_bar);
        ViewPager mViewPager = (ViewPager) findViewById(R.id.viewPager);

        headerHolder = new ShopHeaderHolder(findViewById(R.id.header));
        mTitle = findViewById(R.id.title);
        ivLeftBack = (ImageView) findViewById(R.id.iv_left_finish);
        ivLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitleText = (TextView) findViewById(R.id.title_txt);
        mTitleLine = findViewById(R.id.title_line);

        ll_dian = (LinearLayout) findViewById(R.id.ll_activity_shop_info_dian);
        tv_dian_1 = (TextView) findViewById(R.id.tv_dian_1);
        tv_dian_2 = (TextView) findViewById(R.id.tv_dian_2);
        tv_dian_3 = (TextView) findViewById(R.id.tv_dian_3);

        ll_price_total = (LinearLayout) findViewById(R.id.ll_price_total);
        tv_dish_type = (TextView) findViewById(R.id.tv_dish_type);
        tv_dish_price = (TextView) findViewById(R.id.tv_dish_price);
        // Gives the fragment the price-total bar and its two text views, bundled in one holder.
        dishFragment.setOrderInfoView(new OrderInfoView(ll_price_total, tv_dish_type, tv_dish_price));

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Collapse fraction; with density 2 and an offset of -142 px, p = 142 / 284 = 0.5,
                // so the title background is white at alpha 127 and the line half opaque, and p
                // reaches 1 after 142 dp of collapse.
                float p = Math.abs(verticalOffset) * 1f / (142 * density);
                int alpha = (int) (255 * p);
                mTitle.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                mTitleLine.setAlpha(p);
                // Moves the header by the same offset as the app bar, so it scrolls away together
                // with the bar.
                headerHolder.itemView.setTranslationY(verticalOffset);
            }
        });


        mViewPager.setAdapter(new ShopAdapter(getSupportFragmentManager()));
        // The tab bar takes its tabs and titles from the adapter's getCount and getPageTitle.
        tabBar.setupWithViewPager(mViewPager);
        String businessId = getIntent().getStringExtra("businessId");
        String storeId = getIntent().getStringExtra("storeId");
        // The extra is cast unchecked to a list of StoreTags; when it is absent the list stays
        // empty and setBusinessTag hides the tag rows.
        storeTagsList.clear();
        if (getIntent().getSerializableExtra("storeTagsList") != null) {
            storeTagsList.addAll((ArrayList<StoreListModel.StoreTags>) getIntent().getSerializableExtra("storeTagsList"));
        }

        // The source type is sent as an empty string; token, user id and phone come from stored
        // preferences.
        getStoreAllInfo(businessId, storeId, PreferenceHelper.getAccessToken(this),
                "", PreferenceHelper.getUserId(this), PreferenceHelper.getLoginPhone(this));
        // Runs right away on the intent's tags, not after the network reply, so the tag rows are
        // set before the rest of the header is bound.
        setBusinessTag();

        findViewById(R.id.iv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the pop-up between shown and removed from layout.
                if (ll_dian.getVisibility() == View.GONE) {
                    ll_dian.setVisibility(View.VISIBLE);
                } else {
                    ll_dian.setVisibility(View.GONE);
                }
            }
        });

        tv_dian_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 555 is the one onActivityResult checks to pick up the returned
                // order code.
                startActivityForResult(new Intent(ShopInfoActivity.this, MealTogetherActivity.class), 555);
                ll_dian.setVisibility(View.GONE);
            }
        });
        tv_dian_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes on the same two ids this screen was started with.
                startActivity(new Intent(ShopInfoActivity.this, QuickMealActivity.class)
                        .putExtra("storeId", getIntent().getStringExtra("storeId"))
                        .putExtra("businessId", getIntent().getStringExtra("businessId")));
                ll_dian.setVisibility(View.GONE);
            }
        });
        tv_dian_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ShopInfoActivity.this, MyOrderListActivity.class));
                ll_dian.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result from the request started by the first pop-up entry, reading
        // the order code from the returned intent.
        if (requestCode == 555 && resultCode == RESULT_OK) {
            String order_code = data.getStringExtra("order_code");
            if (dishFragment != null) {
                dishFragment.setOrderCode(order_code);
            }
            // Shows the order-number row and writes the returned code into it.
            findViewById(R.id.ll_activity_shop_info_num).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_activity_shop_info_num)).setText(order_code);
        }
    }

    private void init() {
        storeTagsList = new ArrayList<>();
    }

    /**
     * Declares no overrides, so this tab uses Fragment's default of no view and shows an empty
     * page, as does EnvFragment.
     */
    public static class InfoFragment extends Fragment {
    }

    public static class EnvFragment extends Fragment {
    }

    /**
     * Serves the shared dishFragment for page 0 and new empty fragments for pages 1 and 2;
     * FragmentPagerAdapter calls getItem only when no fragment for that position is already
     * attached.
     */
    class ShopAdapter extends FragmentPagerAdapter {

        public ShopAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions past 2 would give null, but getCount limits the pager to the three titles.
            return position == 0 ?
                    dishFragment :
                    position == 1 ?
                            new InfoFragment() :
                            position == 2 ?
                                    new EnvFragment() :
                                    null;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    /**
     * 获取商家详情信息
     *
     * @param businessId      业务ID
     * @param businessStoreId 商家ID
     */
    private void getStoreAllInfo(String businessId, String businessStoreId, String accessToken, String sourceType, String userId, String userPhone) {
        // RequestParameters builds the query map from all six values, including the access token.
        Map<String, String> params = RequestParameters.getStoreAllInfo(businessId, businessStoreId, accessToken, sourceType, userId, userPhone);
        OkHttpRequest.Builder builder = new OkHttpRequest.Builder();
        // The request is tagged with this activity and sent as a GET; the callback below handles
        // errors, logging before sending and the parsed StoreAllInfoModel.
        builder.url("http://app.shop-service.example:8090/ernie/flavour/qryStoreAllInfo.ernie").params(params).tag(this).get(new ResultCallback<StoreAllInfoModel>() {
            @Override
            public void onError(Request request, Exception e) {
                // Any exception thrown while showing the error toast is printed and dropped, so
                // the callback itself never throws.
                try {
                    ToastUtils.showCustomToast(ShopInfoActivity.this, e.getMessage());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // only the path; the query carries the access token
                Log.d("Tag", "url:" + request.url().getPath());
            }

            @Override
            public void onResponse(StoreAllInfoModel response) {

                // Status is a string, and calling equals on the literal means a null status falls
                // into the else branch instead of throwing; any other status shows the server's
                // message.
                if ("200".equals(response.getStatus())) {
                    // Any exception while binding is printed and swallowed, so views updated
                    // before it, such as the title, keep their new values.
                    try {
                        StoreAllInfoModel.Data data = response.getData();
                        String businessName = data.getBusinessName();
                        mTitleText.setText(businessName);

                        headerHolder.bind(response);

                        menuList = data.getMeunList();
                        List<DishInfoModel> disList = new ArrayList<>();
                        // Flattens the menus: each menu adds one header row, then its dishes two
                        // per row; a menu with three dishes gives rows (d0, d1) and (d2, null).
                        for (int i = 0; i < menuList.size(); i++) {
                            StoreAllInfoModel.MeunList menu = menuList.get(i);
                            disList.add(new DishInfoModel(menu));
                            List<StoreAllInfoModel.DashInfo> dashInfo = menu.getDashInfo();
                            if (dashInfo != null) {
                                for (int j = 0; j < dashInfo.size(); j++) {
                                    StoreAllInfoModel.DashInfo left = dashInfo.get(j);
                                    StoreAllInfoModel.DashInfo right = null;
                                    // Advancing j inside the loop takes the right-hand dish; with
                                    // the loop's own j++ each pass consumes two entries.
                                    j++;
                                    if (j < dashInfo.size()) {
                                        right = dashInfo.get(j);
                                    }
                                    disList.add(new DishInfoModel(left, right));
                                }
                            }
                        }
                        // One final row built with true is appended after all menus.
                        disList.add(new DishInfoModel(true));
                        // The fragment receives both the flattened rows and the raw menu list.
                        dishFragment.setData(disList, menuList);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showCustomToast(ShopInfoActivity.this, response.getMsg());
                }
            }
        });
    }

    /**
     * Wraps the header view: findViews looks up its text, image and tag views, bind fills them
     * from a response and setBusinessTag drives the tag rows.
     */
    class ShopHeaderHolder extends BaseRecyclerAdapter.HeaderViewHolder {

        TextView businessHours;
        TextView telephone;
        TextView address;
        ImageView shopImage;
        TextView extra_info;
        TextView tvPrice;

        LinearLayout ll_type1;
        LinearLayout ll_type2;
        LinearLayout ll_type3;
        LinearLayout ll_type4;
        LinearLayout ll_type5;
        LinearLayout ll_type6;
        LinearLayout function_list;
        TextView tv_type_1;
        TextView tv_type_2;
        TextView tv_type_3;
        TextView tv_type_4;
        TextView tv_type_5;
        TextView tv_type_6;

        public ShopHeaderHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void findViews() {
            shopImage = (ImageView) itemView.findViewById(R.id.shop_image);
            businessHours = (TextView) itemView.findViewById(R.id.business_hours);
            telephone = (TextView) itemView.findViewById(R.id.telephone);
            address = (TextView) itemView.findViewById(R.id.address);
            extra_info = (TextView) itemView.findViewById(R.id.extra_info);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_shop_header_item_price);
            ll_type1 = (LinearLayout) itemView.findViewById(R.id.ll_type1);
            ll_type2 = (LinearLayout) itemView.findViewById(R.id.ll_type2);
            ll_type3 = (LinearLayout) itemView.findViewById(R.id.ll_type3);
            ll_type4 = (LinearLayout) itemView.findViewById(R.id.ll_type4);
            ll_type5 = (LinearLayout) itemView.findViewById(R.id.ll_type5);
            ll_type6 = (LinearLayout) itemView.findViewById(R.id.ll_type6);
            function_list = (LinearLayout) itemView.findViewById(R.id.function_list_1);
            tv_type_1 = (TextView) itemView.findViewById(R.id.tv_type_1);
            tv_type_2 = (TextView) itemView.findViewById(R.id.tv_type_2);
            tv_type_3 = (TextView) itemView.findViewById(R.id.tv_type_3);
            tv_type_4 = (TextView) itemView.findViewById(R.id.tv_type_4);
            tv_type_5 = (TextView) itemView.findViewById(R.id.tv_type_5);
            tv_type_6 = (TextView) itemView.findViewById(R.id.tv_type_6);
        }


        /**
         * Returns early without changing anything when the model or its data is null; otherwise
         * fills the texts, sets click handlers that capture the model and loads the store image.
         */
        public void bind(final StoreAllInfoModel storeModel) {
            final Context context = itemView.getContext();

            if (storeModel == null || storeModel.getData() == null) {
                return;
            }
            // The hours, phone and address labels are each written three times below; the last
            // write, with a leading space, is the text that stays on screen.
            businessHours.setText("营业时间：" + storeModel.getData().getBusinessTime());
            telephone.setText("联系电话：" + storeModel.getData().getBusinessTel());
            telephone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_CALL places the call directly with the store's number instead of
                    // opening the dialer.
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + storeModel.getData().getBusinessTel()));
                    context.startActivity(intent);
                }
            });
            address.setText("商家地址：" + storeModel.getData().getBusinessAdd());
            businessHours.setText("营业时间：" + storeModel.getData().getBusinessTime());
            telephone.setText("联系电话：" + storeModel.getData().getBusinessTel());
            address.setText("商家地址："+storeModel.getData().getBusinessAdd());
            businessHours.setText(" 营业时间："+storeModel.getData().getBusinessTime());
            telephone.setText(" 联系电话："+storeModel.getData().getBusinessTel());
            address.setText(" 商家地址："+storeModel.getData().getBusinessAdd());
            address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String businessAdd = storeModel.getData().getBusinessAdd();

                    // Opens MapRoute with the store name under "name" and the address under "add",
                    // both read from the captured model when tapped.
                    Intent intent = new Intent(context, MapRoute.class);
                    intent.putExtra("name", storeModel.getData().getBusinessName());
                    intent.putExtra("add", businessAdd);

                    context.startActivity(intent);
                }
            });
            // RoundedBitmapDisplayer takes a corner radius in pixels, so 360 rounds the store
            // image strongly at its corners.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .displayer(new RoundedBitmapDisplayer(360))
                    .build();
            ImageLoader.getInstance().displayImage(storeModel.getData().getStoreUrl(), shopImage, options);
            // With rooms of 2, 3, 1 and a hall of 50 this reads "  大包：2间  中包：3间  小包：1间  大厅：50位".
            extra_info.setText("  大包：" + storeModel.getData().getRooms().getBigRoom() + "间" + "  中包：" + storeModel.getData().getRooms().getMidRoom() + "间" + "  小包：" + storeModel.getData().getRooms().getSmallRoom() + "间" + "  大厅：" + storeModel.getData().getRooms().getBigHall() + "位");
            // Average price is shown exactly as the server sends it.
            tvPrice.setText(storeModel.getData().getAveragePrice());
        }
    }

    /**
     * Shows as many tag rows as there are tags, up to six; rows 1 to 3 turn INVISIBLE and keep
     * their space when unused, and function_list shows only from four tags up.
     */
    private void setBusinessTag() {
        int tagSize = storeTagsList.size();
        // With no tags the first three rows are hidden but keep their space, and rows 4 to 6 keep
        // whatever visibility the layout gives them.
        if (tagSize == 0) {
            headerHolder.ll_type1.setVisibility(View.INVISIBLE);
            headerHolder.ll_type2.setVisibility(View.INVISIBLE);
            headerHolder.ll_type3.setVisibility(View.INVISIBLE);
            headerHolder.function_list.setVisibility(View.GONE);
        } else if (1 == tagSize) {
            headerHolder.ll_type1.setVisibility(View.VISIBLE);
            headerHolder.ll_type2.setVisibility(View.INVISIBLE);
            headerHolder.ll_type3.setVisibility(View.INVISIBLE);
            headerHolder.function_list.setVisibility(View.GONE);
            headerHolder.tv_type_1.setText(storeTagsList.get(0).getStoreTag());
        } else if (2 == tagSize) {
            headerHolder.ll_type1.setVisibility(View.VISIBLE);
            headerHolder.ll_type2.setVisibility(View.VISIBLE);
            headerHolder.ll_type3.setVisibility(View.INVISIBLE);
            headerHolder.function_list.setVisibility(View.GONE);
            headerHolder.tv_type_1.setText(storeTagsList.get(0).getStoreTag());
            headerHolder.tv_type_2.setText(storeTagsList.get(1).getStoreTag());
        } else if (3 == tagSize) {
            headerHolder.ll_type1.setVisibility(View.VISIBLE);
            headerHolder.ll_type2.setVisibility(View.VISIBLE);
            headerHolder.ll_type3.setVisibility(View.VISIBLE);
            headerHolder.ll_type4.setVisibility(View.INVISIBLE);
            headerHolder.ll_type5.setVisibility(View.INVISIBLE);
            headerHolder.ll_type6.setVisibility(View.INVISIBLE);
            headerHolder.function_list.setVisibility(View.GONE);
            headerHolder.tv_type_1.setText(storeTagsList.get(0).getStoreTag());
            headerHolder.tv_type_2.setText(storeTagsList.get(1).getStoreTag());
            headerHolder.tv_type_3.setText(storeTagsList.get(2).getStoreTag());
        } else if (4 == tagSize) {
            headerHolder.ll_type1.setVisibility(View.VISIBLE);
            headerHolder.ll_type2.setVisibility(View.VISIBLE);
            headerHolder.ll_type3.setVisibility(View.VISIBLE);
            headerHolder.ll_type4.setVisibility(View.VISIBLE);
            headerHolder.ll_type5.setVisibility(View.INVISIBLE);
            headerHolder.ll_type6.setVisibility(View.INVISIBLE);
            headerHolder.function_list.setVisibility(View.VISIBLE);
            headerHolder.tv_type_1.setText(storeTagsList.get(0).getStoreTag());
            headerHolder.tv_type_2.setText(storeTagsList.get(1).getStoreTag());
            headerHolder.tv_type_3.setText(storeTagsList.get(2).getStoreTag());
            headerHolder.tv_type_4.setText(storeTagsList.get(3).getStoreTag());
        } else if (5 == tagSize) {
            headerHolder.ll_type1.setVisibility(View.VISIBLE);
            headerHolder.ll_type2.setVisibility(View.VISIBLE);
            headerHolder.ll_type3.setVisibility(View.VISIBLE);
            headerHolder.ll_type4.setVisibility(View.VISIBLE);
            headerHolder.ll_type5.setVisibility(View.VISIBLE);
            headerHolder.ll_type6.setVisibility(View.INVISIBLE);
            headerHolder.function_list.setVisibility(View.VISIBLE);
            headerHolder.tv_type_1.setText(storeTagsList.get(0).getStoreTag());
            headerHolder.tv_type_2.setText(storeTagsList.get(1).getStoreTag());
            headerHolder.tv_type_3.setText(storeTagsList.get(2).getStoreTag());
            headerHolder.tv_type_4.setText(storeTagsList.get(3).getStoreTag());
            headerHolder.tv_type_5.setText(storeTagsList.get(4).getStoreTag());
        } else {
            headerHolder.ll_type1.setVisibility(View.VISIBLE);
            headerHolder.ll_type2.setVisibility(View.VISIBLE);
            headerHolder.ll_type3.setVisibility(View.VISIBLE);
            headerHolder.ll_type4.setVisibility(View.VISIBLE);
            headerHolder.ll_type5.setVisibility(View.VISIBLE);
            headerHolder.ll_type6.setVisibility(View.VISIBLE);
            headerHolder.function_list.setVisibility(View.VISIBLE);
            headerHolder.tv_type_1.setText(storeTagsList.get(0).getStoreTag());
            headerHolder.tv_type_2.setText(storeTagsList.get(1).getStoreTag());
            headerHolder.tv_type_3.setText(storeTagsList.get(2).getStoreTag());
            headerHolder.tv_type_4.setText(storeTagsList.get(3).getStoreTag());
            headerHolder.tv_type_5.setText(storeTagsList.get(4).getStoreTag());
            headerHolder.tv_type_6.setText(storeTagsList.get(5).getStoreTag());
        }
    }


    /**
     * Bundles the price-total bar and its two text views so they can be handed to DishFragment as
     * one object.
     */
    public static class OrderInfoView {
        public View layout;
        public TextView dishType, dishPrice;

        public OrderInfoView(View layout, TextView dishType, TextView dishPrice) {
            this.layout = layout;
            this.dishType = dishType;
            this.dishPrice = dishPrice;
        }
    }
}
