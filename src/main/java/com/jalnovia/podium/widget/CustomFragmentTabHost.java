/*
 * Hosts tabs whose content is a fragment placed into a separate container rather than the
 * TabHost's own content area. setup must run first to store the context, FragmentManager and
 * container id and to register the host as its own tab-change listener; addTab then records each
 * tab's fragment class and arguments. On each tab change onTabChanged detaches the previous tab's
 * fragment and attaches or lazily creates the new one, then passes the tab id to any listener set
 * through setOnTabChangedListener.
 */
package com.jalnovia.podium.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

/**
 * 每个Tab对应一个Fragment，切换时显示在containerId指定的布局中
 */
public class CustomFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {
    private final ArrayList<TabInfo> mTabs = new ArrayList<TabInfo>();
    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private TabHost.OnTabChangeListener mOnTabChangeListener;
    /**
     * Tab whose fragment is currently attached; compared by identity so reselecting the same tab
     * does nothing to fragments.
     */
    private TabInfo mLastTab;

    static final class TabInfo {
        private final String tag;
        private final Class<?> clss;
        private final Bundle args;
        /**
         * Null until the tab is first shown; afterwards the same instance is detached and attached
         * instead of recreated.
         */
        private Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    /**
     * Gives each spec an empty zero-size view, since TabHost needs content per tab while the real
     * content lives in the fragment container.
     */
    static class DummyTabFactory implements TabHost.TabContentFactory {
        private final Context mContext;

        public DummyTabFactory(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(mContext);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    public CustomFragmentTabHost(Context context) {
        super(context, null);
    }

    public CustomFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup();
        mContext = context;
        mFragmentManager = manager;
        mContainerId = containerId;
        // Calls the superclass directly because the override below only stores the caller's
        // listener.
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        // Keeps the host registered as the real listener so fragment switching still happens, and
        // the caller's listener is called after it.
        mOnTabChangeListener = l;
    }

    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
        tabSpec.setContent(new DummyTabFactory(mContext));
        String tag = tabSpec.getTag();
        TabInfo info = new TabInfo(tag, clss, args);
        // 界面重建时可能已存在该Fragment，先分离
        info.fragment = mFragmentManager.findFragmentByTag(tag);
        if (info.fragment != null && !info.fragment.isDetached()) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.detach(info.fragment);
            ft.commitAllowingStateLoss();
        }
        mTabs.add(info);
        addTab(tabSpec);
    }

    @Override
    public void onTabChanged(String tabId) {
        TabInfo newTab = null;
        for (TabInfo tab : mTabs) {
            // The loop does not stop at a match, so with duplicate tags the last added tab wins.
            if (tab.tag.equals(tabId)) {
                newTab = tab;
            }
        }
        // An unknown id changes no fragments but is still passed to the listener.
        if (newTab != null && mLastTab != newTab) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            if (mLastTab != null && mLastTab.fragment != null) {
                ft.detach(mLastTab.fragment);
            }
            if (newTab.fragment == null) {
                // Created on first visit from the tab's class name and args, and added under the
                // tab tag so addTab can find it after recreation.
                newTab.fragment = Fragment.instantiate(mContext, newTab.clss.getName(), newTab.args);
                ft.add(mContainerId, newTab.fragment, newTab.tag);
            } else {
                ft.attach(newTab.fragment);
            }
            mLastTab = newTab;
            // Commits even after the activity has saved its state; a change made then is not part
            // of the saved state.
            ft.commitAllowingStateLoss();
        }
        if (mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabChanged(tabId);
        }
    }
}
