/*
 * Screen for claiming a prize: it shows the prize and a delivery address received as launch
 * extras, and lets the user swap the address or pick a delivery slot before posting the claim.
 * onCreate binds views, then initView builds the date/slot picker and the text watcher, then
 * fillData copies the extras into fields and widgets. Returning from AddressReceiveActivity
 * overwrites the address fields, and the picker overwrites deliveryDate and deliveryTime.
 * receivePrize sends whatever those fields hold at the moment of the click.
 */
package com.jalnovia.podium.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.imageloader.DisplayOpitionFactory;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.rest.resp.CommonResp;
import com.jalnovia.podium.utils.ToastUtils;
import com.jalnovia.podium.view.OptionsPickerView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * 领奖地址填写界面
 */
public class ReceiveAddrActivity extends BaseTitleActivity {
    /**
     * onActivityResult accepts a result only when the request code and result code both match
     * these values. The address screen must therefore finish with RESULT_CODE for a pick to take
     * effect.
     */
    private static final int REQUEST_CODE = 888;
    private static final int RESULT_CODE = 999;
    @Bind(R.id.ivShare)
    ImageView ivShare;
    @Bind(R.id.tvSure)
    TextView tvSure;
    @Bind(R.id.btnCommit)
    Button btnCommit;
    @Bind(R.id.tvName)
    TextView tvName;

