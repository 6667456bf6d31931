/*
 * Hosts two pages in a ViewPager, summary first and detail second, under a title bar with a back
 * link and a two-segment toggle. Tapping a segment moves the pager, and the page-change listener
 * then restyles the two segments, so the highlight follows both taps and swipes. The back link
 * finishes the activity.
 */
package com.jalnovia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnovia.main.adapter.DataAnalysisAdapter;
import com.jalnovia.main.fragment.DetailFragment;
import com.jalnovia.main.fragment.SummaryFragment;
import com.jalnovia.podium.R;
import com.jalnovia.podium.activity.BaseTitleActivity;

import java.util.ArrayList;
import java.util.List;

public class DataAnalysisActivity extends BaseTitleActivity {


    private DataAnalysisAdapter adapter;
    private SummaryFragment mSummaryFragment;
    private DetailFragment mDetailedFragment;

    @Bind(R.id.title_leftimageview)
    ImageView titleLeftimageview;
    @Bind(R.id.title_lefttextview)
    TextView titleLefttextview;
    @Bind(R.id.layout_left)
    RelativeLayout layoutLeft;
    @Bind(R.id.layout_middle_bt_left)
    TextView layoutMiddleBtLeft;
    @Bind(R.id.layout_middle_bt_right)
    TextView layoutMiddleBtRight;
    @Bind(R.id.layout_middle_bt)
    RelativeLayout layoutMiddleBt;
    @Bind(R.id.layout_middle)
    RelativeLayout layoutMiddle;
    @Bind(R.id.data_analysis_viewpager)
    ViewPager dataAnalysisViewpager;


    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * The title bar gets a white left arrow with the text "返回". The two-button middle group is
     * shown and the plain middle area is hidden.
     */
    private void initView() {
        setContentView(R.layout.activity_data_analysis);
        ButterKnife.bind(this);
        mContext = this;
        titleLeftimageview.setImageResource(R.mipmap.icon_arrow_left_white);
        titleLefttextview.setVisibility(View.VISIBLE);
        titleLefttextview.setText("返回");
        layoutMiddleBt.setVisibility(View.VISIBLE);
        layoutMiddle.setVisibility(View.GONE);

        //汇总
        mSummaryFragment = new SummaryFragment();
        //明细
        mDetailedFragment = new DetailFragment();
        //关联Viewpager
        List<Fragment> mDatas = new ArrayList<>();
        // List order fixes the pager positions: index 0 is the summary and index 1 is the detail.
        // onPageSelected and onViewClicked both depend on these indices.
        mDatas.add(mSummaryFragment);
        mDatas.add(mDetailedFragment);
        adapter = new DataAnalysisAdapter(getSupportFragmentManager(), mDatas);
        dataAnalysisViewpager.setAdapter(adapter);
        // The listener is added after setAdapter, and ViewPager does not report the page that is
        // showing at start. The segments' first look therefore comes from the layout, not from
        // this code.
        dataAnalysisViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected segment gets bg_title_color text on white, and the other gets white
                // text on transparent; any position other than 0 or 1 changes nothing.
                if (position == 0) {
                    layoutMiddleBtLeft.setTextColor(ContextCompat.getColor(mContext, R.color.bg_title_color));
                    layoutMiddleBtLeft.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ffffff));//设置背景
                    layoutMiddleBtRight.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
                    layoutMiddleBtRight.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                } else if (position == 1) {
                    layoutMiddleBtRight.setTextColor(ContextCompat.getColor(mContext, R.color.bg_title_color));
                    layoutMiddleBtRight.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ffffff));//设置背景
                    layoutMiddleBtLeft.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
                    layoutMiddleBtLeft.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * These three ids are the ones the generated binder wires to this method.
     */
    @OnClick({R.id.layout_left, R.id.layout_middle_bt_left, R.id.layout_middle_bt_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_left:
                finish();
                break;
            case R.id.layout_middle_bt_left:
                // setCurrentItem triggers onPageSelected when the page actually changes, and that
                // is where the segment styling is updated.
                dataAnalysisViewpager.setCurrentItem(0);
                break;
            case R.id.layout_middle_bt_right:
                dataAnalysisViewpager.setCurrentItem(1);
                break;
        }
    }


    /**
     * Passes no extras; the two fragments hold whatever data this screen shows.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, DataAnalysisActivity.class);
        context.startActivity(intent);
    }
}
