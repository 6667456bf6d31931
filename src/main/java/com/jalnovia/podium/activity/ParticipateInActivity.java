/*
 * Shows a paged list of the activities the logged-in user has joined, fetched over HTTP and drawn
 * by the nested adapter. onCreate binds the views and calls initView, which gives the adapter the
 * same list instance and requests the first page. Pull-to-refresh, load-more and a tap on the
 * empty image all go through participateIn. Its callback replaces or appends rows, toggles the
 * empty layout and load-more, or sends the user to login on status 9999. onDestroy unbinds the
 * views, and the callback checks the list field for null before touching the UI.
 */
package com.jalnovia.podium.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.imageloader.DisplayOpitionFactory;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.rest.resp.ParticipateInResp;
import com.jalnovia.podium.utils.ToastUtils;
import com.jalnovia.podium.xlistview.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我参与的活动列表
 */
public class ParticipateInActivity extends BaseTitleActivity implements XListView.IXListViewListener {

    @Bind(R.id.lsActivityParticipateIn)
    XListView lsActivityParticipateIn;
    @Bind(R.id.linearEmpty)
    LinearLayout linearEmpty;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    /**
     * Owned by the activity and passed to the adapter by reference, so rows added here show once
     * notifyDataSetChanged runs.
     */
    private List<ParticipateInResp.Activities> mActivityList;
    private ActivityAdapter activityAdapter;
    private static int INIT_COUNT = 0; //每次从0刷新
    /**
     * Also the threshold in the response handler: a page shorter than this turns load-more off.
     */
    private static int PAGE_SIZE = 10;  //每页显示10条


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_participate_in);
        // Must follow setContentView so the bound ids exist, and must precede initView, which uses
        // the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitle(getString(R.string.activity_particate_in));
        lsActivityParticipateIn.setHeaderDividersEnabled(false);
        lsActivityParticipateIn.setFooterDividersEnabled(false);
        //这个用于获取列表的刷新事件
        lsActivityParticipateIn.setXListViewListener(this);
        //一开始就处于可以下拉刷新，不能上拉加载的状态
        lsActivityParticipateIn.setPullRefreshEnable(true);
        // Load-more stays off until a response returns a full page.
        lsActivityParticipateIn.setPullLoadEnable(false);
        mActivityList = new ArrayList<ParticipateInResp.Activities>();
        activityAdapter = new ActivityAdapter(this, mActivityList);
        lsActivityParticipateIn.setAdapter(activityAdapter);
        participateIn(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
        ivEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the empty image reloads from offset 0, for example after an empty first
                // page.
                participateIn(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound fields, so a response arriving later sees a null list and skips the view
        // updates.
        ButterKnife.unbind(this);
    }

    /**
     * lastCount is the number of rows already shown, sent as the server offset, and page_size is
     * how many rows to fetch. The token, phone and user id from preferences go into the query
     * parameters.
     */
    private void participateIn(final String lastCount , final String page_size) {
        String access_token = PreferenceHelper.getAccessToken(getApplicationContext());
        String userPhone = PreferenceHelper.getLoginPhone(getApplicationContext());
        String userId = PreferenceHelper.getUserId(getApplicationContext());
        Map<String, String> parameter = RequestParameters.getParticipateInActivities(access_token, lastCount, page_size, userPhone , userId);
        new OkHttpRequest.Builder()
                .url("http://app.service.example:8090/ernie/user/joinedActive.check")
                .params(parameter)
                .tag(this)
                .get(new ResultCallback<ParticipateInResp>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A failed request only ends the refresh or load-more spinner. The list
                        // and the empty layout stay as they were.
                        try {
                            if (lsActivityParticipateIn != null) {
                                lsActivityParticipateIn.stopLoadMore();
                                lsActivityParticipateIn.stopRefresh();
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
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
                    public void onResponse(ParticipateInResp resp) {
                        // Spinners stop for every response, before the status is checked.
                        try {
                            if (lsActivityParticipateIn != null) {
                                lsActivityParticipateIn.stopLoadMore();
                                lsActivityParticipateIn.stopRefresh();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if ("200".equals(resp.getStatus())) {
                            try {
                                if (lsActivityParticipateIn != null) {
                                    // Offset "0" means a refresh, so the old rows are replaced
                                    // instead of appended to.
                                    if (lastCount.equals("0")) { //清空以前的缓存数据
                                        mActivityList.clear();
                                    }
                                    List<ParticipateInResp.Activities> lists = resp.getData().getAccesslist();
                                    mActivityList.addAll(lists);
                                    // The empty layout's visibility is judged on the whole list,
                                    // so an empty load-more page keeps it hidden. INVISIBLE still
                                    // reserves its space.
                                    activityAdapter.notifyDataSetChanged();
                                    //no data at all, show empty layout
                                    linearEmpty.setVisibility(mActivityList.size() == 0 ? View.VISIBLE : View.INVISIBLE);
                                    // A short page means no more rows. With 20 rows shown, a
                                    // load-more returning 4 disables load-more silently. One
                                    // returning 0 also shows the no-more toast, because 20 >= 10.
                                    // An empty first page shows only the empty layout.
                                    if (lists.size() < PAGE_SIZE) {
                                        lsActivityParticipateIn.setPullLoadEnable(false);
                                        if( lists.size() ==0 && mActivityList.size() >= PAGE_SIZE) {
                                            ToastUtils.showToast(getApplicationContext(), getString(R.string.have_no_more_lists));
                                        }
                                    }else{
                                        lsActivityParticipateIn.setPullLoadEnable(true);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else if("9999".equals(resp.getStatus())){
                            //clear the stored user info and go back to login
                            PreferenceHelper.clearUserInfo(ParticipateInActivity.this);
                            // The login screen gets the server message under the extra
                            // byLoginTime. This screen is not finished here.
                            Intent intent = new Intent(ParticipateInActivity.this, LoginActivity.class);
                            intent.putExtra("byLoginTime", resp.getMsg());
                            startActivity(intent);
                        }
                        else {
                            // Any other status only shows the server message, and the list is left
                            // unchanged.
                            ToastUtils.showCustomToast(getApplicationContext(), resp.getMsg());
                        }
                    }
                });
    }

    @Override
    public void setBtnLeftOnClickListener() {
        // The left title button closes this screen.
        finish();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh asks for the first page again, which replaces the rows.
        participateIn(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
    }

    @Override
    public void onLoadMore() {
        // The offset is the current row count: with 10 rows shown, this asks for rows from offset
        // 10.
        participateIn(String.valueOf(mActivityList.size()), String.valueOf(PAGE_SIZE));
    }

    //活动列表
    public static class ActivityAdapter extends BaseAdapter {

        /**
         * Used to inflate rows and to resolve colors.
         */
        private BaseActivity mContext;
        /**
         * The same instance as the activity's mActivityList, so the adapter keeps no copy.
         */
        private List<ParticipateInResp.Activities> mList;

        public ActivityAdapter(BaseActivity context, List<ParticipateInResp.Activities> list) {
            mContext = context;
            mList = list;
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
            // The row position doubles as the id, so ids change whenever rows shift.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row keeps its ViewHolder in the tag, which avoids repeating the view
            // lookups.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                // Inflated with a null parent, so layout attributes on the item's root are
                // ignored.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_activity_participate_in, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            //display images
            if(!TextUtils.isEmpty(mList.get(position).getImageUrl())) {
                ImageLoader.getInstance().displayImage
                        (mList.get(position).getImageUrl(), holder.ivHead, DisplayOpitionFactory.sWhiteserDisplayOption);
            }else{
                // A recycled row may still have an image load in flight or show the previous row's
                // picture. The task is cancelled and the image cleared before the white background
                // is painted.
                ImageLoader.getInstance().cancelDisplayTask(holder.ivHead);
                holder.ivHead.setImageDrawable(null);
                holder.ivHead.setBackgroundColor(mContext.getResources().getColor(R.color.bg_white));
            }

            // Codes E, G and L map to fixed labels. Any other value, including an empty one, is
            // shown as received.
            if(!TextUtils.isEmpty(mList.get(position).getType()) && mList.get(position).getType().equals("E")){
                holder.tvtype.setText("摇奖");
            }else if(!TextUtils.isEmpty(mList.get(position).getType()) && mList.get(position).getType().equals("G")){
                holder.tvtype.setText("刮刮乐");
            }else if(!TextUtils.isEmpty(mList.get(position).getType()) && mList.get(position).getType().equals("L")){
                holder.tvtype.setText("抽奖");
            }else {
                holder.tvtype.setText(mList.get(position).getType());
            }

            holder.tvTitle.setText(mList.get(position).getTitle());
            holder.tvTime.setText(mList.get(position).getJoinTime());

            // Status 0 gets a red label and status 1 a gray label. Other non-empty values are
            // shown as raw text in whatever color the recycled view already has, and an empty
            // status clears the text.
            if(!TextUtils.isEmpty(mList.get(position).getActiveStatus())){
                if(mList.get(position).getActiveStatus().equals("0")){
                    holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.red_C84240));
                    holder.tvStatus.setText("正在行进中");
                }else if(mList.get(position).getActiveStatus().equals("1")){
                    holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                    holder.tvStatus.setText("已结束");
                }else {
                    holder.tvStatus.setText(mList.get(position).getActiveStatus());
                }
            }else{
                holder.tvStatus.setText("");
            }

            // The delete button in the item layout is hidden on every row of this list.
            holder.btnDelete.setVisibility(View.GONE);

            return convertView;
        }

        /**
         * Holds one row's views. The constructor fills the fields through ButterKnife, which looks
         * up each id inside the row view.
         */
        static class ViewHolder {
            @Bind(R.id.tvStatus)
            TextView tvStatus;
            @Bind(R.id.btnDelete)
            Button btnDelete;
            @Bind(R.id.ivHead)
            ImageView ivHead;
            @Bind(R.id.tvTitle)
            TextView tvTitle;
            @Bind(R.id.tvTime)
            TextView tvTime;
            @Bind(R.id.tvtype)
            TextView tvtype;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
