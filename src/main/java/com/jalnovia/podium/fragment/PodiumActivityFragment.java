/*
 * Runs an auto-advancing image banner: a ViewPager reports a fixed count of fake pages and maps
 * each one to a real ad with position % adsSize, while a row of dot indicators marks the current
 * ad. Once given the inflated view, initView builds the dots, wires BannerAdapter as both adapter
 * and page-change listener, installs a touch listener and starts the timer. Only the UI thread
 * updates mBannerPosition, and the touch listener and the timer share mIsUserTouched.
 * onPageSelected keeps the position and dots in step, and finishUpdate jumps the pager away from
 * the two ends without animation.
 */
package com.jalnovia.podium.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalnovia.podium.R;
import com.jalnovia.podium.model.PodiumActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PodiumActivityFragment extends Fragment {
    public static String ARG_AD_ID = "1024";
    private ViewPager mBanner;
    private FrameLayout mFrameLayout;
    private LinearLayout mIndicatorLayout;
    private List<PodiumActivity> activities = new ArrayList<>();
    private BannerAdapter mBannerAdapter;
    private List<ImageView> mIndicators = new ArrayList<>();
    /**
     * One timer serves the fragment's whole life; onDestroy cancels it, and after that
     * java.util.Timer refuses any further schedule call.
     */
    private Timer mTimer = new Timer();
    /**
     * Written on the UI thread by the timer's posted runnable and by onPageSelected; it stays within 0 to
     * FAKE_BANNER_SIZE - 1.
     */
    private int mBannerPosition = 0;
    /**
     * The page count the pager sees, so it can keep swiping; with 4 ads, page 57 shows ad 57 % 4 =
     * 1.
     */
    private final int FAKE_BANNER_SIZE = 100;
    private int adsSize = 0;
    /**
     * Set by the touch listener and read on the timer thread to pause auto-advance while a finger
     * is down.
     */
    private boolean mIsUserTouched = false;
    public PodiumActivityFragment() {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_podium_activities,
                container, false);
        initView(view);

        return view;
    }
    /**
     * Call this only once per fragment: a second call schedules the same TimerTask again, which
     * Timer rejects.
     */
    private void initView(View view) {
        mIndicatorLayout = (LinearLayout) view
                .findViewById(R.id.addLinear);
        for (int i = 0; i < adsSize; i++) {
            // 设置指示布局的参数
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    -2, -2);

            // If the fragment loses its activity partway through the loop, this returns before the
            // pager is wired up or the timer is scheduled.
            if(getActivity() == null){
                return;
            }

            // Inflated with no parent, so the layout params must be set by hand on the next lines.
            View view_ad = LayoutInflater.from(getActivity()).inflate(
                    R.layout.layout_indicators, null);

            ImageView imageView = (ImageView) view_ad
                    .findViewById(R.id.indicator);
            view_ad.setLayoutParams(lp);

            mIndicatorLayout.addView(view_ad);

            mIndicators.add(imageView);
        }

        mBanner = (ViewPager) view.findViewById(R.id.banner);
        mFrameLayout = (FrameLayout) view.findViewById(R.id.frame);

        // With no ads the whole banner frame is hidden.
        if (adsSize == 0) {
            mFrameLayout.setVisibility(View.GONE);
        } else {
            mFrameLayout.setVisibility(View.VISIBLE);
        }

        mBannerAdapter = new BannerAdapter(getActivity(), activities);
        mBanner.setAdapter(mBannerAdapter);
        // The adapter also listens for page changes, so each selection updates mBannerPosition and
        // the dots.
        mBanner.setOnPageChangeListener(mBannerAdapter);
        mBanner.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // DOWN and MOVE pause auto-advance and UP or CANCEL resumes it; any other action
                // leaves the flag as it was.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        mIsUserTouched = true;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mIsUserTouched = false;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the pager still handles the
                // swipe.
                return false;
            }
        });

        if (mIndicators.size() > 0) {
            mIndicators.get(0).setImageResource(
                    R.mipmap.icon_indicator_checked);
        }

        // The first advance comes after 4 s and the next ones every 5 s.
        mTimer.schedule(mTimerTask, 4000, 5000);
    }
    /**
     * Runs on the Timer thread: it posts the position and view change to the UI thread, since
     * views may only be touched on the main thread.
     */
    private TimerTask mTimerTask = new TimerTask() {

        @Override
        public void run() {
            if (!mIsUserTouched) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Wraps from 99 back to 0.
                        mBannerPosition = (mBannerPosition + 1) % FAKE_BANNER_SIZE;
                        // On the last fake page the pager jumps without animation to the first
                        // page showing the same ad; with 4 ads that is page 3.
                        if (mBannerPosition == FAKE_BANNER_SIZE - 1) {
                            mBanner.setCurrentItem(adsSize == 0 ? 0
                                    : (FAKE_BANNER_SIZE - 1) % adsSize, false);
                        } else {
                            mBanner.setCurrentItem(mBannerPosition);
                        }
                    }
                });

            }
        }
    };
    /**
     * Reduces a pager position to a real ad index and checks only that dot; with 4 ads, position
     * 13 checks dot 1. With adsSize 0 the list is empty, so no dot is read.
     */
    private void setIndicator(int position) {
        if (adsSize != 0) {
            position = position % adsSize;
        }

        for (ImageView mIndicator : mIndicators) {
            mIndicator.setImageResource(R.mipmap.icon_indicator_unchecked);
        }

        if (mIndicators.size() != 0) {
            mIndicators.get(position).setImageResource(
                    R.mipmap.icon_indicator_checked);
        }
    }
    @Override
    public void onDestroy() {
        // Cancelling before super stops any more ticks from posting to the activity.
        mTimer.cancel();
        super.onDestroy();
    }
    @Override
    public void onStop() {
        super.onStop();
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }
    /**
     * Serves pages for the pager and also receives its page-change callbacks.
     */
    private class BannerAdapter extends PagerAdapter implements
            ViewPager.OnPageChangeListener {
        private LayoutInflater mInflater;
        private List<PodiumActivity> activities;
        public BannerAdapter(Context context, List<PodiumActivity> activities) {
            mInflater = LayoutInflater.from(context);
            this.activities = activities;
        }
        @Override
        public int getCount() {
            // Reports the fake size rather than activities.size(), so the user can scroll far in
            // either direction.
            return FAKE_BANNER_SIZE;
        }
        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's key object is its own view, the one instantiateItem returns.
            return view == o;
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Maps the fake position to an ad index; with 4 ads, position 9 gives 1.
            final int index = position % adsSize;
            // Inflated with attachToRoot false and then added explicitly, because the pager
            // expects instantiateItem to add the view itself.
            View view = mInflater.inflate(R.layout.list_item_activities,
                    container, false);

            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            container.addView(view);
            return view;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }
        @Override
        public void onPageSelected(int position) {
            // Saves the selection, whether made by the user or by the timer, so the next tick
            // continues from here.
            mBannerPosition = position;
            setIndicator(position);
        }
        @Override
        public void onPageScrollStateChanged(int state) {
        }
        @Override
        public void finishUpdate(ViewGroup container) {
            // After each update, page 0 jumps to page adsSize, and the last fake page jumps back
            // near the start, to the first page showing the same ad: to 3 when there are 4 ads,
            // and to 0 for 3 or 1 ads.
            // The jump is not animated, so it looks seamless.
            int currentItem = mBanner.getCurrentItem();
            if (currentItem == 0) {
                currentItem = adsSize;
                mBanner.setCurrentItem(currentItem, false);
            } else if (currentItem == FAKE_BANNER_SIZE - 1) {
                currentItem = adsSize == 0 ? 1 : (FAKE_BANNER_SIZE - 1) % adsSize;
                if (adsSize == 4) {
                    currentItem = adsSize - 1;
                } else if (adsSize == 3 || adsSize == 1) {
                    currentItem = 0;
                }
                mBanner.setCurrentItem(currentItem, false);
            }
        }
    }
}
