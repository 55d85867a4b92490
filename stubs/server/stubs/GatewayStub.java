/*
 * Stand-in for the SDK gateway (gateway.sdk-server.example), served by StubServer on this machine:
 * api/checkUpdata and api/hotUpdata answer "no update" unless a test's own call offers an app
 * update or a patch zip, which it then serves under /files/ with its real md5.
 */
package stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class GatewayStub implements HttpHandler {

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private volatile String appVersion;
    private volatile String appContent;
    private volatile String patchSuperver;
    private volatile String patchSdkver;
    private volatile String patchMd5;
    private volatile boolean patchMandatory;
    private volatile CountDownLatch filesGate;

    /** Back to the default: no update of either kind, no files. */
    public synchronized void reset() {
        releaseFiles();
        files.clear();
        appVersion = null;
        patchSuperver = null;
    }

    /** Apps reporting a version other than newVersion are told to update to this APK. */
    public synchronized void offerAppUpdate(String newVersion, String content, byte[] apk) {
        appVersion = newVersion;
        appContent = content;
        files.put("app-" + newVersion + ".apk", apk);
    }

    /** Offers a patch zip of superver/sdkver to SDKs not on it yet, with the zip's real md5. */
    public void offerPatch(String superver, String sdkver, boolean mandatory, byte[] zip) {
        offerPatch(superver, sdkver, mandatory, zip, md5(zip));
    }

    /** The same with the md5 that the answer names, right or not. */
    public synchronized void offerPatch(String superver, String sdkver, boolean mandatory, byte[] zip, String md5) {
        patchSuperver = superver;
        patchSdkver = sdkver;
        patchMandatory = mandatory;
        patchMd5 = md5;
        files.put(patchName(), zip);
    }

    /** Drops the served files, so downloads of what was offered fail (404). */
    public void withdrawFiles() {
        files.clear();
    }

    /** Downloads under /files/ wait until releaseFiles(), so a test sees what shows meanwhile. */
    public void holdFiles() {
        filesGate = new CountDownLatch(1);
    }

    public void releaseFiles() {
        if (filesGate != null) {
            filesGate.countDown();
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.equals("/api/checkUpdata")) {
            Map<String, String> f = StubServer.form(ex);
            StubServer.json(ex, checkUpdata(f, "http://" + ex.getRequestHeaders().getFirst("Host")));
        } else if (path.equals("/api/hotUpdata")) {
            Map<String, String> f = StubServer.form(ex);
            StubServer.json(ex, hotUpdata(f, "http://" + ex.getRequestHeaders().getFirst("Host")));
        } else if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
            CountDownLatch gate = filesGate;
            try {
                if (gate != null) {
                    gate.await(30, TimeUnit.SECONDS);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            StubServer.reply(ex, 200, "application/octet-stream", files.get(path.substring(7)));
        } else {
            StubServer.reply(ex, 404, "text/plain", "unknown path " + path);
        }
    }

    private synchronized String checkUpdata(Map<String, String> f, String base) {
        Map<String, Object> r = new LinkedHashMap<>();
        if (isEmpty(f.get("version")) || isEmpty(f.get("pid")) || isEmpty(f.get("flag"))) {
            return answer(r, "0", "参数错误");
        }
        if (appVersion == null || appVersion.equals(f.get("version"))) {
            r.put("updataStatus", "0");
        } else {
            r.put("updataStatus", "1");
            r.put("content", appContent);
            r.put("downloadUrl", base + "/files/app-" + appVersion + ".apk");
        }
        return answer(r, "1", "");
    }

    private synchronized String hotUpdata(Map<String, String> f, String base) {
        Map<String, Object> r = new LinkedHashMap<>();
        if (isEmpty(f.get("superver")) || isEmpty(f.get("pid")) || isEmpty(f.get("flag"))) {
            return answer(r, "0", "参数错误");
        }
        // The SDK reports the patch versions it runs as usuperver/usdkver; one already on the
        // offered patch gets no update.
        if (patchSuperver == null || (patchSuperver.equals(f.get("usuperver")) && patchSdkver.equals(f.get("usdkver")))) {
            r.put("updataState", "0");
            return answer(r, "1", "");
        }
        byte[] zip = files.get(patchName());
        // 3: patch and resource APK, 2: patch only.
        r.put("updataState", zip != null && hasEntry(zip, "YLResApk.apk") ? "3" : "2");
        r.put("superver", patchSuperver);
        r.put("sdkver", patchSdkver);
        r.put("downloadUrl", base + "/files/" + patchName());
        r.put("md5", patchMd5);
        r.put("mandatoryUpdate", patchMandatory ? 1 : 0);
        return answer(r, "1", "");
    }

    private static String answer(Map<String, Object> r, String state, String message) {
        r.put("state", state);
        r.put("message", message);
        return new Gson().toJson(r);
    }

    private String patchName() {
        return "patch-" + patchSuperver + "-" + patchSdkver + ".zip";
    }

    private static boolean hasEntry(byte[] zip, String name) {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.getName().equals(name)) {
                    return true;
                }
            }
        } catch (IOException e) {
            // not a zip
        }
        return false;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
