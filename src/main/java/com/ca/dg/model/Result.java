package com.ca.dg.model;

/**
 * Result detail of a bet record; only the result string is read.
 */
public class Result {
    /**
     * Raw text as sent; it is not parsed here.
     */
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
