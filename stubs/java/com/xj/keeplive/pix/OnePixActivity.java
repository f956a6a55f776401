// Stand-in for com.xj.keeplive.pix.OnePixActivity of the keep-alive library (not served): the
// one-pixel screen that library shows while the phone's screen is off; here a screen that closes.
package com.xj.keeplive.pix;

import android.app.Activity;
import android.os.Bundle;

public class OnePixActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