    @Bind(R.id.tvSaveTel)
    TextView tvSaveTel;
    @Bind(R.id.tvSaveAddress)
    TextView tvSaveAddress;
    @Bind(R.id.relUser)
    RelativeLayout relUser;
    @Bind(R.id.ivHead)
    ImageView ivHead;
    @Bind(R.id.name_groupOrActivity)
    TextView nameGroupOrActivity;
    @Bind(R.id.preizeName)
    TextView preizeName;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvSendTime)
    TextView tvSendTime;
    @Bind(R.id.relInvite)
    RelativeLayout relInvite;

    /**
     * Built once in selectPeiSongTime and shown when relInvite is clicked.
     */
    OptionsPickerView pvOptionsTime;
    /**
     * Each entry is a day label, starting today, for the next 365 days.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    /**
     * Parallel to options1Items: index i holds the slot list for day i. The selection listener
     * indexes both lists with the same options1, so their sizes must match.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Looked up in selectPeiSongTime and hidden once a slot is chosen.
     */
    View vMaskerTime;

    /**
     * Any key missing from the extras leaves its field null. addressId is what the claim sends,
     * while name, phone and addres are only displayed.
     */
    private String addressId, name, phone, addres, myPrizeId, prizeSponsor, prizeTitle, prizeName,prizeTime,prizeImageUrl;

    /**
     * deliveryDate and deliveryTime are sent with the claim, and displayTime is only shown. All
     * three start from the extras; a picker selection replaces the two sent values and the shown
     * text.
     */
    private String deliveryDate, deliveryTime, displayTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_order_unsave);
        Bundle bundle = getIntent().getExtras();
        // Binding must come before initView and fillData, because both dereference the bound
        // fields.
        ButterKnife.bind(this);
        initView();
        fillData(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void setBtnLeftOnClickListener() {
        finish();
    }

    private void initView() {
        this.setTitle(getString(R.string.transfer_dan), R.mipmap.icon_arrow_left_black, getString(R.string.return_text));
        TextChange tch_info = new TextChange();
        // The watcher is attached before fillData sets tvSendTime. A non-empty displayTime from
        // the extras therefore already makes ivShare and tvSure visible.
        tvSendTime.addTextChangedListener(tch_info);
        selectPeiSongTime();
    }

    private void fillData(Bundle bundle) {
        displayTime = bundle.getString("displayTime");
        deliveryDate = bundle.getString("deliveryDate");
        deliveryTime = bundle.getString("deliveryTime");
        addressId = bundle.getString("addressId");
        name = bundle.getString("name");
        phone = bundle.getString("phone");
        addres = bundle.getString("addres");
        myPrizeId = bundle.getString("myPrizeId");
        prizeSponsor = bundle.getString("prizeSponsor");
        prizeTitle = bundle.getString("prizeTitle");
        prizeName = bundle.getString("prizeName");
        prizeTime=bundle.getString("prizeTime");

        prizeImageUrl=bundle.getString("prizeImageUrl");

        tvName.setText(name);
        tvSaveTel.setText(phone);
        tvSaveAddress.setText(addres);

        // A null or empty URL skips loading and paints the image view white instead.
        if (!TextUtils.isEmpty(prizeImageUrl)) {
            ImageLoader.getInstance().displayImage(prizeImageUrl, ivHead, DisplayOpitionFactory.sWhiteserDisplayOption);
        } else {
            ivHead.setBackgroundColor(getResources().getColor(R.color.bg_white));
        }

        // str always starts with prizeSponsor, so bstart is 0. For sponsor "ABC" and title "Win",
        // str is "ABC  Win", and characters 0 to 3 ("ABC") turn red.
        String str = prizeSponsor + "  " + prizeTitle;
        int bstart = str.indexOf(prizeSponsor);
        int bend = bstart + prizeSponsor.length();
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        style.setSpan(new ForegroundColorSpan(Color.RED), bstart, bend, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE); // 设置指定位置textview的前景色为红色
        nameGroupOrActivity.setText(style == null ? "" : style);
        preizeName.setText(prizeName);
        tvTime.setText(prizeTime);
        tvSendTime.setText(displayTime);
    }

    /**
     * Reached through the ViewBinder's debounced listeners, with v being the clicked view.
     */
    @OnClick({R.id.relUser, R.id.btnCommit, R.id.relInvite})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relUser:
                Intent intentAddRes = new Intent(this, AddressReceiveActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("getAddress", true);
                intentAddRes.putExtras(bundle);
                // The chosen address comes back in onActivityResult under REQUEST_CODE.
                startActivityForResult(intentAddRes, REQUEST_CODE);
                break;
            case R.id.btnCommit:
                // The check reads the displayed text, not deliveryDate. A displayTime passed in
                // the extras therefore lets the claim go out with the extras' delivery values even
                // if the picker was never used.
                if (TextUtils.isEmpty(tvSendTime.getText().toString().trim())) {
                    ToastUtils.showToast(getApplicationContext(), "请选择送货时间");
                } else {
                    receivePrize(myPrizeId, addressId, deliveryDate, deliveryTime);
                }
                break;
            case R.id.relInvite:
                pvOptionsTime.show();
                break;
        }
    }

    private void receivePrize(String myPrizeId, String addressId, String deliveryDate, String deliveryTime) {
        // Credentials are read from preferences on every submit, so a re-login elsewhere is picked
        // up.
        final String access_token = PreferenceHelper.getAccessToken(getApplicationContext());
        final String userPhone = PreferenceHelper.getLoginPhone(getApplicationContext());
        final String userId = PreferenceHelper.getUserId(getApplicationContext());
        Map<String, String> params = RequestParameters.receiveMyReward(access_token, myPrizeId, addressId,
                deliveryDate, deliveryTime, userPhone, userId);
        // Tagging with this activity links the request to the screen so it can be found by that
        // tag.
        OkHttpRequest.Builder prizeRequest = new OkHttpRequest.Builder()
                .url("http://app.example:8090/ernie/prize/myPrizeReceive.check").params(params).tag(this);
        // onBefore shows the progress dialog and onAfter dismisses it. onError only shows a
        // network-error toast and leaves the screen as it was.
        prizeRequest.post(new ResultCallback<CommonResp>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后重试");
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // A failure to show the dialog is printed and swallowed, so the request still
                // proceeds. The dismiss call below is guarded the same way.
                try {
                    showProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    dismissProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(CommonResp response) {
                // Status "200" shows the server message, opens the success screen and finishes
                // this one. Status "9999" clears stored user info and opens login with the message
                // under "byLoginTime", without finishing this screen. Any other status only shows
                // the server message.
                if ("200".equals(response.getStatus())) {
                    ToastUtils.showCustomToast(getApplicationContext(), response.getMsg());
                    Intent intent = new Intent(ReceiveAddrActivity.this, ReceivePrizeSuccessActivity.class);
                    startActivity(intent);
                    finish();
                } else if ("9999".equals(response.getStatus())) {
                    PreferenceHelper.clearUserInfo(ReceiveAddrActivity.this);
                    Intent intent = new Intent(ReceiveAddrActivity.this, LoginActivity.class);
                    intent.putExtra("byLoginTime", response.getMsg());
                    startActivity(intent);
                } else {
                    ToastUtils.showCustomToast(getApplicationContext(), response.getMsg());
                }
            }
        });
    }

    /**
     * 接受回调结果显示在页面上
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request or result codes, including a cancelled pick, leave the current address
        // unchanged.
        if (resultCode == RESULT_CODE && requestCode == REQUEST_CODE) {
            Bundle bundle = data.getExtras();
            addressId = bundle.getString("addressId");
            name = bundle.getString("name");
            phone = bundle.getString("phone");
            addres = bundle.getString("addres");
            tvName.setText(name);
            tvSaveTel.setText(phone);
            tvSaveAddress.setText(addres);
        }
    }

    /**
     * All three callbacks apply one rule: show ivShare and tvSure when tvSendTime has text,
     * otherwise make them INVISIBLE, which keeps their layout space. beforeTextChanged still sees
     * the old text, so the later callbacks settle the final state.
     */
    class TextChange implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (tvSendTime.getText().toString().length() > 0) {
                ivShare.setVisibility(View.VISIBLE);
                tvSure.setVisibility(View.VISIBLE);
            } else {
                ivShare.setVisibility(View.INVISIBLE);
                tvSure.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (tvSendTime.getText().toString().length() > 0) {
                ivShare.setVisibility(View.VISIBLE);
                tvSure.setVisibility(View.VISIBLE);
            } else {
                ivShare.setVisibility(View.INVISIBLE);
                tvSure.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (tvSendTime.getText().toString().length() > 0) {
                ivShare.setVisibility(View.VISIBLE);
                tvSure.setVisibility(View.VISIBLE);
            } else {
                ivShare.setVisibility(View.INVISIBLE);
                tvSure.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void selectPeiSongTime() {
        vMaskerTime = findViewById(R.id.vMaskerTime);
        pvOptionsTime = new OptionsPickerView(this);
        // The pattern ends in a space. The label built below is the date, that space, " (", the
        // weekday, and ")   ", which is why the listener trims and splits it.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd ");// 设置日期格式
        String currentTime = "" + df.format(new Date());// new Date()为获取当前系统时间
        // "E" yields the short weekday name in the default locale.
        Format dfWeek = new SimpleDateFormat("E");
        // 选项1
        for (int i = 0; i < 365; i++) { // 遍历365天的数据
            options1Items.add(df.format(getNextDay(i)) + " (" + dfWeek.format(getNextDay(i)) + ")   ");
        }
        for (int i = 0; i < 365; i++) { // 遍历365天的数据
            // Every day gets its own new list holding the same four slots. The last slot, "不限",
            // means "any time".
            ArrayList<String> options2Items_01 = new ArrayList<>();
            options2Items_01.add("09:00-15:00");
            options2Items_01.add("15:00-19:00");
            options2Items_01.add("19:00-22:00");
            options2Items_01.add("不限");
            options2Items.add(options2Items_01);
        }
        pvOptionsTime.setPicker(options1Items, options2Items, true);
        // 设置标题
        pvOptionsTime.setTitle("");
        // 是否循环
        pvOptionsTime.setCyclic(false, false, false);
        // 默认选中当前时间
        pvOptionsTime.setSelectOptions(0, 0);
        pvOptionsTime.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The displayed text is the day label, trailing spaces included, followed directly
                // by the slot, for example the day part then ")   09:00-15:00".
                String tx = options1Items.get(options1) + options2Items.get(options1).get(option2);
                tvSendTime.setText(tx);
                // trim removes the label's trailing spaces, and split(" ")[0] keeps only the
                // yyyy-MM-dd part, dropping the weekday.
                deliveryDate = options1Items.get(options1).trim().split(" ")[0];

                // The "any time" slot is sent as the full-day range "00:00-24:00". Every other
                // slot is sent exactly as shown.
                deliveryTime = options2Items.get(options1).get(option2).equals("不限") ? "00:00-24:00" : options2Items.get
                        (options1).get(option2);

                vMaskerTime.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns the current moment moved forward by i days, keeping the time of day. Calendar.add
     * carries overflow into month and year, so i = 364 can land in the next year.
     */
    public static Date getNextDay(int i) {
        Date myDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(myDate);
        calendar.add(Calendar.DAY_OF_MONTH, +i);// +1今天的时间加一天
        myDate = calendar.getTime();
        return myDate;
    }
}
