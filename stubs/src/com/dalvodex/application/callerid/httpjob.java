/*
 * Stand-in for the HttpUtils2 job class, written from its callers. A job sends its request off the
 * main thread (through HttpURLConnection) and, back on the main looper, raises jobdone (sender and
 * parameter: the job) on the BA it was initialised with. When the system property httpjob.server
 * is set (such as http://127.0.0.1:8080), every request goes to that server, keeping the URL's path.
 */
package com.dalvodex.application.callerid;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

/**
 * Runs each request on a new thread and stores the outcome in the public fields before jobdone is
 * posted to the main looper.
 */
public class httpjob extends B4AClass.ImplB4AClass {
    public boolean _success = false;
    public String _errormessage = "";
    private String response;

    /**
     * Name and target are ignored here, while the real HttpJob keeps the name and raises JobDone
     * on the target.
     */
    public String _initialize(BA ba, String name, Object target) {
        this.ba = ba;
        return "";
    }

    public String _download(String link) {
        send("GET", link, null, null);
        return "";
    }

    public String _poststring(String link, String text) {
        send("POST", link, text.getBytes(StandardCharsets.UTF_8), "application/x-www-form-urlencoded");
        return "";
    }

    /** Posts the map's entries as multipart/form-data fields. */
    public String _postmultipart(String link, Map data, List files) {
        // The files list is never sent, unlike the real PostMultipart, which also uploads each
        // file entry.
        String boundary = "---------------------------1461124740692";
        StringBuilder body = new StringBuilder();
        for (java.util.Map.Entry<Object, Object> e : data.getObject().entrySet()) {
            body.append("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(e.getKey()).append("\"\r\n\r\n")
                    .append(e.getValue()).append("\r\n");
        }
        body.append("--").append(boundary).append("--\r\n");
        send("POST", link, body.toString().getBytes(StandardCharsets.UTF_8), "multipart/form-data; boundary=" + boundary);
        return "";
    }

    public String _getstring() {
        return response;
    }

    /**
     * Only clears the stored string here, while the real Release deletes the job's downloaded
     * temporary file.
     */
    public String _release() {
        response = null;
        return "";
    }

    private void send(final String method, final String link, final byte[] body, final String contentType) {
        _success = false;
        _errormessage = "";
        new Thread(() -> {
            URL url = null;
            try {
                url = new URL(link);
                String server = System.getProperty("httpjob.server");
                if (server != null && !server.isEmpty())
                    url = new URL(server + url.getFile());
                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                c.setConnectTimeout(30000);
                c.setReadTimeout(30000);
                c.setRequestMethod(method);
                if (body != null) {
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", contentType);
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(body);
                    }
                }
                int code = c.getResponseCode();
                String text = read(code < 300 ? c.getInputStream() : c.getErrorStream());
                _success = code < 300;
                if (_success)
                    response = text;
                else
                    _errormessage = text.isEmpty() ? c.getResponseMessage() : text;
            } catch (UnknownHostException e) {
                _errormessage = "Unable to resolve host \"" + url.getHost() + "\": No address associated with hostname";
            } catch (SocketTimeoutException e) {
                _errormessage = "timeout";
            } catch (IOException e) {
                _errormessage = e.toString();
            }
            BA.handler.post(() -> ba.raiseEvent(httpjob.this, "jobdone", httpjob.this));
        }).start();
    }

    private static String read(InputStream in) throws IOException {
        if (in == null)
            return "";
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            stream.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }
}
