/*
 * Runs the game's auth path against the gateway that StubServer serves, and checks what the
 * enforce-update and hot-fix checks leave behind. That covers dialogs, install intents, files
 * under the files directory, saved preference keys, DroidFix log lines and loading floats. Each
 * test sets up an offer on GATEWAY, calls startAuth and polls with waitFor until a visible outcome
 * appears. channelAuths and gameAuthOk are raised by the replaced channel auth and the game's
 * success callback, so together they show how far the flow got. GATEWAY is reset before and after
 * each test so that no offer carries over.
 */
package com.rennotia.supersdk.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.rennotia.supersdk.api.ZalvoFenSDK;
import com.rennotia.supersdk.callback.YLAuthCallBack;
import com.rennotia.supersdk.delegate.AuthDelegate;
import com.rennotia.supersdk.face.IAuth;
import com.rennotia.supersdk.manager.DialogDispatcher;
import com.rennotia.supersdk.manager.LoadingFloatManager;
import com.rennotia.supersdk.manager.UpdateDialogManager;
import com.rennotia.supersdk.model.bean.UpdataResponse;
import com.rennotia.supersdk.utils.YLFixSharedPreferences;
import com.rennotia.supersdk.view.activity.YLAuthActivity;
import com.rennotia.supersdk.view.dialog.UpdataDialog;
import com.rennotia.supersdk.view.floatview.UploadLoadingFloat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubs.GatewayStub;
import stubs.StubServer;

