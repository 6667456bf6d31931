/*
 * Shows and edits the signed-in user's profile. initView fills the views from PreferenceHelper,
 * and taps on the rows go through click to a photo-source sheet, a date picker, the address screen
 * or a logout dialog. A new head photo comes from the camera or the gallery, passes through a crop
 * activity, and is then uploaded as Base64; the URL the server returns is kept in
 * requestReturnImageUrl. Saving first checks the nickname and birthday, then posts them together
 * with that URL. On success it stores the reply, registers the JPush alias and tags, and finishes.
 * A "9999" status from any request clears the stored user info and opens LoginActivity.
 */
package com.jalnovia.podium.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.dialog.ExitDialog;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.rest.resp.CommonResp;
import com.jalnovia.podium.rest.resp.LoginResp;
import com.jalnovia.podium.rest.resp.UpdateImageResp;
import com.jalnovia.podium.utils.Base64CodeUtils;
import com.jalnovia.podium.utils.CheckSDCard;
import com.jalnovia.podium.utils.DateUtils;
import com.jalnovia.podium.utils.ToastUtils;
import com.jalnovia.podium.widget.ActionSheet;
import com.bigkoo.pickerview.TimePickerView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.io.File;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Acts as its own ActionSheet listener, so the camera/gallery choice made in showActionSheet comes
 * back to onOtherButtonClick.
 */
public class PersonInfoActivity extends BaseTitleActivity implements ActionSheet.ActionSheetListener {
    @Bind(R.id.ivHead)
    ImageView ivHead;
    @Bind(R.id.relHeader)
    RelativeLayout relHeader;
    @Bind(R.id.editNickName)
    EditText editNickName;
    @Bind(R.id.tvTel)
    TextView tvTel;
    @Bind(R.id.arrow2)
    ImageView arrow2;
    @Bind(R.id.tvId)
    TextView tvId;
    @Bind(R.id.cbSelect)
    CheckBox cbSelect;
    @Bind(R.id.tvBirthday)
    TextView tvBirthday;
    @Bind(R.id.relBirthday)
    RelativeLayout relBirthday;
    @Bind(R.id.relAddressManage)
    RelativeLayout relAddressManage;
    @Bind(R.id.vMasker)
    View vMasker;
    @Bind(R.id.relLoginout)
    RelativeLayout relLoginout;


    /**
     * Appended directly to the external storage directory string in onActivityResult, which is why
     * it carries its own leading slash.
     */
    private static final String IMAGE_FILE_NAME = "/headImage.jpg";
    /**
     * These three request codes are what onActivityResult switches on to tell a gallery pick, a
     * camera capture and a crop result apart, so they must stay distinct.
     */
    private static final int IMAGE_REQUEST_CODE = 2200;
    private static final int CAMERA_REQUEST_CODE = 2201;
    private static final int REQUEST_CODE_ZOOM = 2103;
    private Uri imageUri;
    /**
     * Set only by startPhotoZoom. getImageToView reads its file extension, so a crop result is
     * only handled after startPhotoZoom has run.
     */
    private String path;
    private String base64Str = "";
    /**
     * Holds the current head image URL. It starts with the stored value, is replaced only by a
     * successful upload, is sent by the save request, and is reloaded into ivHead when an upload
     * fails.
     */
    private String requestReturnImageUrl = "";

