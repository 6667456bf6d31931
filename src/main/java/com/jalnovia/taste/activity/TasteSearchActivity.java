/*
 * Runs a store search screen that switches between three panels: saved search history, live name
 * suggestions, and a paged list of store results. Typing calls getFilterList to fill the
 * suggestion list. An empty box brings back the history panel. Confirming, or tapping a suggestion
 * or history row, calls getStoreList and shows the results list. Search history is one
 * pipe-delimited string kept through SharedPreferencesUtil. Confirm writes to it, RecordAdapter
 * reads it, and the delete button clears it. The adapters read the activity's filterList and
 * storeList directly, and the network callbacks refill those lists before notifying the adapters.
 */
package com.jalnovia.taste.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.utils.ToastUtils;
import com.jalnovia.podium.xlistview.XListView;
import com.jalnovia.taste.model.FilterListModel;
import com.jalnovia.taste.model.StoreListModel;
import com.jalnovia.taste.utils.SharedPreferencesUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Also acts as the XListView pull listener, so pull-to-refresh and load-more gestures on the
 * results list come back to onRefresh and onLoadMore here.
 */
public class TasteSearchActivity extends Activity implements XListView.IXListViewListener {
    private EditText mEtContent;
    private TextView mTvConfirm;
    private ListView mListview;
    private RelativeLayout mRlRecord;
    private ListView mListviewRecord;
    private TextView mTvDelete;
    private XListView mXListView;
    private ImageView ivBack;

    SearchOneAdapter oneAdapter;
    SearchTwoAdapter twoAdapter;
    RecordAdapter recordAdapter;
    /**
     * Both are static and not final, so a change made by any instance would be seen by all of
     * them; the code only reads them. INIT_COUNT turns into the string "0", which getStoreList's
     * callback treats as the signal to start a fresh first page.
     */
    private static int INIT_COUNT = 0;
    private static int PAGE_SIZE = 10;

    /**
     * Read once in init from PreferenceHelper and reused for every store request, so a location
     * change while the screen is open is not picked up.
     */
    private String latitude, logtitude;

