/*
 * Gson-mapped ticker response that implements the Ticker string interface. Each Ticker getter
 * walks result, then price (and change for the percentage), and turns the double into text with
 * Double.toString. A missing result, price or change object throws NullPointerException.
 */
package com.raldero.coinwidget.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import com.raldero.coinwidget.data.common.Ticker;

@Keep
public class CryptoWatchTicker implements Ticker {
    @SerializedName("result")
    private Result result;
    @SerializedName("allowance")
    private CryptoWatchAllowance m_allowance;

    public CryptoWatchAllowance getAllowance() {
        return m_allowance;
    }

    /**
     * Returns the percentage exactly as received, without scaling. For example, 2.5 becomes "2.5".
     */
    @Override
    public String getChange() {
        return Double.toString(result.getPrice().getChange().getPercentage());
    }

    @Override
    public String getHigh24hr() {
        return Double.toString(result.getPrice().getHigh());
    }

    @Override
    public String getLow24hr() {
        return Double.toString(result.getPrice().getLow());
    }

    /**
     * Double.toString switches to exponent form outside 0.001 up to 10 million. For example,
     * 0.0001 gives "1.0E-4" and 12345678.0 gives "1.2345678E7". Callers that parse the text back
     * can handle both forms.
     */
    @Override
    public String getPrice() {
        return Double.toString(result.getPrice().getLast());
    }

    public Result getResult() {
        return result;
    }

    public void setAllowance(CryptoWatchAllowance allowance) {
        m_allowance = allowance;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    @Keep
    public static class Result {
        @SerializedName("price")
        private Price price;
        @SerializedName("volume")
        private double volume;

        public Price getPrice() {
            return price;
        }

        public double getVolume() {
            return volume;
        }

        public void setPrice(Price price) {
            this.price = price;
        }

        public void setVolume(double volume) {
            this.volume = volume;
        }

        /**
         * Last, high and low are doubles. A key missing from the JSON leaves 0.0, which the Ticker
         * getters return as "0.0".
         */
        public static class Price {
            @SerializedName("change")
            private Change change;
            @SerializedName("high")
            private double high;
            @SerializedName("last")
            private double last;
            @SerializedName("low")
            private double low;

            public Change getChange() {
                return change;
            }

            public double getHigh() {
                return high;
            }

            public double getLast() {
                return last;
            }

            public double getLow() {
                return low;
            }

            public void setChange(Change change) {
                this.change = change;
            }

            public void setHigh(double high) {
                this.high = high;
            }

            public void setLast(double last) {
                this.last = last;
            }

            public void setLow(double low) {
                this.low = low;
            }

            /**
             * Holds both the percentage and the absolute change. Only the percentage is exposed
             * through getChange().
             */
            public static class Change {
                @SerializedName("percentage")
                private double percentage;
                @SerializedName("absolute")
                private double absolute;

                public double getAbsolute() {
                    return absolute;
                }

                public double getPercentage() {
                    return percentage;
                }

                public void setAbsolute(double absolute) {
                    this.absolute = absolute;
                }

                public void setPercentage(double percentage) {
                    this.percentage = percentage;
                }
            }
        }
    }
}
