/*
 * Checks that formatPrice gives eight decimals below 1, two at 1 and at 100000, and none at
 * 250000.4.
 */
package com.raldero.coinwidget.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CurrencyFormatterTest {

  @Test
  public void pricePrecisionFollowsMagnitude() {
    assertEquals("0.50000000", CurrencyFormatter.formatPrice(0.5));
    assertEquals("1.00", CurrencyFormatter.formatPrice(1));
    assertEquals("100000.00", CurrencyFormatter.formatPrice(100000));
    assertEquals("250000", CurrencyFormatter.formatPrice(250000.4));
  }
}
