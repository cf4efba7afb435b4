package com.talvevan.adapter;

import android.content.Intent;
import android.view.View;

import activity.talvevan.com.talvevan.TuiGuangMActivity;

import com.talvevan.core.AppState;

/**
 * On tap, starts TuiGuangMActivity from AppState.currentActivity with request code 0. Both
 * AppState fields must be set, and neither the owner nor the tapped view is read.
 */
class MenuClickListener implements View.OnClickListener {
    final CertMenuAdapter owner;

    MenuClickListener(CertMenuAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent();
        intent.setClass(AppState.appContext, TuiGuangMActivity.class);
        AppState.currentActivity.startActivityForResult(intent, 0);

    }
}
