/*
 * Holds a Context for controller subclasses and throws at construction if the given context equals
 * its own application context.
 */
package com.telvenex.xiguchannel.base;

import android.content.Context;

public class BaseControl {
    public Context mContext;

    public BaseControl(Context context) {
        if (context.getClass().equals("Application")
                || context.equals(context.getApplicationContext())) {
            throw new IllegalArgumentException("BaseControl of Context can't be ApplicationContext!!!");
        }
        mContext = context;
    }
}
