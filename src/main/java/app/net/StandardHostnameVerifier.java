package app.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Checks the host name against the session's certificate using the platform's default verifier.
 */
public class StandardHostnameVerifier implements HostnameVerifier {

    /**
     * worker is ignored. The result depends only on the default verifier at the time of each call.
     */
    public StandardHostnameVerifier(Worker worker) {
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
    }
}
