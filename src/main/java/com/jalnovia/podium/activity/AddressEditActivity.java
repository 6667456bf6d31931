/*
 * Shows the address-receive layout under an edit title whose second label reads delete; it binds
 * no views and handles no input of its own.
 */
package com.jalnovia.podium.activity;

import android.os.Bundle;

import com.jalnovia.podium.R;

public class AddressEditActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_receive);
        initView();
    }

    private void initView() {

        setTitle(getString(R.string.address_edit), getString(R.string.delete));
    }

}
