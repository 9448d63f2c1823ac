/*
 * Shows the activity_privacy_policy layout under a toolbar whose up arrow closes the screen. Only
 * initViews does any work; the other BaseActivity hooks are left empty.
 */
package com.evretor.dini.waitlist;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.evretor.dini.waitlist.SuperClass.BaseActivity;

public class PrivacyPolicyActivity extends BaseActivity {
    private TextView titleTextView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_privacy_policy);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is blanked so that only title_privacy_textview, in the inherited bold font,
        // names the screen.
        setTitle("");
        // These two calls show the up arrow; its click arrives in onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        titleTextView = findViewById(R.id.title_privacy_textview);
        titleTextView.setTypeface(boldFont);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initContent() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // Finishing returns to whichever screen started this one; the item is still passed to
            // super afterwards.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
