/*
 * Shows a dialog fragment anchored to the bottom of the screen with a row per option plus a cancel
 * row, configured through Builder. Builder.show packs the titles and outside-touch flag into an
 * arguments Bundle, instantiates the fragment, assigns its listener field directly and shows it
 * under the tag "actionSheet". onCreateDialog, onStart and onCreateView read those arguments to
 * build a full-width sheet. Each way of closing ends in onDismiss, which reports whether the close
 * was a cancel using the isCancel flag the click handlers set.
 */
package com.jalnovia.podium.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovia.podium.R;

/**
 * 从底部弹出的选项菜单
 */
public class ActionSheet extends DialogFragment {
    private static final String ARG_CANCEL_BUTTON_TITLE = "cancel_button_title";
    private static final String ARG_OTHER_BUTTON_TITLES = "other_button_titles";
    private static final String ARG_CANCELABLE_ONTOUCHOUTSIDE = "cancelable_ontouchoutside";

    /**
     * Assigned only by Builder.show and not kept in the arguments Bundle, so an instance created
     * any other way reports nothing.
     */
    private ActionSheetListener mListener;
    /**
     * Starts true so dismissals from a back press or outside touch, where no click handler runs,
     * are reported as cancel.
     */
    private boolean isCancel = true;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.custom_dialog);
        // getArguments is read without a null check; the fragment expects to be created through
        // Builder.show.
        dialog.setCanceledOnTouchOutside(getArguments().getBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE));
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        // Set in onStart, when the dialog window exists; full display width with WRAP_CONTENT
        // height and BOTTOM gravity makes the sheet span the bottom edge.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.action_sheet, container, false);
        LinearLayout items = (LinearLayout) view.findViewById(R.id.action_sheet_items);
        // Null titles leave only the cancel row.
        String[] titles = getArguments().getStringArray(ARG_OTHER_BUTTON_TITLES);
        if (titles != null) {
            for (int i = 0; i < titles.length; i++) {
                TextView item = (TextView) inflater.inflate(R.layout.action_sheet_item, items, false);
                item.setText(titles[i]);
                // Each listener captures its own position in the titles array, so the third row
                // reports index 2.
                final int index = i;
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Must be set before dismiss, since dismissing leads to onDismiss, which
                        // reads the flag.
                        isCancel = false;
                        if (mListener != null) {
                            // The selection callback runs before dismiss, so the listener sees
                            // onOtherButtonClick first and then onDismiss with isCancel false.
                            mListener.onOtherButtonClick(ActionSheet.this, index);
                        }
                        dismiss();
                    }
                });
                items.addView(item);
            }
        }
        TextView cancel = (TextView) view.findViewById(R.id.action_sheet_cancel);
        cancel.setText(getArguments().getString(ARG_CANCEL_BUTTON_TITLE));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCancel = true;
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mListener != null) {
            // Reached on every route: option click, cancel click, back press or outside touch.
            mListener.onDismiss(this, isCancel);
        }
    }

    public static class Builder {
        private Context mContext;
        private FragmentManager mFragmentManager;
        private String mCancelButtonTitle;
        private String[] mOtherButtonTitles;
        /**
         * Defaults to false, so unless set the sheet is not closed by touches outside it.
         */
        private boolean mCancelableOnTouchOutside;
        private ActionSheetListener mListener;

        public Builder(Context context, FragmentManager fragmentManager) {
            mContext = context;
            mFragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(String title) {
            mCancelButtonTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            mOtherButtonTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            mCancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            mListener = listener;
            return this;
        }

        public ActionSheet show() {
            Bundle bundle = new Bundle();
            bundle.putString(ARG_CANCEL_BUTTON_TITLE, mCancelButtonTitle);
            bundle.putStringArray(ARG_OTHER_BUTTON_TITLES, mOtherButtonTitles);
            bundle.putBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE, mCancelableOnTouchOutside);
            // Fragment.instantiate creates the instance through its no-argument constructor and
            // attaches the bundle as its arguments.
            ActionSheet actionSheet = (ActionSheet) ActionSheet.instantiate(mContext, ActionSheet.class.getName(), bundle);
            // Assigned before show so the listener is in place before the views are created.
            actionSheet.mListener = mListener;
            actionSheet.show(mFragmentManager, "actionSheet");
            return actionSheet;
        }
    }

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }
}
