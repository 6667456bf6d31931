/*
 * Collects a recipient name, mobile number, region and street details for a prize that has no
 * delivery address yet, plus an optional delivery date and time slot, then saves the address to
 * the server. onCreate binds the views, builds the delivery-time picker and loads the cached
 * region lists, then shows the prize details from the launching Intent. Picking a region posts a
 * message to the handler, which starts a background thread that turns the chosen names into
 * province, city and area codes stored in fields. Pressing save checks the inputs, encodes the
 * name and details, and posts them with those codes. On success it forwards everything to
 * ReceiveAddrActivity and closes.
 */
package com.jalnovia.podium.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.dao.DBManager;
import com.jalnovia.podium.imageloader.DisplayOpitionFactory;
import com.jalnovia.podium.model.AddressBean;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.rest.resp.MyAddressResp;
import com.jalnovia.podium.utils.ACache;
import com.jalnovia.podium.utils.DataEncode;
import com.jalnovia.podium.utils.InputCheckUtils;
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

public class ReceiveNoAddrActivity extends BaseTitleActivity {

    @Bind(R.id.etReceiver)
    EditText etReceiver;  //收件人输入框

    @Bind(R.id.etTel)
    EditText etTel;//手机号输入框

    @Bind(R.id.tvAddress)
    TextView tvAddress;//收获地址

    @Bind(R.id.addrRLayout)
    RelativeLayout addrRLayout;  //收货地址的布局

    @Bind(R.id.etAddressDetails)
    EditText etAddressDetails; //收货地址详情

    @Bind(R.id.btnSave)
    Button btnSave; //提交按钮(添加地址后保存)

    @Bind(R.id.ivHead)
    ImageView ivHead;  //领取的红包的头像

    @Bind(R.id.name_groupOrActivity)
    TextView nameGroupOrActivity; //群名字或活动名字

    @Bind(R.id.preizeName)
    TextView preizeName;  //红包标语

    @Bind(R.id.tvTime)
    TextView tvTime;  //领取的时间

    @Bind(R.id.tvSendTime)
    TextView tvSendTime; //配送时间

    @Bind(R.id.relInvite)
    RelativeLayout relInvite;  //选择配送时间

    @Bind(R.id.ivShare)
    ImageView ivShare;

    @Bind(R.id.btnCommit)
    Button btnCommit;


    /**
     * Message code the region picker sends so the handler starts the code lookup.
     */
    private static final int UPDATE = 1020;


    //地址选择
    public static ArrayList<ArrayList<String>> city;
    /**
     * Static, so the city and area lists loaded by initView are shared by every instance of this
     * activity. Their outer indexes line up with province: city.get(p) holds the cities of
     * province p, and country.get(p).get(c) holds the areas of that city.
     */
    public static ArrayList<ArrayList<ArrayList<String>>> country;
    private ArrayList<String> province;
    OptionsPickerView pvOptionsAddress;
    OptionsPickerView pvOptionsTime; //时间选择
    /**
     * One entry per day for the next 365 days. options2Items holds a matching list of time slots
     * for each entry, so both pickers index them with the same first position.
     */
    private ArrayList<String> options1Items = new ArrayList<>(); //time
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    View vMasker;
    View vMaskerTime;


    /**
     * The three codes are written by the lookup thread and read when save is pressed, so they hold
     * the result of the last completed lookup, or null if none has finished.
     */
    private String cityCode;//选择的城市code

    private String provinceCode;//选择的省份code

    private String areaCode;//传给区域代码

    /**
     * Stays null until a slot is picked; the success path then sends an empty string in its place.
     */
    private String sendTime;//选择的配送时间段

    private String sendDate;//选择的配送日期


    private String myPrizeId;
    private String prizeSponsor;
    private String prizeTitle;
    private String prizeName;
    private String prizeTime;
    private String prizeImageUrl;