    private TimePickerView pvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because the binder looks views up in it.
        // initView must come after binding, because it uses the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitle(getString(R.string.person_info), R.mipmap.icon_arrow_left_black,
                getString(R.string.me), -1, "保存");
        // The stored URL is loaded once here. After that, only updateImage changes it.
        requestReturnImageUrl = PreferenceHelper.getUserImage(this);
        loadUserImage(requestReturnImageUrl);
        editNickName.setText(PreferenceHelper.getUsername(this));
        tvTel.setText(PreferenceHelper.getLoginPhone(this));
        tvId.setText(PreferenceHelper.getUserId(this));
        // Maps the stored sex value onto the checkbox: "1" checks it, while "0" or any other value
        // leaves it unchecked. setBtnRightOnClickListener turns it back into "1" or "0".
        if (PreferenceHelper.getUserSex(this).equals("0")) {
            cbSelect.setChecked(false);
        } else if (PreferenceHelper.getUserSex(this).equals("1")) {
            cbSelect.setChecked(true);
        } else {
            cbSelect.setChecked(false);
        }
        tvBirthday.setText(PreferenceHelper.getBirthday(this));
        // The phone number is not edited on this screen. Tapping either the number or its arrow
        // opens ChangePhoneNumActivity.
        tvTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PersonInfoActivity.this, ChangePhoneNumActivity.class);
                startActivity(intent);
            }
        });
        arrow2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PersonInfoActivity.this, ChangePhoneNumActivity.class);
                startActivity(intent);
            }
        });
    }

    private void loadUserImage(String requestReturnImageUrl) {
        // An empty or null URL shows the bundled placeholder. Any other URL is handed to Universal
        // Image Loader, which fetches and displays it asynchronously.
        if (!TextUtils.isEmpty(requestReturnImageUrl)) {
            ImageLoader.getInstance().displayImage(requestReturnImageUrl, ivHead);
        } else {
            ivHead.setImageResource(R.mipmap.icon_info_header);
        }
    }

    @Override
    public void setBtnLeftOnClickListener() {
        finish();
    }

    @Override
    public void setBtnRightOnClickListener() {
        // Checks the nickname first and then the birthday, and shows a toast for the first one
        // that is empty. The request is sent only when both are filled in. The image URL sent is
        // the last uploaded one, or else the stored one.
        if (TextUtils.isEmpty(editNickName.getText().toString())) {
            ToastUtils.showToast(PersonInfoActivity.this, "请输入昵称");
        } else {
            if (TextUtils.isEmpty(tvBirthday.getText().toString())) {
                ToastUtils.showToast(PersonInfoActivity.this, "请设置出生日期");
            } else {
                String sex = "";
                if (cbSelect.isChecked()) {
                    sex = "1";
                } else {
                    sex = "0";
                }
                modifyUserInfo(editNickName.getText().toString(), sex, requestReturnImageUrl, tvBirthday.getText().toString());
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the generated binder's unbind.
        ButterKnife.unbind(this);
    }


    /**
     * Builds a new year-month-day picker on every tap. It allows years 1900 to 2050, opens on
     * today, and writes the chosen date to tvBirthday in the format from DateUtils.getTime.
     * Nothing is saved until the user presses save.
     */
    private void showTimeSelector() {
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setRange(1900, 2050);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                tvBirthday.setText(DateUtils.getTime(date));
            }
        });
        pvTime.show();
    }

    private void modifyUserInfo(String userName, String userSex, String userImage, String birthday) {
        // Token, phone, id and address flag come from preferences rather than from the form. Only
        // the name, sex, image URL and birthday come from this screen.
        String access_token = PreferenceHelper.getAccessToken(getApplicationContext());
        String userPhone = PreferenceHelper.getLoginPhone(getApplicationContext());
        String userId = PreferenceHelper.getUserId(getApplicationContext());
        String isAddress = PreferenceHelper.isAddress(getApplicationContext());
        Map<String, String> parameter = RequestParameters.modifyUserInfo(access_token, userName, userSex, userImage, birthday, userPhone, isAddress, userId);
        new OkHttpRequest.Builder().url("http://app.service.example:8090/ernie/user/changeUserInfo.check").params(parameter)
                .tag(this).post(new ResultCallback<LoginResp>() {

            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showCustomToast(PersonInfoActivity.this, "网络异常，请稍后重试");
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // An exception thrown while showing or dismissing the progress dialog is only
                // printed, so it cannot interrupt the request callbacks.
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
            public void onResponse(LoginResp resp) {
                // Status "200" means success. The server's reply, not the submitted form, is what
                // gets saved locally.
                if ("200".equals(resp.getStatus())) {
                    ToastUtils.showToast(getApplicationContext(), resp.getMsg());
                    PreferenceHelper.savaUserInfo(getApplicationContext(), resp.getData().getBirthday(), resp.getData().getIsAddress(), resp.getData().getUserImage(),
                            resp.getData().getUserSex(), resp.getData().getUserName(),
                            resp.getData().getGroupIds());
                    int count = 0;

                    // Reads back the group ids that savaUserInfo has just stored, to build the
                    // push tags.
                    String stemp = PreferenceHelper.getUserGroupIds(getApplicationContext());


                    //极光推送打标签
                    Set<String> tags = new HashSet<String>();
                    if (!TextUtils.isEmpty(stemp)) {
                        // Examples: "3,,7" splits into "3", "" and "7"; the empty entry is
                        // skipped, leaving tags {3, 7} with count 2. A value with no comma, such
                        // as "5", gives {5} with count 1. A lone "," splits into an empty array,
                        // so count stays 0.
                        if (stemp.contains(",")) { //如果包含分割符
                            String[] groupids = PreferenceHelper.getUserGroupIds(getApplicationContext()).split(",");
                            tags = new HashSet<String>();
                            if (groupids.length > 0) {
                                for (int i = 0; i < groupids.length; i++) {
                                    if (!TextUtils.isEmpty(groupids[i])) {
                                        count++;
                                        tags.add(groupids[i]);
                                    }
                                }
                            }
                        } else {
                            count++;
                            String[] groupids = new String[]{stemp};
                            tags.add(groupids[0]);
                        }
                        // The alias is the access token from the response. The tags are passed as
                        // null whenever no non-empty id was collected. The result callback is
                        // empty, so the outcome of the registration is not checked.
                        JPushInterface.setAliasAndTags(getApplicationContext(),
                                resp.getData().getAccess_token(),
                                count > 0 && tags.size() > 0 ? tags : null, new TagAliasCallback() {
                                    @Override
                                    public void gotResult(int i, String s, Set<String> set) {

                                    }
                                });
                    } else {
                        JPushInterface.setAliasAndTags(getApplicationContext(),
                                resp.getData().getAccess_token(), null, new TagAliasCallback() {
                                    @Override
                                    public void gotResult(int i, String s, Set<String> set) {

                                    }
                                });
                    }
                    // RESULT_OK tells the screen that started this one that the profile was saved.
                    setResult(RESULT_OK);
                    finish();
                } else if ("9999".equals(resp.getStatus())) {
                    // Clears local user info and opens LoginActivity, passing the server message
                    // as byLoginTime. Unlike the success branch, this one does not finish the
                    // activity.
                    PreferenceHelper.clearUserInfo(PersonInfoActivity.this);

                    Intent intent = new Intent(PersonInfoActivity.this, LoginActivity.class);
                    intent.putExtra("byLoginTime", resp.getMsg());
                    PersonInfoActivity.this.startActivity(intent);
                } else {
                    ToastUtils.showCustomToast(PersonInfoActivity.this, resp.getMsg());
                }
            }
        });
    }

    private void getImageToView(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            // The bitmap comes from the "data" extra because startPhotoZoom sets return-data to
            // true. If there are no extras, nothing happens.
            Bitmap photo = extras.getParcelable("data");
            ivHead.setImageBitmap(photo);
            base64Str = Base64CodeUtils.bitmapToBase64(photo);
            // Takes the text after the last dot of path as the image type, for example "jpg" from
            // ".../headImage.jpg".
            String prefix = path.substring(path.lastIndexOf(".") + 1);
            System.out.println(prefix);
            updateImage(prefix, base64Str);

        }

    }

    /**
     * The cropped bitmap is already on screen when this runs. A network error or a non-200 status
     * reloads the previous URL, which reverts the preview. A success keeps the new URL only in
     * memory; it reaches the server's profile through the next save.
     */
    private void updateImage(String imageType, String imageBody) {
        String access_token = PreferenceHelper.getAccessToken(getApplicationContext());
        String userPhone = PreferenceHelper.getLoginPhone(getApplicationContext());
        String userId = PreferenceHelper.getUserId(getApplicationContext());
        Map<String, String> parameter = RequestParameters.updateImage(access_token, userPhone, userId, imageType, imageBody);
        new OkHttpRequest.Builder().url("http://app.service.example:8090/ernie/user/updateImage.ernie").params(parameter)
                .tag(this).post(new ResultCallback<UpdateImageResp>() {

            @Override
            public void onError(Request request, Exception e) {
                loadUserImage(requestReturnImageUrl);
                ToastUtils.showCustomToast(PersonInfoActivity.this, "网络异常，请稍后重试");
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
            public void onResponse(UpdateImageResp resp) {
                if ("200".equals(resp.getStatus())) {
                    requestReturnImageUrl = resp.getData().getImageUrl();
                    ToastUtils.showToast(getApplicationContext(), resp.getMsg());
                } else {
                    loadUserImage(requestReturnImageUrl);
                    ToastUtils.showCustomToast(PersonInfoActivity.this, resp.getMsg());
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed result from any of the three requests is ignored.
        if (resultCode != RESULT_OK) {   //此处的 RESULT_OK 是系统自定义得一个常量)
            return;
        }
        // 根据请求码分别处理
        switch (requestCode) {
            // A gallery pick returns a content URI in data, which goes straight to cropping.
            case IMAGE_REQUEST_CODE:
                if (data != null) {
                    startPhotoZoom(data.getData());
                }
                break;
            // The camera wrote to the fixed file named in onOtherButtonClick, so the crop reads
            // that file rather than anything in data.
            case CAMERA_REQUEST_CODE:
                if (CheckSDCard.hasSdcard()) {
                    //文件保存路径在存储卡根目录下
                    File tempFile = new File(
                            Environment.getExternalStorageDirectory()
                                    + IMAGE_FILE_NAME);
                     startPhotoZoom(Uri.fromFile(tempFile));
                } else {
                    // A duration of 1 is the value of Toast.LENGTH_LONG.
                    Toast.makeText(PersonInfoActivity.this, "未找到存储卡，无法存储照片！",
                            1).show();
                }
                break;
            case REQUEST_CODE_ZOOM:
                // The crop result carries the bitmap that getImageToView decodes and uploads.
                if (data != null) {
                    getImageToView(data);
                }
                break;
        }

    }

    /**
     * Requests a square 1:1 crop scaled to 320 by 320, with the bitmap returned inline. It also
     * sets path, which getImageToView later uses for the file extension.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");

        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        intent.putExtra("circleCrop", "true");

        // aspectX aspectY 是宽高的比例...这里设置的是正方形（长宽比为1:1）
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        //1:1的情况下,设置下面两个比后所剪裁的大小
        intent.putExtra("scale", true);
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);

        /** 是否返回图片数据 */
        intent.putExtra("return-data", true);
        path = Environment.getExternalStorageDirectory()
                + "/headImage.jpg";
        File tempFile = new File(path);
        imageUri = Uri.parse(path);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        // The key is the same as in the previous putExtra, so this file URI replaces the earlier
        // value.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(tempFile));
        // put the path of temporary file

        intent.putExtra("outputFormat", "JPEG");

        // start the activity - we handle returning in
        // onActivityResult
        startActivityForResult(intent, REQUEST_CODE_ZOOM);
    }


    /**
     * 显示 ActionSheet
     */
    public void showActionSheet() {
        // The two extra buttons are indexed in order: camera is 0 and gallery is 1.
        // onOtherButtonClick relies on this order.
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("相机", "相册")
                .setCancelableOnTouchOutside(true)
                .setListener(this).show();
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Index 0 opens the camera, and any other index opens the gallery. The output file is
        // named only when storage is available, and it is the same path that onActivityResult
        // reads back.
        if (index == 0) {
            Intent intentFromCapture = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断存储卡是否可用，存储照片文件
            if (CheckSDCard.hasSdcard()) {
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(Environment
                                .getExternalStorageDirectory(), IMAGE_FILE_NAME)));
            }
            // 跳转到拍照界面
            startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
        } else {
            Intent intentFromGallery = new Intent();
            // 设置文件类型
            intentFromGallery.setType("image/*");
            intentFromGallery
                    .setAction(Intent.ACTION_PICK);
            startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
        }
    }

    /**
     * Dismissing the sheet needs no action here.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancle) {

    }

    /**
     * The single handler for the four rows, wired through the generated binder and told apart by
     * view id.
     */
    @OnClick({R.id.relHeader, R.id.relBirthday, R.id.relAddressManage, R.id.relLoginout})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.relHeader:
                showActionSheet();
                break;
            case R.id.relBirthday:
                showTimeSelector();
                break;
            case R.id.relAddressManage:
                startActivity(new Intent().setClass(this, AddressReceiveActivity.class));
                break;
            case R.id.relLoginout:
                showExitDialog();
                break;
        }
    }
    private void showExitDialog() {
        final ExitDialog dialog = new ExitDialog();
        // The dialog's two buttons are distinguished by view id. Confirming dismisses the dialog
        // before the logout request starts.
        dialog.init("确定要退出登录?", "取消", "确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancelOnclick:
                        dialog.dismiss();
                        break;
                    case R.id.sureOnclick:
                        dialog.dismiss();
                        logoutApp();
                        break;
                }
            }
        });
        dialog.show(getFragmentManager(), "exit");
    }

    private void logoutApp() {
        String access_token = PreferenceHelper.getAccessToken(this);
        String userPhone = PreferenceHelper.getLoginPhone(this);
        String userId = PreferenceHelper.getUserId(this);
        // Sent as a GET with the token, phone and id, and without a progress dialog. On "200" it
        // clears local user info, opens LoginActivity with isRefresh set and finishes. On "9999"
        // it does the same but passes the message as byLoginTime. Any other status only shows the
        // message, and the user stays signed in locally.
        Map<String, String> parameter = RequestParameters.logout(access_token, userPhone, userId);
        new OkHttpRequest.Builder().url("http://app.service.example:8090/ernie/user/logout.check").params(parameter)
                .tag(this).get(new ResultCallback<CommonResp>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showCustomToast(PersonInfoActivity.this, "网络异常，请稍后重试");
            }

            @Override
            public void onResponse(CommonResp resp) {
                if ("200".equals(resp.getStatus())) {
                    PreferenceHelper.clearUserInfo(PersonInfoActivity.this);
                    ToastUtils.showCustomToast(PersonInfoActivity.this, resp.getMsg());
                    Intent intent = new Intent(PersonInfoActivity.this, LoginActivity.class);
                    intent.putExtra("isRefresh", true);
                    startActivity(intent);
                    finish();
                } else if ("9999".equals(resp.getStatus())) {
                    PreferenceHelper.clearUserInfo(PersonInfoActivity.this);
                    Intent intent = new Intent(PersonInfoActivity.this, LoginActivity.class);
                    intent.putExtra("byLoginTime", resp.getMsg());
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showCustomToast(PersonInfoActivity.this, resp.getMsg());
                }
            }
        });
    }
}
