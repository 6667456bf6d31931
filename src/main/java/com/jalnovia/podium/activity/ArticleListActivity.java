/*
 * Shows the contents of one folder as a paged, two-column list of articles and subfolders loaded
 * from the server. onCreate reads the folder id and title from the intent, sets up the XListView
 * with a GridViewAdapter and requests the first page. Pull-to-refresh repeats that first-page
 * request, and load-more asks for the next page by offset. Each response is paired into
 * ArticlesDouble rows whose type (which side is a folder) chooses the row layout and the
 * ViewHolder lookups. Tapping an item opens an article detail screen, or a new instance of this
 * activity for a subfolder.
 */
package com.jalnovia.podium.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.imageloader.DisplayOpitionFactory;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.rest.resp.PodiumActivityArticleResp;
import com.jalnovia.podium.rest.resp.PodiumActivityArticleResp.Folders;
import com.jalnovia.podium.utils.ToastUtils;
import com.jalnovia.podium.xlistview.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArticleListActivity extends BaseTitleActivity implements XListView.IXListViewListener {

	/**
	 * Offset for the first page. onResponse treats an offset of "0" as a refresh and clears the
	 * adapter before adding rows.
	 */
	private static int 					INIT_COUNT = 0;
	/**
	 * Items per request. A response shorter than this turns load-more off.
	 */
	private static int 					PAGE_SIZE = 10;
	/**
	 * Assigned by ButterKnife.bind in onCreate through the generated binder.
	 */
	@Bind(R.id.ls_activity_article_list)
	XListView 							gridView;
	/**
	 * Holds pairs of items, so its count is about half the number of items loaded.
	 */
	GridViewAdapter 					adapter;
	private String 						folderId;
	private String 						folderTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_list);
		ButterKnife.bind(this);
		// Both extras are null if the launching intent did not set them.
		folderId = getIntent().getStringExtra("folderId");
		folderTitle = getIntent().getStringExtra("folderTitle");
		initView(folderTitle);
		adapter = new GridViewAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setHeaderDividersEnabled(false);
		gridView.setFooterDividersEnabled(false);
		gridView.setXListViewListener(this);
		gridView.setPullRefreshEnable(true);
		// Load-more starts off and is turned on only after a response brings a full page.
		gridView.setPullLoadEnable(false);
		getOwnFolder(folderId,String.valueOf(INIT_COUNT),String.valueOf(PAGE_SIZE));
	}

	@Override
	public void onRefresh() {
		getOwnFolder(folderId,String.valueOf(INIT_COUNT),String.valueOf(PAGE_SIZE));
	}

	@Override
	public void onLoadMore() {
		// Each adapter row holds two items, so the offset is rows times two; after a first page of
		// 10 items (5 rows) this sends "10".
		getOwnFolder(folderId,String.valueOf(adapter.getCount()*2),String.valueOf(PAGE_SIZE));
	}

	private void initView(String title) {
		setTitle(title);
	}
	/**
	 * 获取文件夹下的文章列表
	 */
	private void getOwnFolder(String parentId,final String lastCount,String pageSize){
		// Builds the query from the stored user id, the parent folder, the offset and the page
		// size, and sends it as a GET tagged with this activity; the callbacks below update the
		// list.
		String userId = PreferenceHelper.getUserId(this);

		Map<String, String> parameter = RequestParameters.getOwnFolder(userId, parentId, lastCount, pageSize);
		new OkHttpRequest.Builder().url("http://api.example:8090/ernie/article/ownFolder.ernie")
			.params(parameter)
			.tag(this)
			.get(new ResultCallback<PodiumActivityArticleResp>() {
				@Override
				public void onError(Request request, Exception e) {
					ToastUtils.showCustomToast(ArticleListActivity.this, e.getMessage());
					gridView.stopRefresh();
					gridView.stopLoadMore();
				}

				@Override
				public void onResponse(PodiumActivityArticleResp resp) {
					// Stopped before the status check, so any server answer ends the spinners,
					// even a rejected one.
					gridView.stopRefresh();
					gridView.stopLoadMore();
					// Only status "200" changes the list; any other status shows the server's
					// message and leaves the rows as they were.
					if ("200".equals(resp.getStatus())) {
						try {
							// An offset of "0" comes from onCreate or onRefresh, so the old rows
							// are dropped and the first page replaces them instead of being
							// appended.
							if(lastCount.equals("0")){
								if((adapter!=null)){
									if(adapter.getCount()!=0){
										adapter.clear();
									}
								}
							}
							// Any exception from here on, such as missing data in the response, is
							// caught below and only printed.
							List<Folders> lists = resp.getData().getFolders();
							if (lists != null && lists.size() > 0) {
								List<ArticlesDouble> doubleList = new ArrayList<ArticlesDouble>();
								// The loop takes two items per pass, because i is advanced once in
								// the body and once in the header; 5 items give the pairs (0,1),
								// (2,3) and (4,null).
								for (int i = 0; i < lists.size(); i++) {
									Folders left = lists.get(i);
									i++;
									Folders right = null;
									if (i < lists.size()) {
										right = lists.get(i);
									}
									// A lone last item gets a null right side, and its type
									// follows the left item only; getView then hides the right
									// half.
									if (right == null) {
										// An isFolder value of "0" marks an article; any other
										// value is handled as a folder.
										if (left.getIsFolder().equals("0")) {
											doubleList.add(new ArticlesDouble(GridViewAdapter.TYPE_ARTICLE_ARTICLE
													, left, right));
										} else {
											doubleList.add(new ArticlesDouble(GridViewAdapter.TYPE_FOLDER_ARTICLE
													, left, right));
										}
									} else {
										// The four types name the left kind first and the right
										// kind second, for example an article then a folder gives
										// TYPE_ARTICLE_FOLDER.
										if (left.getIsFolder().equals("0")) {
											if (right.getIsFolder().equals("0")) {
												doubleList.add(new ArticlesDouble(GridViewAdapter.TYPE_ARTICLE_ARTICLE
														, left, right));
											} else {
												doubleList.add(new ArticlesDouble(GridViewAdapter.TYPE_ARTICLE_FOLDER
														, left, right));
											}
										} else {
											if (right.getIsFolder().equals("0")) {
												doubleList.add(new ArticlesDouble(GridViewAdapter.TYPE_FOLDER_ARTICLE
														, left, right));
											} else {
												doubleList.add(new ArticlesDouble(GridViewAdapter.TYPE_FOLDER_FOLDER
														, left, right));
											}
										}
									}
								}
								adapter.addList(doubleList);
								// A full page of 10 keeps load-more on; a page of 7 means the end
								// is reached and turns it off.
								if (lists.size() < PAGE_SIZE) {
									gridView.setPullLoadEnable(false);
								} else {
									gridView.setPullLoadEnable(true);
								}
							} else {
								// A null or empty list also turns off load-more; on a refresh the
								// adapter has already been cleared by this point.
								gridView.setPullLoadEnable(false);
								ToastUtils.showToast(ArticleListActivity.this, getString(R.string.have_no_more_lists));
							}
							// One notification covers both the clear and the added rows.
							adapter.notifyDataSetChanged();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						ToastUtils.showCustomToast(ArticleListActivity.this, resp.getMsg());
					}
				}
			});
	}
	/**
	 * The title bar's left button closes this screen.
	 */
	@Override
	public void setBtnLeftOnClickListener() {
		finish();
	}

	/**
	 * One list row: a layout type and two items, with right null when an odd item is left over.
	 * The adapter reads type directly.
	 */
	public static class ArticlesDouble {
		private int type;
		private Folders left;
		private Folders right;
		public ArticlesDouble(int type,Folders left,Folders right){
			this.type = type;
			this.left = left;
			this.right = right;
		}

		public Folders getLeft() {
			return left;
		}

		public Folders getRight() {
			return right;
		}
	}

	/**
	 * Feeds ArticlesDouble rows to the list and uses each row's type as its view type, so recycled
	 * views are only reused for rows with the same layout.
	 */
	public static class GridViewAdapter extends BaseAdapter{
		/**
		 * Types 1 to 4 give the left kind and then the right kind.
		 */
		public static final int TYPE_FOLDER_FOLDER = 1;
		public static final int TYPE_FOLDER_ARTICLE = 2;
		public static final int TYPE_ARTICLE_FOLDER = 3;
		public static final int TYPE_ARTICLE_ARTICLE = 4;
		private List<ArticlesDouble> mList = new ArrayList<ArticlesDouble>();
		private Context mContext;

		public GridViewAdapter(Context context) {
			mContext = context;
		}

		/**
		 * Appends only; the caller must call notifyDataSetChanged.
		 */
		public void addList(List<ArticlesDouble> lists){
			mList.addAll(lists);
		}
		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public ArticlesDouble getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			return getItem(position).type;
		}

		@Override
		public int getViewTypeCount() {
			// A list view needs every view type to lie between 0 and this count minus one; the
			// types in use, 1 to 4, fall within 6.
			return 6;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int itemViewType = getItemViewType(position);
			ViewHolder holder = null;
			// A new view is inflated from the layout that matches its type, and its holder looks
			// up views by that same type. A recycled view already belongs to the same type, so its
			// stored holder fits.
			if (convertView == null) {
				switch (itemViewType) {
					case TYPE_FOLDER_FOLDER:
						convertView = LayoutInflater.from(mContext).inflate(R.layout.gridview_item_activity_article_list_double3, parent, false);
						break;
					case TYPE_FOLDER_ARTICLE:
						convertView = LayoutInflater.from(mContext).inflate(R.layout.gridview_item_activity_article_list_double2, parent, false);
						break;
					case TYPE_ARTICLE_FOLDER:
						convertView = LayoutInflater.from(mContext).inflate(R.layout.gridview_item_activity_article_list_double1, parent, false);
						break;
					case TYPE_ARTICLE_ARTICLE:
						convertView = LayoutInflater.from(mContext).inflate(R.layout.gridview_item_activity_article_list_double, parent, false);
						break;
				}
				// The holder is kept in the view's tag so recycled views skip the findViewById
				// calls.
				holder = new ViewHolder(convertView, itemViewType);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			ArticlesDouble articlesDouble = mList.get(position);

			final Folders left = articlesDouble.getLeft();
			// Views are reused, so every bind sets visibility, image, texts and click listener
			// again rather than keeping values from an earlier row.
			if (left != null) {
				holder.left.setVisibility(View.VISIBLE);
				// With no cover, any pending image load for this view is cancelled so a recycled
				// row's old image cannot arrive late, and the view is cleared to a white
				// background.
				if(!TextUtils.isEmpty(left.getCover())){
					ImageLoader.getInstance().displayImage(left.getCover(), holder.ivArticleIconLeft, DisplayOpitionFactory.sWhiteserDisplayOption);
				}else {
					ImageLoader.getInstance().cancelDisplayTask(holder.ivArticleIconLeft);
					holder.ivArticleIconLeft.setImageDrawable(null);
					holder.ivArticleIconLeft.setBackgroundColor(mContext.getResources().getColor(R.color.bg_white));
				}
				holder.tvArticleTitleLeft.setText(left.getName());
				// This branch must agree with the holder's type. Folder halves have no time view,
				// so only article halves set the date and read count, and folder halves put the
				// author in the count field.
				if (left.getIsFolder().equals("0")) {
					holder.tvArticleTimeLeft.setText(left.getCreateDate());
					// Concatenating with an empty string makes the value text, so the CharSequence
					// overload of setText is called.
					holder.tvArticleNumLeft.setText(""+left.getReadCount());
				}else {
					holder.tvArticleNumLeft.setText(left.getAuthor());
				}
				// The listener is replaced on each bind and keeps this row's left item for the
				// click.
				holder.left.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Context context = v.getContext();
						onItemClick(context,left);
					}
				});
			}else {
				// INVISIBLE, unlike GONE, keeps the half's space in the layout.
				holder.left.setVisibility(View.INVISIBLE);
			}

			// The right half mirrors the left, using the right-side holder views.
			final Folders right = articlesDouble.getRight();
			if (right != null) {
				holder.right.setVisibility(View.VISIBLE);
				if(!TextUtils.isEmpty(right.getCover())){
					ImageLoader.getInstance().displayImage(right.getCover(), holder.ivArticleIconRight, DisplayOpitionFactory.sWhiteserDisplayOption);
				}else {
					ImageLoader.getInstance().cancelDisplayTask(holder.ivArticleIconRight);
					holder.ivArticleIconRight.setImageDrawable(null);
					holder.ivArticleIconRight.setBackgroundColor(mContext.getResources().getColor(R.color.bg_white));
				}
				holder.tvArticleTitleRight.setText(right.getName());
				if (right.getIsFolder().equals("0")) {
					holder.tvArticleTimeRight.setText(right.getCreateDate());
					holder.tvArticleNumRight.setText(""+right.getReadCount());
				}else {
					holder.tvArticleNumRight.setText(right.getAuthor());
				}
				holder.right.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Context context = v.getContext();
						onItemClick(context,right);
					}
				});
			}else {
				// Reached for a row built from a lone last item, which hides the empty right half.
				holder.right.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}
		private void layoutFolderIcon(ImageView iv){
			DisplayMetrics dm = iv.getResources().getDisplayMetrics();
			float density = dm.density;
			int width = dm.widthPixels/2;
			float margin = 12*density;
			width = (int)(width - 2*margin); //两个边距的距离
			int height = (int) (width*0.5595238f);
			iv.getLayoutParams().width = width;
			iv.getLayoutParams().height = height;
		}
		private void layoutArticleIcon(ImageView iv){
			DisplayMetrics dm = iv.getResources().getDisplayMetrics();
			float density = dm.density;
			int width = dm.widthPixels/2;
			float margin = 12*density;
			width = (int)(width - 2*margin); //两个边距的距离
			int height = (int) (width*0.5625f);
			iv.getLayoutParams().width = width;
			iv.getLayoutParams().height = height;
		}

		/**
		 * Articles ("0") open the detail screen with id, name, URL and cover. Everything else,
		 * null included, opens another list for that folder, using the same extra keys that
		 * onCreate reads, so nested folders stack as new activities.
		 */
		private void onItemClick(Context context,Folders folder){
			if ("0".equals(folder.getIsFolder())) {
				Intent intent = new Intent(context, ArticleDetailActivity.class);
				intent.putExtra("relationId",folder.getId());
				intent.putExtra("shareTitle", folder.getName());
				intent.putExtra("articleUrl", folder.getArticleUrl());
				intent.putExtra("cover", folder.getCover());
				context.startActivity(intent);
			}else{
				Intent intent = new Intent(context, ArticleListActivity.class);
				intent.putExtra("folderId",folder.getId());
				intent.putExtra("folderTitle",folder.getName());
				context.startActivity(intent);
			}
		}

		/**
		 * Does not notify; the caller calls notifyDataSetChanged afterward.
		 */
		public void clear() {
			mList.clear();
		}
		/**
		 * Caches both halves of a row. Which fields are set depends on the row type, and the time
		 * fields stay null for folder halves.
		 */
		static class ViewHolder{
			View left;
			TextView tvArticleTitleLeft;
			ImageView ivArticleIconLeft;
			TextView tvArticleNumLeft;
			TextView tvArticleTimeLeft;
			View right;
			TextView tvArticleTitleRight;
			ImageView ivArticleIconRight;
			TextView tvArticleNumRight;
			TextView tvArticleTimeRight;

			/**
			 * Finds the left and right containers first, then looks up each half's views inside
			 * its own container. The same "_left" ids are used on both sides, and each half uses
			 * the folder or the article ids depending on its kind.
			 */
			ViewHolder(View view,int type){
				View viewL = view.findViewById(R.id.gridview_item_activity_article_list_left);
				View viewR = view.findViewById(R.id.gridview_item_activity_article_list_right);
				this.left = viewL;
				this.right = viewR;
				switch (type) {
					// Folder halves have a title, an icon and an author view, but no time view.
					case TYPE_FOLDER_FOLDER:

						tvArticleTitleLeft = (TextView) viewL.findViewById(R.id.tv_list_item_podium_article_title_left);
						ivArticleIconLeft = (ImageView) viewL.findViewById(R.id.tv_list_item_podium_article_icon_left);
						tvArticleNumLeft = (TextView) viewL.findViewById(R.id.tv_list_item_podium_article_author_left);


						tvArticleTitleRight = (TextView) viewR.findViewById(R.id.tv_list_item_podium_article_title_left);
						ivArticleIconRight = (ImageView) viewR.findViewById(R.id.tv_list_item_podium_article_icon_left);
						tvArticleNumRight = (TextView) viewR.findViewById(R.id.tv_list_item_podium_article_author_left);
						break;
					// Folder views on the left, article views with a time field on the right.
					case TYPE_FOLDER_ARTICLE:
						tvArticleTitleLeft = (TextView) viewL.findViewById(R.id.tv_list_item_podium_article_title_left);
						ivArticleIconLeft = (ImageView) viewL.findViewById(R.id.tv_list_item_podium_article_icon_left);
						tvArticleNumLeft = (TextView) viewL.findViewById(R.id.tv_list_item_podium_article_author_left);

						tvArticleTitleRight = (TextView) viewR.findViewById(R.id.tv_gv_item_activity_article_list_title_left);
						ivArticleIconRight = (ImageView) viewR.findViewById(R.id.tv_gv_item_activity_article_list_icon_left);
						tvArticleNumRight = (TextView) viewR.findViewById(R.id.tv_gv_item_activity_article_list_num_left);
						tvArticleTimeRight = (TextView) viewR.findViewById(R.id.tv_gv_item_activity_article_list_time_left);
						break;
					// Article views on the left, folder views on the right.
					case TYPE_ARTICLE_FOLDER:
						tvArticleTitleLeft = (TextView) viewL.findViewById(R.id.tv_gv_item_activity_article_list_title_left);
						ivArticleIconLeft = (ImageView) viewL.findViewById(R.id.tv_gv_item_activity_article_list_icon_left);
						tvArticleNumLeft = (TextView) viewL.findViewById(R.id.tv_gv_item_activity_article_list_num_left);
						tvArticleTimeLeft = (TextView) viewL.findViewById(R.id.tv_gv_item_activity_article_list_time_left);

						tvArticleTitleRight = (TextView) viewR.findViewById(R.id.tv_list_item_podium_article_title_left);
						ivArticleIconRight = (ImageView) viewR.findViewById(R.id.tv_list_item_podium_article_icon_left);
						tvArticleNumRight = (TextView) viewR.findViewById(R.id.tv_list_item_podium_article_author_left);
						break;
					case TYPE_ARTICLE_ARTICLE:
						tvArticleTitleLeft = (TextView) viewL.findViewById(R.id.tv_gv_item_activity_article_list_title_left);
						ivArticleIconLeft = (ImageView) viewL.findViewById(R.id.tv_gv_item_activity_article_list_icon_left);
						tvArticleNumLeft = (TextView) viewL.findViewById(R.id.tv_gv_item_activity_article_list_num_left);
						tvArticleTimeLeft = (TextView) viewL.findViewById(R.id.tv_gv_item_activity_article_list_time_left);

						tvArticleTitleRight = (TextView) viewR.findViewById(R.id.tv_gv_item_activity_article_list_title_left);
						ivArticleIconRight = (ImageView) viewR.findViewById(R.id.tv_gv_item_activity_article_list_icon_left);
						tvArticleNumRight = (TextView) viewR.findViewById(R.id.tv_gv_item_activity_article_list_num_left);
						tvArticleTimeRight = (TextView) viewR.findViewById(R.id.tv_gv_item_activity_article_list_time_left);
						break;
				}
			}
		}

	}
}
