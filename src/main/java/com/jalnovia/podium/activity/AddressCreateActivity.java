/*
 * Screen for creating or editing a delivery address. Extras carrying "addressId" switch it to edit
 * mode and prefill the form; otherwise it starts empty in create mode. Picking a region fills the
 * address text and hands the chosen names to the handler. A background database lookup then turns
 * those names into province, city and area codes, and save stays disabled until the codes arrive.
 * Save validates the form and posts either a create or a modify request, while a confirmation
 * dialog triggers delete. A "200" reply sets result 101 and finishes, and a "9999" reply clears
 * the stored user and opens the login screen.
 */
package com.jalnovia.podium.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.dao.DBManager;
import com.jalnovia.podium.dialog.ExitDialog;
import com.jalnovia.podium.model.AddressBean;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.rest.resp.CommonResp;
import com.jalnovia.podium.rest.resp.LoginResp;
import com.jalnovia.podium.utils.ACache;
import com.jalnovia.podium.utils.DataEncode;
import com.jalnovia.podium.utils.InputCheckUtils;
import com.jalnovia.podium.utils.ToastUtils;
import com.jalnovia.podium.view.OptionsPickerView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.ArrayList;
import java.util.Map;

/**
 *  收货地址的创建
 */
public class AddressCreateActivity extends BaseTitleActivity{

