/*
 * Fetches a URL with an HTTP GET through Apache's DefaultHttpClient and returns the body as one
 * string. fetchText builds the request, hands the body stream to readStream, then shuts the
 * connection manager down; any exception is logged and leaves the result empty.
 */
package com.dalvanix.sounds.sleep.relax.music.nature.network;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class WebServiceClient {

    private static String TAG = WebServiceClient.class.getSimpleName();

    /**
     * Joins lines with their line breaks dropped, so a body of a, newline, b comes back as ab; the
     * stream is closed even if reading fails.
     */
    private static String readStream(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        String stringBuilder = "";
        String line = "";
        try {
            line = reader.readLine();
            while (line != null) {
                stringBuilder += line;
                line = reader.readLine();
            }
        } finally {
            in.close();
        }
        return stringBuilder;
    }

    public static String fetchText(String url) {

        String text = "";
        InputStream in;
        try {
            // Only spaces are escaped; a URL that is still invalid throws URISyntaxException,
            // caught below, so the caller gets an empty string.
            URI uri = new URI(url.replace(" ", "%20"));
            Log.e("my webservice", "Login : " + uri);

            HttpClient client = new DefaultHttpClient();

            HttpGet get = new HttpGet(uri);
            in = client.execute(get).getEntity().getContent();
            if (in != null) {
                text = readStream(in);
            } else {
                text = "Did not work!";
            }
            client.getConnectionManager().shutdown();
        } catch (Exception e) {
            // String.valueOf turns a null message into the text null.
            Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
        }
        return text;
    }
}
