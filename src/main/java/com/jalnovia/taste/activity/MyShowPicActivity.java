/*
 * Lets the user build a set of up to nine local images and shows them in a grid. The adapter's
 * list holds image file paths followed, while there is room, by the sentinel string "AddBtn",
 * which is drawn as an add icon. Tapping any cell opens the multi-image selector, seeded with the
 * current paths. Its result replaces the whole list, and the sentinel is added back when fewer
 * than nine paths return. Results are routed by request code in onActivityResult.
 */
package com.jalnovia.taste.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jalnovia.podium.R;
import com.jalnovia.taste.utils.DiskUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 晒一下
 */
public class MyShowPicActivity extends Activity {
    /**
     * Request codes that onActivityResult switches on to choose the matching handler; any other
     * code is ignored.
     */
    private static final int REQUEST_SHOP_PHOTO_CAMERA = 100;
    private static final int REQUEST_SHOP_PHOTO_ALBUM = 200;
    private GridView gridView;
    private MyAdapter adapter;
    private Uri mOriginalUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pic);
        gridView = (GridView) findViewById(R.id.gridview_activity_show_pic);
        adapter = new MyAdapter();
        // Seeds the grid with the sentinel alone, so the grid starts as a single add cell.
        adapter.lists.add("AddBtn");
        gridView.setAdapter(adapter);

        findViewById(R.id.iv_left_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    //打开相机拍照
    private void openCamera(int requestCode) {
        try {
            File mCurrentPhotoFile = new File(DiskUtil.getImageFile());// 给新照的照片文件命名
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            mOriginalUri = Uri.fromFile(mCurrentPhotoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mOriginalUri);// 点击确定后的额外的数据其实就是这张图在SD/data中的路径
            startActivityForResult(intent, requestCode);// 启动意图
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "找不到该相片", Toast.LENGTH_LONG).show();
        }
    }

    //打开相册多选照片
    private void openAlbum(int requestCode) {
        Intent intent = new Intent(MyShowPicActivity.this, ImagesSelectorActivity.class);
        // Works on a copy, so removing the sentinel does not change what the grid shows.
        ArrayList<String> initial_selected_list = new ArrayList<>(adapter.lists);
        if (initial_selected_list.size() > 0) {//去掉末尾的添加按钮，只传已选图片
            // The sentinel is checked only at the end of the list, where the adapter keeps it.
            // With nine images there is no sentinel and nothing is removed.
            if (initial_selected_list.get(initial_selected_list.size() - 1).equals("AddBtn")) {
                initial_selected_list.remove(initial_selected_list.size() - 1);
            }
        }
        intent.putExtra("selector_initial_selected_list", initial_selected_list);
        // Nine matches the count at which onOpenAlbumResult stops adding the sentinel.
        intent.putExtra("selector_max_image_number", 9);
        intent.putExtra("selector_min_image_size", 100000);
        intent.putExtra("selector_show_camera", true);
        //多选模式启动
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SHOP_PHOTO_CAMERA://打开相机
                onTakePhotoResult(requestCode, resultCode, data);
                break;
            case REQUEST_SHOP_PHOTO_ALBUM://打开相册
                onOpenAlbumResult(requestCode, resultCode, data);
                break;
            default:
                break;
        }
    }

    //选择相册图片的结果
    private void onOpenAlbumResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<String> mResults = data.getStringArrayListExtra("selector_results");
            // The selection replaces the list rather than extending it. For three returned paths
            // the grid shows four cells: three images and the add icon. For nine paths it shows
            // nine cells and no add icon.
            adapter.lists.clear();
            adapter.lists.addAll(mResults);
            if (adapter.lists.size() < 9) {
                adapter.lists.add("AddBtn");
            }
            adapter.notifyDataSetChanged();
        }
    }

    //拍摄图片的结果
    private void onTakePhotoResult(int requestCode, int resultCode, Intent data) {
    }

    class MyAdapter extends BaseAdapter {
        /**
         * Paths of the chosen images in selector order, with "AddBtn" as the last entry whenever
         * fewer than nine are held.
         */
        List<String> lists = new ArrayList<>();


        @Override
        public int getCount() {
            return lists.size();
        }

        @Override
        public String getItem(int position) {
            return lists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(MyShowPicActivity.this).inflate(R.layout.taste_item_gridview_activity_show_pic, parent, false);
                holder = new ViewHolder(convertView);
                holder.iv = (ImageView) convertView.findViewById(R.id.iv_icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Binding runs on every call, not only on inflation, because a recycled cell may have
            // held another item.
            bindView(holder, getItem(position));

            return convertView;
        }

        private void bindView(ViewHolder holder, final String item) {
            // A new listener is set on each bind so the captured item matches the cell's current
            // position; either kind of cell opens the selector.
            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("AddBtn".equals(item)) {
                        //打开相册选择
                        openAlbum(REQUEST_SHOP_PHOTO_ALBUM);
                    } else {
                        openAlbum(REQUEST_SHOP_PHOTO_ALBUM);
                    }
                }
            });
            // The sentinel draws a bundled icon. Any other entry is a file path, wrapped into a
            // file-scheme URI so that ImageLoader loads it from disk.
            if ("AddBtn".equals(item)) {//添加图标
                holder.iv.setImageResource(R.mipmap.icon_add_test);
            } else {
                //加载图片
                ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(item), holder.iv);
            }
        }

        class ViewHolder {
            ImageView iv;

            ViewHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }

    }
}
