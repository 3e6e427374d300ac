/*
 * Abstract binding for a chart layout that forwards its chart and info views to ChartTextBinding
 * and adds no views or variables of its own.
 */
package com.raldero.coinwidget.binding;

import android.view.View;
import android.widget.TextView;

import com.raldero.coinwidget.chart.ESCombinedChart;

public abstract class RsiChartBinding extends ChartTextBinding {
    protected RsiChartBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ESCombinedChart chart, TextView info) {
        super(_bindingComponent, _root, _localFieldCount, chart, info);
    }
}
