/*
 * Fills a feed of posts in a RecyclerView from a list of maps with string keys. onCreateViewHolder
 * inflates layout_item_fragment_main, and the holder binds its views through ButterKnife.
 * onBindViewHolder copies picture, headImage, title, userName and advertisingType into those
 * views. A tap on a row's root layout goes to the MvpView passed to the constructor, together with
 * the row position, so the caller decides what a click does. Images are loaded by ImageUtils, and
 * the adapter only chooses which URL to load.
 */
package com.jalnovia.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovia.main.api.RxClient;
import com.jalnovia.main.utlis.AppUtils;
import com.jalnovia.main.utlis.ImageUtils;
import com.jalnovia.main.view.MvpView;
import com.jalnovia.podium.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

public class MainTabAdapter extends RecyclerView.Adapter<MainTabAdapter.MainTabViewHolder> {
    private Context mContext;
    private List<Map<String, Object>> mDatas;
    private MvpView mvpView;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");

    public MainTabAdapter(Context mContext, List<Map<String, Object>> mDatas, MvpView mvpView) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mvpView = mvpView;
    }

    public class MainTabViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_fragment_main_ban)
        TextView itemFragmentMainBan;
        @Bind(R.id.item_fragment_main_title)
        TextView itemFragmentMainTitle;
        @Bind(R.id.item_fragment_main_img)
        ImageView itemFragmentMainImg;
        @Bind(R.id.item_fragment_main_faceurl)
        ImageView itemFragmentMainFaceurl;
        @Bind(R.id.item_fragment_main_name)
        TextView itemFragmentMainName;
        @Bind(R.id.item_fragment_main_status)
        TextView itemFragmentMainStatus;
        @Bind(R.id.item_fragment_main_root)
        LinearLayout itemFragmentMainRoot;

        public MainTabViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public MainTabViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        MainTabViewHolder holder = new MainTabViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_fragment_main, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MainTabViewHolder holder, final int position) {
        // A new listener is set on every bind, so a reused holder reports the position it shows
        // now rather than the one it was first bound to.
        holder.itemFragmentMainRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mvpView.onItemClick(view,position);
            }
        });
        // Without a picture the image is cleared, so a reused holder does not keep showing the
        // previous row's image.
        if (AppUtils.isNotEmpty(mDatas.get(position).get("picture"))) {
            ImageUtils.showImg1(mContext,mDatas.get(position).get("picture").toString(),holder.itemFragmentMainImg);
        } else {
            holder.itemFragmentMainImg.setImageDrawable(null);
        }
        // A missing headImage falls back to a default icon under RxClient.BASE_URL, drawn circular
        // in the same way as a real avatar.
        if (AppUtils.isNotEmpty(mDatas.get(position).get("headImage"))) {
            ImageUtils.showImgCircle(mContext, mDatas.get(position).get("headImage").toString(), holder.itemFragmentMainFaceurl);
        } else {
            ImageUtils.showImgCircle(mContext, RxClient.BASE_URL + "image/icon_info_header.png", holder.itemFragmentMainFaceurl);
        }
        // Title and name are set to empty text when absent, for the same reason the image is
        // cleared.
        if (AppUtils.isNotEmpty(mDatas.get(position).get("title"))) {
            holder.itemFragmentMainTitle.setText(mDatas.get(position).get("title").toString());
        } else {
            holder.itemFragmentMainTitle.setText("");
        }
        if (AppUtils.isNotEmpty(mDatas.get(position).get("userName"))) {
            holder.itemFragmentMainName.setText(mDatas.get(position).get("userName").toString());
        } else {
            holder.itemFragmentMainName.setText("");
        }
        // Each known advertisingType hides itemFragmentMainBan and sets a label. ordinary, reward
        // and businessInformation give labels meaning ad, reward and news.
        if (AppUtils.isNotEmpty(mDatas.get(position).get("advertisingType"))) {
            String status = null;
            // Matching is exact and case-sensitive. Any other type leaves status null, and
            // TextView shows setText(null) as empty text.
            switch (mDatas.get(position).get("advertisingType").toString()) {
                case "ordinary":
                    holder.itemFragmentMainBan.setVisibility(View.GONE);
                    status = "广告";
                    break;
                case "reward":
                    holder.itemFragmentMainBan.setVisibility(View.GONE);
                    status = "有赏";
                    break;
                case "businessInformation":
                    holder.itemFragmentMainBan.setVisibility(View.GONE);
                    status = "资讯";
                    break;
            }
            holder.itemFragmentMainStatus.setText(status);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas != null ? mDatas.size() : 0;
    }
}
