/*
 * Shows one dish's details, taken from the launching Intent's extras, with a header image sized to
 * the screen width at a 16:9 ratio. onCreate must call init, initView and initTouch in that order:
 * initView reads the extras that init stores, and initTouch needs the scroll view and screen
 * metrics that initView sets up. While the scroll view is at its top, dragging down stretches the
 * header image. On release, replyImage animates the image back to its base size.
 */
package com.jalnovia.taste.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalnovia.podium.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TasteDetails extends Activity {
    private ImageView miv_back;
    private TextView tv_name;
    private TextView tv_prize;
    private TextView tv_description;
    private ScrollView mScrollView;

    private ImageView miv_head;
    private String name;
    private String prize;
    private String img;
    private String description;

    /**
     * Touch Y at the moment a stretch can begin, taken only while the scroll view sits at scroll
     * offset 0; every later stretch distance is measured from this point.
     */
    private float mFirstPosition = 0;
    /**
     * True while a downward drag is stretching the image, so that the anchor in mFirstPosition is
     * not taken again; it is cleared on up or cancel.
     */
    private Boolean mScaling = false;

    /**
     * Filled in initView; its widthPixels is the base width that both the stretch and the
     * shrink-back animation work from.
     */
    private DisplayMetrics metric;

    private Context context = this;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taste_details);
        init();
        initView();
        initTouch();
    }

    /**
     * 初始化传过来的数据
     */
    private void init() {
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        prize = intent.getStringExtra("prize");
        img = intent.getStringExtra("img");
        description = intent.getStringExtra("description");
    }

    /**
     * scrollview滑动拉伸图片
     */
    private void initTouch() {
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
        /* 当前图片布局字节点 */
                ViewGroup.LayoutParams lp = miv_head.getLayoutParams();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mScaling = false;
                        replyImage();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The anchor is recorded only on the first move of a drag that starts at
                        // the top, so a drag that begins partway down scrolls normally.
                        if (!mScaling) {
                            if (mScrollView.getScrollY() == 0) {
                                mFirstPosition = event.getY();// 滚动到顶部时记录位置，否则正常返回
                            } else {
                                break;
                            }
                        }
                        // Damping of 0.6, for example on a 1080 px screen: moving from y=500 to
                        // y=700 gives (200)*0.6 = 120, so the image grows to 1200 x 675.
                        int distance = (int) ((event.getY() - mFirstPosition) * 0.6); // 滚动距离乘以一个系数
                        // A drag upward past the anchor returns false, which leaves the scroll
                        // view free to handle the event.
                        if (distance < 0) { // 当前位置比记录位置要小，正常返回
                            break;
                        }
                        /* 处理放大 */
                        mScaling = true; // 正在放大的情况
                        lp.width = metric.widthPixels + distance;
                        lp.height = (metric.widthPixels + distance) * 9 / 16;
                        miv_head.setLayoutParams(lp);
                        // Consuming the move stops the scroll view from scrolling while the image
                        // is being stretched.
                        return true;
                }
                return false;
            }
        });
    }

    /**
     * Interpolates from the current size back to the screen-width 16:9 size over 200 ms, for
     * example from w=1200 toward 1080: at cVal 0.5 the width is 1200 - 120*0.5 = 1140.
     */
    public void replyImage() {
        final ViewGroup.LayoutParams lp = miv_head.getLayoutParams();
        final float w = miv_head.getLayoutParams().width;
        final float h = miv_head.getLayoutParams().height;
        final float newW = metric.widthPixels;
        // The 9/16 is applied in integer arithmetic before conversion to float, so 1080 gives 607
        // and not 607.5.
        final float newH = metric.widthPixels * 9 / 16;

        // 设置动画
        ValueAnimator anim = ObjectAnimator.ofFloat(0.0F, 1.0F).setDuration(200);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (Float) animation.getAnimatedValue();
                lp.width = (int) (w - (w - newW) * cVal);
                lp.height = (int) (h - (h - newH) * cVal);
                miv_head.setLayoutParams(lp);
            }
        });
        anim.start();

    }

    private void initView() {
        miv_back = (ImageView) findViewById(R.id.im_back_details_include);
        mScrollView = (ScrollView) findViewById(R.id.sv_details_include);
        miv_head = (ImageView) findViewById(R.id.iv_head_details_include);
        tv_name = (TextView) findViewById(R.id.tv_name_details_include);
        tv_prize = (TextView) findViewById(R.id.tv_prize_details_include);
        tv_description = (TextView) findViewById(R.id.tv_describe_core_details_include);

        if (name != null) {
            tv_name.setText(name);
        }
        if (prize != null) {
            tv_prize.setText("¥:"+prize);
        }
        if (img != null) {
            ImageLoader.getInstance().displayImage(img, miv_head);
        }
        if (description != null) {
            tv_description.setText(description);
        }

        // Raises the back button above its siblings so the header image does not cover it when it
        // is enlarged.
        miv_back.bringToFront();

        metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);

        /* 图片初始化比例"16:9" */
        ViewGroup.LayoutParams lp = miv_head.getLayoutParams();
        lp.width = metric.widthPixels;
        // Base 16:9 size, for example 1080 px wide gives a height of 1080*9/16 = 607 px.
        lp.height = metric.widthPixels * 9 / 16;
        miv_head.setLayoutParams(lp);
    }

    /**
     * Finishes the activity only when the passed view has the back-button id; any other id does
     * nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back_details_include:
                finish();
                break;
        }
    }

}