    /**
     * setContentView must come before ButterKnife.bind, and bind before initView and fillData,
     * because both read the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_no_addr);
        Bundle bundle = getIntent().getExtras();
        // Bind UI Butterknife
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


    /**
     * 初始化内容
     */
    private void initView() {
        // Starts the save button grey and unclickable; the TextChange watcher enables it once all
        // three text fields hold text. The time picker is built here, but the region picker is
        // only built when the region row is tapped.
        setTitle(getString(R.string.transfer_dan), R.mipmap.icon_arrow_left_black, getString(R.string.return_text));

        TextChange textChange = new TextChange();
        etReceiver.addTextChangedListener(textChange);
        etTel.addTextChangedListener(textChange);
        etAddressDetails.addTextChangedListener(textChange);

        btnSave.setBackgroundResource(R.mipmap.btn_next_gray_unselected);
        btnSave.setClickable(false);

        ACache aCache = ACache.get(this);
        province = (ArrayList) aCache.getAsObject("province");
        city = (ArrayList) aCache.getAsObject("city");
        country = (ArrayList) aCache.getAsObject("country");
        selectPeiSongTime();
    }


    @OnClick({R.id.addrRLayout, R.id.btnSave, R.id.relInvite})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addrRLayout:
                addressSelectDialog();

                //添加地址
                break;
            case R.id.btnSave:
                String name = etReceiver.getText().toString().trim();  //name
                String phone = etTel.getText().toString().trim(); //phone
                String addressInfo = etAddressDetails.getText().toString().trim();  //addressInfo

                // These checks run on trimmed text, so input made only of spaces enables the
                // button through TextChange but is still rejected here.
                if (TextUtils.isEmpty(etReceiver.getText().toString().trim())) {
                    ToastUtils.showToast(getApplicationContext(), "请输入收件人");

                } else if (!InputCheckUtils.isMobile(etTel.getText().toString().trim())) {
                    ToastUtils.showToast(getApplicationContext(), "请输入正确的联系电话");

                } else if (TextUtils.isEmpty(tvAddress.getText().toString().trim())) {
                    ToastUtils.showToast(getApplicationContext(), "请选择收货地址");

                } else if (TextUtils.isEmpty(etAddressDetails.getText().toString().trim())) {
                    ToastUtils.showToast(getApplicationContext(), "请输入详细地址");

                } else {
                    //名字和地址加密
                    name = DataEncode.valueEncode(name);
                    addressInfo = DataEncode.valueEncode(addressInfo);
                    createUserDeliveryAddress(name, phone, provinceCode, cityCode, areaCode, addressInfo, "0");
                }

