/*
 * Stand-in for multiple-images-selector's ImagesSelectorActivity (com.zfdang.multiple_images_selector):
 * the library is served by no registry, so this small screen lists the device's images (the media
 * store, else the Pictures and DCIM folders) no smaller than the asked size, with the given ones
 * ticked, and returns the ticked paths in "selector_results".
 */
package com.zfdang.multiple_images_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Builds its list from the intent: the max count (default 9), a minimum size and the paths to
 * pre-tick. The list starts with those paths, then media-store images of at least that size
 * (newest first), then jpg, jpeg and png files of that size found by a recursive walk of Pictures
 * and DCIM; the LinkedHashSet drops repeats and keeps first order. A tap that takes the tick count
 * past the max is unticked again with a toast. The button shows the tick count and returns the
 * ticked paths in list order with RESULT_OK.
 */
public class ImagesSelectorActivity extends Activity {
    private ListView listView;
    private Button submit;
    private final List<String> paths = new ArrayList<String>();
    private int maxNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        maxNumber = intent.getIntExtra("selector_max_image_number", 9);
        long minSize = intent.getIntExtra("selector_min_image_size", 0);
        ArrayList<String> initial = intent.getStringArrayListExtra("selector_initial_selected_list");

        Set<String> found = new LinkedHashSet<String>();
        if (initial != null) {
            found.addAll(initial);
        }
        found.addAll(queryMediaStore(minSize));
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), minSize, found);
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), minSize, found);
        paths.addAll(found);

        submit = new Button(this);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putStringArrayListExtra("selector_results", checkedPaths());
                setResult(RESULT_OK, data);
                finish();
            }
        });

        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, paths));
        if (initial != null) {
            for (String path : initial) {
                listView.setItemChecked(paths.indexOf(path), true);
            }
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listView.isItemChecked(position) && listView.getCheckedItemCount() > maxNumber) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(ImagesSelectorActivity.this, "最多选择" + maxNumber + "张图片", Toast.LENGTH_SHORT).show();
                }
                updateButton();
            }
        });
        updateButton();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(submit);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void updateButton() {
        submit.setText("确定(" + listView.getCheckedItemCount() + "/" + maxNumber + ")");
    }

    private ArrayList<String> checkedPaths() {
        ArrayList<String> result = new ArrayList<String>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < paths.size(); i++) {
            if (checked.get(i)) {
                result.add(paths.get(i));
            }
        }
        return result;
    }

    private List<String> queryMediaStore(long minSize) {
        List<String> result = new ArrayList<String>();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.SIZE + " >= ?",
                    new String[]{String.valueOf(minSize)}, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                result.add(cursor.getString(0));
            }
        } catch (RuntimeException e) {
            // no media store here
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    private void scan(File dir, long minSize, Set<String> found) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                scan(file, minSize, found);
            } else if ((name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) && file.length() >= minSize) {
                found.add(file.getAbsolutePath());
            }
        }
    }
}