/**
 * The update checks that run before every auth (enforce update, then hot fix), against the
 * gateway stand-in, from the game's ZalvoFenSDK.auth through YLAuthActivity and AuthDelegate.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateFlowTest {

    private static final GatewayStub GATEWAY = StubServer.GATEWAY;
    /**
     * Contents of the two zip entries built by zip(); the hot-fix tests compare the installed
     * files byte for byte against these.
     */
    private static final byte[] PATCH = "patch dex".getBytes();
    private static final byte[] RES = "patch res".getBytes();

    private Application app;
    /**
     * Counts calls to the replaced IAuth.auth; it stays zero while an update blocks the flow.
     */
    private int channelAuths;
    /**
     * Counts the game's onAuthSuccess calls; it only grows within a test, so waitFor can wait for
     * it to reach 1 or 2.
     */
    private int gameAuthOk;

    @Before
    public void setUp() throws Exception {
        // The server is started before its gateway is reset, so every test begins with nothing
        // offered.
        StubServer.start();
        GATEWAY.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        GATEWAY.reset();
    }

    @Test
    public void noUpdateAuthGoesOn() throws Exception {
        startAuth();
        // With nothing offered, auth reaches the game once, the channel auth runs once, no update
        // dialog shows and no patch path is saved.
        waitFor(() -> gameAuthOk == 1);
        assertEquals(1, channelAuths);
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdataDialog);
        assertEquals("", prefs().loadKey("patch_path_now"));
    }

    @Test
    public void forcedUpdateShowsDialogAndInstallsApk() throws Exception {
        byte[] apk = "new app".getBytes();
        GATEWAY.offerAppUpdate("9.9", "新版本 9.9，请更新", apk);
        startAuth();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdataDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog shows the message passed to offerAppUpdate, found by resource name through
        // id().
        assertEquals("新版本 9.9，请更新", ((TextView) dialog.findViewById(id("yd_updata_content"))).getText().toString());

        dialog.findViewById(id("yd_updata_download")).performClick();
        Intent[] install = new Intent[1];
        // The one-slot array lets the lambda keep the intent it polled, because
        // getNextStartedActivity takes the intent off the queue.
        waitFor(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        // The apk is saved under the files directory with the offered version in its name, and the
        // install intent points at that file with the package-archive type.
        File file = new File(app.getFilesDir(), "ZalvoFenSDK/YLApkTemp/app-9.9.apk");
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals(Uri.fromFile(file), install[0].getData());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        // A forced update stops the flow: neither the channel's auth nor the game's callback has
        // run.
        assertEquals(0, channelAuths);
        assertEquals(0, gameAuthOk);

        // shown again while one shows: the new dialog stays
        UpdateDialogManager.getInstance().showUpdateDialog(dialog.getContext(), new UpdataResponse());
        Dialog again = ShadowDialog.getLatestDialog();
        // Idling lets anything queued by the second show run before the checks, so the new dialog
        // must still be showing afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());
        // Dismissed so that no update dialog is left showing when the test ends.
        UpdateDialogManager.getInstance().dismissUpdateDialog();
    }

    @Test
    public void hotUpdateInstallsPatchAndAuthGoesOn() throws Exception {
        // Offers super version 3.5 and sdk version 2.1, not mandatory, with the zip from zip();
        // the two versions become the path levels under YLFixPatch and the saved version keys.
        GATEWAY.offerPatch("3.5", "2.1", false, zip());
        startAuth();
        waitFor(() -> gameAuthOk == 1);

        // The patch is unpacked into YLFixPatch/<super version>/<sdk version>, here 3.5/2.1, with
        // both zip entries kept under their own names.
        String dir = new File(app.getFilesDir(), "ZalvoFenSDK/YLFixPatch/3.5/2.1").getAbsolutePath();
        assertArrayEquals(PATCH, Files.readAllBytes(new File(dir, "YLFixPatch.apk").toPath()));
        assertArrayEquals(RES, Files.readAllBytes(new File(dir, "YLResApk.apk").toPath()));
        assertEquals(dir, prefs().loadKey("patch_path_now"));
        // A finished hot update saves status "3" next to the path and both versions.
        assertEquals("3", prefs().loadKey("patch_path_updata_status"));
        assertEquals("3.5", prefs().loadKey("patch_version_super_updata"));
        assertEquals("2.1", prefs().loadKey("patch_version_sdk_updata"));
        // The DroidFix log must hold an installPatch line with the full path of the patch file.
        assertTrue(droidFixLog().contains("installPatch " + dir + File.separator + "YLFixPatch.apk"));
        assertEquals(1, channelAuths);
        // getFixPatchDir and getFixResDir return the saved path joined with each file name.
        assertEquals(dir + File.separator + "YLFixPatch.apk", ZalvoFenSDK.getFixPatchDir(app));
        assertEquals(dir + File.separator + "YLResApk.apk", ZalvoFenSDK.getFixResDir(app));
    }

    @Test
    public void badPatchIsNotInstalledAndAuthGoesOn() throws Exception {
        // This offer adds a fifth argument and ends with no patch installed, yet auth still
        // reaches the game.
        GATEWAY.offerPatch("3.5", "2.1", false, zip(), "0123456789abcdef0123456789abcdef");
        startAuth();
        waitFor(() -> gameAuthOk == 1);
        assertNoPatch();

        GATEWAY.offerPatch("3.5", "2.2", false, zip());
        // Second round: a new sdk version is offered but its files are withdrawn; again nothing is
        // installed, the second auth completes, and the channel auth has run twice in all.
        GATEWAY.withdrawFiles();
        startAuth();
        waitFor(() -> gameAuthOk == 2);
        assertNoPatch();
        assertEquals(2, channelAuths);
    }

    @Test
    public void patchPathOutsideFixDirIsRefused() throws Exception {
        // The versions climb out of the fix directory:
        // filesDir/ZalvoFenSDK/YLFixPatch/../../../escaped resolves to "escaped" beside the files
        // directory, in its parent, and that must not be created.
        GATEWAY.offerPatch("../../..", "escaped", false, zip());
        startAuth();
        waitFor(() -> gameAuthOk == 1);
        assertFalse(new File(app.getFilesDir().getParentFile(), "escaped").exists());
        assertNoPatch();
    }

    @Test
    public void mandatoryHotUpdateShowsLoadingThenStopsBeforeExit() throws Exception {
        // Holding the files keeps the download pending, so the loading float can be seen before
        // releaseFiles lets the download finish.
        GATEWAY.holdFiles();
        GATEWAY.offerPatch("3.5", "2.1", true, zip());
        startAuth();
        waitFor(() -> floatTexts().contains("加载中..."));

        GATEWAY.releaseFiles();
        // After the release the restart toast shows, the float is gone, the sdk version is saved
        // and the channel auth never ran.
        waitFor(() -> "(YL)系统资源更新完毕，重启后生效，即将退出游戏".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(floatTexts().isEmpty());
        assertEquals("2.1", prefs().loadKey("patch_version_sdk_updata"));
        assertEquals(0, channelAuths);
        // The exit step is queued 3 s on; it is taken off here, since it ends the JVM.
        Handler handler = (Handler) field(field(DialogDispatcher.getInstance(), "hotUpdateTask"), "mHandler");
        assertTrue(handler.hasMessages(6));
        handler.removeMessages(6);
    }

    @Test
    public void loadingFloatLeavesOnPauseAndComesBackOnResume() throws Exception {
        // A float shown on a plain activity is removed by ZalvoFenSDK.onPause and comes back on
        // onResume, but with "加载中..." instead of its first text.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingFloatManager.getInstance().showLoading(activity, "补丁下载中");
        assertEquals(List.of("补丁下载中"), floatTexts());
        ZalvoFenSDK.onPause(activity);
        assertTrue(floatTexts().isEmpty());
        ZalvoFenSDK.onResume(activity);
        assertEquals(List.of("加载中..."), floatTexts());
        LoadingFloatManager.getInstance().dismissLoading();
        // After dismissLoading a resume shows nothing, and the manager's floatViews list is empty.
        ZalvoFenSDK.onResume(activity);
        assertTrue(floatTexts().isEmpty());
        // a dismissed float is not kept
        assertEquals(List.of(), field(LoadingFloatManager.getInstance(), "floatViews"));
    }

    /** The game's auth: ZalvoFenSDK.auth starts YLAuthActivity, whose tip timer calls AuthDelegate. */
    private void startAuth() throws Exception {
        // The game activity only serves to start YLAuthActivity, whose intent is read below.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ZalvoFenSDK.auth(game, null, new YLAuthCallBack() {
            @Override
            public void onAuthSuccess() {
                gameAuthOk++;
            }

            @Override
            public void onAuthFailed() {
            }
        });
        // The channel's auth, seen from the SDK: it counts the call and succeeds.
        Field service = AuthDelegate.class.getDeclaredField("authService");
        service.setAccessible(true);
        service.set(AuthDelegate.getInstance(), new IAuth() {
            @Override
            public void auth(Context context, YLAuthCallBack callBack) {
                channelAuths++;
                callBack.onAuthSuccess();
            }

            @Override
            public boolean isAuthed() {
                // isAuthed turns true once the replaced auth has been called.
                return channelAuths > 0;
            }
        });
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(YLAuthActivity.class.getName(), intent.getComponent().getClassName());
        // Setting up the screen starts its timer; each test then drives the flow through waitFor.
        Robolectric.buildActivity(YLAuthActivity.class, intent).setup();
    }

    /** Runs the main looper without moving its clock (the exit step must stay queued). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for at most 20 seconds, then fails with "timed out".
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private List<String> floatTexts() {
        List<String> texts = new ArrayList<>();
        // Reads the views added through the window manager from its Robolectric shadow; only
        // UploadLoadingFloat views count, each one giving the text of its upload_loading_tv.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (v instanceof UploadLoadingFloat) {
                texts.add(((TextView) v.findViewById(id("upload_loading_tv"))).getText().toString());
            }
        }
        return texts;
    }

    private void assertNoPatch() {
        // No patch means empty path and sdk-version keys, a null getFixPatchDir and no
        // installPatch line in the DroidFix log.
        assertEquals("", prefs().loadKey("patch_path_now"));
        assertEquals("", prefs().loadKey("patch_version_sdk_updata"));
        assertNull(ZalvoFenSDK.getFixPatchDir(app));
        assertFalse(droidFixLog().contains("installPatch"));
    }

    private YLFixSharedPreferences prefs() {
        return YLFixSharedPreferences.getInstance(app);
    }

    private int id(String name) {
        // Looks up a view id by name at run time; getIdentifier returns 0 for an unknown name.
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    private static String droidFixLog() {
        StringBuilder sb = new StringBuilder();
        // Joins every message logged under the DroidFix tag, one per line, for the substring
        // checks.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DroidFix")) {
            sb.append(item.msg).append('\n');
        }
        return sb.toString();
    }

    private static Object field(Object obj, String name) throws Exception {
        // Only finds a field declared on the object's own class, because getDeclaredField does not
        // search superclasses.
        Field f = obj.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(obj);
    }

    private static byte[] zip() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // try-with-resources closes the stream, which finishes the zip, so toByteArray returns a
        // complete archive with both entries.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("YLFixPatch.apk"));
            zip.write(PATCH);
            zip.putNextEntry(new ZipEntry("YLResApk.apk"));
            zip.write(RES);
        }
        return bytes.toByteArray();
    }
}
