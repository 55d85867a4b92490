// Stand-in for the QQ sign-in SDK (com.tencent.tauth): the login listener.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
