/*
 * Runs one HTTP request as an AsyncTask. onPreExecute reports the start on the main thread.
 * doInBackground does the network work and packs the outcome into a three-element array of code,
 * message and data. onPostExecute unpacks that array into the callback. A non-null body turns the
 * GET into a form POST, which is how PostDataTask reuses this class.
 */
package com.data.request;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A GET to the shell's server. The reply is JSON {"code": int, "msg": string, "data": object}; its three
 * parts go to DataCallback.onDataLoadComplete. A failed request reports code -1 (or the HTTP status)
 * with a null message and data.
 */
public class GetDataTask extends AsyncTask<Void, Void, Object[]> {

    private static final int TIMEOUT_MS = 10000;

    private final String mUrl;
    private final String mBody;
    private final DataCallback mCallback;

    public GetDataTask(Context context, String url, DataCallback callback) {
        this(url, null, callback);
    }

    /**
     * A null body means GET; any other body, even "", is sent as the POST payload.
     */
    GetDataTask(String url, String body, DataCallback callback) {
        mUrl = url;
        mBody = body;
        mCallback = callback;
    }

    @Override
    protected void onPreExecute() {
        mCallback.onDataLoadStart();
    }

    @Override
    protected Object[] doInBackground(Void... voids) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(mUrl).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            if (mBody != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(mBody.getBytes("UTF-8"));
                out.close();
            }
            int status = conn.getResponseCode();
            // When the status is not 200, that status is the reported code. The reply body is not
            // read, so message and data are null.
            if (status != HttpURLConnection.HTTP_OK) {
                return new Object[]{status, null, null};
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, len);
            }
            in.close();
            JSONObject reply = new JSONObject(bytes.toString("UTF-8"));
            // A missing "code" becomes -1, a missing "msg" becomes null, and a "data" that is
            // absent or not an object becomes null.
            return new Object[]{reply.optInt("code", -1), reply.optString("msg", null), reply.optJSONObject("data")};
        } catch (Exception e) {
            e.printStackTrace();
            return new Object[]{-1, null, null};
        } finally {
            // The finally block runs on every path, including the early return for a status other
            // than 200.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Object[] result) {
        // The casts rely on the array order set in doInBackground. Slot 0 is always an Integer.
        mCallback.onDataLoadComplete((Integer) result[0], (String) result[1], (JSONObject) result[2]);
    }
}
