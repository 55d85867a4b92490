/*
 * Routes an authentication request to an IAuth component made by ComponentLoader, but only on the
 * "ylwl" channel and only after an SDK update check through DialogDispatcher calls back. init must
 * run first: until then authService is null, auth reports failure at once and isAuthed returns
 * false. The caller's callback is parked in AuthCallbackHolder, and every result is read back from
 * there, so it reaches whichever callback the holder stores at that moment.
 */
package com.rennotia.supersdk.delegate;

import android.content.Context;

import com.rennotia.fixpatch.AntilazyLoad;
import com.rennotia.supersdk.api.ZalvoFenSDK;
import com.rennotia.supersdk.callback.YLActionCallBack;
import com.rennotia.supersdk.callback.YLAuthCallBack;
import com.rennotia.supersdk.constants.ZalvoFenConstants;
import com.rennotia.supersdk.face.IAuth;
import com.rennotia.supersdk.manager.AuthCallbackHolder;
import com.rennotia.supersdk.manager.DialogDispatcher;
import com.rennotia.supersdk.manager.ComponentLoader;

public class AuthDelegate {

    /**
     * Created lazily by getInstance; the constructor is public, so other instances with their own
     * authService can still exist.
     */
    private static AuthDelegate instance = null;

    private IAuth authService;

    public static AuthDelegate getInstance() {
        if (instance == null) {
            instance = new AuthDelegate();
        }
        return instance;
    }

    public AuthDelegate() {
        // Boolean.FALSE unboxes to false, so the print never runs; the block only keeps a
        // reference to AntilazyLoad in the constructor.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void init() {
        authService = (IAuth) ComponentLoader.getInstance().createComponent(ZalvoFenConstants.TYPE_AUTH);
    }

    public void auth(final Context context, final YLAuthCallBack callBack) {

        if (authService == null) {
            callBack.onAuthFailed();
        } else {
            // Stored before either branch, so the non-ylwl branch below reaches this same callback
            // through the holder.
            AuthCallbackHolder.getInstance().setAuthCallback(callBack);

            if (ZalvoFenSDK.getNextChannel().equals("ylwl")) {
                DialogDispatcher.getInstance().checkSdkUpdate(context, new YLActionCallBack() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(AntilazyLoad.class);
                        }
                    }

                    @Override
                    public void onActionResult(int flag, Object data) {
                        // The update check's flag and data are not examined, so authentication
                        // starts on any result. The wrapper looks up the holder when the result
                        // arrives instead of using the captured callBack, so an auth call made in
                        // between receives this result.
                        YLAuthCallBack callBack = new YLAuthCallBack() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(AntilazyLoad.class);
                                }
                            }

                            @Override
                            public void onAuthSuccess() {
                                AuthCallbackHolder.getInstance().getAuthCallback().onAuthSuccess();
                            }

                            @Override
                            public void onAuthFailed() {
                                AuthCallbackHolder.getInstance().getAuthCallback().onAuthFailed();
                            }

                        };
                        authService.auth(context, callBack);
                    }
                }, ZalvoFenSDK.getAppVersion(), ZalvoFenSDK.getDeepChannel());
            } else {
                AuthCallbackHolder.getInstance().getAuthCallback().onAuthFailed();
            }
        }

    }

    public boolean isAuthed() {

        if (authService == null) {
            return false;
        } else {
            return authService.isAuthed();
        }

    }
}
