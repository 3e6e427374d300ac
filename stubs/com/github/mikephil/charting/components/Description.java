// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
