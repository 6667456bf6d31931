/*
 * Base for the app's screens. onCreate hides the title bar, fixes portrait orientation and adds
 * the activity to ExitAppUtils, and onDestroy removes it. Resume and pause are reported to Umeng
 * analytics and JPush. It offers two loading indicators: a ShapeLoadingDialog closed by dissDialog
 * or by a 30-second timeout run on the handler, and a ProgressDialogFragment added under the tag
 * "pogeress". The MvpView callbacks are empty here for subclasses to override.
 */
package com.jalnovia.podium.activity;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;

import cn.jpush.android.api.JPushInterface;

import com.jalnovia.main.utlis.AppUtils;
import com.jalnovia.main.utlis.T;
import com.jalnovia.main.view.MvpView;
import com.jalnovia.main.widget.ShapeLoadingDialog;
import com.jalnovia.podium.R;
import com.jalnovia.podium.fragment.ProgressDialogFragment;
import com.jalnovia.podium.utils.ExitAppUtils;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends FragmentActivity implements MvpView {
    private ShapeLoadingDialog shapeLoadingDialog;
    public ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
        super.onCreate(savedInstanceState);
        ExitAppUtils.getInstance().addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 设置竖屏显示
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Logs the class name of the top activity of the running task.
        RunningTaskInfo cinfo = manager.getRunningTasks(1).get(0);
        Log.e("CXP", cinfo.topActivity.getClassName());
    }

    /**
     * The dialog is shown only when AppUtils reports a network, and a timeout is posted for 30000
     * ms. Each call creates a new dialog and replaces the stored one.
     */
    protected void showDialog(Context mContext) {
        if (!AppUtils.isNoNet(mContext)) {
            shapeLoadingDialog = new ShapeLoadingDialog(mContext);
            shapeLoadingDialog.show();
            handler.postDelayed(run, 30000);
        }
    }

    /**
     * Removing the pending timeout keeps it from firing later against a dialog that is already
     * closed.
     */
    protected void dissDialog() {
        if (shapeLoadingDialog != null) {
            shapeLoadingDialog.dismiss();
        }
        if (handler != null) {
            handler.removeCallbacks(run);
        }
    }

    private Handler handler = new Handler();
    // 加载超时后关闭对话框并提示网络错误
    private Runnable run = new Runnable() {

        @Override
        public void run() {
            // run is posted only from showDialog, after the dialog is assigned. On timeout it
            // dismisses a dialog that is still showing and shows a network error message.
            if (shapeLoadingDialog.isShow()) {
                shapeLoadingDialog.dismiss();
                T.show(getApplicationContext(), getString(R.string.net_error));
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from ExitAppUtils, then closes the dialog and removes the timeout so nothing
        // runs after the activity is gone.
        ExitAppUtils.getInstance().delActivity(this);
        if (shapeLoadingDialog != null && shapeLoadingDialog.isShow()) {
            shapeLoadingDialog.dismiss();
        }
        if (handler != null) {
            handler.removeCallbacks(run);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        JPushInterface.onResume(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        JPushInterface.onPause(getApplicationContext());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Empty defaults for the MvpView callbacks; subclasses override only the ones they need.
     */
    @Override
    public void onItemClick(View view, int postion) {

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onDialogClickDismiss(View v) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked, int postion) {

    }

    @Override
    public void onResponeString(String responseString) {

    }

    /**
     * Removes any fragment already under the tag, then adds progressDialogFragment under it again.
     * Both use commitAllowingStateLoss, so they also run after the state is saved.
     */
    public void showProgressDialog() {
        android.support.v4.app.FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag("pogeress");
        if (fragment != null) {
            FragmentTransaction ft = manager.beginTransaction();
            fragment = getSupportFragmentManager().findFragmentByTag("pogeress");
            ft.remove(fragment);
            ft.commitAllowingStateLoss();// 在运行时(例如:点击之后)，FragmentTransaction
            // 执行commit()函数将无效（因为当前的Activity状态可能被系统保存），因此在应用FragmentTransaction
            // 变化后，使用commitAllowingStateLoss()函数执行。
        }
        if (progressDialogFragment != null) {
            android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(progressDialogFragment, "pogeress");
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Dismisses only while the fragment is added; commitAllowingStateLoss lets this run after the
     * state is saved.
     */
    public void dismissProgressDialog() {
        if (progressDialogFragment != null && progressDialogFragment.isAdded()) {
            progressDialogFragment.dismissAllowingStateLoss();
        }
    }
}
