/*
 * Wires VideoShowActivity's views. bind finds each required view by id, casts it to its field type
 * and assigns it, covering the video player, the show button, the text, web and image views and
 * the layout containers. Three views forward taps to target.onViewClicked: show_bt,
 * title_rightimageview and show_close, the last two only as click sources with no field. unbind
 * clears the eleven fields, and the click listeners remain on the views.
 */
package com.jalnovia.main.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.podium.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class VideoShowActivity$$ViewBinder<T extends VideoShowActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Every lookup is required: a missing id or a view of another type stops bind with the quoted
   * field name in the message. Layout and field types must therefore change together.
   */
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.nice_video_player, "field 'niceVideoPlayer'");
    target.niceVideoPlayer = ((NiceVideoPlayer)finder.castView(view, R.id.nice_video_player, "field 'niceVideoPlayer'"));
    view = (View)finder.findRequiredView(source, R.id.show_bt, "field 'showBt' and method 'onViewClicked'");
    target.showBt = ((Button)finder.castView(view, R.id.show_bt, "field 'showBt'"));
    // DebouncingOnClickListener turns a burst of rapid taps into one doClick call.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    // From here the lookup and cast are folded into one expression, because these views need no
    // listener.
    target.showHeadFl = ((FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.show_head_fl, "field 'showHeadFl'"), R.id.show_head_fl, "field 'showHeadFl'"));
    target.showTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.show_title, "field 'showTitle'"), R.id.show_title, "field 'showTitle'"));
    target.showContent = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.show_content, "field 'showContent'"), R.id.show_content, "field 'showContent'"));
    target.showWebview = ((WebView)finder.castView((View)finder.findRequiredView(source, R.id.show_webview, "field 'showWebview'"), R.id.show_webview, "field 'showWebview'"));
    target.showImg = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.show_img, "field 'showImg'"), R.id.show_img, "field 'showImg'"));
    target.mFrameLayout = ((FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.mFrameLayout, "field 'mFrameLayout'"), R.id.mFrameLayout, "field 'mFrameLayout'"));
    target.viewShowLl = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.view_show_ll, "field 'viewShowLl'"), R.id.view_show_ll, "field 'viewShowLl'"));
    target.viewShowRl = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.view_show_rl, "field 'viewShowRl'"), R.id.view_show_rl, "field 'viewShowRl'"));
    target.viewShowLlLl = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.view_show_ll_ll, "field 'viewShowLlLl'"), R.id.view_show_ll_ll, "field 'viewShowLlLl'"));
    ((View)finder.findRequiredView(source, R.id.title_rightimageview, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener()
    {
      // The right-hand title image and the close view share the same handler as show_bt, so
      // onViewClicked must tell them apart by v.getId().
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    ((View)finder.findRequiredView(source, R.id.show_close, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only views held in fields are released; the two listener-only views have nothing to clear.
   */
  public void unbind(T target)
  {
    target.niceVideoPlayer = null;
    target.showBt = null;
    target.showHeadFl = null;
    target.showTitle = null;
    target.showContent = null;
    target.showWebview = null;
    target.showImg = null;
    target.mFrameLayout = null;
    target.viewShowLl = null;
    target.viewShowRl = null;
    target.viewShowLlLl = null;
  }
}
