/*
 * Common UI callback contract that every view interface here extends; both dialogs report their
 * clicks and entered text through it.
 */
package com.jalnovia.main.view;

import android.view.View;
import android.widget.CompoundButton;

public interface MvpView {
    void onItemClick(View v,int pos);

    void onItemLongClick(View v,int pos);

    void onCheckedChanged(CompoundButton buttonView, boolean isChecked,int pos);

    void onDialogClickDismiss(View v);

    void onResponeString(String res);
}
