/*
 * Collects a four-digit code from an on-screen keypad and returns it to the calling activity. Each
 * digit key appends to codeDigits and fills the next of four display slots through showNum. The
 * delete key removes the last digit and restores the emptied slot's circle background. After every
 * click, onClick checks whether four digits are held; if so, it joins them into one string, sets
 * it as the "order_code" extra with RESULT_OK and finishes. The back arrow finishes without
 * setting a result, so the caller receives RESULT_CANCELED.
 */
package com.jalnovia.taste.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnovia.podium.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入四位订单码页面
 */
public class MealTogetherActivity extends Activity implements View.OnClickListener {

    /**
     * The four display slots, filled left to right; slot n shows the nth entered digit, or the
     * empty circle background when no such digit exists.
     */
    private TextView tv_together_1, tv_together_2, tv_together_3, tv_together_4;
    private TextView tv_1, tv_2, tv_3, tv_4, tv_5, tv_6, tv_7, tv_8, tv_9, tv_0, tv_delete;
    /**
     * Entered digits in entry order, each a one-character string. Its size, 0 to 4, is the only
     * record of how far entry has got, and it decides which slot is written or cleared.
     */
    private List<String> codeDigits = new ArrayList<String>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must follow setContentView, because findViewById only finds views in the layout
        // that has already been inflated.
        setContentView(R.layout.activity_meal_together);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        tv_together_1 = (TextView) findViewById(R.id.tv_together_1);
        tv_together_2 = (TextView) findViewById(R.id.tv_together_2);
        tv_together_3 = (TextView) findViewById(R.id.tv_together_3);
        tv_together_4 = (TextView) findViewById(R.id.tv_together_4);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_1.setOnClickListener(this);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        tv_2.setOnClickListener(this);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        tv_3.setOnClickListener(this);
        tv_4 = (TextView) findViewById(R.id.tv_4);
        tv_4.setOnClickListener(this);
        tv_5 = (TextView) findViewById(R.id.tv_5);
        tv_5.setOnClickListener(this);
        tv_6 = (TextView) findViewById(R.id.tv_6);
        tv_6.setOnClickListener(this);
        tv_7 = (TextView) findViewById(R.id.tv_7);
        tv_7.setOnClickListener(this);
        tv_8 = (TextView) findViewById(R.id.tv_8);
        tv_8.setOnClickListener(this);
        tv_9 = (TextView) findViewById(R.id.tv_9);
        tv_9.setOnClickListener(this);
        tv_0 = (TextView) findViewById(R.id.tv_0);
        tv_0.setOnClickListener(this);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(this);
        findViewById(R.id.iv_left_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_delete://删除
                // A delete on an empty code is ignored, so the list never drops below zero
                // entries.
                if (codeDigits.size() > 0) {
                    codeDigits.remove(codeDigits.size() - 1);
                    // After the removal, the size equals the zero-based index of the slot that
                    // held the removed digit. For example, with three digits entered, a delete
                    // leaves size 2 and clears the third slot.
                    switch (codeDigits.size()) {
                        case 0:
                            tv_together_1.setText("");
                            tv_together_1.setBackgroundResource(R.mipmap.tv_circle_bg);
                            break;
                        case 1:
                            tv_together_2.setText("");
                            tv_together_2.setBackgroundResource(R.mipmap.tv_circle_bg);
                            break;
                        case 2:
                            tv_together_3.setText("");
                            tv_together_3.setBackgroundResource(R.mipmap.tv_circle_bg);
                            break;
                        case 3:
                            tv_together_4.setText("");
                            tv_together_4.setBackgroundResource(R.mipmap.tv_circle_bg);
                            break;
                        default:
                            break;
                    }
                }
                break;
            case R.id.tv_1:
                // Digit keys are ignored once four digits are held, so the list never grows past
                // four. The add runs before showNum so that the new size names the slot to fill;
                // the other nine digit cases follow the same pattern.
                if (codeDigits.size() < 4) {
                    codeDigits.add("1");
                    showNum(codeDigits.size(), "1");
                }
                break;
            case R.id.tv_2:
                if (codeDigits.size() < 4) {
                    codeDigits.add("2");
                    showNum(codeDigits.size(), "2");
                }
                break;
            case R.id.tv_3:
                if (codeDigits.size() < 4) {
                    codeDigits.add("3");
                    showNum(codeDigits.size(), "3");
                }
                break;
            case R.id.tv_4:
                if (codeDigits.size() < 4) {
                    codeDigits.add("4");
                    showNum(codeDigits.size(), "4");
                }
                break;
            case R.id.tv_5:
                if (codeDigits.size() < 4) {
                    codeDigits.add("5");
                    showNum(codeDigits.size(), "5");
                }
                break;
            case R.id.tv_6:
                if (codeDigits.size() < 4) {
                    codeDigits.add("6");
                    showNum(codeDigits.size(), "6");
                }
                break;
            case R.id.tv_7:
                if (codeDigits.size() < 4) {
                    codeDigits.add("7");
                    showNum(codeDigits.size(), "7");
                }
                break;
            case R.id.tv_8:
                if (codeDigits.size() < 4) {
                    codeDigits.add("8");
                    showNum(codeDigits.size(), "8");
                }
                break;
            case R.id.tv_9:
                if (codeDigits.size() < 4) {
                    codeDigits.add("9");
                    showNum(codeDigits.size(), "9");
                }
                break;
            case R.id.tv_0:
                if (codeDigits.size() < 4) {
                    codeDigits.add("0");
                    showNum(codeDigits.size(), "0");
                }
                break;
            default:
                break;
        }

        // This check runs after every click, but only a digit press can raise the size to four.
        // For entries 1, 0, 2, 9 the loop builds "1029".
        if (codeDigits.size() == 4) {
            Intent intent = new Intent();
            String ss = "";
            for (int i = 0; i < codeDigits.size(); i++) {
                ss = ss + codeDigits.get(i);
            }
            //返回四位订单码
            intent.putExtra("order_code", ss);
            // The result is set before finish so that it is delivered when the activity closes.
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 显示当前输入位数
     *
     * @param size 已输入的位数
     * @param num  本次输入的数字
     */
    private void showNum(int size, String num) {
        // size is the count after the add, 1 to 4, so it maps one-to-one onto the slots. A filled
        // slot gets a transparent background in place of the empty-slot circle, and any other size
        // changes nothing.
        switch (size) {
            case 1:
                tv_together_1.setText(num);
                tv_together_1.setBackgroundResource(android.R.color.transparent);
                break;
            case 2:
                tv_together_2.setText(num);
                tv_together_2.setBackgroundResource(android.R.color.transparent);
                break;
            case 3:
                tv_together_3.setText(num);
                tv_together_3.setBackgroundResource(android.R.color.transparent);
                break;
            case 4:
                tv_together_4.setText(num);
                tv_together_4.setBackgroundResource(android.R.color.transparent);
                break;
            default:
                break;
        }
    }
}
