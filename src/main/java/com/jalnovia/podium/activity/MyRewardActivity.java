/*
 * Hosts three reward fragments in a ViewPager, with a row of text tabs above it and an underline
 * indicator that tracks the current page. Tabs and pages are linked by index: tapping the tab at
 * index 0, 1 or 2 moves the pager there. Every page change, by tap or by swipe, recolors the tabs
 * through setIndicatorViewSelected. Each fragment gets its page index under the "sort" argument
 * when the adapter hands it out, and a separate row opens MyRewardAllActivity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.podium.R;
import com.jalnovia.podium.fragment.MyRewardFragment;
import com.jalnovia.podium.fragment.MyRewardThreeFragment;
import com.jalnovia.podium.fragment.MyRewardTwoFragment;
import com.jalnovia.podium.widget.UnderlinePageIndicator;

import java.util.ArrayList;

public class MyRewardActivity extends BaseTitleActivity {
    private static final int RESULT_RESRESH_CODE = 0x22b;
    public static final String TAB_TO_GET = "tab_to_get";
    public static final String TAB_TO_RECEIVE = "tab_to_receive";
    public static final String TAB_TO_USE = "tab_to_use";
    public LayoutInflater inflater;
    /**
     * The {@link android.support.v4.view.PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link android.support.v4.app.FragmentPagerAdapter} derivative, which
     * will keep every loaded fragment in memory. If this becomes too memory
     * intensive, it may be best to switch to a
     * {@link android.support.v4.app.FragmentStatePagerAdapter}.
     */
    SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * The {@link ViewPager} that will host the section contents.
     */
    ViewPager mViewPager;

    UnderlinePageIndicator mPagerTabStrip;
    private LinearLayout mLinearLayout;
    private TextView tvGet,tvReceive,tvUse;
    private ArrayList<Fragment> fragmentList;
    private boolean isRefreshMyPrizeList = false;
    RelativeLayout mRelAllReward;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reward);
        initView();
    }


    private void initView() {

        setTitle(getString(R.string.my_reward));
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mPagerTabStrip = (UnderlinePageIndicator) findViewById(R.id.indicator);
        // The order here fixes which fragment sits at each index, matching the indices that the
        // tvGet, tvReceive and tvUse clicks select.
        fragmentList = new ArrayList<>();
        Fragment fragmentOne = new MyRewardFragment();
        Fragment fragmentTwo = new MyRewardTwoFragment();
        Fragment fragmentThree = new MyRewardThreeFragment();
        fragmentList.add(fragmentOne);
        fragmentList.add(fragmentTwo);
        fragmentList.add(fragmentThree);

        // Create adapter for the viewpager
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), fragmentList);
        // Set up the ViewPager with the sections adapter.
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // With only three pages, a limit of 4 keeps every page alive on both sides, so swiping
        // never destroys and rebuilds a fragment's view.
        mViewPager.setOffscreenPageLimit(4);
        mSectionsPagerAdapter.notifyDataSetChanged();

        mPagerTabStrip.setViewPager(mViewPager);

        mLinearLayout=(LinearLayout) findViewById(R.id.tabLinearLayout);
        setIndicatorViewSelected(0);
        mRelAllReward=(RelativeLayout)findViewById(R.id.relAllReward);

        tvGet=(TextView)findViewById(R.id.tvGet);
        tvReceive=(TextView)findViewById(R.id.tvReceive);
        tvUse=(TextView)findViewById(R.id.tvUse);

        // Page changes are received through the indicator rather than the pager; this is where
        // swipes update the tab colors.
        mPagerTabStrip.setOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int pos) {

                        setIndicatorViewSelected(pos);
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
        setIndicatorViewSelected(0);

        // The explicit recolor covers taps on the page already shown, since ViewPager sends no
        // page-selected event when the item does not change.
        tvGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(0);
                setIndicatorViewSelected(0);
            }
        });

        tvReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1);
                setIndicatorViewSelected(1);
            }
        });



        tvUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(2);
                setIndicatorViewSelected(2);
            }
        });



        mRelAllReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyRewardActivity.this,MyRewardAllActivity.class));
            }
        });


    }

    /**
     * 设置子菜单选中
     * @param pos
     */
    private void setIndicatorViewSelected(int pos){
        // Every child of mLinearLayout is cast to TextView, so the tab row must hold only text
        // views, and child i is treated as page i. The selected index turns red and all others
        // black; for example, pos 1 colors only the middle tab red.
        for(int i =0;i<mLinearLayout.getChildCount();i++){
            if(i==pos){
                View v=mLinearLayout.getChildAt(i);
                TextView tv=(TextView)v;
                tv.setTextColor(getResources().getColor(R.color.text_red));
            }else{
                View v=mLinearLayout.getChildAt(i);
                TextView tv=(TextView)v;
                tv.setTextColor(getResources().getColor(R.color.black_1C1C1C));
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setBtnLeftOnClickListener() {
        finish();
    }



    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> list;

        public SectionsPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.list = list;
        }

        /**
         * FragmentPagerAdapter asks for a page only when no fragment exists yet for that position.
         * This returns the prebuilt fragment after giving it a "sort" argument equal to its
         * position, so MyRewardTwoFragment gets sort 1.
         */
        @Override
        public Fragment getItem(int position) {
            Bundle args = new Bundle();
            args.putInt("sort", position);
            list.get(position).setArguments(args);
            return list.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at three to match the three fragments added in initView; adding a page needs
            // both places changed.
            return 3;
        }
    }
}
