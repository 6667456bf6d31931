/*
 * Robolectric tests that drive the account screens end to end: each sets up the server with
 * AppHost.server(), often logs a phone number in with AppHost.login, starts a screen, then types,
 * taps and feeds activity results. Each checks both what the screens show and what the server's
 * Users records hold afterwards. Taps go through click, which runs the main looper after
 * performClick so posted work happens before the next step. Server replies, dialogs, toasts and
 * finishing screens are awaited through AppHost.waitFor with a Callable condition. Helpers at the
 * end find dialogs by fragment tag and list rows by title, and build camera frames holding QR
 * codes.
 */
package com.jalnovia.podium;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalnovia.podium.activity.*;
import com.jalnovia.podium.rest.URLManager;
import com.jalnovia.podium.zxing.MipcaActivityCapture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Scanner;
import java.util.concurrent.Callable;

import standin.MainApiArea;
import standin.StandInServer;
import standin.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs S2, A1-A10: each from the screen that starts it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Test
    public void mainTabRefreshesUserOffersUpdateAndExitsOnSecondBack() throws Exception {
        StandInServer server = AppHost.server();
        Users.User user = AppHost.login(server, "13800000001");
        user.name = "老王";
        // With the server reporting version code 5 the main screen is expected to offer an update
        // in the "exit" dialog; the finally block restores 4 for the tests that follow.
        server.users.newestVersionCode = 5;
        try {
            ActivityController<MainTabActivity> screen = AppHost.follow(AppHost.launch(), MainTabActivity.class);
            dialogView(screen.get(), "exit");
            // recreate rebuilds the activity the way turning the phone does, while the first offer
            // is still up.
            final MainTabActivity main = AppHost.recreate(screen);
            View dialog = dialogView(main, "exit");
            // the offer rebuilt with the turned screen has lost its listener and closes; the new screen offers again
            int offers = 0;
            // Exactly one "exit" fragment must remain, so the rebuilt offer and the new one don't
            // stack.
            for (android.app.Fragment shown : main.getFragmentManager().getFragments()) {
                offers += "exit".equals(shown.getTag()) ? 1 : 0;
            }
            assertEquals(1, offers);
            assertTrue(AppHost.texts(dialog).contains("新版本 1.0.3"));
            // Confirming the offer starts an intent whose data string ends with the APK download
            // path.
            click(dialog.findViewById(R.id.sureOnclick));
            assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("/download/podium-1.0.3.apk"));
            // The stored username changes only once the refreshed user info comes back, hence the
            // wait instead of a direct assertion.
            AppHost.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return "老王".equals(PreferenceHelper.getUsername(main));
                }
            });
            assertTrue(server.area(MainApiArea.class).users.containsKey("13800000001"));
            // The first Back only shows the press-again toast and keeps the screen; the second one
            // finishes it.
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            assertFalse(main.isFinishing());
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(main.isFinishing());
        } finally {
            server.users.newestVersionCode = 4;
        }
    }

    @Test
    public void loginBySmsCodeFromUserCenter() {
        StandInServer server = AppHost.server();
        MainTabActivity main = AppHost.next(AppHost.launch(), MainTabActivity.class);
        View center = tab(main, 4);
        click(center.findViewById(R.id.relUnLogin));
        LoginActivity login = AppHost.next(main, LoginActivity.class);
        // A seven-digit number is refused with a toast before anything is sent.
        type(login, R.id.etPhone, "1380000");
        click(login, R.id.tvGetCode);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // sendCode returns the code the server issued; the send button then shows a countdown
        // ending in the resend text.
        String code = sendCode(server, login, R.id.etPhone, "13800000002", R.id.tvGetCode);
        assertTrue(((TextView) login.findViewById(R.id.tvGetCode)).getText().toString().endsWith("秒后重发"));
        // wrong changes only the first digit, so the server receives a code of the right length
        // that doesn't match.
        type(login, R.id.etCode, wrong(code));
        click(login, R.id.btnRegister);
        AppHost.waitForToast("验证码错误");
        type(login, R.id.etCode, code);
        click(login, R.id.btnRegister);
        // On success the login screen finishes and the locally stored token equals the server's
        // token for that number.
        waitFinishing(login);
        assertEquals(server.users.byPhone.get("13800000002").token, PreferenceHelper.getAccessToken(login));
        // Delivering RESULT_OK to the main screen is what makes the user center show the logged-in
        // phone number.
        shadowOf(main).receiveResult(login.getIntent(), Activity.RESULT_OK, null);
        assertEquals("13800000002", ((TextView) center.findViewById(R.id.tvTel)).getText().toString());
    }

    @Test
    public void tokenReplacedByLaterLoginShowsOffLineNotice() {
        StandInServer server = AppHost.server();
        AppHost.login(server, "13800000012");
        // A second server-side login for the same number makes the token saved by AppHost.login
        // stale; the notice must quote this second login's loginTime.
        Users.User user = server.users.login("13800000012");
        MainTabActivity main = AppHost.next(AppHost.launch(), MainTabActivity.class);
        LoginActivity login = AppHost.next(main, LoginActivity.class);
        View notice = dialogView(login, "byLogin");
        assertTrue(AppHost.texts(notice).contains("你的账号于" + user.loginTime + "在另一个设备登陆"));
        // The stale token is cleared to an empty string, not to null.
        assertEquals("", PreferenceHelper.getAccessToken(login));
        click(notice.findViewById(R.id.btnSure));
        // Dismissal is posted, so the looper runs before checking that the tag is gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, login.getFragmentManager().findFragmentByTag("byLogin"));

        // a notice rebuilt with its screen (the phone turned) has lost its listener: it closes
        ActivityController<LoginActivity> turned = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("byLoginTime", user.loginTime)).setup();
        dialogView(turned.get(), "byLogin");
        assertEquals(null, AppHost.recreate(turned).getFragmentManager().findFragmentByTag("byLogin"));
    }

    @Test
    public void overlappingRequestDoesNotAddTheProgressDialogTwice() {
        AppHost.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Two showProgressDialog calls with the looper run after each; the second must not add
        // another fragment under "pogeress", and with no assertion after it the test passes as
        // long as nothing throws.
        login.showProgressDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.progressDialogFragment, login.getSupportFragmentManager().findFragmentByTag("pogeress"));
        login.showProgressDialog();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void agreementPageFromLogin() throws Exception {
        AppHost.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tvRule);
        UserRuleActivity rule = AppHost.next(login, UserRuleActivity.class);
        String url = shadowOf((WebView) rule.findViewById(R.id.wv_user_rule)).getLastLoadedUrl();
        assertEquals("http://app.server.example:8090/page/userAgreement.html", url);
        // fetch opens the URL itself, checking that the address the WebView loaded serves the
        // agreement text.
        assertTrue(fetch(url).contains("用户协议"));
    }

    @Test
    public void personInfoSavesNameSexBirthdayAndGalleryAvatar() throws Exception {
        StandInServer server = AppHost.server();
        Users.User user = AppHost.login(server, "13800000003");
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        type(info, R.id.editNickName, "小明");
        ((CheckBox) info.findViewById(R.id.cbSelect)).setChecked(false);
        click(info, R.id.relBirthday);
        // The date dialog's content holds a layout whose second child is the DatePicker; months
        // count from zero, so updateDate(1990, 4, 1) is saved as 1990-05-01.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((DatePicker) picker.getChildAt(1)).updateDate(1990, 4, 1);
        click(findText(picker, "确定"));
        click(info, R.id.relHeader);
        // The gallery item starts ACTION_PICK; its result carries a media content URI and leads on
        // to the crop step.
        click(findText(dialogView(info, "actionSheet"), "相册"));
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        cropAndUpload(info);
        AppHost.waitForToast("上传成功");
        click(info, R.id.layout_right);
        waitFinishing(info);
        // The three saved fields are joined with bars so one assertion checks them all.
        assertEquals("小明|0|1990-05-01", user.name + "|" + user.sex + "|" + user.birthday);
        // The uploaded image's address carries the user's id, is also stored locally, and fetching
        // it must return content.
        assertTrue(user.image.startsWith("http://app.service.example:8090/ernie/user/userImage.ernie?id=" + user.userId));
        assertEquals(user.image, PreferenceHelper.getUserImage(info));
        assertTrue(fetch(user.image).length() > 0);
    }

    @Test
    public void userCenterHeadTakesCameraAvatar() {
        StandInServer server = AppHost.server();
        final Users.User user = AppHost.login(server, "13800000013");
        // Storage is marked mounted before the camera item is chosen; unlike the gallery path, the
        // capture result comes back with no data intent.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final MainTabActivity main = AppHost.next(AppHost.launch(), MainTabActivity.class);
        click(tab(main, 4).findViewById(R.id.ivHead));
        click(findText(dialogView(main, "actionSheet"), "相机"));
        Intent capture = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
        cropAndUpload(main);
        // Both the server's image and the locally stored one must be non-empty and equal, so the
        // wait covers the upload and the save after its reply.
        AppHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !user.image.isEmpty() && user.image.equals(PreferenceHelper.getUserImage(main));
            }
        });
    }

    @Test
    public void changePhoneInThreeSteps() {
        StandInServer server = AppHost.server();
        // Logging 13800000044 in on the server makes that number already taken for the check
        // below.
        server.users.login("13800000044");
        Users.User user = AppHost.login(server, "13800000004");
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        click(info, R.id.tvTel);
        ChangePhoneNumActivity one = AppHost.next(info, ChangePhoneNumActivity.class);
        click(one, R.id.iv_change_phone_num);
        ChangePhoneNumTwoActivity two = AppHost.next(one, ChangePhoneNumTwoActivity.class);
        // Both numbers have eleven digits, yet only the second enables sending, so the check looks
        // at more than length.
        type(two, R.id.et_phone_num_new, "12345678901");
        assertFalse(two.findViewById(R.id.tv_send_checkcode).isEnabled());
        type(two, R.id.et_phone_num_new, "19912345678");
        assertTrue(two.findViewById(R.id.tv_send_checkcode).isEnabled());
        // A code for a taken number is issued, but the next step is refused with the user-exists
        // toast.
        String taken = sendCode(server, two, R.id.et_phone_num_new, "13800000044", R.id.tv_send_checkcode);
        type(two, R.id.et_checkcode, taken);
        click(two, R.id.iv_change_phone_num_next);
        AppHost.waitForToast("用户已经存在");
        String code = sendCode(server, two, R.id.et_phone_num_new, "13900000004", R.id.tv_send_checkcode);
        type(two, R.id.et_checkcode, wrong(code));
        click(two, R.id.iv_change_phone_num_next);
        AppHost.waitForToast("短信验证码有误");
        type(two, R.id.et_checkcode, code);
        click(two, R.id.iv_change_phone_num_next);
        // The correct code changes the phone on the server and opens step three.
        ChangePhoneNumThreeActivity three = AppHost.next(two, ChangePhoneNumThreeActivity.class);
        assertEquals("13900000004", user.phone);
        click(three, R.id.iv_success);
        LoginActivity login = AppHost.next(three, LoginActivity.class);
        // Step three's success button leads to login with isRefresh true, and the server's token
        // for the user is cleared.
        assertTrue(login.getIntent().getBooleanExtra("isRefresh", false));
        assertEquals(null, user.token);
    }

    @Test
    public void logoutFromSettingsThroughExitDialog() {
        StandInServer server = AppHost.server();
        Users.User user = AppHost.login(server, "13800000005");
        MainTabActivity main = AppHost.next(AppHost.launch(), MainTabActivity.class);
        click(tab(main, 4).findViewById(R.id.relSetting));
        // follow returns a controller so the settings screen can be recreated while the exit
        // dialog is up.
        ActivityController<SettingActivity> screen = AppHost.follow(main, SettingActivity.class);
        click(screen.get(), R.id.relLoginout);
        dialogView(screen.get(), "exit");
        SettingActivity setting = AppHost.recreate(screen);
        // After recreation the dialog is gone, so the logout tap has to be made again.
        assertEquals(null, setting.getFragmentManager().findFragmentByTag("exit"));
        click(setting, R.id.relLoginout);
        click(dialogView(setting, "exit").findViewById(R.id.sureOnclick));
        LoginActivity login = AppHost.next(setting, LoginActivity.class);
        // Logout clears the local token to an empty string and the server's token to null.
        assertEquals("", PreferenceHelper.getAccessToken(login));
        assertEquals(null, user.token);
    }

    @Test
    public void settingsCleansCacheAndShowsAboutUs() throws Exception {
        AppHost.server();
        MainTabActivity main = AppHost.next(AppHost.launch(), MainTabActivity.class);
        // 3072 bytes is 3 KB, so the size label should read a nonzero number followed by K.
        FileOutputStream out = new FileOutputStream(new File(main.getCacheDir(), "old.bin"));
        out.write(new byte[3072]);
        out.close();
        click(tab(main, 4).findViewById(R.id.relSetting));
        SettingActivity setting = AppHost.next(main, SettingActivity.class);
        TextView size = (TextView) setting.findViewById(R.id.tv_clean_cache_size);
        assertTrue(size.getText().toString().matches("[1-9][0-9.]*K"));
        click(setting, R.id.rl_clean_cache);
        // Cleaning deletes the file and the label switches to 0M.
        assertEquals("0M", size.getText().toString());
        assertFalse(new File(main.getCacheDir(), "old.bin").exists());
        click(setting, R.id.relAboutUs);
        AboutUsActivity about = AppHost.next(setting, AboutUsActivity.class);
        assertEquals(URLManager.ABOUT_US, shadowOf((WebView) about.findViewById(R.id.wv_about_us)).getLastLoadedUrl());
        assertTrue(fetch(URLManager.ABOUT_US).contains("关于我们"));
    }

    @Test
    public void messagesListOpenOneAndMarkAllRead() {
        StandInServer server = AppHost.server();
        final Users.User user = AppHost.login(server, "13800000006");
        MainTabActivity main = AppHost.next(AppHost.launch(), MainTabActivity.class);
        // On tab 1 the right title button opens the message list.
        main.mTabHost.setCurrentTab(1);
        click(main, R.id.layout_right);
        MessageNotifyActivity notify = AppHost.next(main, MessageNotifyActivity.class);
        final ListView list = (ListView) notify.findViewById(R.id.lsMessageNotify);
        waitText(list, "欢迎来到颁奖台");
        // Ten rows remain once header and footer views are taken from the adapter count.
        assertEquals(10, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        View first = row(list, "欢迎来到颁奖台");
        // Opening the first row should mark message 0 read on the server and hide its unread mark
        // in the list.
        list.performItemClick(first, list.getPositionForView(first), 0);
        MessageDetailsActivity details = AppHost.next(notify, MessageDetailsActivity.class);
        assertTrue(AppHost.texts(details.getWindow().getDecorView()).contains("欢迎来到颁奖台，详情请查看。"));
        waitRead(user, 0, list);
        // Message 1 is still unread after only message 0 was opened.
        assertEquals("0", user.messages.get(1).get("messageRead"));
        click(notify, R.id.layout_right);
        waitRead(user, 1, list);
        // Index 11 lies beyond the ten rows shown, so mark-all must also reach messages the list
        // never displayed.
        assertEquals("1", user.messages.get(11).get("messageRead"));
    }

    @Test
    public void feedbackFromHelpCenterKeptAndEmptyTextRefused() {
        StandInServer server = AppHost.server();
        Users.User user = AppHost.login(server, "13800000007");
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals("意见反馈", ((TextView) help.findViewById(R.id.title_righttextview)).getText().toString());
        click(help, R.id.layout_right);
        FeedBackActivity feedback = AppHost.next(help, FeedBackActivity.class);
        // Submitting with no text only shows a toast; the text typed next is then recorded exactly
        // once in the user's feedback.
        click(feedback, R.id.btnSubmit);
        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.etOption, "希望增加夜间模式");
        click(feedback, R.id.btnSubmit);
        waitFinishing(feedback);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertEquals("[希望增加夜间模式]", user.feedback.toString());
    }

    @Test
    public void helpAndInviteFromUserCenter() {
        StandInServer server = AppHost.server();
        Users.User user = AppHost.login(server, "13800000008");
        // A second user whose invitedBy is this user makes the invite screen report one invitee.
        server.users.login("13800000018").invitedBy = user.userId;
        MainTabActivity main = AppHost.next(AppHost.launch(), MainTabActivity.class);
        View center = tab(main, 4);
        click(center.findViewById(R.id.relHelp));
        HelpActivity help = AppHost.next(main, HelpActivity.class);
        assertEquals(URLManager.HELP_CENTER, shadowOf((WebView) help.findViewById(R.id.wv_help)).getLastLoadedUrl());
        click(center.findViewById(R.id.relMyInvite));
        InviteActivity invite = AppHost.next(main, InviteActivity.class);
        waitText(invite.findViewById(R.id.tv_invite_number), "已邀请1人");
        // The invite link text carries fromUserId with this user's id.
        assertTrue(AppHost.texts(invite.findViewById(R.id.tv_invite_url)).contains("fromUserId=" + user.userId));
    }

    @Test
    public void scanGroupCodeJoinsGroup() throws Exception {
        StandInServer server = AppHost.server();
        Users.User inviter = server.users.login("13800000019");
        Users.User user = AppHost.login(server, "13800000009");
        MainTabActivity main = AppHost.next(AppHost.launch(), MainTabActivity.class);
        main.mTabHost.setCurrentTab(1);
        click(main, R.id.layout_left);
        MipcaActivityCapture capture = AppHost.next(main, MipcaActivityCapture.class);
        // The preview is set to 240x240 so that the frames passed below, laid out as NV21 for that
        // size, can be decoded.
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(240, 240);
        camera.setParameters(parameters);
        // A frame of zero bytes holds no QR code, so the capture screen keeps running.
        capture.onPreviewFrame(new byte[240 * 360], camera);
        assertFalse(capture.isFinishing());
        // A frame holding a group link with groupId 3 and the inviter's id joins the user to group
        // 3 and records the inviter.
        capture.onPreviewFrame(frame("http://app.service.example:8090/page/group.html?groupId=3&fromUserId=" + inviter.userId), camera);
        waitFinishing(capture);
        assertEquals("加入社群成功", ShadowToast.getTextOfLatestToast());
        assertTrue(user.groupIds.contains("3"));
        assertEquals(inviter.userId, user.invitedBy);
    }

    /** A 240x240 NV21 camera frame holding the text as a QR code. */
    private static byte[] frame(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        // NV21 stores 240*240 luminance bytes followed by 240*120 chroma bytes, giving 57600 in
        // all; 128 fills the chroma as neutral, and only luminance is then set per QR module.
        byte[] frame = new byte[240 * 360];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                // matrix.get takes (x, y), so each frame row follows y: dark modules become 0 and
                // light ones 255.
                frame[y * 240 + x] = matrix.get(x, y) ? 0 : (byte) 255;
            }
        }
        return frame;
    }

    /**
     * Expects the next started activity to be the crop action and answers it with a 32x32
     * single-colour bitmap under the "data" extra, which the screen then uploads.
     */
    private static void cropAndUpload(Activity activity) {
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap photo = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xffcc3300);
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
    }

    /**
     * Removes any earlier code for the phone so the wait sees only a newly issued one, types the
     * number, taps send, then waits until the server holds a code and the "pogeress" dialog is
     * gone, and returns that code.
     */
    private static String sendCode(StandInServer server, final FragmentActivity activity, int phoneId, final String phone, int buttonId) {
        server.users.codes.remove(phone);
        type(activity, phoneId, phone);
        click(activity.findViewById(buttonId));
        final Users users = server.users;
        AppHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return users.codes.containsKey(phone) && activity.getSupportFragmentManager().findFragmentByTag("pogeress") == null;
            }
        });
        return users.codes.get(phone);
    }

    /** A user's tap: the click, then the main looper runs (ButterKnife takes one click per frame). */
    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Swaps the first digit between 1 and 2, so "123456" becomes "223456" and "734" becomes "134";
     * the result keeps the length and always differs from a non-empty code.
     */
    private static String wrong(String code) {
        return (code.charAt(0) == '1' ? "2" : "1") + code.substring(1);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Switches the tab, runs the looper so its fragment is attached, then looks it up in the
     * support manager by the current tab's tag and returns its view.
     */
    private static View tab(MainTabActivity main, int index) {
        main.mTabHost.setCurrentTab(index);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(main.mTabHost.getCurrentTabTag());
        return fragment.getView();
    }

    /** The view of the dialog fragment shown under the tag (a platform or a support one). */
    private static View dialogView(final Activity activity, final String tag) {
        // A one-slot array lets the anonymous Callable hand the view it found back to the caller.
        final View[] view = new View[1];
        AppHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                DialogFragment platform = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
                Fragment support = activity instanceof FragmentActivity
                        ? ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag) : null;
                // The platform manager is checked first, the support one only when the activity is
                // a FragmentActivity; a fragment whose view isn't created yet counts as not shown.
                view[0] = platform != null ? platform.getView() : support != null ? support.getView() : null;
                return view[0] != null;
            }
        });
        return view[0];
    }

    /**
     * Matches views whose text contains the given text and returns the first; with no match get(0)
     * throws IndexOutOfBoundsException.
     */
    private static View findText(View root, String text) {
        ArrayList<View> found = new ArrayList<View>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /**
     * Used where the text only arrives with a server reply, such as list rows or the invite count.
     */
    private static void waitText(final View view, final String text) {
        AppHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return AppHost.texts(view).contains(text);
            }
        });
    }

    /** Waits until the server keeps the message read and its row shows no unread mark. */
    private static void waitRead(final Users.User user, final int message, final ListView list) {
        AppHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The row is looked up again on each check, because the list may rebuild its child
                // views when the reply comes in.
                View row = row(list, (String) user.messages.get(message).get("messageTitle"));
                return "1".equals(user.messages.get(message).get("messageRead"))
                        && row != null && row.findViewById(R.id.ivNotRead).getVisibility() != View.VISIBLE;
            }
        });
    }

    /**
     * Only the list's current child views are searched, so a row not laid out gives null; a child
     * matches when AppHost.texts of it starts with the title followed by " | ".
     */
    private static View row(ListView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.texts(list.getChildAt(i)).startsWith(title + " | ")) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Screens that finish after a server reply are awaited this way rather than checked at once.
     */
    private static void waitFinishing(final Activity activity) {
        AppHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    private static String fetch(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        // The \A delimiter makes Scanner return the whole stream as one token; an empty body makes
        // next() throw NoSuchElementException.
        String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        return text;
    }
}
