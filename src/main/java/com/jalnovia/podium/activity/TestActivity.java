/*
 * Demo screen that combines a frame-by-frame countdown animation, a minute-and-second countdown
 * text driven by a background Timer, a two-level picker of the next 365 days with four time slots
 * each, and buttons that open other activities. onCreate must run initView and look up txtView and
 * timer before any click, because the listeners and the Handler read those fields. The Timer
 * thread never touches views. It posts messages to a Handler built on the main thread, and that
 * Handler updates the text.
 */
package com.jalnovia.podium.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;
import com.jalnovia.podium.view.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class TestActivity extends BaseTitleActivity {

    private TextView tvTime;
    private TextView tvOptions;
    TimePickerView pvTime;
    OptionsPickerView pvOptions;
    AnimationDrawable animDrawable;
    ImageView iv;
    private View btn, btnCount, btnShake;
    FrameLayout frame;
    View vMasker;
    /**
     * Parallel lists: options2Items holds one slot list for each entry of options1Items, so one
     * index picks both a day and its slots.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();

    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<ArrayList<ArrayList<String>>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
        initView();
        btn = findViewById(R.id.btn);
        btnCount = findViewById(R.id.btnCount);
        btnShake = findViewById(R.id.btnShake);

        txtView = (TextView) findViewById(R.id.txtView);
        frame = (FrameLayout) findViewById(R.id.frameTime);
        timer = new Timer();
        iv = (ImageView) findViewById(R.id.iv);
        animDrawable = (AnimationDrawable) getResources().getDrawable(
                R.drawable.count_down);

        iv.setBackgroundDrawable(animDrawable);
        btn.setTag("123");
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (animDrawable == null) {
                    animDrawable = (AnimationDrawable) getResources().getDrawable(
                            R.drawable.count_down);
                    iv.setBackgroundDrawable(animDrawable);
                }
                frame.setVisibility(View.VISIBLE);
                animDrawable.start();
                // Adds up every frame's duration so the hide step runs only after the animation
                // has played through once. For example, three frames of 1000 ms each give 3000 ms.
                int duration = 0;
                for (int i = 0; i < animDrawable.getNumberOfFrames(); i++) {
                    duration += animDrawable.getDuration(i);
                }
                // The Handler is created on the main thread inside the click, so the Runnable
                // stops the animation and hides the frame on the UI thread.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (animDrawable != null) {
                            animDrawable.stop();
                        }
                        frame.setVisibility(View.INVISIBLE);
                        // 不需要这个animation的时候 设置null帮助虚拟机回收
                        animDrawable = null;
                        System.gc();

                    }
                }, duration);

            }
        });
        btnCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the task at once and then every 1000 ms. Each run only posts a message to
                // handler.
                if (!counting) {
                    counting = true;
                    minute = 9;
                    seconds = 59;
                    task = newTask();
                    timer.schedule(task, 0, 1000);
                }
            }
        });
        btnShake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(TestActivity.this,ShakeActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Returns the current moment moved by i calendar days. Calendar.add rolls over months and
     * years, so i = 0 yields now and i = 1 yields the same time tomorrow.
     */
    public static Date getNextDay(int i) {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, i);

        return calendar.getTime();
    }

    private void initView() {

        vMasker = findViewById(R.id.vMasker);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvOptions = (TextView) findViewById(R.id.tvOptions);
        // Date-only picker that starts at today, is not cyclic and is cancelable.
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Shows the chosen date through getTime, which uses the pattern yyyy-MM-dd HH:mm.
                tvTime.setText(getTime(date));
            }
        });

        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on tvTime opens AddressCreateActivity rather than showing pvTime.
                Intent intent = new Intent(TestActivity.this, AddressCreateActivity.class);
                startActivity(intent);
            }
        });

        pvOptions = new OptionsPickerView<String>(this);

        //选项1
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd ");
        String currentData = "" + format.format(new Date());
//增加365天
        Format f = new SimpleDateFormat("E");

        // Builds one label per day from today onward: the yyyy-MM-dd date with the pattern's
        // trailing space, then the weekday name from pattern E in parentheses.
        for (int i = 0; i < 365; i++) {
            options1Items.add(format.format(getNextDay(i)) + " (" + f.format(getNextDay(i)) + ") ");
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

        /*--------数据源添加完毕---------*/

        //二级联动效果
        pvOptions.setPicker(options1Items, options2Items, true);
        pvOptions.setTitle("");
        pvOptions.setCyclic(false, false, false);
        //设置默认选中的项目
        pvOptions.setSelectOptions(0, 0);
        //监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1)
                        + options2Items.get(options1).get(option2);
                tvOptions.setText(tx);
                vMasker.setVisibility(View.GONE);
            }


        });

        //点击弹出选项选择器
        tvOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvOptions.show();
            }
        });
    }





    private int recLen = 0;
    private int minute = 9;
    private int seconds = 59;
    private TextView txtView;
    private Timer timer;
    private boolean counting;
    /**
     * This field initializer runs while the activity is constructed on the main thread, so
     * handleMessage runs there and may set txtView.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Each message with what == 1 takes one second off. When seconds drops below 0
                    // it wraps to 59 and takes a minute off, and the task is cancelled once 00:00
                    // is shown. Starting from 9 and 59, the first tick shows 09:58.
                    seconds--;
                    if (seconds < 0) {
                        seconds = 59;
                        minute--;
                    }
                    txtView.setText("0" + minute + ":" + (seconds < 10 ? "0" : "") + seconds);
                    if (minute == 0 && seconds == 0) {
                        task.cancel();
                        counting = false;
                    }
                    break;

                default:
                    break;
            }
        }
    };
    
    /**
     * Runs on the Timer's own thread, so it only sends what = 1 to handler instead of updating the
     * view itself.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    private TimerTask newTask() {
        return new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
    }

    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings made by ButterKnife.bind in onCreate.
        ButterKnife.unbind(this);
        timer.cancel();
        handler.removeMessages(1);
    }
}
