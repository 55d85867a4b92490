/*
 * Base for the update tasks, keeping the Context given at construction for subclasses as mContext.
 */
package com.rennotia.supersdk.update;

import android.content.Context;

import com.rennotia.fixpatch.AntilazyLoad;

public abstract class BaseTask {

    protected Context mContext;

    public BaseTask(Context context) {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.mContext = context;
    }

}
