/*
 * Builds a reusable title bar with a left button, a centre title and a right button for activities
 * whose layouts contain the shared title views. Subclasses call a setTitle overload after
 * setContentView, and every overload ends in the five-argument version. That version looks up the
 * views, shows or hides each side depending on whether text or an icon was given, and sends taps
 * to two overridable hooks: back navigation on the left and nothing on the right.
 */
package com.jalnovia.podium.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.podium.R;

/**
 * 通用标题栏activity
 */
public class BaseTitleActivity extends BaseActivity {
	private ViewGroup leftLayout, middleLayout, rightLayout;
	private ViewGroup titleParentlayout;
	private TextView titleLefttextview, titleCentertextview, titleRighttextview;
	private ImageView titleLeftimageview, titleCenterimageview, titleRightimageview;
	/**
	 * Marks "no icon"; each resource argument is compared with -1 to decide whether an image is
	 * shown.
	 */
	private int NO_RESD = -1;

	@SuppressLint("NewApi")
	public void setImmersionStatus() {
		// The translucent flags exist only from API 19 (KitKat), so on older devices the window is
		// left unchanged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
	}

	public void setTitle(String title) {
		// The default left side is the white left-arrow icon plus the 返回 label, with no right
		// button.
		setTitle(title, R.mipmap.icon_arrow_left_white, "返回", NO_RESD, null);
	}

	public void setTitle(String title, String rightTitle) {
		setTitle(title, R.mipmap.icon_arrow_left_white, "返回", NO_RESD, rightTitle);
	}

	public void setTitle(String title, int rightResd) {
		setTitle(title, R.mipmap.icon_arrow_left_white, "返回", rightResd, null);
	}

	public void setTitle(String title, int leftResd, String leftTitle) {
		setTitle(title, leftResd, leftTitle, NO_RESD, null);
	}

	/**
	 * Must run after setContentView, because every view is fetched with findViewById. A layout
	 * without these ids gives null views and the setVisibility calls throw, and layout_left and
	 * layout_middle must be RelativeLayouts or the casts fail.
	 */
	public void setTitle(String title, int leftResd, String leftTitle, int rightResd, String rightTitle) {
		findViewById(R.id.layout_title);
		leftLayout = (RelativeLayout) findViewById(R.id.layout_left);
		middleLayout = (RelativeLayout) findViewById(R.id.layout_middle);
		rightLayout = (ViewGroup) findViewById(R.id.layout_right);
		titleLefttextview = (TextView) findViewById(R.id.title_lefttextview);
		titleLeftimageview = (ImageView) findViewById(R.id.title_leftimageview);
		titleCentertextview = (TextView) findViewById(R.id.title_centertextview);
		titleCenterimageview = (ImageView) findViewById(R.id.title_centerimageview);
		titleRighttextview = (TextView) findViewById(R.id.title_righttextview);
		titleRightimageview = (ImageView) findViewById(R.id.title_rightimageview);
		// A side with neither text nor icon is made INVISIBLE rather than GONE, so it keeps its
		// space in the bar and gets no click listener.
		if (TextUtils.isEmpty(leftTitle) && leftResd == NO_RESD) {
			leftLayout.setVisibility(View.INVISIBLE);
		} else {
			leftLayout.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(leftTitle)) {
				titleLefttextview.setVisibility(View.VISIBLE);
				titleLefttextview.setText(leftTitle);
			}
			if (leftResd != NO_RESD) {
				titleLeftimageview.setImageResource(leftResd);
			}else{
				titleLeftimageview.setVisibility(View.INVISIBLE);
			}

			leftLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setBtnLeftOnClickListener();
				}
			});
		}
		// On the right side an empty label is hidden with GONE, and the right icon is made visible
		// only when a resource is given.
		if (TextUtils.isEmpty(rightTitle) && rightResd == NO_RESD) {
			rightLayout.setVisibility(View.INVISIBLE);
		} else {
			rightLayout.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(rightTitle)) {
				titleRighttextview.setVisibility(View.VISIBLE);
				titleRighttextview.setText(rightTitle);
			} else {
				titleRighttextview.setVisibility(View.GONE);
			}
			if (rightResd != NO_RESD) {
				titleRightimageview.setVisibility(View.VISIBLE);
				titleRightimageview.setImageResource(rightResd);
			}

			rightLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setBtnRightOnClickListener();
				}
			});
		}
		// A null or empty title leaves whatever text the layout already holds.
		if (!TextUtils.isEmpty(title)) {
			titleCentertextview.setText(title);
		}
	}

	/**
	 * 左边的view影藏
	 */
	public void leftLayoutInvisible() {
		// Valid only after setTitle has assigned leftLayout; called earlier, it throws a
		// NullPointerException.
		leftLayout.setVisibility(View.INVISIBLE);
	}

	public void setBtnLeftOnClickListener() {
		// 默认返回按钮
		onBackPressed();
	}

	/**
	 * Empty hook for the right button, which subclasses override to react to taps.
	 */
	public void setBtnRightOnClickListener() {
		// 子类配置按钮
	}

}
