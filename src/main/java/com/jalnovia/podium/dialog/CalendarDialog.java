/*
 * Shows a full-width, non-cancelable calendar dialog with marked dates, a daily coin amount and a
 * streak summary. addMarks only stores values, and onCreateView reads them, so it must be called
 * before the dialog is shown. onCreateView picks one of two text layouts by isContinuous, wires
 * the close button and passes the dates and id to KCalendar.addMarks. In the "Y" layout it also
 * adds 20 coin images to rl_an and gives each its own arc animation. When a coin's animation ends,
 * rl_an is hidden and rl_bg is shown for a fixed time, then hidden.
 */
package com.jalnovia.podium.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.podium.R;
import com.jalnovia.podium.widget.KCalendar;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CalendarDialog extends DialogFragment {
    private View view;
    private TextView tv_bottom_center, tv_bottom, tv_bottom2, tv_title_left, tv_title_right, tv_title, tv_bottom_left, tv_bottom_right, tv_end;
    private ImageView iv_close;

    private RelativeLayout rl_bg;
    private RelativeLayout rl_an;

    /**
     * Coin images built by initView and read by index in initCoin; it is only filled in the "Y"
     * branch.
     */
    private List<ImageView> list;

    /**
     * Dates passed to KCalendar.addMarks along with id; it starts as an empty list, so the
     * calendar still gets a list if addMarks was never called.
     */
    private List<String> date = new ArrayList<>();
    private int id;
    private int dayGolds;
    private int continuousDays;
    private int continuousTotalDays;
    private int continuousGolds;
    /**
     * Only the exact string "Y" selects the coin-animation layout; null or any other value selects
     * the plain streak text.
     */
    private String isContinuous;

    private KCalendar mCalendar;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the calendar_dialog theme and is not cancelable, so the back key and outside taps
        // don't close it; the iv_close listener is the only dismiss path here.
        Dialog dialog = new Dialog(getActivity(), R.style.calendar_dialog);
        setCancelable(false);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Stretches the window to the full screen width in pixels and keeps the height already in
        // the window attributes; the dialog window exists by onStart, so it is set here.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setStyle(DialogFragment.STYLE_NO_FRAME, 1);
        view = inflater.inflate(R.layout.dialog_calendar, container);

        rl_an = (RelativeLayout) view.findViewById(R.id.rl_an);
        rl_bg = (RelativeLayout) view.findViewById(R.id.rl_bg);

        mCalendar = (KCalendar) view.findViewById(R.id.popupwindow_calendar);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        tv_title = (TextView) view.findViewById(R.id.tv_title_center);
        tv_bottom = (TextView) view.findViewById(R.id.tv_bottom);
        tv_bottom2 = (TextView) view.findViewById(R.id.tv_bottom2);
        tv_title_left = (TextView) view.findViewById(R.id.tv_title_left);
        tv_title_right = (TextView) view.findViewById(R.id.tv_title_right);
        tv_bottom_left = (TextView) view.findViewById(R.id.tv_bottom_left);
        tv_bottom_center = (TextView) view.findViewById(R.id.tv_bottom_center);
        tv_bottom_right = (TextView) view.findViewById(R.id.tv_bottom_right);
        tv_end = (TextView) view.findViewById(R.id.tv_end);

        // "Y".equals(...) puts a null flag in this branch instead of throwing; this branch hides
        // the second amount and shows the streak target and its bonus in tv_end.
        if (!"Y".equals(isContinuous)) {
            tv_title.setText(String.valueOf(dayGolds));
            tv_bottom_left.setText("您已经连续签到 ");
            tv_bottom.setText(String.valueOf(continuousDays));
            tv_bottom_center.setVisibility(View.GONE);
            tv_bottom2.setVisibility(View.GONE);
            tv_bottom_right.setText(" 天");
            tv_end.setText("连续签到" + continuousTotalDays + "天,可再获" + continuousGolds + "个金币");
        } else {
            tv_title.setText(String.valueOf(dayGolds));
            tv_bottom.setText(String.valueOf(continuousDays));
            tv_bottom2.setText(String.valueOf(continuousGolds));
            // initView must run first because it creates the 20 coins that initCoin fetches by
            // index 0 to 19, so both counts must stay equal.
            initView(20);
            initCoin(20);
        }
        dialog_closed();
        mCalendar.addMarks(date, id);
        return view;
    }

    /**
     * Only stores the values; nothing updates on screen until onCreateView reads them.
     */
    public void addMarks(List<String> date, int id, int dayGolds, int continuousTotalDays, int continuousGolds, int continuousDays, String isContinuous) {
        this.date = date;
        this.id = id;
        this.dayGolds = dayGolds;
        this.continuousTotalDays = continuousTotalDays;
        this.continuousGolds = continuousGolds;
        this.continuousDays = continuousDays;
        this.isContinuous = isContinuous;
    }

    public void dialog_closed() {
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 开奖动画
     */
    private void initCoin(int num) {
        for (int i = 0; i < num; i++) {
            rl_an.setVisibility(View.VISIBLE);
            rl_an.bringToFront();
            // Each coin gets its own random peak: x lies in [-150, 150) and y in (-200, 0],
            // truncated to int; for example, random values 0.8 and 0.6 give x = 90 and y = -120.
            initAnimation(list.get(i), (int) ((Math.random() * 300) - 150), (int) (-Math.random() * 200));
        }
    }

    private void initView(int num) {
        list = new LinkedList<>();
        for (int i = 0; i < num; i++) {
            ImageView img = new ImageView(getActivity());
            img.setImageResource(R.mipmap.icon_coin);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            img.setLayoutParams(params);
            rl_an.addView(img);
            list.add(img);
        }
    }

    /**
     * Moves the view along a rough arc from its centred start. Worked example with x = 90 and y =
     * -120: for the first 400 ms it moves right 0 to 90 at constant speed and up 0 to -120 while
     * slowing. For the next 400 ms it moves 90 to 180 and falls from -120 back to 0 while speeding
     * up. It lands 2x to the side at its start height, 1600 ms after start() counting the 800 ms
     * delay.
     */
    public void initAnimation(final View view, int x, int y) {
        ObjectAnimator an_x, an_x2, an_y, an_y2;
        an_x = new ObjectAnimator();
        an_x = ObjectAnimator.ofFloat(view, "translationX", 0, x);
        an_x.setInterpolator(new LinearInterpolator());

        an_y = new ObjectAnimator();
        an_y = ObjectAnimator.ofFloat(view, "translationY", 0, y);
        an_y.setInterpolator(new DecelerateInterpolator());

        an_x2 = new ObjectAnimator();
        an_x2 = ObjectAnimator.ofFloat(view, "translationX", x, x * 2);
        an_x2.setInterpolator(new LinearInterpolator());

        an_y2 = new ObjectAnimator();
        an_y2 = ObjectAnimator.ofFloat(view, "translationY", y, 0);
        an_y2.setInterpolator(new AccelerateInterpolator());

        AnimatorSet set = new AnimatorSet();
        set.playTogether(an_x, an_y);
        set.setDuration(400);

        AnimatorSet set1 = new AnimatorSet();
        set1.playTogether(an_x2, an_y2);
        set1.setDuration(400);

        AnimatorSet set2 = new AnimatorSet();
        // Makes the falling half start only after the rising half ends, so the second translation
        // continues from (x, y).
        set2.play(set).before(set1);
        set2.setStartDelay(800);
        set2.start();
        set2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // Every coin's set reaches this callback, so with 20 coins this hide-and-show
                // sequence runs 20 times, once per coin.
                rl_an.setVisibility(View.GONE);
                rl_bg.setVisibility(View.VISIBLE);
                rl_bg.bringToFront();

                ObjectAnimator oa_bg = new ObjectAnimator();
                // Alpha stays at 1.0 throughout, so this animator only works as a timer: rl_bg
                // stays visible for 300 ms plus 1000 ms before its end listener hides it.
                oa_bg = ObjectAnimator.ofFloat(rl_bg, "alpha", 1.0f, 1.0f);
                oa_bg.setDuration(1000);
                oa_bg.setStartDelay(300);
                oa_bg.start();
                oa_bg.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        rl_bg.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });


            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

}
