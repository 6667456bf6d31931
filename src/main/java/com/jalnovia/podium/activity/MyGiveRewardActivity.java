/*
 * Hosts a two-tab pager of reward lists: page 0 is a ToGiveRewardFragment and page 1 a
 * HaveGiveRewardFragment. The starting tab comes from the launch intent's "judge" extra. Tab text
 * clicks, page swipes and a GROUP_RESULT_CODE result all move the pager and recolour the tab
 * labels through setIndicatorViewSelected. The running instance is kept in the static mContext
 * from onCreate to onDestroy, and isEmptyEditConent records whether the last activity result was
 * GROUP_RESULT_CODE.
 */
package com.jalnovia.podium.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;
import com.jalnovia.podium.fragment.HaveGiveRewardFragment;
import com.jalnovia.podium.fragment.ToGiveRewardFragment;
import com.jalnovia.podium.widget.UnderlinePageIndicator;

/**
 * 我的付出界面---包含待付出和已付出
 */
public class MyGiveRewardActivity extends BaseTitleActivity {
    /**
     * Public and static, so it is reachable without a reference to the activity; set in onCreate
     * and cleared in onDestroy.
     */
    public static MyGiveRewardActivity mContext;
    /**
     * Compared against the result code, not the request code, in onActivityResult.
     */
    private static final int GROUP_RESULT_CODE = 99;
    public static final String TAB_TO_GIVE_REWARD = "tab_to_give_reward";//待赠送tab页签
    public static final String TAB_HAVE_GIVE_REWARD = "tab_have_give_reward";//已赠送tab页签
    private TextView tvToGiveReward;
    private TextView tvHaveGiveReward;
    SectionsPagerAdapter mSectionsPagerAdapter;
    ViewPager mViewPager;
    UnderlinePageIndicator mPagerTabStrip;
    public LayoutInflater inflater;
    private LinearLayout mLinearLayout;
    public boolean isEmptyEditConent = false;//判断已赠送列表项上的编辑框是否为空，true=空；false=不为空

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_give_reward);
        mContext = this;
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitle(getString(R.string.to_give_reward));

        mViewPager = (ViewPager) findViewById(R.id.pager);
        mPagerTabStrip = (UnderlinePageIndicator) findViewById(R.id.indicator);
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // 缓存页面的最大数量
        mViewPager.setOffscreenPageLimit(4);
        mSectionsPagerAdapter.notifyDataSetChanged();
        mPagerTabStrip.setViewPager(mViewPager);
        mLinearLayout = (LinearLayout) findViewById(R.id.tabLinearLayout);
        //显示待付出还是已付出列表，如果是“0”显示待付出，否则显示已付出
        if (getIntent().getExtras().getString("judge").equals("0")) {
            mViewPager.setCurrentItem(0);
            setIndicatorViewSelected(0);
        } else {
            mViewPager.setCurrentItem(1);
            setIndicatorViewSelected(1);
        }
        //两个切换tab 标签
        tvToGiveReward = (TextView) findViewById(R.id.tvToGiveReward);
        tvHaveGiveReward = (TextView) findViewById(R.id.tvHaveGiveReward);

        // 根据点击的页签修改指示线及其索引值
        mPagerTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int pos) {
                setIndicatorViewSelected(pos);
            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        setIndicatorViewSelected(mViewPager.getCurrentItem());
        tvToGiveReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(0);
                setIndicatorViewSelected(0);
            }
        });
        tvHaveGiveReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1);
                setIndicatorViewSelected(1);
            }
        });
    }

    /**
     * 修改指示线及字体颜色
     *
     * @param pos 当前选中的页签索引值
     */
    private void setIndicatorViewSelected(int pos) {
        // Assumes every child of the tab layout is a TextView whose index equals its page index;
        // the selected one turns red and the rest dark.
        for (int i = 0; i < mLinearLayout.getChildCount(); i++) {
            if (i == pos) {
                TextView tv = (TextView) mLinearLayout.getChildAt(i);
                tv.setTextColor(getResources().getColor(R.color.text_red));
            } else {
                TextView tv = (TextView) mLinearLayout.getChildAt(i);
                tv.setTextColor(getResources().getColor(R.color.black_1C1C1C));
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only GROUP_RESULT_CODE switches to the second tab; any other result code, including a
        // cancel, just resets the flag.
        if (resultCode == GROUP_RESULT_CODE) {
            mViewPager.setCurrentItem(1);
            setIndicatorViewSelected(1);
            isEmptyEditConent = true;
        } else {
            isEmptyEditConent = false;
        }
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new ToGiveRewardFragment();
                    break;
                default:
                    fragment = new HaveGiveRewardFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Clears the static only if it still points to this instance, so a newer instance created
        // before this one is destroyed keeps its reference.
        if (mContext == this) {
            mContext = null;
        }
    }

    @Override
    public void setBtnLeftOnClickListener() {
        finish();
    }

    @Override
    public void setBtnRightOnClickListener() {
        // The right title button opens the reward rules screen.
        startActivity(new Intent(this, RewardRulesActivity.class));
    }
}
