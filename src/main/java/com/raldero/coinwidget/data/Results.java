/*
 * Generic response wrapper mapped by Gson through SerializedName: an integer status and a list of
 * results. getResults never returns null; when no list is set it stores and returns a new empty
 * one.
 */
package com.raldero.coinwidget.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Results<T> {

    @SerializedName("status")
    private int status;
    @SerializedName("results")
    private List<T> results;

    public List<T> getResults() {
        if (results == null) {
            results = new ArrayList<>();
        }
        return results;
    }

    public void setResults(List<T> results) {
        this.results = results;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() { return status; }

}
