/*
 * Shows the signed-in user's points balance and a paged history of point changes loaded from a
 * server endpoint. Opening the screen, pulling to refresh and tapping the empty-state image all
 * request from offset 0, and a successful reply replaces the list. Loading more requests from the
 * current list size and appends the reply. mPointList is shared between the activity and
 * MyPointAdapter, so each response changes it in place and then notifies the adapter. The title
 * bar's right button opens the points rules page with the rules link kept from the last successful
 * response.
 */
package com.jalnovia.podium.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.rest.resp.MyPointResp;
import com.jalnovia.podium.utils.ToastUtils;
import com.jalnovia.podium.xlistview.XListView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyPointActivity extends BaseWhiteTitleActivity implements XListView.IXListViewListener {
    @Bind(R.id.tvPoint)
    TextView tvPoint;
    @Bind(R.id.lsMypoint)
    XListView lsMypoint;
    @Bind(R.id.linear)
    LinearLayout linear;
    @Bind(R.id.linearEmpty)
    LinearLayout linearEmpty;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    /**
     * Offset sent for a fresh load; a lastCount of "0" is what makes a successful response clear
     * the list before adding to it.
     */
    private static int INIT_COUNT = 0;
    /**
     * Rows asked for per request; a page shorter than this is taken to mean the history has ended.
     */
    private static int PAGE_SIZE = 10;
    private MyPointAdapter myPointAdapter;
    /**
     * The same instance is handed to the adapter, so it must be changed in place rather than
     * replaced.
     */
    private List<MyPointResp.MyPoint> mPointList;
    /**
     * Points rules link from the latest status-200 response; it stays null until one arrives.
     */
    private String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_point);
        ButterKnife.bind(this);
        initView();
    }

    //初始化页面
    private void initView() {
        setTitle(getString(R.string.my_point),R.mipmap.icon_arrow_left_black,getString(R.string.me), -1,getString(R.string.point_rules));
        lsMypoint.setHeaderDividersEnabled(false);
        lsMypoint.setFooterDividersEnabled(false);
        lsMypoint.setXListViewListener(this);
        lsMypoint.setPullRefreshEnable(true);
        // Load-more stays off until a response fills a whole page.
        lsMypoint.setPullLoadEnable(false);
        mPointList = new ArrayList<>();
        myPointAdapter = new MyPointAdapter(this, mPointList);
        lsMypoint.setAdapter(myPointAdapter);
        getMyPoint(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
        // Retrying from the empty-state image repeats the first-page request.
        ivEmpty.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getMyPoint(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    // 请求我的积分
    private void getMyPoint(final String lastCount, String page_size) {
        // Credentials are read from stored preferences on every call, so a new login is picked up
        // without restarting the screen.
        String access_token = PreferenceHelper.getAccessToken(getApplicationContext());
        String userPhone = PreferenceHelper.getLoginPhone(getApplicationContext());
        String userId = PreferenceHelper.getUserId(getApplicationContext());
        Map<String, String> parameter = RequestParameters.getMyPoints(access_token, lastCount, page_size, userPhone, userId);
        // The request is tagged with this activity. The same callback handles every page, and
        // pages are told apart only by lastCount.
        new OkHttpRequest
                .Builder()
                .url("http://app.example:8090/ernie/user/myPoints.check")
                .params(parameter)
                .tag(this)
                .get(new ResultCallback<MyPointResp>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Both loading indicators are stopped whichever kind of request failed;
                        // lsMypoint is null once onDestroy has unbound the views.
                        try {
                            if (lsMypoint != null) {
                                lsMypoint.stopLoadMore();
                                lsMypoint.stopRefresh();
                            }
                        } catch(Exception error) {
                            error.printStackTrace();
                        }
                    }
                    @Override
                    public void onBefore(Request request) {
                    }
                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }
                    @Override
                    public void onResponse(MyPointResp resp) {
                        try {
                            // Indicators are stopped before the status is checked, so they clear
                            // for every status.
                            if (lsMypoint != null) {
                                lsMypoint.stopLoadMore();
                                lsMypoint.stopRefresh();
                            }
                        } catch(Exception error) {
                            error.printStackTrace();
                        }
                        if ("200".equals(resp.getStatus())) {
                            try {
                                if (lsMypoint != null) {
                                    // Only a first-page request clears the list, so a refresh
                                    // replaces the history while load-more appends to it. Example:
                                    // with 10 rows shown, load-more sends lastCount "10", and a
                                    // reply with 4 rows leaves 14.
                                    if (lastCount.equals("0")) {
                                        mPointList.clear();
                                    }
                                    url=resp.getData().getPointsRule();
                                    tvPoint.setText(resp.getData().getMyPoints());
                                    List<MyPointResp.MyPoint>lists = resp.getData().getPointslist();
                                    // The empty view shows only when nothing is listed at all; an
                                    // empty later page keeps the existing rows visible.
                                    if (lists.size() == 0 && mPointList.size() == 0) {
                                        linearEmpty.setVisibility(View.VISIBLE);
                                        myPointAdapter.notifyDataSetChanged();
                                    }else{
                                        linearEmpty.setVisibility(View.INVISIBLE);
                                        mPointList.addAll(lists);
                                        myPointAdapter.notifyDataSetChanged();
                                        // With PAGE_SIZE 10: 10 rows returned keeps load-more on,
                                        // 4 rows turns it off, and 0 rows also turns it off and
                                        // shows the no-more toast.
                                        if(lists.size()<PAGE_SIZE){
                                            lsMypoint.setPullLoadEnable(false);
                                            if (lists.size() == 0) {
                                                ToastUtils.showToast(getApplicationContext(), getString(R.string.have_no_more_lists));
                                            }
                                        }else{
                                            lsMypoint.setPullLoadEnable(true);
                                        }
                                    }
                                }
                            } catch(Exception error) {
                                error.printStackTrace();
                            }
                        } else if ("9999".equals(resp.getStatus())) {
                            PreferenceHelper.clearUserInfo(MyPointActivity.this);
                            Intent intent = new Intent(MyPointActivity.this, LoginActivity.class);
                            intent.putExtra("byLoginTime", resp.getMsg());
                            startActivity(intent);
                        } else {
                            // Any other status only shows the server's message.
                            ToastUtils.showCustomToast(getApplicationContext(), resp.getMsg());
                        }
                    }
                });
    }

    //左按钮点击事件
    @Override
    public void setBtnLeftOnClickListener() {
        finish();
    }

    //右按钮点击事件
    @Override
    public void setBtnRightOnClickListener() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("pointsRule", url);
        intent.setClass(MyPointActivity.this, PointRulesActivity.class);
        intent.putExtras(bundle);
        // The rules button does nothing until a successful response has set url.
        if(url!=null){
            startActivity(intent);
        }
    }

    //刷新
    @Override
    public void onRefresh() {
        getMyPoint(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
    }

    //加载更多
    @Override
    public void onLoadMore() {
        // The offset is the number of rows already shown, so each load-more asks for the rows that
        // follow them.
        getMyPoint(String.valueOf(mPointList.size()), String.valueOf(PAGE_SIZE));
    }

    /**
     * Renders one point change per row from the list it was given. It keeps the reference rather
     * than a copy, so getCount and getView always reflect the activity's current mPointList.
     */
    public static class MyPointAdapter extends BaseAdapter {
        private BaseActivity mContext;
        private List<MyPointResp.MyPoint> mList;
        public MyPointAdapter(BaseActivity context, List<MyPointResp.MyPoint> list) {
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
            return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows reuse the ViewHolder stored in the tag, so view binding runs only when
            // a row is first inflated.
            if (convertView != null) {

                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_my_point, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            holder.tvTitle.setText(mList.get(position).getName());
            holder.tvTime.setText(mList.get(position).getTime());
            // pointsStatus "0" shows the points as a gain, in yellow with "+"; "1" shows them as a
            // spend, in green with "-". An empty or any other status shows the bare value.
            if(!TextUtils.isEmpty(mList.get(position).getPointsStatus())&&mList.get(position).getPointsStatus().equals("0")){
                holder.tvPoints.setTextColor(mContext.getResources().getColor(R.color.yellow));
                holder.tvPoints.setText("+"+mList.get(position).getPoints());
            }else if(!TextUtils.isEmpty(mList.get(position).getPointsStatus())&&mList.get(position).getPointsStatus().equals("1")){
                holder.tvPoints.setTextColor(mContext.getResources().getColor(R.color.green_84CE87));
                holder.tvPoints.setText("-"+mList.get(position).getPoints());
            }else{
                // A recycled row may still carry the yellow or green of an earlier item, so the
                // color captured when the row was created is restored explicitly.
                holder.tvPoints.setTextColor(holder.defaultPointsColor);
                holder.tvPoints.setText(""+mList.get(position).getPoints());
            }
            return convertView;
        }
        static class ViewHolder {
            @Bind(R.id.tvTitle)
            TextView tvTitle;
            @Bind(R.id.tvTime)
            TextView tvTime;
            @Bind(R.id.tvPoints)
            TextView tvPoints;
            ColorStateList defaultPointsColor;
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
                // Captured right after binding, before any setTextColor call, so it holds the
                // layout's own text color.
                defaultPointsColor = tvPoints.getTextColors();
            }
        }
    }
}
