/*
 * Displays a fixed set of twenty place-name strings as tags in a TagFlowLayout. initDatas fills
 * mDatas before the anonymous TagAdapter is built on it. getView then inflates one TextView per
 * entry and shows that entry's text. No click handling or selection is set up.
 */
package com.jalnovia.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovia.main.lib.flowlayout.FlowLayout;
import com.jalnovia.main.lib.flowlayout.TagAdapter;
import com.jalnovia.main.lib.flowlayout.TagFlowLayout;
import com.jalnovia.podium.R;
import com.jalnovia.podium.activity.BaseTitleActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectCityActivity extends BaseTitleActivity {

    @Bind(R.id.select_city_tfl)
    TagFlowLayout selectCityTfl;
    private Context mContext;
    private List<String> mDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtiy_select_city);
        ButterKnife.bind(this);
        mContext = this;

        initDatas();
        final TagAdapter tagAdapter = new TagAdapter(mDatas) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                // Inflated with parent for layout parameters but not attached (false), because the
                // flow layout adds the returned view itself.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_tag_tv, parent, false);
                tv.setText(o.toString());
                return tv;
            }
        };
        selectCityTfl.setAdapter(tagAdapter);
    }

    private void initDatas() {
        mDatas = new ArrayList<>();
        // Twenty entries: indices 1, 5, 10, 15 and 17 get address strings of falling length, and
        // the other fifteen get the same short city name, giving tags of very different widths.
        for (int i = 0; i < 20; i++) {
            switch (i) {
                case 1:
                    mDatas.add("山东省菏泽市曹县曹城镇降解111号");
                    break;
                case 5:
                    mDatas.add("山东省菏泽市曹县曹城镇111号");
                    break;
                case 10:
                    mDatas.add("山东省菏泽市曹县曹城镇");
                    break;
                case 15:
                    mDatas.add("山东省菏泽市曹县");
                    break;
                case 17:
                    mDatas.add("山东省菏泽市");
                    break;
                default:
                    mDatas.add("北京市");
                    break;
            }
        }
    }
}
