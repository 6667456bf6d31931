/*
 * Shows a dialog at the bottom of the screen with up to three NumberPicker wheels built from
 * nested lists, where wheel 2 reads mOptions2Items and wheel 3 reads mOptions3Items, indexed by
 * the selections above them when linkage is on. setPicker must run first: it stores the lists,
 * hides unused wheels and fills wheel 1, and then fillOption2 and fillOption3 cascade downward.
 * Scroll listeners repeat that cascade when the user turns a wheel, and the submit button reports
 * the three selected indexes to the listener.
 */
package com.jalnovia.podium.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jalnovia.podium.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 从底部弹出的二级、三级联动选择器
 */
public class OptionsPickerView<T> {
    private final Dialog mDialog;
    private final TextView mTvTitle;
    private final NumberPicker mOption1, mOption2, mOption3;
    private ArrayList<T> mOptions1Items;
    private ArrayList<ArrayList<T>> mOptions2Items;
    private ArrayList<ArrayList<ArrayList<T>>> mOptions3Items;
    private boolean mLinkage;
    private boolean mCyclic1, mCyclic2, mCyclic3;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.options_picker_view, null);
        mTvTitle = (TextView) view.findViewById(R.id.options_picker_title);
        mOption1 = (NumberPicker) view.findViewById(R.id.options_picker_option1);
        mOption2 = (NumberPicker) view.findViewById(R.id.options_picker_option2);
        mOption3 = (NumberPicker) view.findViewById(R.id.options_picker_option3);
        // Blocking descendant focus keeps each picker's inner text field from taking focus, so the
        // wheels cannot be typed into and no keyboard opens.
        mOption1.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mOption2.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mOption3.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mOption1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A new top choice resets wheel 2 to its first item and, through fillOption2,
                // resets wheel 3 as well. Programmatic setValue does not fire this listener, which
                // is why setPicker and setSelectOptions call the fill methods themselves.
                if (mLinkage) {
                    fillOption2(0);
                }
            }
        });
        mOption2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mLinkage) {
                    fillOption3(0);
                }
            }
        });
        view.findViewById(R.id.options_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        view.findViewById(R.id.options_picker_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden wheels report 0 instead of their leftover value.
                mDialog.dismiss();
                if (optionsSelectListener != null) {
                    optionsSelectListener.onOptionsSelect(mOption1.getValue(),
                            mOptions2Items == null ? 0 : mOption2.getValue(),
                            mOptions3Items == null ? 0 : mOption3.getValue());
                }
            }
        });
        // The field is assigned after the button listeners are built; they read it only when
        // clicked, and by then it is set.
        mDialog = new Dialog(context, R.style.custom_dialog);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        setPicker(options1Items, options2Items, null, linkage);
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
        mLinkage = linkage;
        mOption2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        mOption3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        fillPicker(mOption1, options1Items, 0, mCyclic1);
        fillOption2(0);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * The flags are stored as well because fillPicker reapplies them whenever a wheel is refilled.
     */
    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        mCyclic1 = cyclic1;
        mCyclic2 = cyclic2;
        mCyclic3 = cyclic3;
        mOption1.setWrapSelectorWheel(cyclic1);
        mOption2.setWrapSelectorWheel(cyclic2);
        mOption3.setWrapSelectorWheel(cyclic3);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    /**
     * Call this after setPicker, since each value is clamped to the range the wheels currently
     * hold. Wheel 2 is refilled for the new top choice before option2 is applied, and that refill
     * resets wheel 3, so option3 is set last.
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        mOption1.setValue(clamp(option1, mOption1));
        fillOption2(option2);
        mOption3.setValue(clamp(option3, mOption3));
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    public void show() {
        mDialog.show();
    }

    private void fillOption2(int select) {
        if (mOptions2Items == null) {
            return;
        }
        // Without linkage every top choice uses sublist 0: with options2 [[a1,a2],[b1]] and top
        // index 1, linkage shows b1 while no linkage shows a1 and a2. An index past the end of the
        // list yields one blank entry.
        int index = mLinkage ? mOption1.getValue() : 0;
        fillPicker(mOption2, index < mOptions2Items.size() ? mOptions2Items.get(index) : null, select, mCyclic2);
        fillOption3(0);
    }

    private void fillOption3(int select) {
        if (mOptions3Items == null) {
            return;
        }
        int i1 = mLinkage ? mOption1.getValue() : 0;
        int i2 = mLinkage ? mOption2.getValue() : 0;
        List<T> items = null;
        // Both indexes are checked against the list sizes before get, so a short list shows a
        // blank wheel instead of throwing.
        if (i1 < mOptions3Items.size() && i2 < mOptions3Items.get(i1).size()) {
            items = mOptions3Items.get(i1).get(i2);
        }
        fillPicker(mOption3, items, select, mCyclic3);
    }

    private void fillPicker(NumberPicker picker, List<T> items, int select, boolean cyclic) {
        String[] values;
        if (items == null || items.isEmpty()) {
            // A null or empty list becomes one blank entry, which keeps the range 0..0 valid; a
            // maximum of -1 would fall below the minimum.
            values = new String[]{""};
        } else {
            values = new String[items.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = String.valueOf(items.get(i));
            }
        }
        // Labels are cleared before the range changes, so the new maximum is never checked against
        // the old, possibly shorter, labels array.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setWrapSelectorWheel(cyclic);
        picker.setValue(clamp(select, picker));
    }

    private int clamp(int value, NumberPicker picker) {
        // For a range of 0..4, a value of 7 becomes 4 and a value of -2 becomes 0.
        return Math.max(picker.getMinValue(), Math.min(value, picker.getMaxValue()));
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
