package com.data.request;

import org.json.JSONObject;

/** Receives the start and the outcome of a GetDataTask or PostDataTask, on the main thread. */
public interface DataCallback {

    /**
     * Called before the background work starts, so a loading state can be shown.
     */
    void onDataLoadStart();

    /** errorCode 0 is success; data is the reply's "data" object, or null. */
    void onDataLoadComplete(int errorCode, String message, JSONObject data);
}
