/*
 * Each method opens one HttpURLConnection per call, blocks the calling thread, and counts only
 * status 200 as success. ClickStatsReporter and Util_PostLog call them from their own threads.
 */
package com.pritenix.pluginSdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

/**
 * Plain HTTP calls of the SDK: a form POST and a GET, each reporting failure instead of throwing.
 */
public final class HttpUtils {

    // Posts the map as a form in that encoding; true only on HTTP 200.
    public static Boolean postParams(Map params, String encoding, String url) {
        try {
            StringBuffer body = new StringBuffer();
            // Joins key=value pairs with &, URL-encoding both sides in the given encoding:
            // {event=open_game, appkey=k} becomes event=open_game&appkey=k in the map's iteration
            // order, and a null value becomes the text null.
            for (Iterator it = params.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry entry = (Map.Entry) it.next();
                if (body.length() > 0) {
                    body.append("&");
                }
                body.append(URLEncoder.encode(String.valueOf(entry.getKey()), encoding)).append("=")
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), encoding));
            }
            // An unsupported encoding name already fails in URLEncoder above, before any
            // connection opens, and returns false.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + encoding);
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes(encoding));
            out.close();
            // getResponseCode sends the request and waits for the answer; any other status, such
            // as 204, gives false.
            return connection.getResponseCode() == 200;
        } catch (Exception e) {
            return false;
        }
    }

    // A GET: the body, or null when the request fails.
    public static String requestUrl(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // A non-200 answer gives null without reading the body.
            if (connection.getResponseCode() != 200) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            // Decodes as UTF-8 whatever charset the server declares.
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
