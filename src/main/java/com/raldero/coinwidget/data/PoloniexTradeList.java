/*
 * Holds a list of PoloniexTrade objects in a package-private field with no accessors.
 */
package com.raldero.coinwidget.data;

import java.util.List;

public class PoloniexTradeList {

    List<PoloniexTrade> m_poloniexTradeList;
}
