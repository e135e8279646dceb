/*
 * Shows the about_us layout in a plain Activity with no further logic.
 */
package com.jaldenia.battery;

import android.app.Activity;
import android.os.Bundle;

public class AboutUsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
    }

}
