/*
 * Runs RequestTask under Robolectric with a callback that records whether its background step ran
 * and the code, hint and data it was answered with. It then checks the answer each outcome gets.
 * The helper run starts a task, idles the main looper until an answer arrives or five seconds
 * pass, and checks that the background step ran exactly when the device is online.
 */
package com.rennotia.supersdk.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.gson.Gson;
import com.rennotia.supersdk.api.ZalvoFenException;
import com.rennotia.supersdk.callback.YLRequestCallBack;
import com.rennotia.supersdk.model.bean.ResultWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * RequestTask's codes: 1 success, 2 failure (a thrown ZalvoFenException or a state other than
 * "1", with the server's message), 3 no network; a cancelled task answers nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestTaskTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void mapsOutcomeToStatus() throws Exception {
        Object ok = new Gson().fromJson("{\"state\":\"1\"}", ResultWrapper.class);
        // A state of "1" is answered with code 1, an empty hint and the result itself, so the
        // expected text is "1::" followed by the wrapper's toString.
        assertEquals("1::" + ok, run(ok, false));
        Object refused = new Gson().fromJson("{\"state\":\"0\",\"message\":\"签名错误\"}", ResultWrapper.class);
        // Only the first six characters are compared: the code, the separator and the
        // four-character server message, because the rest is the wrapper's toString.
        assertEquals("2:签名错误", run(refused, false).substring(0, 6));
        assertEquals("2:网络加载失败，请稍后重试:null", run(new ZalvoFenException("x"), false));
        // Offline, the task answers code 3 with null data, and run also checks that doInBackground
        // never ran.
        assertEquals("3:您的网络未连接，请先连接网络:null", run(ok, true));
    }

    @Test
    public void cancelledTaskAnswersNothing() throws Exception {
        Call call = new Call("{}");
        RequestTask task = new RequestTask(app, call);
        // The task is cancelled before execute, then the looper is idled for about 200 ms (twenty
        // rounds of 10 ms); neither the background step nor an answer may appear in that time.
        task.onCancel();
        task.execute();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(call.ran);
        assertEquals(null, call.answer);
    }

    private String run(Object result, boolean offline) throws Exception {
        if (offline) {
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network info, the shadow reports no connection, so the task takes the
            // code 3 path.
            shadowOf(cm).setActiveNetworkInfo(null);
        }
        Call call = new Call(result);
        new RequestTask(app, call).execute();
        long end = System.currentTimeMillis() + 5000;
        // Each round idles the main looper so anything posted to it can run; with no answer after
        // five seconds the test fails with "no answer".
        while (call.answer == null) {
            assertTrue("no answer", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(!offline, call.ran);
        return call.answer;
    }

    private static class Call implements YLRequestCallBack<Object> {
        final Object result;
        /**
         * volatile so that a write from whichever thread runs doInBackground is seen by the test
         * thread that reads it.
         */
        volatile boolean ran;
        String answer;

        Call(Object result) {
            this.result = result;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground() throws ZalvoFenException {
            ran = true;
            // A ZalvoFenException passed as the result is thrown instead of returned, which drives
            // the failure answer with the network-error hint.
            if (result instanceof ZalvoFenException) {
                throw (ZalvoFenException) result;
            }
            return result;
        }

        @Override
        public void onResponse(int code, String hint, Object data) {
            answer = code + ":" + hint + ":" + data;
        }
    }
}
