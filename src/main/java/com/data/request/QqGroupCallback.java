package com.data.request;

import org.json.JSONObject;

/** Receives the outcome of the QQ-group key request. */
public interface QqGroupCallback {

    void onRequestStart();

    void onRequestSuccess(int resultCode, String msg, JSONObject data);

    void onRequestFailed(int resultCode, String msg);
}
