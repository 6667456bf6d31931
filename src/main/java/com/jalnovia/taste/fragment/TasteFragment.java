/*
 * Builds the food home page: a search entry, an image banner, three filter spinners and a paged
 * store list. The banner first shows cached data, from the application field or else from saved
 * preferences. A successful network response replaces it and refreshes both caches. Store pages
 * are fetched with the current filters and an offset: offset 0 clears the list and any other
 * offset appends. View creation, pull to refresh and filter changes load from 0, while load more
 * uses the count already shown.
 */
package com.jalnovia.taste.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalnovia.podium.BaseApplication;
import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.rest.URLManager;
import com.jalnovia.podium.utils.SharedPreferencesBannerList;
import com.jalnovia.podium.utils.ToastUtils;
import com.jalnovia.podium.xlistview.XListView;
import com.jalnovia.taste.activity.ShopInfoActivity;
import com.jalnovia.taste.activity.TasteSearchActivity;
import com.jalnovia.taste.model.ScreenModel;
import com.jalnovia.taste.model.StoreListModel;
import com.jalnovia.taste.model.TasteBannerModel;
import com.jalnovia.taste.utils.ScreenData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 美食首页：搜索框、Banner、筛选(菜系/氛围/人均消费)和门店列表
 */
public class TasteFragment extends Fragment implements XListView.IXListViewListener {
    /**
     * Offset for the first page. The response handler tests for the literal "0" to decide whether
     * to clear, so this value must stay 0.
     */
    private static int INIT_COUNT = 0;
    /**
     * Sent to the server as the page size and used to detect the last page.
     */
    private static int PAGE_SIZE = 10;

    private ViewPager vpBanner;
    private Spinner spCaixi, spFenwei, spRenjun;
    private XListView lvStore;
    private TextView tvEmpty;

