/*
 * Sends one event batch as a gzip-compressed JSON POST and turns the outcome into a result of
 * status code, redirect URL and a long value. The backend held in target supplies the read timeout
 * and the JSON encoder settings. sendRequest takes the request, which carries the URL, the batch
 * and an optional API key. A failure to connect maps to 500, and a failure to encode or write maps
 * to 400. Redirects carry their Location, a 200 has its body parsed for the long value, and any
 * other code passes through with null and 0.
 */
package app.callbacks;

import q6.o_2;
import q6.s_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * The role taken out of app.callbacks.MultiCallback: datatransport's CCT backend request (one
 * gzip-compressed JSON POST of an event batch). It needs that backend's internals, the backend
 * with its request and response types (p6.b_2, q6), firebase-encoders' JSON writer (yb, ac) and
 * datatransport's logger (v6.a_2), all under obfuscated names that no served library exposes, so
 * it stays out of the build (see README.md).
 */
public final class MultiCallbackRequest {

    public final Object target;

    public MultiCallbackRequest(Object obj) {
        this.target = obj;
    }

    /**
     * obj must be the backend's request type, or the cast throws ClassCastException before any
     * logging or I/O.
     */
    public Object sendRequest(Object obj) throws IOException {
        p6.b_2 cctBackend = (p6.b_2) this.target;
        p6.b_2.a_2 request = (p6.b_2.a_2) obj;
        Objects.requireNonNull(cctBackend);
        v6.a_2.e("CctTransportBackend", "Making request to: %s", request.a);
        HttpURLConnection httpURLConnection = (HttpURLConnection) request.a.openConnection();
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend's field g.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(cctBackend.g);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed, so a 301, 302 or 307 reaches the status check below and goes
        // back to the caller with its Location URL.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String str = request.c;
        // The API key header is sent only when the request carries a key; a null key sends no
        // header.
        if (str != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
        }
        // Only opening and writing the request body map to the 500/400 results; reading the response may throw.
        try {
            OutputStream outputStream = httpURLConnection.getOutputStream();
            try {
                // The streams nest as JSON writer, then BufferedWriter, then gzip, then the
                // connection's output. Closing the gzip stream writes its trailer before the
                // connection stream is closed.
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                try {
                    yb.a_2 encoder = cctBackend.a;
                    o_2 eventBatch = request.b;
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                    ac.e_2 encoderConfig = ((ac.d_2) encoder).a;
                    ac.f_2 jsonWriter = new ac.f_2(bufferedWriter, encoderConfig.a, encoderConfig.b, encoderConfig.c, encoderConfig.d);
                    // The flush pushes whatever the BufferedWriter still holds into the gzip
                    // stream before it is closed, so the body is not cut short.
                    jsonWriter.e(eventBatch, false);
                    jsonWriter.g();
                    jsonWriter.b.flush();
                } catch (Throwable th) {
                    // If encoding fails, the stream is still closed, and any close error is
                    // attached as suppressed so the first error is the one thrown.
                    try {
                        gZIPOutputStream.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                gZIPOutputStream.close();
            } catch (Throwable th3) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable th4) {
                        th3.addSuppressed(th4);
                    }
                }
                throw th3;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException e) {
            // ConnectException and UnknownHostException are IOExceptions, so they are caught
            // before the broader catch to get 500 instead of 400.
            v6.a_2.c("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new p6.b_2.b_3(500, null, 0L);
        } catch (yb.c_2 | IOException e2) {
            v6.a_2.c("CctTransportBackend", "Couldn't encode request, returning with 400", e2);
            return new p6.b_2.b_3(400, null, 0L);
        }
        // getResponseCode sits outside the mapped try, so an IOException here reaches the caller
        // rather than becoming 400 or 500.
        int responseCode = httpURLConnection.getResponseCode();
        v6.a_2.e("CctTransportBackend", "Status Code: %d", responseCode);
        v6.a_2.a("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        v6.a_2.a("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                // For example, a 503 returns (503, null, 0) without reading the body.
                return new p6.b_2.b_3(responseCode, null, 0L);
            }
            InputStream inputStream = httpURLConnection.getInputStream();
            p6.b_2.b_3 response;
            try {
                InputStream responseStream;
                // The body is unzipped only when the response declares gzip encoding; otherwise
                // the raw stream is parsed.
                if ("gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))) {
                    responseStream = new GZIPInputStream(inputStream);
                } else {
                    responseStream = inputStream;
                }
                try {
                    // Field a of the parsed response becomes the result's third value. Every other
                    // path sets that value to 0.
                    long waitMillis = ((q6.m_2) s_2.a(new BufferedReader(new InputStreamReader(responseStream)))).a;
                    response = new p6.b_2.b_3(responseCode, null, waitMillis);
                } catch (Throwable th) {
                    if (responseStream != null) {
                        try {
                            responseStream.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                    }
                    throw th;
                }
                if (responseStream != null) {
                    responseStream.close();
                }
            } catch (Throwable th3) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable th4) {
                        th3.addSuppressed(th4);
                    }
                }
                throw th3;
            }
            if (inputStream != null) {
                inputStream.close();
            }
            return response;
        }
        // For example, a 302 returns (302, Location URL, 0). A missing Location header makes the
        // URL constructor throw MalformedURLException to the caller.
        return new p6.b_2.b_3(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
    }
}
