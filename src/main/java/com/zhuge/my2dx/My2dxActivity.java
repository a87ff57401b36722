/*
 * Passes itself to My2dxHelper.init once the superclass has set up the activity in onCreate.
 */
package com.zhuge.my2dx;

import android.app.Activity;
import android.os.Bundle;

public class My2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        My2dxHelper.init(this);
    }
}
