/*
 * Base fragment that gives subclasses a loading dialog with a 30-second timeout, plus empty
 * implementations of the MvpView callbacks. showDialog shows a new ShapeLoadingDialog and
 * schedules the timeout task. dissDialog dismisses the dialog and cancels the task, and onDestroy
 * calls dissDialog so neither outlives the fragment.
 */
package com.jalnovia.podium.fragment;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CompoundButton;

import com.jalnovia.main.utlis.AppUtils;
import com.jalnovia.main.utlis.T;
import com.jalnovia.main.view.MvpView;
import com.jalnovia.main.widget.ShapeLoadingDialog;
import com.jalnovia.podium.R;

public class BaseFragment extends Fragment implements MvpView {
    private ShapeLoadingDialog shapeLoadingDialog;

    protected void showDialog() {
        // Nothing is shown when the fragment has no activity or AppUtils.isNoNet returns true.
        if (getActivity() != null && !AppUtils.isNoNet(getActivity())) {
            shapeLoadingDialog = new ShapeLoadingDialog(getActivity());
            shapeLoadingDialog.show();
            // Each call makes a new dialog and replaces the field, so dissDialog and the timeout
            // only reach the most recent one.
            handler.postDelayed(run, 30000);
        }
    }

    protected void dissDialog() {
        if (shapeLoadingDialog != null) {
            shapeLoadingDialog.dismiss();
        }
        // Removing the pending timeout keeps an error toast from appearing after the load has
        // already finished.
        handler.removeCallbacks(run);
    }

    /**
     * The Handler is created when the fragment instance is built, and it posts to that thread's
     * looper.
     */
    private Handler handler = new Handler();
    // 加载超时后关闭对话框并提示网络错误
    private Runnable run = new Runnable() {

        @Override
        public void run() {
            // The error toast appears only if the dialog was still showing when 30 seconds ran
            // out.
            if (shapeLoadingDialog != null && shapeLoadingDialog.isShow()) {
                shapeLoadingDialog.dismiss();
                if (getActivity() != null) {
                    T.show(getActivity().getApplicationContext(), getString(R.string.net_error));
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        dissDialog();
    }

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
}
