/*
 * Base for screens that fixes the order of setup: after the platform's onCreate it calls four
 * subclass hooks (views, data, listeners, content), then loads the three Open Sans typefaces from
 * assets into static fields that every subclass shares.
 */
package com.evretor.dini.waitlist.SuperClass;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    public static Typeface regularFont;
    public static Typeface semiboldFont;
    public static Typeface boldFont;

    public boolean enabled = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        initViews();
        initData();
        initListeners();
        initContent();

        // The fonts are assigned only after the four hooks run, so code in those hooks sees what
        // the static fields held before, which is null for the first activity created.
        regularFont = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
        semiboldFont = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Semibold.ttf");
        boldFont = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Bold.ttf");
    }

    public abstract void initViews();

    public abstract void initData();

    public abstract void initListeners();

    public abstract void initContent();

}
