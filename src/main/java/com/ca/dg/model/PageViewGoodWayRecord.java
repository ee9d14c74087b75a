/*
 * Holds a list of JSON strings and the AutoBetParams objects parsed from them, so
 * getAutoBetParamses is null until setRecords has run.
 */
package com.ca.dg.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PageViewGoodWayRecord implements Serializable {



    private List<AutoBetParams> autoBetParamses;

    public List<AutoBetParams> getAutoBetParamses() {
        return autoBetParamses;
    }

    private List<String> records;

    public List<String> getRecords() {
        return records;
    }

    /**
     * Rebuilds the parsed list in the same order with fastjson's JSON.parseObject; a null list
     * throws NullPointerException.
     */
    public void setRecords(List<String> records) {
        this.records = records;
        autoBetParamses = new ArrayList<AutoBetParams>();
        for (int i =0;i<records.size();i++){
            autoBetParamses.add(JSON.parseObject(records.get(i), AutoBetParams.class));
        }
    }
}
