/*
 * Class with no fields or methods.
 */
package com.raldero.coinwidget.data;

public class PoloniexWssTicker {
}
