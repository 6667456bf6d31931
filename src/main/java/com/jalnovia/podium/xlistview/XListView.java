/*
 * Extends ListView with a header that grows as the list is dragged down at the top and a footer
 * whose bottom margin grows as it is dragged up at the bottom. onTouchEvent turns each move into a
 * damped change of header height or footer margin and shows a release hint past a threshold; on
 * release it starts a refresh or load through IXListViewListener and collapses the views. The
 * caller ends each operation with stopRefresh or stopLoadMore, which clear the busy flags that
 * block repeated starts. Load-more can also start by tapping the footer.
 */
package com.jalnovia.podium.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnovia.podium.R;

/**
 * 下拉刷新、上拉（或点击底部）加载更多的ListView
 */
public class XListView extends ListView {
    /**
     * Finger movement is divided by this for damping, so a 90 px drag changes the height or margin
     * by 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;
    /**
     * Footer margin in px that must be exceeded for a release to start loading.
     */
    private static final int PULL_LOAD_MORE_DELTA = 50;

    /**
     * -1 means no tracked position; it is set back after each gesture ends.
     */
    private float mLastY = -1;
    private IXListViewListener mListViewListener;

    private LinearLayout mHeaderView;
    private View mHeaderContainer;
    private View mHeaderContent;
    private TextView mHeaderHint;
    private ProgressBar mHeaderProgress;
    /**
     * Full header height of 60 dp; passing it while pulling arms a refresh, and the header stays
     * at this height while refreshing.
     */
    private int mHeaderViewHeight;
    private int mHeaderVisibleHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;

    private LinearLayout mFooterView;
    private View mFooterContent;
    private TextView mFooterHint;
    private ProgressBar mFooterProgress;
    /**
     * False by default, so load-more stays off and the footer hidden until
     * setPullLoadEnable(true).
     */
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    private boolean mIsFooterReady = false;

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        mHeaderView = (LinearLayout) inflater.inflate(R.layout.xlistview_header, null);
        mHeaderContainer = mHeaderView.findViewById(R.id.xlistview_header_container);
        mHeaderContent = mHeaderView.findViewById(R.id.xlistview_header_content);
        mHeaderHint = (TextView) mHeaderView.findViewById(R.id.xlistview_header_hint_textview);
        mHeaderProgress = (ProgressBar) mHeaderView.findViewById(R.id.xlistview_header_progressbar);
        mHeaderViewHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        // The header starts collapsed; the container's height is the visible part.
        setHeaderVisibleHeight(0);
        addHeaderView(mHeaderView, null, false);

        mFooterView = (LinearLayout) inflater.inflate(R.layout.xlistview_footer, null);
        mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
        mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
        mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.xlistview_footer_progressbar);
        mFooterContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        mFooterContent.setVisibility(View.GONE);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // 底部视图放在最后，只添加一次
        if (!mIsFooterReady) {
            // The flag makes repeated setAdapter calls add the footer only once, and it is added
            // before the adapter is handed to ListView.
            mIsFooterReady = true;
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // INVISIBLE keeps the header's space; the header still stretches on pull, but release
        // never starts a refresh because that requires mEnablePullRefresh.
        mHeaderContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!enable) {
            // Clears a pending load so a later enable is not blocked by a stale busy flag.
            mPullLoading = false;
            mFooterContent.setVisibility(View.GONE);
        } else {
            mFooterContent.setVisibility(View.VISIBLE);
            setFooterState(false, false);
        }
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            setHeaderState(false, false);
            // Collapses the header that was held open during the refresh.
            setHeaderVisibleHeight(0);
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            setFooterState(false, false);
        }
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    private void setHeaderVisibleHeight(int height) {
        // Upward drags can produce negative heights, which are clamped to 0.
        mHeaderVisibleHeight = height < 0 ? 0 : height;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContainer.getLayoutParams();
        lp.height = mHeaderVisibleHeight;
        mHeaderContainer.setLayoutParams(lp);
    }

    private void setHeaderState(boolean ready, boolean refreshing) {
        mHeaderProgress.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        if (refreshing) {
            mHeaderHint.setText("正在加载...");
        } else if (ready) {
            mHeaderHint.setText("松开刷新数据");
        } else {
            mHeaderHint.setText("下拉刷新");
        }
    }

    private void setFooterState(boolean ready, boolean loading) {
        mFooterProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        mFooterHint.setVisibility(loading ? View.GONE : View.VISIBLE);
        mFooterHint.setText(ready ? "松开载入更多" : "查看更多");
    }

    private int getFooterPull() {
        return ((LinearLayout.LayoutParams) mFooterContent.getLayoutParams()).bottomMargin;
    }

    private void setFooterPull(int margin) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterContent.getLayoutParams();
        lp.bottomMargin = margin < 0 ? 0 : margin;
        mFooterContent.setLayoutParams(lp);
    }

    private void updateHeaderHeight(float delta) {
        setHeaderVisibleHeight((int) delta + mHeaderVisibleHeight);
        if (mEnablePullRefresh && !mPullRefreshing) {
            // Switches to the release hint once the visible height passes the full header height;
            // skipped during a refresh so the loading hint stays.
            setHeaderState(mHeaderVisibleHeight > mHeaderViewHeight, false);
        }
        // Keeps the list scrolled to the first row, the header, while it grows.
        setSelection(0);
    }

    private void updateFooterHeight(float delta) {
        // The caller passes a positive delta for upward drags, so the margin grows as the finger
        // moves up.
        int margin = getFooterPull() + (int) delta;
        if (mEnablePullLoad && !mPullLoading) {
            setFooterState(margin > PULL_LOAD_MORE_DELTA, false);
        }
        setFooterPull(margin);
    }

    private void startRefresh() {
        mPullRefreshing = true;
        setHeaderState(false, true);
        if (mListViewListener != null) {
            mListViewListener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Blocks a second load while one is running and footer taps while load-more is disabled.
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        setFooterState(false, true);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The first event after a reset may be a MOVE with no DOWN seen here, so the position is
        // seeded to avoid a jump.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header takes the move when the list is at the top and the header is showing
                // or the drag is downward, so pushing up shrinks it first; otherwise the footer
                // takes it when the last position is visible.
                if (getFirstVisiblePosition() == 0 && (mHeaderVisibleHeight > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                } else if (getLastVisiblePosition() == getCount() - 1 && (getFooterPull() > 0 || deltaY < 0)) {
                    // Negated so upward drags, which have negative deltaY, increase the footer
                    // margin.
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            // Handles UP, CANCEL and any other action as the end of the gesture.
            default:
                mLastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    if (mEnablePullRefresh && !mPullRefreshing && mHeaderVisibleHeight > mHeaderViewHeight) {
                        startRefresh();
                    }
                    // Collapses the header, or holds it at full height while a refresh is running.
                    setHeaderVisibleHeight(mPullRefreshing ? mHeaderViewHeight : 0);
                }
                if (getFooterPull() > 0) {
                    // A 60 px margin exceeds 50 and starts a load; a 40 px margin just springs
                    // back.
                    if (getFooterPull() > PULL_LOAD_MORE_DELTA) {
                        startLoadMore();
                    }
                    setFooterPull(0);
                }
                break;
        }
        // ListView still handles every event, so normal scrolling and clicks continue alongside
        // the pull handling.
        return super.onTouchEvent(ev);
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
