/*
 * Every call the SDK makes to its server goes through here, from threads that SDKWrapper.init and
 * TrackingUtils.logAd start, because the call blocks on the network for as long as the timeouts
 * allow. The map is raw-typed, so keys and values of any type are turned into text with
 * String.valueOf, and a null value is sent as the word null.
 */
package io.cyvodor.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class NetworkUtils {

    /**
     * POSTs params to url as a form-encoded string, AES-encrypted with UtilsX's key and
     * Base64-encoded, and returns the answer's text. Throws on a network or HTTP error.
     */
    public static String postEncryptedContent(String url, Map params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Object entry : params.entrySet()) {
            Map.Entry param = (Map.Entry) entry;
            if (form.length() > 0) {
                form.append('&');
            }
            // Pairs are joined in the map's iteration order, which for a HashMap is unspecified,
            // so the receiver must parse them into a map and not rely on position. For example
            // {package=a b} encodes to package=a+b.
            form.append(URLEncoder.encode(String.valueOf(param.getKey()), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
        }
        // ECB with PKCS5 padding and a 16-byte key gives AES-128. A form of n bytes becomes
        // 16*(n/16+1) cipher bytes, so 30 bytes pad to 32 and 32 bytes grow to 48.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(UtilsX.SECRET_KEY.getBytes("UTF-8"), "AES"));
        // NO_WRAP keeps the Base64 text on one line. A basic java.util.Base64 decoder rejects the
        // line breaks that Android's DEFAULT flag inserts every 76 characters.
        byte[] body = Base64.encode(cipher.doFinal(form.toString().getBytes("UTF-8")), Base64.NO_WRAP);

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // With 10 s to connect and 10 s between reads, an unreachable or stalled server ends
            // in an exception rather than a hang.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/plain");
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            int code = connection.getResponseCode();
            // Any status but 200, even another 2xx, is thrown as an IOException naming the code
            // and url, so callers treat it like a network failure.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = in.read(buffer)) != -1; ) {
                answer.write(buffer, 0, read);
            }
            in.close();
            return answer.toString("UTF-8");
        } finally {
            // Runs on every path, including the thrown ones, so no connection is left open.
            connection.disconnect();
        }
    }
}
