package com.dalveno.generic.ui;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's own activities. A screen sets its content view and then calls initLayout(),
 * which runs the hooks a screen overrides, in this order: readIntentExtras (the extras it was
 * started with), initDatabase (the local database it keeps), bindViews (its views).
 */
public class DalveNoBaseActivity extends AppCompatActivity {

    /**
     * The progress dialog a screen shows while it waits, if any.
     */
    protected ProgressDialog progressDialog;

    protected void initLayout() {
        readIntentExtras();
        initDatabase();
        bindViews();
    }

    protected void readIntentExtras() {
    }

    protected void initDatabase() {
    }

    protected void bindViews() {
    }

    protected void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        progressDialog = null;
    }
}
