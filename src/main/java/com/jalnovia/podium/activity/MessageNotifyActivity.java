/*
 * Shows the user's message notifications in a pull-to-refresh XListView, loading them in pages by
 * offset and page size from a remote endpoint. getUserMessage is the single loader. onResume,
 * pull-to-refresh, the empty-view retry and a successful read request all call it with offset 0,
 * which replaces the list, while load-more passes the current list size so the new page is
 * appended. mMessageList is the one list shared with MessageAdapter, so the adapter shows changes
 * only after notifyDataSetChanged. Tapping a row fires userMessageRead on a separate thread and
 * opens MessageDetailsActivity.
 */
package com.jalnovia.podium.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.rest.resp.LoginResp;
import com.jalnovia.podium.rest.resp.UserMessageResp;
import com.jalnovia.podium.utils.ToastUtils;
import com.jalnovia.podium.xlistview.XListView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageNotifyActivity extends BaseTitleActivity implements XListView.IXListViewListener {

    @Bind(R.id.lsMessageNotify)
    XListView lsMessageNotify;
    @Bind(R.id.linearEmpty)
    LinearLayout linearEmpty;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;

    /**
     * This same instance is handed to MessageAdapter, so response handling mutates what the
     * adapter renders.
     */
    private List<UserMessageResp.UserMessage> mMessageList;
    private MessageAdapter myMessageAdapter;

    /**
     * INIT_COUNT is the offset that marks a first-page load. PAGE_SIZE is both the count requested
     * and the threshold that decides whether load-more stays enabled.
     */
    private static int INIT_COUNT=0;
    private static int PAGE_SIZE=10;

    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_notify);
        // Binding must follow setContentView so the views exist, and must come before initView,
        // which uses them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitle(getString(R.string.message_notify), "全部已读");
        mMessageList = new ArrayList<>();
        myMessageAdapter = new MessageAdapter(this, mMessageList);
        lsMessageNotify.setHeaderDividersEnabled(false);
        lsMessageNotify.setFooterDividersEnabled(false);
        lsMessageNotify.setXListViewListener(this);
        lsMessageNotify.setPullRefreshEnable(true);
        // Load-more starts disabled and is only switched on by a response that returns a full
        // page.
        lsMessageNotify.setPullLoadEnable(false);
        lsMessageNotify.setAdapter(myMessageAdapter);
        lsMessageNotify.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The item is looked up through the list rather than mMessageList. A null
                        // result skips both the read request and the navigation.
                        final UserMessageResp.UserMessage message = (UserMessageResp.UserMessage)parent.getItemAtPosition(position);
                        if(message!=null){
                            // The read request runs on its own thread, and the detail screen opens
                            // without waiting for it.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    userMessageRead(message.getMessageId());
                                }
                            }).start();
                            // The detail screen receives the message's title, content and time
                            // under the keys "title", "content" and "time".
                            Intent intent=new Intent(MessageNotifyActivity.this,MessageDetailsActivity.class);
                            Bundle bundle=new Bundle();
                            bundle.putString("title",message.getMessageTitle());
                            bundle.putString("content",message.getMessageContent());
                            bundle.putString("time",message.getTime());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }
        );
        ivEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty image retries the first-page load.
                getUserMessage(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first page reloads every time the activity returns to the foreground, including
        // right after onCreate and on coming back from the detail screen.
        getUserMessage(String.valueOf(INIT_COUNT),String.valueOf(PAGE_SIZE));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the view fields are null. This is why the request callbacks check
        // lsMessageNotify before touching views.
        ButterKnife.unbind(this);
    }

    @Override
    public void setBtnLeftOnClickListener() {
        finish();
    }

    /**
     * Sends a read request with an empty message id. On success that request reloads the list from
     * offset 0.
     */
    @Override
    public void setBtnRightOnClickListener() {
        // 全部已读
        userMessageRead("");
    }

    /**
     * 获得用户消息
     */
    private void getUserMessage(final String lastCount,final String page_size) {
        // The token, phone and user id are read from preferences on every call, so each request
        // uses the currently stored values.
        final String access_token = PreferenceHelper.getAccessToken(getApplicationContext());
        final String userPhone = PreferenceHelper.getLoginPhone(getApplicationContext());
        final String userId = PreferenceHelper.getUserId(getApplicationContext());

        // lastCount is the offset, meaning the number of messages already held, and page_size is
        // how many to fetch.
        Map<String, String> parameter = RequestParameters.getUserMessage(access_token,lastCount,page_size,userPhone, userId);
        new OkHttpRequest.Builder().url("http://api.service.example:8090/ernie/user/userMessage.check")
                .params(parameter)
                .tag(this)
                .get(new ResultCallback<UserMessageResp>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        try {
                            // Both animations are stopped because one loader serves refresh,
                            // load-more and retry, and the callback cannot tell which one started
                            // the request.
                            if (lsMessageNotify != null) {
                                /**停止加载更多动画*/
                                lsMessageNotify.stopLoadMore();
                                /**停止刷新*/
                                lsMessageNotify.stopRefresh();
                            }
                        }catch (Exception e1){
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
                    public void onResponse(UserMessageResp resp) {
                        try {
                            if (lsMessageNotify != null) {
                                /**停止加载更多动画*/
                                lsMessageNotify.stopLoadMore();
                                /**停止刷新*/
                                lsMessageNotify.stopRefresh();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The status is compared as a string. "200" is handled as success, "9999"
                        // goes to the login path and anything else shows the server message.
                        if ("200".equals(resp.getStatus())) {
                            try {
                                if (lsMessageNotify != null) {
                                    // An offset of "0" means a fresh first page, so the old items
                                    // are cleared and the page replaces them instead of being
                                    // appended.
                                    if (lastCount.equals("0")) {
                                        mMessageList.clear();
                                    }

                                    List<UserMessageResp.UserMessage> lists = resp.getData().getMessagelist();
                                    //empty view
                                    if (mMessageList.size()==0&&lists.size()==0) {
                                        linearEmpty.setVisibility(View.VISIBLE);
                                    } else {
                                        linearEmpty.setVisibility(View.INVISIBLE);
                                        /** 更新数据 */
                                        mMessageList.addAll(lists);
                                        myMessageAdapter.notifyDataSetChanged();

                                        // With PAGE_SIZE 10, a page of 10 keeps load-more enabled,
                                        // a page of 7 disables it, and a page of 0 disables it and
                                        // also shows the no-more-items toast.
                                        if (lists.size() < PAGE_SIZE) {
                                            lsMessageNotify.setPullLoadEnable(false);
                                            if (lists.size() == 0) {
                                                ToastUtils.showToast(getApplicationContext(), getString(R.string.have_no_more_lists));
                                            }
                                        } else {
                                            lsMessageNotify.setPullLoadEnable(true);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if ("9999".equals(resp.getStatus())) {
                            // Clears the stored user info and opens the login screen, passing the
                            // server message under "byLoginTime".
                            PreferenceHelper.clearUserInfo(MessageNotifyActivity.this);
                            Intent intent = new Intent(MessageNotifyActivity.this, LoginActivity.class);
                            intent.putExtra("byLoginTime", resp.getMsg());
                            startActivity(intent);
                        } else {
                            ToastUtils.showCustomToast(getApplicationContext(), resp.getMsg());
                        }

                    }
                });

    }

    /**
     * 标记用户消息为已读
     *
     */
    private void userMessageRead(final String messageId) {
        final String access_token = PreferenceHelper.getAccessToken(getApplicationContext());
        final String userPhone = PreferenceHelper.getLoginPhone(getApplicationContext());
        final String userId = PreferenceHelper.getUserId(getApplicationContext());

        Map<String, String> parameter = RequestParameters.userMessageRead(access_token, messageId, userPhone, userId);
        new OkHttpRequest.Builder().url("http://api.service.example:8090/ernie/user/userMessageRead.check")
                .params(parameter)
                .tag(this)
                .get(new ResultCallback<LoginResp>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A failed read request only shows a network-error toast, and the list is
                        // not reloaded.
                        ToastUtils.showCustomToast(getApplicationContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        // The progress dialog covers the request from onBefore until onAfter
                        // dismisses it.
                        showProgressDialog();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(LoginResp resp) {
                        if ("200".equals(resp.getStatus())) {
                            // After a successful read the list reloads from offset 0, so the rows
                            // show the read state the server now returns.
                            getUserMessage(String.valueOf(INIT_COUNT),String.valueOf(PAGE_SIZE));//刷新列表
                        } else if ("9999".equals(resp.getStatus())) {
                            PreferenceHelper.clearUserInfo(MessageNotifyActivity.this);
                            Intent intent = new Intent(MessageNotifyActivity.this, LoginActivity.class);
                            intent.putExtra("byLoginTime", resp.getMsg());
                            startActivity(intent);
                        } else {
                            ToastUtils.showCustomToast(getApplicationContext(), resp.getMsg());
                        }

                    }
                });

    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh replaces the list with a fresh first page.
        getUserMessage(String.valueOf(INIT_COUNT),String.valueOf(PAGE_SIZE));
    }

    @Override
    public void onLoadMore() {
        // The offset is the number of items already loaded. For example, with 20 messages held the
        // request asks for 10 starting at "20".
        getUserMessage(String.valueOf(mMessageList.size()),String.valueOf(PAGE_SIZE));
    }


    /**
     *THE MESSAGE ADAPTER
     */
    public static class MessageAdapter extends BaseAdapter {

        /**
         * The context is used only to get a LayoutInflater for new rows.
         */
        private BaseActivity mContext;
        private List<UserMessageResp.UserMessage> mList;

        public MessageAdapter(BaseActivity context, List<UserMessageResp.UserMessage> list) {
            this.mContext = context;
            this.mList = list;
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
            // The row id is simply the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled row already carries its ViewHolder as its tag, so the view lookups are
            // skipped.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                // New rows are inflated with no parent and get their holder attached as the tag
                // for later reuse.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_message_notify, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            // A read flag of "0" shows the unread marker, and any other value hides it. INVISIBLE
            // keeps the marker's space in the layout, so row text stays aligned.
            if(mList.get(position).getMessageRead().equals("0")){
                holder.ivNotRead.setVisibility(View.VISIBLE);
            }else{
                holder.ivNotRead.setVisibility(View.INVISIBLE);
            }
            holder.tvTitle.setText(mList.get(position).getMessageTitle());
            holder.tvTime.setText(mList.get(position).getTime());
            holder.tvContent.setText(mList.get(position).getMessageContent());

            return convertView;
        }

        /**
         * Holds the four row views, which are filled by MessageAdapter$ViewHolder$$ViewBinder when
         * the constructor calls ButterKnife.bind.
         */
        static class ViewHolder {
            @Bind(R.id.ivNotRead)
            ImageView ivNotRead;
            @Bind(R.id.tvTitle)
            TextView tvTitle;
            @Bind(R.id.tvTime)
            TextView tvTime;
            @Bind(R.id.tvContent)
            TextView tvContent;
            ViewHolder(View convertView) {
                ButterKnife.bind(this, convertView);
            }
        }
    }
}
