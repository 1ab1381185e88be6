/*
 * Apache HttpClient SSL socket factory whose sockets come from its own TLS SSLContext rather than
 * the parent's. Layered sockets are checked against the configured hostname verifier before being
 * returned. createSocketFactory builds one over an empty keystore with the browser-compatible
 * verifier and falls back to the library's default factory if anything fails.
 */
package com.project.core.http;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TrustAllSocketFactory extends SSLSocketFactory {
    private final SSLContext sslContext = SSLContext.getInstance("TLS");

    public TrustAllSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(truststore);

        // Null arguments make the context use the default key managers, trust managers and random
        // source.
        sslContext.init(null, null, null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        Socket sslSocket = sslContext.getSocketFactory()
                .createSocket(socket, host, port, autoClose);
        if (sslSocket instanceof SSLSocket) {
            // verify throws IOException on a name mismatch, so the socket is never returned.
            getHostnameVerifier().verify(host, (SSLSocket) sslSocket);
        }
        return sslSocket;
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory()
                .createSocket();
    }

    public static KeyStore createKeyStore() {
        KeyStore keyStore = null;
        try {
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null makes an empty, usable keystore; an unloaded one throws on use.
            keyStore.load(null, null);
        } catch (Throwable t) {
            // On failure null is returned and passed to the constructor.
            t.printStackTrace();
        }
        return keyStore;
    }

    public static SSLSocketFactory createSocketFactory() {
        SSLSocketFactory ssf = null;
        try {
            ssf = new TrustAllSocketFactory(createKeyStore());
            ssf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        } catch (Throwable t) {
            t.printStackTrace();
            // Any construction error yields the default factory instead of null.
            ssf = SSLSocketFactory.getSocketFactory();
        }
        return ssf;
    }

}
