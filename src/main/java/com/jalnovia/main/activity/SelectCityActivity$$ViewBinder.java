/*
 * Binds the single TagFlowLayout field of SelectCityActivity to R.id.select_city_tfl and clears it
 * in unbind; a missing or wrongly typed view fails at bind time.
 */
package com.jalnovia.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnovia.main.lib.flowlayout.TagFlowLayout;
import com.jalnovia.podium.R;

public class SelectCityActivity$$ViewBinder<T extends SelectCityActivity>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.select_city_tfl, "field 'selectCityTfl'");
    target.selectCityTfl = ((TagFlowLayout)finder.castView(view, R.id.select_city_tfl, "field 'selectCityTfl'"));
  }

  public void unbind(T target)
  {
    target.selectCityTfl = null;
  }
}
