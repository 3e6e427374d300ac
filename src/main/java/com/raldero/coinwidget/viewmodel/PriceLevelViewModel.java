/*
 * Derives upper and lower alert prices from a base price and two fractional thresholds and
 * publishes each through LiveData. isEnabled decides whether the current values are acceptable,
 * and bindButton recomputes a Button's enabled state from that rule whenever either derived price
 * changes.
 */
package com.raldero.coinwidget.viewmodel;

import android.widget.Button;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

public class PriceLevelViewModel extends ViewModel {

    Double price = 0.0;

    private MutableLiveData<Double> upperPriceLive = new MutableLiveData<>();
    private MutableLiveData<Double> lowerPriceLive = new MutableLiveData<>();

    private float upperThreshold = 0.05f;
    private float lowerThreshold = -0.05f;

    public PriceLevelViewModel() {
    }

    public void setPrice(Double price) {
        this.price = price;
        // The float factors widen to double, so a price of 100 gives about 104.999995 and
        // 94.999999 rather than exactly 105 and 95; setValue must be called on the main thread.
        upperPriceLive.setValue(price * (1.f + upperThreshold));
        lowerPriceLive.setValue(price * (1.f + lowerThreshold));
    }

    public Double getPrice() {
        return price;
    }

    public void setUpperThreshold(float upperThreshold) {
        this.upperThreshold = upperThreshold;
        upperPriceLive.setValue(price * (1.f + upperThreshold));
    }

    public void setLowerThreshold(float lowerThreshold) {
        this.lowerThreshold = lowerThreshold;
        lowerPriceLive.setValue(price * (1.f + lowerThreshold));
    }


    public MutableLiveData<Double> getUpperPriceLive() {
        return upperPriceLive;
    }

    public MutableLiveData<Double> getLowerPriceLive() {
        return lowerPriceLive;
    }

    public float getUpperThreshold() {
        return upperThreshold;
    }

    public float getLowerThreshold() {
        return lowerThreshold;
    }

    /**
     * Upper must lie in [0.001, 1], lower in [-1, -0.001] and price at least 0.000001; the default
     * thresholds of ±0.05 pass, so a positive price alone enables it.
     */
    public boolean isEnabled() {
        boolean upperEnabled = upperThreshold <= 1. && upperThreshold >= .001;
        boolean lowerEnabled = lowerThreshold >= -1. && lowerThreshold <= -0.001;
        boolean priceEnabled = price >= 0.000001;

        return upperEnabled && lowerEnabled && priceEnabled;
    }

    public void reset() {
        // Price is zeroed before the LiveData updates, so observers notified by them see isEnabled
        // return false whatever the thresholds are.
        price = 0d;
        upperPriceLive.setValue(0d);
        lowerPriceLive.setValue(0d);

        upperThreshold = 0.05f;
        lowerThreshold = -0.05f;

    }

    /**
     * One observer watches both LiveData and is called only while lifeOwner is active.
     */
    public void bindButton(LifecycleOwner lifeOwner, Button button) {

        //observe upper / lower live, bind button
        ButtonEnableObserver buttonEnableObserver = new ButtonEnableObserver(this, button);

        upperPriceLive.observe(lifeOwner, buttonEnableObserver);
        lowerPriceLive.observe(lifeOwner, buttonEnableObserver);


    }
}
