/*
 * Drives BaseAsyncTask with a RequestCallBack whose background step returns or throws a chosen
 * value. It waits for onResponse through the main looper and checks the status and message given
 * for each outcome: 1 on success, 2 on a refused reply or a thrown BaseYLException, 3 when there
 * is no network.
 */
package com.telvenex.xiguchannel.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.gson.Gson;
import com.telvenex.xiguchannel.bean.response.ResultWrapper;
import com.telvenex.xiguchannel.callback.RequestCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseAsyncTaskTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs one task whose background step returns result (or throws it) and gives {status, msg, response}. */
    private Object[] run(final Object result) throws Exception {
        // out stays all null until onResponse fills in status, message and response, so a non-null
        // out[0] means the task has answered.
        final Object[] out = new Object[3];
        new BaseAsyncTask(app, new RequestCallBack() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public Object doInBackground() throws BaseYLException {
                // Passing a BaseYLException as result makes it get thrown instead of returned, so
                // one helper covers both the failing path and the normal one.
                if (result instanceof BaseYLException) {
                    throw (BaseYLException) result;
                }
                return result;
            }

            @Override
            public void onResponse(int status, String msg, Object response) {
                out[0] = status;
                out[1] = msg;
                out[2] = response;
            }
        }).execute();
        // The response comes through the main looper, so each round idles it and then sleeps; 250
        // rounds of 20 ms cap the wait at about 5 s, after which out may still be empty.
        for (int i = 0; i < 250 && out[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return out;
    }

    @Test
    public void mapsOutcomeToStatusAndMessage() throws Exception {
        // Gson builds the wrapper from JSON, so state arrives as the string "1", just as it would
        // in a server reply.
        ResultWrapper ok = new Gson().fromJson("{\"state\":\"1\"}", ResultWrapper.class);
        Object[] out = run(ok);
        assertEquals(1, out[0]);
        assertEquals("", out[1]);
        assertSame(ok, out[2]);

        // a plain (non-wrapper) result counts as success
        assertEquals(1, run("text")[0]);

        // State "0" gives status 2, and the reply's errcMsg is passed through as the message.
        out = run(new Gson().fromJson("{\"state\":\"0\",\"errcMsg\":\"订单已存在\"}", ResultWrapper.class));
        assertEquals(2, out[0]);
        assertEquals("订单已存在", out[1]);

        // a reply without a state is a failure too
        assertEquals(2, run(new Gson().fromJson("{}", ResultWrapper.class))[0]);

        // A thrown BaseYLException gives status 2 with the fixed network-failure text, not the
        // exception's own message "x".
        out = run(new BaseYLException("x"));
        assertEquals(2, out[0]);
        assertEquals("网络加载失败，请稍后重试", out[1]);
    }

    @Test
    public void noNetworkGivesStatus3() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the status is 3 with the not-connected text, even though this
        // result would otherwise count as success.
        shadowOf(cm).setActiveNetworkInfo(null);
        Object[] out = run(new Gson().fromJson("{\"state\":\"1\"}", ResultWrapper.class));
        assertEquals(3, out[0]);
        assertEquals("您的网络未连接，请先连接网络", out[1]);
    }
}
