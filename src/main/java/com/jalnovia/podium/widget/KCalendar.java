/*
 * Shows the current month as a title, a Sunday-first weekday row and a fixed 6 by 7 grid of day
 * cells, all built once in the constructor. showMonth fills the cells from mMonth, placing day 1
 * under its weekday and blanking the rest, and gives any cell whose date string is in mMarks the
 * stored background resource. addMarks normalises incoming strings to the same yyyy-MM-dd form
 * used for lookup and then redraws.
 */
package com.jalnovia.podium.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 当月日历，标记出签到的日期（yyyy-MM-dd）
 */
public class KCalendar extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Used for both stored keys and lookup keys, so the two always share one format.
     */
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * Maps a date string to a background resource id; a date added twice keeps the later id.
     */
    private final Map<String, Integer> mMarks = new HashMap<String, Integer>();
    /**
     * 42 cells always suffice: day 1 falls at most 6 cells in and a month has at most 31 days, so
     * at most 37 cells are used.
     */
    private final TextView[] mCells = new TextView[42];
    /**
     * Pinned to day 1 of the month current at construction; nothing changes it later.
     */
    private final Calendar mMonth = Calendar.getInstance();

    public KCalendar(Context context) {
        this(context, null);
    }

    public KCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mMonth.set(Calendar.DAY_OF_MONTH, 1);

        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(15);
        title.setText(mMonth.get(Calendar.YEAR) + "年" + (mMonth.get(Calendar.MONTH) + 1) + "月");
        // The title, weekday row and six week rows each get height 0 and weight 1, so the eight
        // rows share the height equally.
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout week = newRow(context);
        for (String w : WEEK) {
            TextView tv = newCell(context);
            tv.setText(w);
            tv.setTextColor(Color.parseColor("#999999"));
            week.addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        for (int r = 0; r < 6; r++) {
            LinearLayout row = newRow(context);
            for (int c = 0; c < 7; c++) {
                TextView tv = newCell(context);
                mCells[r * 7 + c] = tv;
                row.addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        }
        showMonth();
    }

    private LinearLayout newRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        return row;
    }

    private TextView newCell(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(13);
        return tv;
    }

    /**
     * 标记日期，dates格式为yyyy-MM-dd，id为标记背景资源
     */
    public void addMarks(List<String> dates, int id) {
        if (dates != null) {
            for (String date : dates) {
                try {
                    // Parsing then formatting pads single-digit months and days with a zero so
                    // keys match those built in showMonth; strings that fail to parse are printed
                    // and skipped.
                    mMarks.put(mFormat.format(mFormat.parse(date.trim())), id);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        showMonth();
    }

    private void showMonth() {
        Calendar day = (Calendar) mMonth.clone();
        // Column of day 1 in the Sunday-first grid: Sunday gives 0, Wednesday gives 3.
        int offset = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int max = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < mCells.length; i++) {
            TextView cell = mCells[i];
            // With offset 3 and 30 days, cell 3 shows 1, cell 32 shows 30, and cells 0 to 2 and 33
            // to 41 are blank.
            int d = i - offset + 1;
            if (d < 1 || d > max) {
                cell.setText("");
                // Resource 0 removes any background left from an earlier call, since the cells are
                // reused.
                cell.setBackgroundResource(0);
                continue;
            }
            day.set(Calendar.DAY_OF_MONTH, d);
            cell.setText(String.valueOf(d));
            Integer mark = mMarks.get(mFormat.format(day.getTime()));
            if (mark != null) {
                cell.setBackgroundResource(mark);
                // Marked cells get white text; the else branch restores the normal colour for
                // cells marked on an earlier pass.
                cell.setTextColor(Color.WHITE);
            } else {
                cell.setBackgroundResource(0);
                cell.setTextColor(Color.parseColor("#333333"));
            }
        }
    }
}