    /**
     * Filled by ButterKnife.bind in onCreate and set back to null in onDestroy, so these are null
     * outside that span.
     */
    @Bind(R.id.etReceiver)
    EditText etReceiver;
    @Bind(R.id.etTel)
    EditText etTel;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.etAddressDetails)
    EditText etAddressDetails;
    @Bind(R.id.cbAgree)
    CheckBox cbAgree;
    @Bind(R.id.relAddress)
    RelativeLayout relAddress;
    @Bind(R.id.default_address_layout)
    RelativeLayout default_address_layout;
    @Bind(R.id.saveUse)
    RelativeLayout saveUse;

    /**
     * Rebuilt on every showAddressSelectDialog call, so no picker state survives between openings.
     */
    OptionsPickerView pvOptions;
    /**
     * Message code used to pass a picked region from the picker listener to the handler.
     */
    private static final int UPDATE = 1020;
    private ArrayList<String> province;
    /**
     * Parallel to province: city.get(p) lists the cities of province p, and country.get(p).get(c)
     * lists the areas of that city. Static, so they are shared by every instance and reassigned on
     * each initView.
     */
    public static ArrayList<ArrayList<String>> city;
    public static ArrayList<ArrayList<ArrayList<String>>> country;
    /**
     * The three codes are what the server receives. In edit mode they come from the extras;
     * otherwise they come from the lookup after a pick.
     */
    private String provinceCode;//省份编码
    private String cityCode;//城市编码
    private String areaCode;//区域编码
    /**
     * Latest picked region whose code lookup is running; compared by identity to drop results from
     * older picks.
     */
    private AddressBean pendingAddress;//待查询编码的地区

    private String name;//名字
    private String phone;
    private String addressInfo;//详细地址
    private String isDefault;//是否默认
    private String addressId;//地址ID
    private String provinceName;//省份名
    private String cityName;//城市名
    private String areaName;//区域名

    /**
     * Decides whether save sends the create request or the modify request.
     */
    private boolean isCreate = true;
    View vMasker;

    /**
     * The handler is built with no explicit looper during activity construction, so it runs on the
     * main thread. Code lookup results are posted back through it as well.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only UPDATE is handled; any other code just goes to the superclass.
            switch (msg.what) {
                case UPDATE:
                    getEreaCodeAndCityCodeAndProvinceCode((AddressBean)msg.obj);
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_create);
        ButterKnife.bind(this);
        initView();

    }

    /**
     * Edit mode depends only on the "addressId" key being present. The keys "province", "city" and
     * "area" hold codes, and the "…Name" keys hold display names. The picker lists are read from
     * the cache in both modes, after the form is filled.
     */
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("addressId")) {
            isCreate = false;
            addressId = bundle.getString("addressId");
            name = bundle.getString("name");
            phone = bundle.getString("phone");
            provinceCode = bundle.getString("province");
            provinceName = bundle.getString("provinceName");
            cityCode = bundle.getString("city");
            cityName = bundle.getString("cityName");
            areaCode = bundle.getString("area");
            areaName = bundle.getString("areaName");
            addressInfo = bundle.getString("addressInfo");
            isDefault = bundle.getString("isDefault");
            fillData();
        } else {
            isCreate = true;
            setTitle(getString(R.string.address_create), R.mipmap.icon_arrow_left_black, getString(R.string.return_text));
        }
        ACache aCache = ACache.get(this);
        province = (ArrayList) aCache.getAsObject("province");
        city = (ArrayList) aCache.getAsObject("city");
        country = (ArrayList) aCache.getAsObject("country");
    }

    private void fillData() {
        // A default address gets a title with no delete label, and the default-choice row is
        // hidden. A non-default address gets a delete label on the right side of the title, which
        // leads to showDeleteDialog.
        if(isDefault.equals("1")){
            cbAgree.setChecked(true);
            setTitle(getString(R.string.address_edit), R.mipmap.icon_arrow_left_black, getString(R.string.return_text));
            default_address_layout.setVisibility(View.GONE);
        }else{
            cbAgree.setChecked(false);
            setTitle(getString(R.string.address_edit), R.mipmap.icon_arrow_left_black, getString(R.string.return_text),-1, getString(R.string.delete));
            default_address_layout.setVisibility(View.VISIBLE);
        }
        etReceiver.setText(name);
        etTel.setText(phone);
        // Names are joined with no separator, matching the picker's text. For example, "A", "B"
        // and "C" display as "ABC".
        tvAddress.setText(provinceName+cityName+areaName);
        etAddressDetails.setText(addressInfo);
    }

    /**
     * Leaving through the left title button sets no result.
     */
    public void setBtnLeftOnClickListener() {
        finish();
    }

    public void setBtnRightOnClickListener() {
        showDeleteDialog();
    }

    /**
     * The listener switches on the clicked button's id. Only confirm sends the delete, using the
     * addressId taken from the extras, and both buttons close the dialog first.
     */
    private void showDeleteDialog() {
        final ExitDialog deleteDialog = new ExitDialog();
        deleteDialog.init("确认删除?", "取消", "确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancelOnclick:
                        deleteDialog.dismiss();
                        break;
                    case R.id.sureOnclick:
                        deleteDialog.dismiss();
                        deleteUserDeliveryAddress(addressId);
                        break;
                }
            }
        });
        deleteDialog.show(getFragmentManager(), "delete_address");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Fields become null here. The code lookup callback checks saveUse for null because it may
        // arrive after this point.
        ButterKnife.unbind(this);
    }

    @OnClick(value = {R.id.relAddress, R.id.saveUse})
    public void click(View v) {
        // Region row opens the picker; save row validates and sends the create or modify request.
        switch (v.getId()) {
            case R.id.relAddress:
                showAddressSelectDialog();
                break;
            case R.id.saveUse:
                judgeAndRequest(isCreate);
                break;
        }
    }

    /**
     * The form is copied into the member fields before any check, so they are overwritten even
     * when validation fails. Checks run in order, and the first failure shows a toast and sends
     * nothing. Only the name and the detail pass through DataEncode.valueEncode; phone and codes
     * go out as they are. The address check looks at the displayed text, not at the codes. Save is
     * disabled while a lookup runs, so a pick cannot be saved before its codes arrive.
     */
    private void judgeAndRequest(boolean isCreate) {
        name = etReceiver.getText().toString().trim();
        phone = etTel.getText().toString().trim();
        addressInfo = etAddressDetails.getText().toString().trim();
        // String.valueOf turns "1" or the int 0 into "1" or "0".
        isDefault = String.valueOf(cbAgree.isChecked() ? "1" : 0);
        if (TextUtils.isEmpty(etReceiver.getText().toString().trim())) {
            ToastUtils.showToast(getApplicationContext(), "请输入收件人");
        } else if (!InputCheckUtils.isMobile(etTel.getText().toString().trim())) {
            ToastUtils.showToast(getApplicationContext(), "请输入正确的联系电话");
        } else if (TextUtils.isEmpty(tvAddress.getText().toString().trim())) {
            ToastUtils.showToast(getApplicationContext(), "请选择收货地址");
        } else if (TextUtils.isEmpty(etAddressDetails.getText().toString().trim())) {
            ToastUtils.showToast(getApplicationContext(), "请输入详细地址");
        } else {
            if (isCreate) {
                createUserDeliveryAddress(DataEncode.valueEncode(name), phone, provinceCode, cityCode, areaCode, DataEncode.valueEncode(addressInfo), isDefault);
            } else {
                modifyUserDeliveryAddress(addressId, DataEncode.valueEncode(name), phone, provinceCode, cityCode, areaCode, DataEncode.valueEncode(addressInfo), isDefault);
            }
        }
    }

    /**
     * Opens a non-cyclic picker at the first entry of each column, using the cached province, city
     * and area lists.
     */
    public void showAddressSelectDialog() {
        vMasker = findViewById(R.id.vMasker);
        pvOptions = new OptionsPickerView(AddressCreateActivity.this);
        pvOptions.setPicker(province, city, country, true);
        pvOptions.setTitle("选择城市");
        pvOptions.setCyclic(false, false, false);
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Columns index the nested lists. For example, choices 0, 1 and 2 give
                // province.get(0) + city.get(0).get(1) + country.get(0).get(1).get(2).
                String tx = province.get(options1) + city.get(options1).get(option2) + country.get(options1).get(option2).get(options3);
                tvAddress.setText(tx);
                // Hides the vMasker view once a choice is made.
                vMasker.setVisibility(View.GONE);
                // The lookup is not started here. The region travels as a UPDATE message, so it
                // begins on the handler's thread after this callback returns.
                Message msg=new Message();
                msg.what=UPDATE;
                // The names are passed in area, city, province order.
                msg.obj=new AddressBean(country.get(options1).get(option2).get(options3),city.get(options1).get(option2),province.get(options1));
                handler.sendMessage(msg);
            }
        });

        pvOptions.show();
    }

    /**
     * Marks the bean as pending and disables save before the thread starts. Each query needs the
     * one before it: the province code comes from the province name, the city code from that code
     * plus the city name, and the area code from the city code plus the area name.
     */
    private void getEreaCodeAndCityCodeAndProvinceCode(final AddressBean addressBean) {
        pendingAddress = addressBean;
        saveUse.setEnabled(false);
        new Thread(new Runnable() {//数据库查询
            public void run() {
                // A fresh database connection is opened and closed inside the thread for each
                // lookup.
                DBManager dbManager = new DBManager(AddressCreateActivity.this, DBManager.DataType.Internal);
                final String pCode=dbManager.queryProvinceCode(addressBean.getProvinceName());
                final String cCode=dbManager.queryCityCode(pCode,addressBean.getCityName());
                final String aCode=dbManager.queryAreaCode(cCode,addressBean.getAreaName());
                Log.e("AddressCreateActivity","区域CODE:"+aCode+"城市CDOE:"+cCode+"省份CODE"+pCode);
                dbManager.close();
                // Results are applied on the handler's thread so the code fields and save button
                // are changed off the worker thread.
                handler.post(new Runnable() {
                    public void run() {
                        // Stale results are dropped. For example, if the user picks region A and
                        // then region B, A's lookup finds pendingAddress set to B and returns,
                        // while B's lookup sets the codes. The saveUse null check covers a result
                        // that arrives after onDestroy has unbound the views.
                        if (pendingAddress != addressBean || saveUse == null) {
                            return;
                        }
                        provinceCode=pCode;
                        cityCode=cCode;
                        areaCode=aCode;
                        // After a pick, this is the only place save is turned back on.
                        saveUse.setEnabled(true);
                    }
                });
            }
        }).start();

    }

    /**
     * 添加一个用户的收货地址的接口
     *
     * @param isDefault 是否是默认地址 1：是(默认地址);
     */
    private void createUserDeliveryAddress(String name, String phone,
                                           String province, String city,
                                           String area, String addressInfo,
                                           String isDefault) {

        // Token, phone and user id come from preferences and are added to every request alongside
        // the address fields.
        String access_token = PreferenceHelper.getAccessToken(getApplicationContext());
        String userPhone = PreferenceHelper.getLoginPhone(getApplicationContext());
        String userId = PreferenceHelper.getUserId(getApplicationContext());

        Map<String, String> parameter = RequestParameters.addUserDeliveryAddress(access_token,
                name, phone, province, city, area, addressInfo, isDefault, userPhone, userId);
        new OkHttpRequest.Builder().url("http://app.example:8090/ernie/user/insertUserDeliveryAddress.check")
                .params(parameter)
                .tag(this)
                .post(new ResultCallback<LoginResp>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        // Progress dialog calls are wrapped so any exception is printed instead of
                        // escaping the callback.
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
                    public void onError(Request request, Exception e) {
                        // A network failure only shows a toast; the screen stays open so the user
                        // can save again.
                        ToastUtils.showCustomToast(getApplicationContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(LoginResp resp) {
                        // On "200", the server message is shown, the has-address flag is stored as
                        // "1", result 101 is set and the screen closes. On "9999", stored user
                        // info is cleared and LoginActivity opens with the message under
                        // "byLoginTime", but this screen is not finished. Any other status just
                        // shows the server message.
                        if ("200".equals(resp.getStatus())) {
                            ToastUtils.showCustomToast(getApplicationContext(), resp.getMsg());
                            PreferenceHelper.sureIsAddress(getApplicationContext(),"1");//确定用户已有默认地址
                            setResult(101);
                            finish();
                        } else if("9999".equals(resp.getStatus())){
                            PreferenceHelper.clearUserInfo(AddressCreateActivity.this);//清空用户信息
                            Intent intent = new Intent(AddressCreateActivity.this, LoginActivity.class);
                            intent.putExtra("byLoginTime",resp.getMsg());
                            startActivity(intent);
                        } else {
                            ToastUtils.showCustomToast(getApplicationContext(), resp.getMsg());
                        }
                    }
                });
    }

    /**
     * 修改用户收货地址的接口
     */
    private void modifyUserDeliveryAddress(String address_id,
                                           String name, String phone,
                                           String province, String city,
                                           String area, String addressInfo,
                                           String isDefault) {

        // Same flow as the create request, with address_id added so the server knows which address
        // to change.
        String access_token = PreferenceHelper.getAccessToken(getApplicationContext());
        String userPhone = PreferenceHelper.getLoginPhone(getApplicationContext());
        String userId = PreferenceHelper.getUserId(getApplicationContext());

        Map<String, String> parameter = RequestParameters.modifyUserDeliveryAddress(access_token,
                address_id, name, phone, province, city, area, addressInfo, isDefault, userPhone, userId);
        new OkHttpRequest.Builder().url("http://app.example:8090/ernie/user/changeUserDeliveryAddress.check")
                .params(parameter)
                .tag(this)
                .post(new ResultCallback<LoginResp>() {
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
                    public void onError(Request request, Exception e) {
                        ToastUtils.showCustomToast(getApplicationContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(LoginResp resp) {
                        // Replies are handled the same way as for create.
                        if ("200".equals(resp.getStatus())) {
                            ToastUtils.showCustomToast(getApplicationContext(), resp.getMsg());
                            PreferenceHelper.sureIsAddress(getApplicationContext(),"1");//确定用户已有默认地址
                            setResult(101);
                            finish();
                        } else if("9999".equals(resp.getStatus())){
                            PreferenceHelper.clearUserInfo(AddressCreateActivity.this);//清空用户信息
                            Intent intent = new Intent(AddressCreateActivity.this, LoginActivity.class);
                            intent.putExtra("byLoginTime",resp.getMsg());
                            startActivity(intent);
                        }else {
                            ToastUtils.showCustomToast(getApplicationContext(), resp.getMsg());
                        }
                    }
                });

    }

    /**
     * 删除一个用户的收货地址的接口
     */
    private void deleteUserDeliveryAddress(String address_id) {
        String access_token = PreferenceHelper.getAccessToken(getApplicationContext());
        String userPhone = PreferenceHelper.getLoginPhone(getApplicationContext());
        String userId = PreferenceHelper.getUserId(getApplicationContext());

        // Delete is sent as a GET. Its arguments come in a different order from the other two
        // builders: token, user phone, user id, address id.
        Map<String, String> param = RequestParameters.deleteUserDeliveryAddress(access_token, userPhone, userId, address_id);
        new OkHttpRequest.Builder().url("http://app.example:8090/ernie/user/deleteUserDeliveryAddress.check")
                .params(param)
                .tag(this)
                .get(new ResultCallback<CommonResp>() {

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
                    public void onError(Request request, Exception e) {
                        ToastUtils.showCustomToast(getApplicationContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(CommonResp resp) {
                        // Unlike create and modify, a successful delete does not update the stored
                        // has-address flag.
                        if ("200".equals(resp.getStatus())) {
                            ToastUtils.showCustomToast(getApplicationContext(), resp.getMsg());
                            setResult(101);
                            finish();
                        } else if("9999".equals(resp.getStatus())){
                            PreferenceHelper.clearUserInfo(AddressCreateActivity.this);//清空用户信息
                            Intent intent=new Intent(AddressCreateActivity.this,LoginActivity.class);
                            intent.putExtra("byLoginTime",resp.getMsg());
                            startActivity(intent);
                        }else {
                            ToastUtils.showCustomToast(getApplicationContext(), resp.getMsg());
                        }
                    }
                });

    }

}
