/*
 * Sets up TLS for OkHttp clients whose URL starts with https. It loads a BKS key store from a raw
 * resource, builds trust managers from it, and installs the resulting socket factory and a
 * hostname verifier on the given builder. Any failure is printed and logged, and the builder keeps
 * its default TLS setup.
 */
package net.ellazo;

import android.content.Context;

import com.rd.maxtop.mtwear.R;

import app.util2.Logger;

import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class SslHelper {
    public static SslHelper instance;
    public static SslHelper getInstance() {
        if (null == instance){
            instance = new SslHelper();
        }
        return instance;
    }
    // Checks the requested hostname against the session.
    public static boolean verifyHostname(String baseUrl,String hostname, SSLSession session) {
        HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
        return hv.verify(hostname,session);
    }
    public void applySsl(Context context,OkHttpClient.Builder builder,String url) {
        // https
        if (!url.startsWith("https")) {
            return;
        }
        try {
            // The trust manager built from this store accepts only certificates that chain to the
            // ones it holds.
            KeyStore localTrustStore = KeyStore.getInstance("BKS");
            char[] passphases = "KEYSTORE_PASSWORD".toCharArray();
            try (InputStream in = context.getResources().openRawResource(R.raw.key)) {
                localTrustStore.load(in, passphases);
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(localTrustStore);
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);

            final HostnameVerifier verifier = (hostname, session) -> verifyHostname(url,hostname,session);
            // The first trust manager from the factory is taken as the X509 one OkHttp needs
            // alongside the socket factory.
            X509TrustManager x509TrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            builder.sslSocketFactory(sslContext.getSocketFactory(), x509TrustManager)
                    .hostnameVerifier(verifier)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info("https error : 证书错误 === " + e.toString());
        }
    }
}
