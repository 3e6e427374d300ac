/*
 * Gson-mapped holder for three numbers stored as text under the JSON keys base, dn and up. The
 * double constructor turns each value into a string with String.valueOf, and each AsDouble getter
 * parses it back with Double.valueOf.
 */
package com.raldero.coinwidget.data;

import com.google.gson.annotations.SerializedName;

public class Condition {
    @SerializedName("base")
    private String base;
    @SerializedName("dn")
    private String dn;
    @SerializedName("up")
    private String up;

    public Condition() {
    }

    public Condition(double base, double dn, double up) {
        this.base = String.valueOf(base);
        this.dn = String.valueOf(dn);
        this.up = String.valueOf(up);
    }

    public String getBase() {
        return base;
    }

    /**
     * Throws NumberFormatException on text that does not parse. Throws NullPointerException when
     * the field is null, for example after the no-arg constructor when no JSON has filled it.
     */
    public Double getBaseAsDouble() {
        return Double.valueOf(base);
    }

    public String getDn() {
        return dn;
    }

    public Double getDnAsDouble() {
        return Double.valueOf(dn);
    }

    public String getUp() {
        return up;
    }

    public Double getUpAsDouble() {
        return Double.valueOf(up);
    }

    public void setBase(String base) {
        this.base = base;
    }

    public void setDn(String dn) {
        this.dn = dn;
    }

    public void setUp(String up) {
        this.up = up;
    }
}
