/*
 * Base activity that looks up layout and view ids by resource name at run time, through
 * ResourceHelper.
 */
package com.weldatra.paysdk.activity;

import android.app.Activity;

import com.weldatra.paysdk.utils.ResourceHelper;

public class MCBaseActivity extends Activity {

    // 按名字取布局 id
    protected int getLayoutId(String name) {
        return ResourceHelper.getResourceId(this, "layout", name);
    }

    // 按名字取控件 id
    protected int getViewId(String name) {
        return ResourceHelper.getResourceId(this, "id", name);
    }
}
