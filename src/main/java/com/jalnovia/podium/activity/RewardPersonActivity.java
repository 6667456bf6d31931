/*
 * Shows a paged list of reward winners for the activity id passed in the starting intent, with
 * pull-to-refresh and load-more handled by an XListView. Every fetch goes through
 * getRewardDetails, which asks the server for PAGE_SIZE rows starting at an offset. The initial
 * load, a refresh and a tap on the empty image all start at offset 0 and replace the list, while
 * load-more uses the current list size and appends. The response callback updates the shared
 * rewardPersonList that the adapter reads, switches the empty view and the load-more footer, and
 * stores the rules URL that the title's right button passes to RewardRulesActivity.
 */
package com.jalnovia.podium.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovia.podium.R;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.rest.resp.RewardNoticeListResp;
import com.jalnovia.podium.utils.ToastUtils;
import com.jalnovia.podium.xlistview.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RewardPersonActivity extends BaseTitleActivity implements XListView.IXListViewListener {

    /**
     * Activity id read from the "id" extra in onCreate; it is sent with every list request and
     * forwarded to the rules screen.
     */
    private String id;

    /**
     * Offset for a fresh load; any request whose offset is "0" clears the list before adding the
     * new rows.
     */
    private static int INIT_COUNT = 0;
    /**
     * Rows asked for per request; a response with fewer rows than this turns load-more off.
     */
    private static int PAGE_SIZE = 10;
    @Bind(R.id.ivActivity)
    ImageView ivActivity;
    @Bind(R.id.lsRewardPerson)
    XListView lsRewardPerson;
    @Bind(R.id.linearEmpty)
    LinearLayout linearEmpty;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    /**
     * Backing list shared by reference with mRewardPersonAdapter, so changes made here show on
     * screen after notifyDataSetChanged.
     */
    private List<RewardNoticeListResp.RewardNoticeList> rewardPersonList;
    private RewardPersonActivity.RewardPersonAdapter mRewardPersonAdapter;

    /**
     * Rules URL from the latest successful response; it is null until one arrives, and that null
     * is what the right button passes if tapped earlier.
     */
    private String prizeUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_person);

        // getExtras() must be non-null here, so this screen has to be started with extras that
        // include "id".
        id = getIntent().getExtras().getString("id");

        // Must run after setContentView so the bound ids exist, and before initView, which uses
        // the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitle(getString(R.string.reward_notice), getString(R.string.reward_get_rules));
        lsRewardPerson.setHeaderDividersEnabled(false);
        lsRewardPerson.setFooterDividersEnabled(false);
        lsRewardPerson.setXListViewListener(this);
        lsRewardPerson.setPullRefreshEnable(true);
        // Load-more stays off until a response returns a full page.
        lsRewardPerson.setPullLoadEnable(false);

        rewardPersonList = new ArrayList<>();

        mRewardPersonAdapter = new RewardPersonAdapter(this, rewardPersonList);
        // 设置listView的适配器
        lsRewardPerson.setAdapter(mRewardPersonAdapter);
        getRewardDetails(id,String.valueOf(INIT_COUNT),String.valueOf(PAGE_SIZE));

        // Tapping the empty-state image retries from offset 0.
        ivEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRewardDetails(id,String.valueOf(INIT_COUNT),String.valueOf(PAGE_SIZE));
            }
        });
    }

    @Override
    public void setBtnLeftOnClickListener() {
        finish();
    }

    @Override
    public void setBtnRightOnClickListener() {
        // Passes the stored rules URL and the activity id to RewardRulesActivity.
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        bundle.putString("url",prizeUrl);
        bundle.putString("id",id+"");
        intent.putExtras(bundle);
        intent.setClass(this,RewardRulesActivity.class);
        startActivity(intent);
    }

    /**
     * lastCount is final because the callback compares it with "0" to decide whether to clear the
     * list before appending.
     */
    private void getRewardDetails(String id,final String lastCount,String page_size) {
        Map<String, String> parameter;
        parameter = RequestParameters.getRewardNoticeList(id,lastCount,page_size);

        new OkHttpRequest.Builder()
                .url("http://app.server.example:8090/ernie/prize/prizeNoticeList.ernie")
                .params(parameter)
                .tag(this)
                .get(new ResultCallback<RewardNoticeListResp>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Both indicators are stopped whichever gesture started the request; the
                        // null check skips this when the list view is no longer bound.
                        try{
                            if(lsRewardPerson != null){
                            //请求失败后的下拉刷新和上拉加载事件的处理
                            lsRewardPerson.stopLoadMore();
                            lsRewardPerson.stopRefresh();}
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                        ToastUtils.showCustomToast(RewardPersonActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(RewardNoticeListResp resp) {

                        try{
                            if(lsRewardPerson != null){
                                //请求成功后的下拉刷新和上拉加载事件的处理
                                lsRewardPerson.stopLoadMore();
                                lsRewardPerson.stopRefresh();}
                        }catch (Exception e2){
                            e2.printStackTrace();
                        }
                        // Only status "200" changes the list; any other status shows the server
                        // message and leaves the rows as they were.
                        if ("200".equals(resp.getStatus())) {
                            try{
                                if(lsRewardPerson != null){
                                // Example: a refresh sends "0", so the old rows are cleared and
                                // replaced; a load-more after 10 rows sends "10" and appends.
                                if (lastCount.equals("0")) {
                                    rewardPersonList.clear();
                                }
                                List<RewardNoticeListResp.RewardNoticeList> lists = resp.getData().getList();
                                Log.d("RewardTest","lists:"+lists.size());
                                Log.d("RewardTest","rewardPersonList:"+rewardPersonList.size());
                                ImageLoader.getInstance().displayImage(resp.getData().getImageUrl(),ivActivity);
                                // The empty view shows only when there are still no rows after
                                // clearing; a load-more that returns nothing keeps the existing
                                // rows and takes the else branch.
                                if (lists.size() == 0 && rewardPersonList.size() == 0) {
                                    linearEmpty.setVisibility(View.VISIBLE);
                                    prizeUrl = resp.getData().getPrizeRule();
                                } else {
                                    linearEmpty.setVisibility(View.INVISIBLE);
                                    rewardPersonList.addAll(lists);
                                    mRewardPersonAdapter.notifyDataSetChanged();
                                    prizeUrl = resp.getData().getPrizeRule();
                                    // Example: 10 rows keep load-more on, 7 rows turn it off, and
                                    // 0 rows also turn it off and show the no-more toast.
                                    if (lists.size() < PAGE_SIZE) {
                                        lsRewardPerson.setPullLoadEnable(false);
                                        if (lists.size() == 0) {
                                            ToastUtils.showToast(RewardPersonActivity.this, getString(R.string.have_no_more_lists));
                                        }
                                    } else {
                                        lsRewardPerson.setPullLoadEnable(true);
                                    }
                                }
                            }}catch (Exception ex){
                                ex.printStackTrace();
                            }
                        } else {
                            ToastUtils.showCustomToast(RewardPersonActivity.this, resp.getMsg());
                        }
                    }
                });
    }

    /**
     * 下拉刷新事件处理
     */
    @Override
    public void onRefresh() {
        getRewardDetails(id,String.valueOf(INIT_COUNT),String.valueOf(PAGE_SIZE));
    }

    /**
     * 上拉加载事件的处理
     */
    @Override
    public void onLoadMore() {
        // The offset is the number of rows already shown, e.g. 20 after two full pages.
        getRewardDetails(id,String.valueOf(rewardPersonList.size()),String.valueOf(PAGE_SIZE));
    }

    /**
     * Renders each winner row from the list it is given, showing the winning date and the winners
     * text.
     */
    public static class RewardPersonAdapter extends BaseAdapter {

        private BaseActivity mContext;
        private List<RewardNoticeListResp.RewardNoticeList> mList;

        public RewardPersonAdapter(BaseActivity context, List<RewardNoticeListResp.RewardNoticeList> list) {
            this.mContext = context;
            this.mList = list;
        }

        @Override
        public boolean isEnabled(int position) {
            //返回false，表示不会获取焦点，listItem不可点击
            return false;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row reuses the holder stored in its tag; a new row is inflated and given
            // a holder, so the view lookups run once per row view.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_reward, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            holder.tvTime.setText(mList.get(position).getWinningDate());
            holder.tvName.setText(mList.get(position).getWinners());

            return convertView;
        }

        /**
         * The constructor binds the two text views through the matching view binder.
         */
        static class ViewHolder {
            @Bind(R.id.tvTime)
            TextView tvTime;
            @Bind(R.id.tvName)
            TextView tvName;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