                break;
            case R.id.relInvite: //选择配送时间
                pvOptionsTime.show();
                break;
        }
    }

    /**
     * Reads the prize extras passed in by the caller and keeps them in fields, so they can be
     * forwarded again after a successful save.
     */
    private void fillData(Bundle bundle) {
        myPrizeId = bundle.getString("myPrizeId");
        prizeSponsor = bundle.getString("prizeSponsor");
        prizeTitle = bundle.getString("prizeTitle");
        prizeName = bundle.getString("prizeName");
        prizeTime = bundle.getString("prizeTime");
        prizeImageUrl = bundle.getString("prizeImageUrl");


        if (!TextUtils.isEmpty(prizeImageUrl)) {
            ImageLoader.getInstance().displayImage(prizeImageUrl, ivHead, DisplayOpitionFactory.sWhiteserDisplayOption);
        } else {
            ivHead.setBackgroundColor(getResources().getColor(R.color.bg_white));
        }


        // The sponsor leads the string, so indexOf returns 0 and the red span covers just the
        // sponsor. For example, sponsor "ABC" and title "XYZ" give "ABC  XYZ" with characters 0 to
        // 3 colored.
        String str = prizeSponsor + "  " + prizeTitle;
        int bstart = str.indexOf(prizeSponsor);
        int bend = bstart + prizeSponsor.length();
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        // 设置指定位置文字的颜色
        style.setSpan(new ForegroundColorSpan(0xFFFF0000), bstart, bend,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        nameGroupOrActivity.setText(style == null ? "" : style);

        preizeName.setText(prizeName);

        tvTime.setText(prizeTime);

    }


    /**
     * 创建某个用户的配送地址信息
     *
     * @param name
     * @param phone
     * @param province
     * @param city
     * @param area
     * @param addressInfo
     * @param isDefault
     */
    private void createUserDeliveryAddress(String name, String phone, String province, String city, String area,
                                           String addressInfo, String isDefault) {

        // The access token, login phone and user id come from stored preferences and go out with
        // every address request, alongside the entered fields.
        String access_token = PreferenceHelper.getAccessToken(getApplicationContext());

        String userPhone = PreferenceHelper.getLoginPhone(getApplicationContext());

        String userId = PreferenceHelper.getUserId(getApplicationContext());


        Map<String, String> parameter = RequestParameters.addUserDeliveryAddress(access_token, name, phone, province, city, area,
                addressInfo, isDefault, userPhone, userId);


        // The request is tagged with this activity. onBefore and onAfter wrap the call in a
        // progress dialog; their try blocks catch any exception thrown while the dialog is shown
        // or dismissed.
        new OkHttpRequest.Builder().url("http://app.example:8090/ernie/user/insertUserDeliveryAddress.check")
                .params(parameter)
                .tag(this)
                .post(new ResultCallback<MyAddressResp>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showCustomToast(getApplicationContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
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
                    public void onResponse(MyAddressResp response) {
                        // Status "200" means saved: the stored has-address flag becomes "1" and
                        // the new addressId, recipient, delivery choice and prize extras go to
                        // ReceiveAddrActivity. The "addres" extra joins the region text and the
                        // details with no separator.
                        if ("200".equals(response.getStatus())) {
                            ToastUtils.showCustomToast(getApplicationContext(), response.getMsg());
                            try {
                                //是否有收获地址是
                                PreferenceHelper.sureIsAddress(getApplicationContext(), "1");
                                String addressId = response.getData().getAddressId();

                                String displayTime = tvSendTime.getText().toString();
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("displayTime", displayTime);
                                bundle.putString("deliveryTime", TextUtils.isEmpty(sendTime) ? "" : sendTime);
                                bundle.putString("deliveryDate", TextUtils.isEmpty(sendDate) ? "" : sendDate);
                                bundle.putString("myPrizeId", myPrizeId);
                                bundle.putString("prizeSponsor", prizeSponsor);
                                bundle.putString("prizeTitle", prizeTitle);
                                bundle.putString("prizeName", prizeName);
                                bundle.putString("prizeTime", prizeTime);
                                bundle.putString("prizeImageUrl", prizeImageUrl);
                                bundle.putString("addressId", addressId);
                                bundle.putString("name", etReceiver.getText().toString().trim());
                                bundle.putString("phone", etTel.getText().toString().trim());
                                bundle.putString("addres", tvAddress.getText().toString().trim() + etAddressDetails.getText().toString().trim());
                                intent.putExtras(bundle);
                                intent.setClass(ReceiveNoAddrActivity.this, ReceiveAddrActivity.class);
                                startActivity(intent);
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if ("9999".equals(response.getStatus())) {
                            PreferenceHelper.clearUserInfo(ReceiveNoAddrActivity.this);
                            Intent intent = new Intent(ReceiveNoAddrActivity.this, LoginActivity.class);
                            intent.putExtra("byLoginTime", response.getMsg());
                            startActivity(intent);
                        } else {
                            ToastUtils.showCustomToast(getApplicationContext(), response.getMsg());
                        }
                    }
                });
    }


    /**
     * 选择收货区域
     */
    public void addressSelectDialog() {
        vMasker = findViewById(R.id.vMasker);

        pvOptionsAddress = new OptionsPickerView(this);
        //选项1
        pvOptionsAddress.setPicker(province, city, country, true);
        pvOptionsAddress.setTitle("选择城市");
        pvOptionsAddress.setCyclic(false, false, false);
        pvOptionsAddress.setSelectOptions(1, 1, 1);
        //监听确定选择按钮
        pvOptionsAddress.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String tx = province.get(options1)
                        + city.get(options1).get(option2)
                        + country.get(options1).get(option2).get(options3);
                tvAddress.setText(tx);
                vMasker.setVisibility(View.GONE);
                Message msg = new Message();
                msg.what = UPDATE;
                msg.obj = new AddressBean(country.get(options1).get(option2).get(options3),
                        city.get(options1).get(option2), province.get(options1));
                // Hands the selected names to the handler, which starts the background code
                // lookup.
                handler.sendMessage(msg);


            }
        });
        pvOptionsAddress.show();
    }

    /**
     * 选择配送时间
     */
    private void selectPeiSongTime() {
        vMaskerTime = findViewById(R.id.vMaskerTime);

        pvOptionsTime = new OptionsPickerView(this);


        //时间
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd ");
        //获取今天时间
        String s1 = "" + (df.format(new Date()));
        Format f = new SimpleDateFormat("E");


        for (int i = 0; i < 365; i++) {
            options1Items.add(df.format(getNextDay(i)) + " (" + f.format(getNextDay(i)) + ")   ");
        }

        //选项2
        for (int i = 0; i < 365; i++) {
            ArrayList<String> options2Items_01 = new ArrayList<>();
            options2Items_01.add("09:00-15:00");
            options2Items_01.add("15:00-19:00");
            options2Items_01.add("19:00-22:00");
            options2Items_01.add("不限");
            options2Items.add(options2Items_01);
        }


        pvOptionsTime.setPicker(options1Items, options2Items, true);
        pvOptionsTime.setTitle("");
        pvOptionsTime.setCyclic(false, false, false);
        pvOptionsTime.setSelectOptions(0, 0);
//监听确定选择按钮
        pvOptionsTime.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
//返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1)
                        + options2Items.get(options1).get(option2);
                tvSendTime.setText(tx);
                // Trimming and splitting on a space leaves only the yyyy-MM-dd part of the label.
                // The fourth slot is sent as "00:00-24:00", and the other slots are sent as shown.
                sendDate = options1Items.get(options1).trim().split(" ")[0];
                sendTime = (options2Items.get(options1).get(option2).equals("不限") ? "00:00-24:00" : options2Items.get(options1).get(option2));
                vMaskerTime.setVisibility(View.GONE);
            }
        });
    }


    /**
     * @param i 天数
     * @return 当前时间i天后的时间
     * @Description: 获取若干天后的时间
     */
    public static Date getNextDay(int i) {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, i);// 获取当前日期i天后的时间
        date = calendar.getTime();
        return date;
    }

    /**
     * 更新provinceCode,cityCode,areaCode 地区编码数据，子线程处理
     */
    private void getEreaCodeAndCityCodeAndProvinceCode(final AddressBean addressBean) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                DBManager dbManager = new DBManager(ReceiveNoAddrActivity.this, DBManager.DataType.Internal);
                provinceCode = dbManager.queryProvinceCode(addressBean.getProvinceName());
                cityCode = dbManager.queryCityCode(provinceCode, addressBean.getCityName());
                areaCode = dbManager.queryAreaCode(cityCode, addressBean.getAreaName());
                Log.e("AddressCreateActivity", "区域CODE:" + areaCode + "城市CDOE:" + cityCode + "省份CODE" + provinceCode);

                dbManager.close();


            }
        }).start();
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there. It only reacts
     * to UPDATE, and each region pick starts a new lookup thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == UPDATE) {
                getEreaCodeAndCityCodeAndProvinceCode((AddressBean) msg.obj);
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Shared by the three text fields. It makes save clickable only while receiver, phone and
     * details all hold at least one character, including spaces; the region is not checked here.
     */
    class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (etReceiver.getText().toString().length() > 0
                    && etTel.getText().toString().length() > 0
                    && etAddressDetails.getText().toString().length() > 0) {
                btnSave.setBackgroundResource(R.mipmap.bg_address_add);
                btnSave.setClickable(true);

            } else {
                btnSave.setBackgroundResource(R.mipmap.btn_next_gray_unselected);
                btnSave.setClickable(false);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (etReceiver.getText().toString().length() > 0
                    && etTel.getText().toString().length() > 0
                    && etAddressDetails.getText().toString().length() > 0) {
                btnSave.setBackgroundResource(R.drawable.btn_next_red_selector);
                btnSave.setClickable(true);
            } else {
                btnSave.setBackgroundResource(R.mipmap.btn_next_gray_unselected);
                btnSave.setClickable(false);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (etReceiver.getText().toString().length() > 0
                    && etTel.getText().toString().length() > 0
                    && etAddressDetails.getText().toString().length() > 0) {
                btnSave.setBackgroundResource(R.drawable.btn_next_red_selector);
                btnSave.setClickable(true);
            } else {
                btnSave.setBackgroundResource(R.mipmap.btn_next_gray_unselected);
                btnSave.setClickable(false);
            }
        }
    }

}
