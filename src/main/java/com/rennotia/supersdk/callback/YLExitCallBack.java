/*
 * Notifies the listener that an exit has happened; it carries no data.
 */
package com.rennotia.supersdk.callback;

public interface YLExitCallBack {

    public void onExit();

}
