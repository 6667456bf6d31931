/*
 * Shows the stored user's delivery addresses in a pull-to-refresh list that loads PAGE_SIZE rows
 * at a time, and lets the user add or edit an address in AddressCreateActivity. getAddress is the
 * only loader. The initial load, refresh, a tap on the empty image and a return from the create
 * screen all request offset "0", so the response handler replaces addressList; load-more requests
 * from the current list size and appends. addressList is shared by reference with
 * MyAddressAdapter, so each change to it is followed by notifyDataSetChanged. When the screen is
 * opened with the "getAddress" extra set to true, tapping a row returns that address to the
 * caller.
 */
package com.jalnovia.podium.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.rest.resp.MyAddressResp;
import com.jalnovia.podium.utils.ToastUtils;
import com.jalnovia.podium.xlistview.XListView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddressReceiveActivity extends BaseWhiteTitleActivity implements XListView.IXListViewListener {
    @Bind(R.id.lsAddress)
    XListView lsAddress;
    @Bind(R.id.linearEmpty)
    LinearLayout linearEmpty;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    // 新增地址
    @Bind(R.id.btnAdd)
    RelativeLayout btnAdd;

    /**
     * Set from the "getAddress" intent extra in onCreate. When true, a row tap hands the tapped
     * address back to the caller and closes the screen.
     */
    private boolean isGetAddress = false;

    private MyAddressAdapter addressAdapter;
    private List<MyAddressResp.Address> addressList;
    /**
     * Offset for a first page. String.valueOf turns it into "0", the exact value onResponse
     * compares against to decide whether to clear the list before adding rows.
     */
    private static int INIT_COUNT = 0;
    /**
     * Number of rows requested per page, and also the threshold for load-more: a response with
     * fewer rows than this is treated as the last page.
     */
    private static int PAGE_SIZE = 10;
    /**
     * Result code sent back with the chosen address when the screen runs in pick mode.
     */
    private static final int RESULT_CODE = 999;
    /**
     * This is the only result code from a child screen that triggers a reload in onActivityResult;
     * the request code is not checked there.
     */
    private static final int ADD_ADDRESS_RESULT_CODE = 101;// 新增地址成功

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_receive);

        // Extras are read before binding. Without the "getAddress" key the screen stays in browse
        // mode, and row taps do nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("getAddress")) {
            isGetAddress = bundle.getBoolean("getAddress");
        }

        // Binding must happen before initView, which uses the bound views straight away.
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind sets the bound view fields to null. The network callbacks test lsAddress for
        // null, so a response that arrives after this point skips the list updates.
        ButterKnife.unbind(this);
    }


    /**
     * Sets up the list for pull-to-refresh only, attaches the adapter over the shared addressList,
     * and starts the first load. Load-more stays off until a full page arrives.
     */
    private void initView() {
        setTitle(getString(R.string.address_receive), R.mipmap.icon_arrow_left_black, getString(R.string.return_text));
        lsAddress.setHeaderDividersEnabled(false);
        lsAddress.setFooterDividersEnabled(false);
        lsAddress.setXListViewListener(this);
        lsAddress.setPullRefreshEnable(true);
        lsAddress.setPullLoadEnable(false);

        addressList = new ArrayList<>();
        addressAdapter = new MyAddressAdapter(this, addressList);
        lsAddress.setAdapter(addressAdapter);

        lsAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (isGetAddress) {
                    // getItemAtPosition resolves through the list's adapter. The null check skips
                    // positions that carry no address object.
                    MyAddressResp.Address data = (MyAddressResp.Address) adapterView.getItemAtPosition(i);
                    if (data != null) {
                        Intent intent = new Intent(AddressReceiveActivity.this, ReceiveAddrActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("addressId", data.getAddressId());
                        bundle.putString("name", data.getName());
                        bundle.putString("phone", data.getPhone());
                        // The four address parts are joined with no separator, the same text the
                        // list rows display, and sent under the key "addres".
                        bundle.putString("addres", data.getProvinceName() + data.getCityName() + data.getAreaName() + data.getAddressInfo());
                        intent.putExtras(bundle);
                        // The caller receives RESULT_CODE with these extras, and finish returns
                        // control to it at once.
                        setResult(RESULT_CODE, intent);

                        finish();
                    }
                }
            }
        });

        getAddress(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
        // Tapping the empty-state image retries a fresh first-page load.
        ivEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getAddress(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
            }
        });

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from offset "0", so the response handler discards the old rows
        // before adding the new page.
        getAddress(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
    }

    @Override
    public void onLoadMore() {
        // Uses the number of rows already held as the offset. For example, after one full page of
        // 10 it sends lastCount "10" with page size "10", and the returned rows are appended.
        getAddress(String.valueOf(addressList.size()), String.valueOf(PAGE_SIZE));
    }

    /**
     * Sends an asynchronous GET carrying the stored access token, phone and user id, plus the page
     * size and offset. lastCount is final because the callback reads it to choose between
     * replacing and appending. The list and the load-more flag change only when the callback runs.
     */
    private void getAddress(final String lastCount, String page_size) {
        final String access_token = PreferenceHelper.getAccessToken(this);
        String userPhone = PreferenceHelper.getLoginPhone(this);
        String userId = PreferenceHelper.getUserId(this);
        Map<String, String> parameter = RequestParameters
                .getUserAddressManagement(access_token, page_size, lastCount, userPhone, userId);

        new OkHttpRequest.Builder().url("http://app.server.example:8090/ernie/user/userAddressManagement.check").params(parameter).tag(this)
                .get(new ResultCallback<MyAddressResp>() {
                         @Override
                         public void onError(Request request, Exception e) {
                             // Both indicators are stopped whichever gesture started the load, so
                             // neither the header nor the footer keeps spinning after a failure.
                             // Nothing else changes on error, and the existing rows stay on
                             // screen.
                             try {
                                 if (lsAddress != null) {
                                     lsAddress.stopLoadMore();
                                     lsAddress.stopRefresh();
                                 }
                             } catch (Exception error) {
                                 error.printStackTrace();
                             }
                         }

                         @Override
                         public void onBefore(Request request) {
                             super.onBefore(request);
                         }

                         @Override
                         public void onAfter() {
                             super.onAfter();
                         }

                         @Override
                         public void onResponse(MyAddressResp resp) {
                             try {
                                 if (lsAddress != null) {
                                     lsAddress.stopLoadMore();
                                     lsAddress.stopRefresh();
                                 }
                             } catch (Exception error) {
                                 error.printStackTrace();
                             }

                             // Only status "200" updates the list. "9999" clears stored user info
                             // and opens LoginActivity with the server message. Any other status
                             // shows the message as a toast.
                             if ("200".equals(resp.getStatus())) {
                                 try {
                                     if (lsAddress != null) {
                                         // "0" is what INIT_COUNT produces, so each first-page
                                         // load replaces the list while load-more pages are
                                         // appended.
                                         if (lastCount.equals("0")) {
                                             addressList.clear();  // 下拉刷新 移除之前数据
                                         }
                                         List<MyAddressResp.Address> lists = resp.getData().getAddresslist();
                                         // Worked cases with PAGE_SIZE 10. A refresh returning 0
                                         // rows leaves both lists empty and shows the empty
                                         // layout. A page of 10 enables load-more, and a page of 7
                                         // disables it. A load-more that returns 0 onto 20
                                         // existing rows disables load-more and shows the no-more
                                         // toast.
                                         if (lists.size() == 0 && addressList.size() == 0) {
                                             linearEmpty.setVisibility(View.VISIBLE);
                                             addressAdapter.notifyDataSetChanged();
                                         } else {
                                             linearEmpty.setVisibility(View.INVISIBLE);
                                             addressList.addAll(lists);
                                             addressAdapter.notifyDataSetChanged();

                                             // 隐藏上拉刷新
                                             if (lists.size() < PAGE_SIZE) {
                                                 lsAddress.setPullLoadEnable(false);
                                                 if (lists.size() == 0) {
                                                     ToastUtils.showToast(AddressReceiveActivity.this, getString(R.string.have_no_more_lists));
                                                 }
                                             } else {
                                                 lsAddress.setPullLoadEnable(true);
                                             }
                                         }
                                     }
                                 } catch (Exception e) {
                                     e.printStackTrace();
                                 }
                             } else if ("9999".equals(resp.getStatus())) {

                                 // Stored user info is cleared before LoginActivity starts. This
                                 // screen is not finished, and its list is left as it was.
                                 PreferenceHelper.clearUserInfo(AddressReceiveActivity.this);
                                 Intent intent = new Intent(AddressReceiveActivity.this, LoginActivity.class);
                                 intent.putExtra("byLoginTime", resp.getMsg());
                                 startActivity(intent);
                             } else {
                                 ToastUtils.showCustomToast(AddressReceiveActivity.this.getApplicationContext(), resp.getMsg());
                             }
                         }
                     }
                );
    }

    /**
     * 地址列表的Adapter
     */
    public class MyAddressAdapter extends BaseAdapter {

        /**
         * This is the same list instance the activity fills, so the adapter needs no setter: the
         * activity changes the list and calls notifyDataSetChanged.
         */
        private List<MyAddressResp.Address> mList;
        private Context mContext;

        public MyAddressAdapter(Context context, List<MyAddressResp.Address> list) {
            this.mContext = context;
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Row ids are plain positions, so they do not follow an address across refreshes.
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Reuses a recycled row through the ViewHolder kept in its tag. It inflates the row
            // and caches the child lookups only when no view is passed in, then rebinds every
            // field from mList at position i.
            ViewHolder holder;
            if (view != null) {
                holder = (ViewHolder) view.getTag();
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.list_item_receive_address, null);
                holder = new ViewHolder();
                holder.tvName = (TextView) view.findViewById(R.id.tvName);
                holder.tvTel = (TextView) view.findViewById(R.id.tvTel);
                holder.tvAddress = (TextView) view.findViewById(R.id.tvAddress);
                holder.cbSelect = (CheckBox) view.findViewById(R.id.cbSelect);
                holder.change_address_layout = (LinearLayout) view.findViewById(R.id.change_address_layout);
                view.setTag(holder);
            }
            holder.tvName.setText(mList.get(i).getName());
            holder.tvTel.setText(mList.get(i).getPhone());
            holder.tvAddress.setText(mList.get(i).getProvinceName() + mList.get(i).getCityName() + mList.get(i).getAreaName() + mList.get(i).getAddressInfo());
            // Both branches are needed because a recycled row keeps its previous checkbox state.
            // The default flag is compared as the string "1".
            if (mList.get(i).getIsDefault().equals("1")) {
                holder.cbSelect.setChecked(true);
            } else {
                holder.cbSelect.setChecked(false);
            }

            // A new listener is attached on every bind, so a recycled row edits the address now at
            // position i rather than the one it first showed.
            holder.change_address_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 修改地址
                    modifyUserDeliveryAddressIntent(mList.get(i));
                }
            });

            return view;
        }

        class ViewHolder {
            TextView tvName;
            TextView tvTel;
            TextView tvAddress;
            CheckBox cbSelect;
            LinearLayout change_address_layout;
        }
    }

    // 修改地址信息
    private void modifyUserDeliveryAddressIntent(MyAddressResp.Address data) {
        // Opens AddressCreateActivity pre-filled with the address's ids, names, detail text and
        // default flag. It uses request code 102, the same code used for adding, so
        // onActivityResult treats edits and additions alike.
        Intent intent = new Intent(AddressReceiveActivity.this, AddressCreateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("addressId", data.getAddressId());
        bundle.putString("name", data.getName());
        bundle.putString("phone", data.getPhone());
        bundle.putString("province", data.getProvince());
        bundle.putString("provinceName", data.getProvinceName());
        bundle.putString("city", data.getCity());
        bundle.putString("cityName", data.getCityName());
        bundle.putString("area", data.getArea());
        bundle.putString("areaName", data.getAreaName());
        bundle.putString("addressInfo", data.getAddressInfo());
        bundle.putString("isDefault", data.getIsDefault());
        intent.putExtras(bundle);
        startActivityForResult(intent, 102);
    }

    /**
     * Reached through the view binder's debouncing listener. Only btnAdd is routed here, and it
     * opens AddressCreateActivity with no extras so the user can create a new address.
     */
    @OnClick({R.id.btnAdd})
    public void click(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btnAdd:
                // 去到创建新的收货地址
                intent = new Intent(AddressReceiveActivity.this, AddressCreateActivity.class);
                startActivityForResult(intent, 102);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child screen that returns ADD_ADDRESS_RESULT_CODE reloads the first page. Other
        // result codes, such as a cancelled edit, leave the list as it is.
        if (resultCode == ADD_ADDRESS_RESULT_CODE) {
            // 新增地址之后的接口调用
            getAddress(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
        }
    }
}
