/*
 * Shows one route passed in through the intent, as a time text and a numbered list of step
 * instructions. Transit, driving and walking steps are recognised by their type and their
 * instructions collected. Steps of any other type, or with no instructions, are skipped, and a
 * missing route or step list leaves the list empty.
 */
package com.jalnovia.taste.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.jalnovia.podium.R;
import com.jalnovia.podium.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线详情：用时距离和每一步的说明
 */
public class MapRouteTwoActiviry extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_route_steps);
        initView();
    }

    private void initView() {
        // May be null if the extra is absent; the check below then leaves the step list empty.
        RouteLine route = getIntent().getParcelableExtra("route");
        ((TextView) findViewById(R.id.tv_map_route_steps_time)).setText(getIntent().getStringExtra("time"));
        List<String> steps = new ArrayList<String>();
        if (route != null && route.getAllStep() != null) {
            int index = 1;
            // Steps are read as plain objects because the route can be any of the three kinds.
            for (Object step : route.getAllStep()) {
                String instructions = null;
                if (step instanceof TransitRouteLine.TransitStep) {
                    instructions = ((TransitRouteLine.TransitStep) step).getInstructions();
                } else if (step instanceof DrivingRouteLine.DrivingStep) {
                    instructions = ((DrivingRouteLine.DrivingStep) step).getInstructions();
                } else if (step instanceof WalkingRouteLine.WalkingStep) {
                    instructions = ((WalkingRouteLine.WalkingStep) step).getInstructions();
                }
                // Numbering advances only for steps that yield text. For steps [transit "A",
                // unrecognised, walking "B"] the list reads "1. A", "2. B".
                if (instructions != null) {
                    steps.add(index++ + ". " + instructions);
                }
            }
        }
        ListView lv_steps = (ListView) findViewById(R.id.lv_map_route_steps);
        lv_steps.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, steps));

        findViewById(R.id.iv_left_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
