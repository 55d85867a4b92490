/*
 * Builds an Apache DefaultHttpClient whose https sockets come from a TLS SSLContext with the
 * default key and trust managers, checking the hostname after each layered socket is made.
 * getNewHttpClient registers plain http on port 80 and this factory on port 443 in a thread-safe
 * connection manager, with HTTP/1.1 and UTF-8 content charset. If any step of that setup throws,
 * it returns a plain DefaultHttpClient instead.
 */
package com.telvenex.xiguchannel.utils.http;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

/**
 * 渠道的HttpClient工厂：http直连，https用默认的证书校验
 */
public class SSLSocketFactoryEx extends SSLSocketFactory {

    /**
     * The field initializer runs before the constructor body, so the init call below acts on this
     * context. A getInstance failure surfaces as NoSuchAlgorithmException from the constructor.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public SSLSocketFactoryEx(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        // The superclass receives the truststore, but both socket-creating overrides below use
        // sslContext instead.
        super(truststore);
        // default trust managers: server certificates are checked against the system trust store
        sslContext.init(null, null, null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
        // Layers TLS over an already connected socket, such as one tunnelled through a proxy,
        // using the host and port given for the check below.
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        // verify throws an IOException when the certificate does not match host, so a socket for
        // the wrong host is not returned.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

    @Override
    public Socket createSocket() throws IOException {
        // Returns an unconnected TLS socket from the same context, for the connection manager to
        // connect.
        return sslContext.getSocketFactory().createSocket();
    }

    public static HttpClient getNewHttpClient() {
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null, null) initializes an empty keystore, since a KeyStore cannot be used
            // before it is loaded.
            trustStore.load(null, null);

            SSLSocketFactory sf = new SSLSocketFactoryEx(trustStore);
            // The browser-compatible verifier lets a wildcard name such as *.host.test match more
            // than one subdomain level, for example a.b.host.test.
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            // ThreadSafeClientConnManager lets one returned client be used from several threads at
            // once.
            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
            return new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            // The fallback uses library defaults, so the HTTP version and charset set above do not
            // apply to it.
            return new DefaultHttpClient();
        }
    }
}
