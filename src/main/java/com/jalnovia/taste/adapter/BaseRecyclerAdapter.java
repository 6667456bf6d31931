/*
 * Lays out a RecyclerView as an optional single header row, then the subclass's data rows, then an
 * optional trailing loading row, and maps each adapter position to one of those three regions.
 * getItemCount, getItemViewType, getItemId and getItem all apply the same offset: positions below
 * the header count are the header, the next mDataSet.size() positions are data, and whatever
 * follows is the loading row. Creating and binding holders are final and dispatch by view type to
 * HeaderViewAdapter, to LoadingViewAdapter, or to the subclass's onCreateItemViewHolder and
 * onBindItemViewHolder. The loading row's look comes from a state integer held in
 * LoadingViewAdapter. That state is changed through setLoadState or through the retry click, and
 * each change is followed by a rebind of the last position.
 */
package com.jalnovia.taste.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 功能：支持一个HeaderView，多种不同Item，以及一个加载进度Footer
 */
public abstract class BaseRecyclerAdapter<D, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These two types are kept negative, away from the default 0 returned by
     * getItemEntityViewType, and the same values serve as the ids of the header and loading rows
     * in getItemId.
     */
    public static final int TYPE_HEADER = -2;
    public static final int TYPE_LOAD = -1;

    /**
     * Holds the data rows. setDataList replaces it with a copy, appendData grows it in place, and
     * getDataSet hands out this same instance.
     */
    protected ArrayList<D> mDataSet;
    protected LayoutInflater mInflater;
    protected Context mContext;
    protected OnItemClickListener<D> mOnItemClickListener;
    protected OnItemLongClickListener<D> mOnItemLongClickListener;
    /**
     * True only while a non-null HeaderViewAdapter is set; getHeaderCount turns it into a position
     * offset of 0 or 1.
     */
    private boolean showHeader;

    private boolean showLoading;

    private HeaderViewAdapter mHeaderViewAdapter;
    private LoadingViewAdapter mLoadingViewAdapter;

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDataSet = new ArrayList<>();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //根据viewType 分发多种item
        RecyclerView.ViewHolder holder;
        // Header and loading types go to the helper adapters, so the matching setter must have
        // been called before such a row is shown; every other type goes to the subclass.
        switch (viewType) {
            case TYPE_HEADER:
                holder = mHeaderViewAdapter.onCreateHeaderHolder(mInflater, parent);
                break;
            case TYPE_LOAD:
                holder = mLoadingViewAdapter.onCreateLoadingHolder(mInflater, parent);
                break;
            default:
                holder = onCreateItemViewHolder(mInflater, parent, viewType);
                break;
        }
        return holder;
    }

    //单个子类实现
    protected abstract V onCreateItemViewHolder(LayoutInflater mInflater, ViewGroup parent, int viewType);

    //封装进度条
    public void setLoadingViewAdapter(LoadingViewAdapter loadingViewAdapter) {
        // Once set, getLoadingCount adds a trailing row, but only while the data list is
        // non-empty.
        mLoadingViewAdapter = loadingViewAdapter;
    }

    //封装的HeaderViewAdapter，不需要时候直接传null
    public void setHeaderViewAdapter(HeaderViewAdapter headerViewAdapter) {
        // Passing null turns the header off, which shifts every data position down by one.
        this.showHeader = headerViewAdapter != null;
        mHeaderViewAdapter = headerViewAdapter;
    }

    public void setOnItemClickListener(OnItemClickListener<D> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<D> onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }

    public void setLoadState(int state) {
        // Without a LoadingViewAdapter the call does nothing; otherwise only the last position,
        // where the loading row sits, is rebound after the state changes.
        if (mLoadingViewAdapter != null) {
            mLoadingViewAdapter.setLoadState(state);
            notifyItemChanged(getItemCount() - 1);
        }
    }

    /**
     * 流程梳理
     * 1，按postion 分发3中类型
     * 2，绑定对应逻辑 HEADER LOAD NOMAL
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The view type alone selects the branch, and each cast below relies on onCreateViewHolder
        // having built the matching holder for that type.
        final int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case TYPE_HEADER:
                mHeaderViewAdapter.onBindHeaderHolder((HeaderViewHolder) holder);
                break;

            case TYPE_LOAD:
                mLoadingViewAdapter.onBindLoadingHolder((LoadingHolder) holder);
                break;

            default:
                // Listeners are attached again on every bind because holders are recycled across
                // positions; the click reports the adapter position rather than the mDataSet
                // index, and passes subListPosition 0 and the row view in Extra.
                if (mOnItemClickListener != null) {
                    final RecyclerView.ViewHolder finalHolder = holder;
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickListener.onItemClick(position, getItem(position), itemViewType, v.getId(),
                                    new Extra(0, finalHolder.itemView));
                        }
                    });
                }
                if (mOnItemLongClickListener != null) {
                    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

                        @Override
                        public boolean onLongClick(View v) {
                            // The result goes back to the view system, so returning true consumes
                            // the long press.
                            return mOnItemLongClickListener.onItemLongClick(position, 0, getItem(position), itemViewType, v.getId());
                        }
                    });
                }
                onBindItemViewHolder((V) holder, itemViewType, getItem(position), position);
                break;
        }
    }

    protected abstract void onBindItemViewHolder(V holder, int itemViewType, D item, int pos);

    @Override
    public final int getItemCount() {
        // Example: with a header, 5 data items and a LoadingViewAdapter set, the count is 1 + 5 +
        // 1 = 7; with an empty list the loading row drops out and the count is 1.
        return getHeaderCount() + mDataSet.size() + getLoadingCount();
    }

    @Override
    public final int getItemViewType(int position) {
        int viewType;
        int headerCount = getHeaderCount();
        if (position < headerCount) {
            viewType = TYPE_HEADER;
        } else {
            // innerPos is the index into mDataSet; with a header shown, position 3 maps to data
            // index 2.
            int innerPos = position - headerCount;
            int itemCount = getItemEntityCount();
            if (innerPos < itemCount) {
                viewType = getItemEntityViewType(innerPos);
            } else {
                viewType = TYPE_LOAD;
            }
        }
        return viewType;
    }

    @Override
    public final long getItemId(int position) {
        // Ids follow the same three regions as getItemViewType; data rows take getItemEntityId,
        // which returns 0 unless a subclass overrides it.
        long id;
        int headerCount = getHeaderCount();
        if (position < headerCount) {
            id = TYPE_HEADER;
        } else {
            int innerPos = position - headerCount;
            int itemCount = getItemEntityCount();
            if (innerPos < itemCount) {
                id = getItemEntityId(innerPos);
            } else {
                id = TYPE_LOAD;
            }
        }
        return id;
    }

    protected int getItemEntityViewType(int pos) {
        return 0;
    }

    public long getItemEntityId(int pos) {
        return 0;
    }

    @Nullable
    public final D getItem(int position) {
        // Stays null for the header position, the loading position and any position past the data,
        // so only data rows yield an item.
        D data = null;
        int headerCount = getHeaderCount();
        if (position >= headerCount) {
            int innerPos = position - headerCount;
            int itemCount = getItemEntityCount();
            if (innerPos < itemCount) {
                data = mDataSet.get(innerPos);
            }
        }
        return data;
    }

    private int getHeaderCount() {
        return showHeader ? 1 : 0;
    }

    public int getItemEntityCount() {
        return mDataSet.size();
    }

    private int getLoadingCount() {
        // An empty list gets no loading row, so an empty first page shows no footer at all.
        return mLoadingViewAdapter != null && getItemEntityCount() > 0 ? 1 : 0;
    }

    public void setDataList(@NonNull List<D> dataList) {
        // The ArrayList constructor copies the given list, so later changes to the caller's list
        // do not reach the adapter; a full refresh follows.
        mDataSet = new ArrayList<>(dataList);
        notifyDataSetChanged();
    }

    public void appendData(List<D> dataList) {
        // Appends into the current list, then refreshes every row rather than only the inserted
        // range.
        mDataSet.addAll(dataList);
        notifyDataSetChanged();
    }

    public final int getItemPosition(long id) {
        // Adds the header offset to the subclass's data index; the base getItemInnerPosition
        // throws, so this works only when a subclass overrides it.
        return getItemInnerPosition(id) + getHeaderCount();
    }

    protected int getItemInnerPosition(long id) {
        throw new IllegalArgumentException("Can't use this method directly, you must override it in subclass.");
    }

    public ArrayList<D> getDataSet() {
        return mDataSet;
    }


    public static class Extra {
        /**
         * Within this adapter the click path fills subListPosition with 0 and clickView with the
         * row view.
         */
        public int subListPosition;
        public View clickView;

        public Extra(int subListPosition) {
            this.subListPosition = subListPosition;
        }

        public Extra(int subListPosition, View clickView) {
            this.subListPosition = subListPosition;
            this.clickView = clickView;
        }

        public Extra(View clickView) {
            this.clickView = clickView;
        }
    }

    //Item点击事件
    public interface OnItemClickListener<D> {
        void onItemClick(int position, D item, int itemViewType, int viewId, Extra extra);
    }

    //Item长案件事件
    public interface OnItemLongClickListener<D> {
        boolean onItemLongClick(int position, int positionForSection, D item, int itemViewType, int viewId);
    }

    /**
     * @describe 分页加载抽象类
     */
    public static abstract class OnLoadMoreListener extends RecyclerView.OnScrollListener {
        private LinearLayoutManager mLayoutManager;
        private BaseRecyclerAdapter mAdapter;
        //是否加载更多
        private boolean loadMore;
        //是否使用 loadMore boolean值
        private boolean useLoadMore;

        /**
         * Keeps the layout manager and the adapter whose footer state updatePageInfo drives.
         */
        public OnLoadMoreListener(LinearLayoutManager layoutManager, BaseRecyclerAdapter adapter) {
            this.mLayoutManager = layoutManager;
            this.mAdapter = adapter;
        }

        public void updatePageInfo(boolean loadMore, boolean useLoadMore) {
            this.loadMore = loadMore;
            this.useLoadMore = useLoadMore;
            // true shows the spinner through STATE_LOADING, and false hides the footer row through
            // STATE_LOAD_HIDE; useLoadMore is only stored.
            if (loadMore) {
                mAdapter.setLoadState(LoadingViewAdapter.STATE_LOADING);
            } else {
                mAdapter.setLoadState(LoadingViewAdapter.STATE_LOAD_HIDE);
            }
        }

        //拦截滑动事件 可以自定义
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }

        /**
         * 监听滑动事件后 分发逻辑
         *
         * @param currentPage
         */
        public abstract void onLoadMore(int currentPage);
    }

    //内部加载Holder
    public static abstract class LoadingHolder extends RecyclerView.ViewHolder {

        public View layoutLoading;

        public View layoutLoad;

        public View layoutLoadFailed;

        public LoadingHolder(View itemView) {
            super(itemView);
            // findViews runs from this constructor, so it executes before the subclass's own field
            // initializers and constructor body, and it must assign all three public views or
            // construction fails here.
            findViews();
            if (null == layoutLoad || null == layoutLoading || null == layoutLoadFailed) {
                throw new NullPointerException("you mast findView for layoutLoad,layoutLoading,layoutLoadFailed");
            }
        }

        //初始化3个相关的view
        protected abstract void findViews();
    }


    //封装加载成功/失败页面
    public abstract static class LoadingViewAdapter {

        //各种状态枚举 加载 正在加载 失败 （不显示，可定义）
        public static final int STATE_LOAD = 1;
        /**
         * onBindLoadingHolder compares against these four values; any other value leaves the views
         * as they were last bound.
         */
        public static final int STATE_LOADING = 2;
        public static final int STATE_LOAD_FAILED = 3;
        public static final int STATE_LOAD_HIDE = 4;

        private BaseRecyclerAdapter adapter;
        //返回监听
        private View.OnClickListener onLoadClickListener;
        /**
         * Starts hidden, so a new footer stays invisible until a state is set.
         */
        private int state = STATE_LOAD_HIDE;

        public LoadingViewAdapter(BaseRecyclerAdapter adapter, View.OnClickListener loadClickListener) {
            this.adapter = adapter;
            this.onLoadClickListener = loadClickListener;
        }

        /**
         * 抽象方法创建 不同样式LoadingHolder
         */
        public abstract LoadingHolder onCreateHolder(LayoutInflater inflater, ViewGroup parent);

        public void setLoadState(int newState) {
            // Only stores the state; a rebind of the footer row, as
            // BaseRecyclerAdapter.setLoadState triggers, is needed before the row changes.
            state = newState;
        }

        /**
         * 能够统一处理绑定用户定义的 n个LoadHolder 事件
         */
        public final LoadingHolder onCreateLoadingHolder(LayoutInflater inflater, ViewGroup parent) {
            LoadingHolder loadingHolder = onCreateHolder(inflater, parent);
            // The load view and the failed view share one retry listener, so tapping either one
            // switches to loading and then calls the user's listener.
            loadingHolder.layoutLoadFailed.setOnClickListener(onClickListener);
            loadingHolder.layoutLoad.setOnClickListener(onClickListener);
            return loadingHolder;
        }

        //统一分发刷新事件
        public void onBindLoadingHolder(LoadingHolder holder) {
            // Each visible state shows exactly one of the three child views; STATE_LOAD_HIDE hides
            // the whole row and leaves the children as they were.
            switch (state) {
                case STATE_LOAD:
                    holder.itemView.setVisibility(View.VISIBLE);
                    holder.layoutLoad.setVisibility(View.VISIBLE);
                    holder.layoutLoading.setVisibility(View.GONE);
                    holder.layoutLoadFailed.setVisibility(View.GONE);
                    break;
                case STATE_LOADING:
                    holder.itemView.setVisibility(View.VISIBLE);
                    holder.layoutLoad.setVisibility(View.GONE);
                    holder.layoutLoading.setVisibility(View.VISIBLE);
                    holder.layoutLoadFailed.setVisibility(View.GONE);
                    break;
                case STATE_LOAD_FAILED:
                    holder.itemView.setVisibility(View.VISIBLE);
                    holder.layoutLoad.setVisibility(View.GONE);
                    holder.layoutLoading.setVisibility(View.GONE);
                    holder.layoutLoadFailed.setVisibility(View.VISIBLE);
                    break;
                case STATE_LOAD_HIDE:
                    holder.itemView.setVisibility(View.GONE);
                    break;
            }
        }

        //封装设置点击事件
        private View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a user listener a tap does nothing, not even a state change.
                if (onLoadClickListener != null) {
                    // 切换为正在加载状态，同时刷新一下view。
                    setLoadState(STATE_LOADING);
                    int size = adapter.getItemCount();
                    // The footer is taken to be the last position; the check avoids notifying
                    // position -1 when the adapter is empty.
                    if (size - 1 >= 0) {
                        adapter.notifyItemChanged(size - 1);
                    }
                    // The state is switched and the row refreshed before this callback runs, so
                    // the callback can still set STATE_LOAD_FAILED or hide the row afterwards.
                    onLoadClickListener.onClick(v);
                }
            }
        };
    }

    //封装加载Header页面
    public abstract static class HeaderViewAdapter {

        /**
         * Used only when showHeader is true, which places the header at position 0.
         */
        public abstract HeaderViewHolder onCreateHeaderHolder(LayoutInflater inflater, ViewGroup parent);

        public abstract void onBindHeaderHolder(HeaderViewHolder holder);

    }

    //headerView页面Holder
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // findViews is an empty hook called from this constructor, so an override runs before
            // the subclass's own fields are initialized.
            findViews();
        }

        /**
         * 子类可以重写
         * 找到header里面的视图，比如说广告栏简单处理
         */
        protected void findViews() {

        }
    }

}
