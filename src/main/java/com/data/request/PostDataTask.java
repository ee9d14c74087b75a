package com.data.request;

import android.content.Context;

/** A form POST ("k=v", or "") to the shell's server; the reply is read as by GetDataTask. */
public class PostDataTask extends GetDataTask {

    public PostDataTask(Context context, String url, String formBody, DataCallback callback) {
        // A null body would send a GET, so an empty form must be passed as "".
        super(url, formBody, callback);
    }
}