    SharedPreferencesUtil spUtil;
    /**
     * Backing data for the suggestion list (SearchOneAdapter); only getFilterList's callback
     * replaces its contents.
     */
    List<FilterListModel.FilterList> filterList;
    /**
     * Backing data for the results list (SearchTwoAdapter) and for the row clicks. It holds every
     * page loaded so far, so its size is the offset for the next page.
     */
    List<StoreListModel.StoreList> storeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taste_activity_search);
        init();
    }

    /**
     * Must run after setContentView, because every findViewById here depends on the inflated
     * layout; the listeners are wired before the adapters exist, but none can fire until the view
     * is shown.
     */
    private void init() {

        storeList = new ArrayList<>();
        filterList = new ArrayList<>();
        spUtil = new SharedPreferencesUtil();
        latitude = PreferenceHelper.getUserLatitude(this);
        logtitude = PreferenceHelper.getUserLogtitude(this);
        mEtContent = (EditText) findViewById(R.id.et_activity_taste_search);
        mTvConfirm = (TextView) findViewById(R.id.tv_activity_taste_search_confirm);
        ivBack = (ImageView) findViewById(R.id.iv_activity_taste_search_back);
        mListview = (ListView) findViewById(R.id.listview_activity_taste_search);
        mXListView = (XListView) findViewById(R.id.xlistview_taste_activity_search);
        mRlRecord = (RelativeLayout) findViewById(R.id.rl_taste_activity_search_record);
        mListviewRecord = (ListView) findViewById(R.id.listview_activity_taste_search_record);
        mTvDelete = (TextView) findViewById(R.id.tv_activity_taste_search_delete);

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // An empty box rebuilds RecordAdapter so that any search confirmed since the last
                // rebuild appears. The history is reread from preferences only in that adapter's
                // constructor.
                if (s.length() == 0) {
                    mRlRecord.setVisibility(View.VISIBLE);
                    mListview.setVisibility(View.GONE);
                    mXListView.setVisibility(View.GONE);
                    recordAdapter = new RecordAdapter(TasteSearchActivity.this);
                    mListviewRecord.setAdapter(recordAdapter);
                } else {
                    // Every non-empty keystroke sends a new suggestion request with no debounce;
                    // responses replace filterList in whatever order they arrive.
                    mRlRecord.setVisibility(View.GONE);
                    mListview.setVisibility(View.VISIBLE);
                    mXListView.setVisibility(View.GONE);
                    getFilterList(mEtContent.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //确认按钮
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRlRecord.setVisibility(View.GONE);
                mListview.setVisibility(View.GONE);
                mXListView.setVisibility(View.VISIBLE);
                String currentKey = mEtContent.getText().toString();
                // Keeps the history as "key|key|" with the newest key last and no duplicates. The
                // first save simply writes the key followed by a pipe.
                if (spUtil.readSearchList(TasteSearchActivity.this) == null) {
                    spUtil.saveSearch(TasteSearchActivity.this, currentKey + "|");
                } else {
                    // The split pattern escapes the pipe because split takes a regex. Trailing
                    // empty strings are dropped, so "pizza|noodles|" gives ["pizza","noodles"].
                    String[] strings = spUtil.readSearchList(TasteSearchActivity.this).split("\\|");
                    String strNewKeys = "";
                    for (int i = 0; i < strings.length; i++) {
                        if (!strings[i].equals(currentKey)) {
                            strNewKeys += strings[i] + "|";
                        }
                    }
                    // The current key is always appended last after any earlier copy is removed.
                    // Confirming "pizza" against "pizza|noodles|" therefore yields
                    // "noodles|pizza|", which moves it to the most recent position.
                    strNewKeys += currentKey + "|";
                    spUtil.saveSearch(TasteSearchActivity.this, strNewKeys);
                }

                // Offset "0" makes the callback clear earlier results before adding the first page
                // for this key.
                getStoreList(mEtContent.getText().toString(), latitude, logtitude,
                        String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
            }
        });

        //删除
        mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both the stored string and the adapter's in-memory list. Without the
                // listStr clear, the rows would stay on screen until the adapter is rebuilt.
                if (recordAdapter.getCount() > 0) {
                    spUtil.clear(TasteSearchActivity.this);
                    recordAdapter.listStr.clear();
                    recordAdapter.notifyDataSetChanged();
                }

            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //设置数据源及显示
        mRlRecord.setVisibility(View.VISIBLE);
        // Initial state shows only the history panel; the suggestion and result lists stay hidden
        // until the user types or confirms.
        mListview.setVisibility(View.GONE);
        mXListView.setVisibility(View.GONE);
        recordAdapter = new RecordAdapter(this);
        mListviewRecord.setAdapter(recordAdapter);

        // Both adapters are created over the same list objects built at the top of init, so later
        // clear/addAll calls on those lists are visible to them without re-setting the adapter.
        oneAdapter = new SearchOneAdapter(TasteSearchActivity.this);
        mListview.setAdapter(oneAdapter);

        twoAdapter = new SearchTwoAdapter(TasteSearchActivity.this);
        mXListView.setAdapter(twoAdapter);
        initView();

    }

    /**
     * Load-more starts disabled and is only enabled by getStoreList's callback once a full page
     * arrives; refresh stays enabled throughout.
     */
    private void initView() {
        mXListView.setHeaderDividersEnabled(false);
        mXListView.setFooterDividersEnabled(false);
        mXListView.setXListViewListener(this);
        mXListView.setPullRefreshEnable(true);
        mXListView.setPullLoadEnable(false);
        mXListView.setAdapter(twoAdapter);

        mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the shop detail screen with the store id, business id and a copy of its
                // tags. The ArrayList goes through the Serializable overload of putExtra.
                ArrayList<StoreListModel.StoreTags> storeTagsList = new ArrayList<>();
                storeTagsList.clear();
                storeTagsList.addAll(storeList.get(position).getStoreTags());
                Intent intent = new Intent(TasteSearchActivity.this, ShopInfoActivity.class);
                intent.putExtra("storeId", storeList.get(position).getStoreId());
                intent.putExtra("businessId", storeList.get(position).getBusinessId());
                intent.putExtra("storeTagsList", storeTagsList);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onRefresh() {
        // Refresh reloads from offset 0 with the box's current text, replacing the list rather
        // than appending.
        getStoreList(mEtContent.getText().toString(), latitude, logtitude, String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
    }

    @Override
    public void onLoadMore() {
        // Uses the number of stores already loaded as the offset. After two full pages of 10, the
        // next request asks for items starting at 20.
        getStoreList(mEtContent.getText().toString(), latitude, logtitude, String.valueOf(storeList.size()), String.valueOf(PAGE_SIZE));
    }

    /**
     * Suggestion rows: each shows a suggested name and its result count from filterList.
     */
    class SearchOneAdapter extends BaseAdapter {

        Context mContext;

        public SearchOneAdapter(Context context) {
            this.mContext = context;

        }

        @Override
        public int getCount() {
            return filterList.size();
        }

        @Override
        public Object getItem(int i) {
            return filterList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {

            ViewHolder holder;

            if (convertView == null) {

                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.taste_item_search_record, null);
                holder = new ViewHolder();
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_taste_item_search_record_name);
                holder.tvNum = (TextView) convertView.findViewById(R.id.tv_taste_item_search_record_num);
                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();

            }

            holder.tvName.setText(filterList.get(position).getName());
            // The count is shown with a fixed Chinese suffix meaning "results", for example
            // "12个结果".
            holder.tvNum.setText(filterList.get(position).getCount() + "个结果");

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tv = (TextView) v.findViewById(R.id.tv_taste_item_search_record_name);
                    // setText fires the TextWatcher synchronously, which shows the suggestion list
                    // and sends a filter request. The visibility calls that follow run afterwards,
                    // so the results panel wins.
                    mEtContent.setText(tv.getText().toString());
                    mRlRecord.setVisibility(View.GONE);
                    mListview.setVisibility(View.GONE);
                    mXListView.setVisibility(View.VISIBLE);
                    getStoreList(mEtContent.getText().toString(), latitude, logtitude, String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));

                }
            });

            return convertView;
        }

        class ViewHolder {
            TextView tvName;
            TextView tvNum;
        }
    }

    /**
     * Result rows: each shows a store's logo, name, address, average price and up to three tag
     * badges from storeList.
     */
    class SearchTwoAdapter extends BaseAdapter {

        Context mContext;

        public SearchTwoAdapter(Context context) {
            this.mContext = context;

        }

        @Override
        public int getCount() {
            return storeList.size();
        }

        @Override
        public Object getItem(int i) {
            return storeList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {

            ViewHolder holder;

            if (convertView == null) {

                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.taste_item_search_content, null);
                holder = new ViewHolder();
                holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_taste_search_content_icon);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_taste_search_content_title);
                holder.tvAdd = (TextView) convertView.findViewById(R.id.tv_taste_search_content_add);
                holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_taste_search_content_price);
                holder.tvType1 = (TextView) convertView.findViewById(R.id.tv_taste_search_content_1);
                holder.tvType2 = (TextView) convertView.findViewById(R.id.tv_taste_search_content_2);
                holder.tvType3 = (TextView) convertView.findViewById(R.id.tv_taste_search_content_3);

                holder.llType1 = (LinearLayout) convertView.findViewById(R.id.ll_taste_search_content_1);
                holder.llType2 = (LinearLayout) convertView.findViewById(R.id.ll_taste_search_content_2);
                holder.llType3 = (LinearLayout) convertView.findViewById(R.id.ll_taste_search_content_3);

                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();

            }

            // The image is loaded only when a logo URL is present; with no URL, the image view is
            // left untouched.
            if (!TextUtils.isEmpty(storeList.get(position).getStoreLogo())) {
                ImageLoader.getInstance().displayImage(storeList.get(position).getStoreLogo(), holder.ivIcon);
            }
            holder.tvTitle.setText(storeList.get(position).getStoreName());
            holder.tvAdd.setText(" " + storeList.get(position).getStoreAddress());
            holder.tvPrice.setText(storeList.get(position).getAvgPrice());

            // Shows one badge per tag, up to three. INVISIBLE rather than GONE keeps the unused
            // badge slots' space, so rows keep the same layout whatever their tag count.
            switch (storeList.get(position).getStoreTags().size()) {

                case 0:
                    holder.llType1.setVisibility(View.INVISIBLE);
                    holder.llType2.setVisibility(View.INVISIBLE);
                    holder.llType3.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    holder.llType1.setVisibility(View.VISIBLE);
                    holder.llType2.setVisibility(View.INVISIBLE);
                    holder.llType3.setVisibility(View.INVISIBLE);

                    holder.tvType1.setText(storeList.get(position).getStoreTags().get(0).getStoreTag());
                    break;
                case 2:
                    holder.llType1.setVisibility(View.VISIBLE);
                    holder.llType2.setVisibility(View.VISIBLE);
                    holder.llType3.setVisibility(View.INVISIBLE);

                    holder.tvType1.setText(storeList.get(position).getStoreTags().get(0).getStoreTag());
                    holder.tvType2.setText(storeList.get(position).getStoreTags().get(1).getStoreTag());
                    break;
                // Three or more tags: only the first three are shown. For example, a store with
                // five tags shows tags 0, 1 and 2.
                default:
                    holder.llType1.setVisibility(View.VISIBLE);
                    holder.llType2.setVisibility(View.VISIBLE);
                    holder.llType3.setVisibility(View.VISIBLE);

                    holder.tvType1.setText(storeList.get(position).getStoreTags().get(0).getStoreTag());
                    holder.tvType2.setText(storeList.get(position).getStoreTags().get(1).getStoreTag());
                    holder.tvType3.setText(storeList.get(position).getStoreTags().get(2).getStoreTag());
                    break;
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same navigation as the list's item click listener, attached to the row view
                    // itself, so the row's own listener receives the tap.
                    ArrayList<StoreListModel.StoreTags> storeTagsList = new ArrayList<>();
                    storeTagsList.clear();
                    storeTagsList.addAll(storeList.get(position).getStoreTags());
                    Intent intent = new Intent(TasteSearchActivity.this, ShopInfoActivity.class);
                    intent.putExtra("storeId", storeList.get(position).getStoreId());
                    intent.putExtra("businessId", storeList.get(position).getBusinessId());
                    intent.putExtra("storeTagsList", storeTagsList);
                    startActivity(intent);
                }
            });

            return convertView;
        }

        class ViewHolder {
            ImageView ivIcon;
            TextView tvTitle;
            TextView tvAdd;
            TextView tvPrice;
            TextView tvType1, tvType2, tvType3;
            LinearLayout llType1, llType2, llType3;
        }
    }

    /**
     * History rows: a newest-first list built from the stored pipe string, using the same row
     * layout as the suggestions.
     */
    class RecordAdapter extends BaseAdapter {

        Context mContext;
        String[] str = {};
        List<String> listStr = new ArrayList<>();

        public RecordAdapter(Context context) {
            this.mContext = context;
            // A null or empty stored string leaves str as the empty array, so the adapter starts
            // with no rows instead of failing on split.
            if (!TextUtils.isEmpty(spUtil.readSearchList(context))) {
                str = spUtil.readSearchList(TasteSearchActivity.this).split("\\|");
            }
            listStr = new ArrayList<>(Arrays.asList(str));
            // Reversal puts the most recent search first, because confirm appends new keys at the
            // end of the stored string.
            Collections.reverse(listStr);
        }

        @Override
        public int getCount() {

            // Returns 0 both for a null list and for an empty one, so the list view never asks for
            // rows that don't exist.
            return listStr != null && listStr.size() > 0 ? listStr.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return listStr.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {

            ViewHolder holder;

            if (convertView == null) {

                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.taste_item_search_record, null);
                holder = new ViewHolder();
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_taste_item_search_record_name);
                holder.tvNum = (TextView) convertView.findViewById(R.id.tv_taste_item_search_record_num);
                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();

            }

            if (listStr != null && listStr.size() > 0) {
                holder.tvName.setText(listStr.get(position));
            }
            // History rows have no result count, so the count view from the shared layout is
            // hidden.
            holder.tvNum.setVisibility(View.INVISIBLE);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tv = (TextView) v.findViewById(R.id.tv_taste_item_search_record_name);
                    // As with suggestions, setText first triggers the watcher's filter request;
                    // the visibility calls after it switch to the results panel, and the store
                    // search starts from offset 0.
                    mEtContent.setText(tv.getText().toString());
                    mRlRecord.setVisibility(View.GONE);
                    mListview.setVisibility(View.GONE);
                    mXListView.setVisibility(View.VISIBLE);
                    getStoreList(mEtContent.getText().toString(), latitude, logtitude, String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
                }
            });

            return convertView;
        }

        class ViewHolder {
            TextView tvName;
            TextView tvNum;
        }
    }

    /**
     * lastCount is final because the anonymous callback reads it to decide whether this is a first
     * page. Requests are tagged with the activity so they can be grouped by that tag.
     */
    private void getStoreList(String storeName, String lat, String lng, final String lastCount, String page_size) {
        // Sends the search text, five empty filter values, then longitude before latitude, the
        // offset and the page size, in the parameter order getStoreListModel takes.
        Map<String, String> parameter = RequestParameters.getStoreListModel(storeName, "", "", "", "", "", lng, lat, lastCount, page_size);
        new OkHttpRequest.Builder()
                .url("http://app.podium.example:8090/ernie/flavour/storeList.ernie")
                .params(parameter)
                .tag(this)
                .get(new ResultCallback<StoreListModel>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        try {
                            // Both refresh and load-more indicators are stopped on error and on
                            // success, because the same method serves both gestures and either
                            // could be running.
                            if (null != mXListView) {
                                mXListView.stopRefresh();
                                mXListView.stopLoadMore();
                            }
                        } catch (Exception error) {
                            error.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(StoreListModel resp) {
                        try {
                            if (null != mXListView) {
                                mXListView.stopRefresh();
                                mXListView.stopLoadMore();
                            }
                        } catch (Exception error) {
                            error.printStackTrace();
                        }

                        // A first-page request clears stored results before the status is checked,
                        // so a new search never appends to an earlier search's results.
                        if (lastCount.equals("0")) {
                            if (null != storeList && storeList.size() != 0) {
                                storeList.clear();
                            }
                        }
                        // Only status "200" adds data. Any other status shows the server's message
                        // and leaves the list as it was, after any first-page clear above.
                        if ("200".equals(resp.getStatus())) {
                            try {

                                if (null != mXListView) {
                                    List<StoreListModel.StoreList> lists = resp.getData().getStoreList();
                                    storeList.addAll(lists);
                                    twoAdapter.notifyDataSetChanged();
                                    // A short page means the end was reached, so load-more is
                                    // turned off. With PAGE_SIZE 10, 7 items disable it and 10
                                    // items enable it. An empty page also shows a "no more" toast.
                                    if (lists.size() < PAGE_SIZE) {
                                        mXListView.setPullLoadEnable(false);
                                        if (lists.size() == 0) {
                                            ToastUtils.showToast(TasteSearchActivity.this, getString(R.string.have_no_more_lists));
                                        }
                                    } else {
                                        mXListView.setPullLoadEnable(true);
                                    }

                                    // Checked after appending, so this fires only when the whole
                                    // result set is empty, not when a later page comes back empty.
                                    if (storeList.size() == 0) {
                                        ToastUtils.showToast(TasteSearchActivity.this, "暂无搜索结果");
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Non-200 responses show the server-supplied message as a custom
                            // toast.
                            ToastUtils.showCustomToast(TasteSearchActivity.this, resp.getMsg());
                        }
                    }
                });
    }

    /**
     * Requests suggestions for the typed text by POST, unlike getStoreList's GET, and replaces
     * filterList with the response.
     */
    private void getFilterList(String filterName) {
        Map<String, String> parameter = RequestParameters.getTasteFilterList(filterName);
        new OkHttpRequest.Builder()
                .url("http://app.podium.example:8090/ernie/flavour/filter.ernie")
                .params(parameter)
                .tag(this)
                .post(new ResultCallback<FilterListModel>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        try {
                            ToastUtils.showCustomToast(TasteSearchActivity.this, e.getMessage());
                        } catch (Exception error) {
                            error.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(FilterListModel resp) {
                        if ("200".equals(resp.getStatus())) {
                            try {
                                List<FilterListModel.FilterList> lists = resp.getData().getFilterList();
                                // Replaces rather than appends, so each response fully defines the
                                // suggestion list. A later-arriving response for an older
                                // keystroke can still overwrite a newer one.
                                if (filterList.size() > 0) {
                                    filterList.clear();
                                }
                                filterList.addAll(lists);
                                oneAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A failed status leaves the previous suggestions on screen and only
                            // shows the server's message.
                            ToastUtils.showCustomToast(TasteSearchActivity.this, resp.getMsg());
                        }
                    }
                });
    }
}