    /**
     * Backing list for BannerAdapter; setBanner replaces its contents, never the list object.
     */
    private List<TasteBannerModel.BannerList> bannerList = new ArrayList<>();
    private BannerAdapter bannerAdapter;
    private List<StoreListModel.StoreList> storeList = new ArrayList<>();
    private StoreAdapter storeAdapter;
    /**
     * Hold only entries with a non-empty id, in spinner order minus the leading title row.
     */
    private List<ScreenModel> caixiList = new ArrayList<>();
    private List<ScreenModel> fenweiList = new ArrayList<>();
    private List<ScreenModel> renjunList = new ArrayList<>();
    // 当前筛选条件：菜系 storeType，氛围 storeTag，人均消费 avgPrice
    private String storeType = "", storeTag = "", avgPrice = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_taste_home, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        view.findViewById(R.id.tv_taste_home_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), TasteSearchActivity.class));
            }
        });

        vpBanner = (ViewPager) view.findViewById(R.id.vp_taste_home_banner);
        bannerAdapter = new BannerAdapter();
        vpBanner.setAdapter(bannerAdapter);
        List<TasteBannerModel.BannerList> cached = BaseApplication.application.tasteBannerList;
        // Falls back to saved preferences when the in-memory list is null or empty. If both are
        // empty, setBanner hides the pager.
        if (cached == null || cached.size() == 0) {
            cached = new SharedPreferencesBannerList().readTasteBannerList(getActivity());
        }
        setBanner(cached);

        spCaixi = (Spinner) view.findViewById(R.id.sp_taste_home_caixi);
        spFenwei = (Spinner) view.findViewById(R.id.sp_taste_home_fenwei);
        spRenjun = (Spinner) view.findViewById(R.id.sp_taste_home_renjun);
        initFilter(spCaixi, caixiList, ScreenData.getScreenCaixiData(), "菜系");
        initFilter(spFenwei, fenweiList, ScreenData.getScreenFenweiData(), "氛围");
        initFilter(spRenjun, renjunList, ScreenData.getScreenRenjunData(), "人均消费");

        tvEmpty = (TextView) view.findViewById(R.id.tv_taste_home_empty);
        lvStore = (XListView) view.findViewById(R.id.lv_taste_home_store);
        lvStore.setHeaderDividersEnabled(false);
        lvStore.setFooterDividersEnabled(false);
        lvStore.setXListViewListener(this);
        lvStore.setPullRefreshEnable(true);
        // Load more starts off and is turned on only after a full page arrives.
        lvStore.setPullLoadEnable(false);
        storeAdapter = new StoreAdapter(getActivity());
        lvStore.setAdapter(storeAdapter);

        getBannerList();
        // Both requests run in parallel, each tagged with this fragment.
        getStoreList(String.valueOf(INIT_COUNT));
    }

    // 筛选列表：首项为"全部"，选中后按条件刷新门店
    private void initFilter(Spinner spinner, final List<ScreenModel> models, List<ScreenModel> data, String title) {
        // Row 0 is the title and means "all". Entries with an empty id are dropped from both
        // lists, so models[i] matches row i + 1. For data [X with id "", Y with id "3"] the rows
        // are [title, Y], and choosing row 1 sets "3".
        List<String> names = new ArrayList<>();
        names.add(title);
        for (ScreenModel model : data) {
            if (!TextUtils.isEmpty(model.getId())) {
                models.add(model);
                names.add(model.getName());
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String value = position == 0 ? "" : models.get(position - 1).getId();
                String old;
                // The list instance tells which filter this spinner sets; renjunList falls to the
                // else branch.
                if (models == caixiList) {
                    old = storeType;
                    storeType = value;
                } else if (models == fenweiList) {
                    old = storeTag;
                    storeTag = value;
                } else {
                    old = avgPrice;
                    avgPrice = value;
                }
                // Reloads only on a real change. The spinner's first selection of row 0 keeps the
                // empty value, so it sends no extra request.
                if (!old.equals(value)) {
                    getStoreList(String.valueOf(INIT_COUNT));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void setBanner(List<TasteBannerModel.BannerList> list) {
        bannerList.clear();
        if (list != null) {
            bannerList.addAll(list);
        }
        bannerAdapter.notifyDataSetChanged();
        // Hidden when empty so the page shows no blank banner area.
        vpBanner.setVisibility(bannerList.size() == 0 ? View.GONE : View.VISIBLE);
    }

    // 获取美食Banner
    private void getBannerList() {
        String lat = PreferenceHelper.getUserLatitude(getActivity());
        String lng = PreferenceHelper.getUserLogtitude(getActivity());
        Map<String, String> parameter = RequestParameters.getTasteBannerList(lng, lat);
        new OkHttpRequest.Builder()
                .url(URLManager.BANNERLIST)
                .params(parameter)
                .tag(this)
                .get(new ResultCallback<TasteBannerModel>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(TasteBannerModel resp) {
                        // The response may arrive after the fragment is detached, when getActivity
                        // returns null.
                        if (getActivity() == null) {
                            return;
                        }
                        // Only a "200" status with a non-null list changes anything. Otherwise,
                        // and on any error, the cached banner stays.
                        if ("200".equals(resp.getStatus()) && resp.getData() != null && resp.getData().getBannerList() != null) {
                            List<TasteBannerModel.BannerList> list = resp.getData().getBannerList();
                            BaseApplication.application.tasteBannerList = list;
                            new SharedPreferencesBannerList().saveTasteBannerList(getActivity(), list);
                            setBanner(list);
                        }
                    }
                });
    }

    // 获取门店列表
    private void getStoreList(final String lastCount) {
        // Coordinates come from saved preferences, so results follow the last stored user
        // location.
        String lat = PreferenceHelper.getUserLatitude(getActivity());
        String lng = PreferenceHelper.getUserLogtitude(getActivity());
        Map<String, String> parameter = RequestParameters.getStoreListModel("", "", avgPrice, storeTag, storeType, "",
                lng, lat, lastCount, String.valueOf(PAGE_SIZE));
        new OkHttpRequest.Builder()
                .url(URLManager.STORELIST)
                .params(parameter)
                .tag(this)
                .get(new ResultCallback<StoreListModel>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Ends both pull animations even when the request fails.
                        if (lvStore != null) {
                            lvStore.stopRefresh();
                            lvStore.stopLoadMore();
                        }
                    }

                    @Override
                    public void onResponse(StoreListModel resp) {
                        if (lvStore == null || getActivity() == null) {
                            return;
                        }
                        lvStore.stopRefresh();
                        lvStore.stopLoadMore();
                        if ("200".equals(resp.getStatus())) {
                            // Offset "0" means a fresh query, so earlier pages, including those of
                            // an old filter, are dropped first.
                            if (lastCount.equals("0")) {
                                storeList.clear();
                            }
                            List<StoreListModel.StoreList> lists = resp.getData().getStoreList();
                            if (lists != null) {
                                storeList.addAll(lists);
                            }
                            storeAdapter.notifyDataSetChanged();
                            tvEmpty.setVisibility(storeList.size() == 0 ? View.VISIBLE : View.GONE);
                            // A short page marks the end: with PAGE_SIZE 10, a reply of 7 stores
                            // turns load more off. The "no more" toast shows only while paging,
                            // never on a fresh query.
                            if (lists == null || lists.size() < PAGE_SIZE) {
                                lvStore.setPullLoadEnable(false);
                                if (!lastCount.equals("0")) {
                                    ToastUtils.showToast(getActivity(), getString(R.string.have_no_more_lists));
                                }
                            } else {
                                lvStore.setPullLoadEnable(true);
                            }
                        } else {
                            ToastUtils.showCustomToast(getActivity(), resp.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        getStoreList(String.valueOf(INIT_COUNT));
    }

    @Override
    public void onLoadMore() {
        // The offset is the number of stores already shown, so after two full pages it sends "20".
        getStoreList(String.valueOf(storeList.size()));
    }

    class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return bannerList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(bannerList.get(position).getImageUrl(), imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so a new
            // banner list replaces the old images.
            return POSITION_NONE;
        }
    }

    class StoreAdapter extends BaseAdapter {
        private Context mContext;

        StoreAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return storeList.size();
        }

        @Override
        public Object getItem(int position) {
            return storeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Each row view gets one holder, created at inflation and reused through the view tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_taste_home_store, null);
                holder = new ViewHolder();
                holder.ivLogo = (ImageView) convertView.findViewById(R.id.iv_taste_home_store_logo);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_taste_home_store_name);
                holder.tvAdd = (TextView) convertView.findViewById(R.id.tv_taste_home_store_add);
                holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_taste_home_store_price);
                holder.tvTags = (TextView) convertView.findViewById(R.id.tv_taste_home_store_tags);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final StoreListModel.StoreList store = storeList.get(position);
            if (!TextUtils.isEmpty(store.getStoreLogo())) {
                ImageLoader.getInstance().displayImage(store.getStoreLogo(), holder.ivLogo);
            }
            holder.tvName.setText(store.getStoreName());
            holder.tvAdd.setText(store.getStoreAddress());
            holder.tvPrice.setText("人均 ¥" + store.getAvgPrice());
            // Tags are joined with two spaces and trimmed, so ["A", "B"] shows "A  B".
            StringBuilder tags = new StringBuilder();
            if (store.getStoreTags() != null) {
                for (StoreListModel.StoreTags tag : store.getStoreTags()) {
                    tags.append(tag.getStoreTag()).append("  ");
                }
            }
            holder.tvTags.setText(tags.toString().trim());
            // Set again on every bind so a recycled row opens the store it now shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copied into an ArrayList so it can travel as one extra; a null tag list
                    // becomes an empty one.
                    ArrayList<StoreListModel.StoreTags> storeTagsList = new ArrayList<>();
                    if (store.getStoreTags() != null) {
                        storeTagsList.addAll(store.getStoreTags());
                    }
                    Intent intent = new Intent(mContext, ShopInfoActivity.class);
                    intent.putExtra("storeId", store.getStoreId());
                    intent.putExtra("businessId", store.getBusinessId());
                    intent.putExtra("storeTagsList", storeTagsList);
                    startActivity(intent);
                }
            });
            return convertView;
        }

        class ViewHolder {
            ImageView ivLogo;
            TextView tvName;
            TextView tvAdd;
            TextView tvPrice;
            TextView tvTags;
        }
    }
}
