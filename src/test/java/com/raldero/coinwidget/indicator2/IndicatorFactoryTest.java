/*
 * Builds RSI, MACD and Stoch RSI indicators from a single JSON condition and checks that each
 * reads its own keys.
 */
package com.raldero.coinwidget.indicator2;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndicatorFactoryTest {

  @Test
  public void buildsEachIndicatorFromItsCondition() {
    // One object holds every key, so each type must pick out only the keys it uses.
    JsonObject c = new JsonParser().parse("{\"day\":9,\"upper\":80,\"lower\":20,\"short\":5,\"long\":30,\"signal\":7}").getAsJsonObject();
    RsiIndicator rsi = (RsiIndicator) IndicatorFactory.create(IndicatorFactory.IndicatorType.RSI, c);
    // The values are joined into one string so that a single assert covers all three.
    assertEquals("9 80 20", rsi.getDay() + " " + rsi.getUpper() + " " + rsi.getLower());
    MacdIndicator macd = (MacdIndicator) IndicatorFactory.create(IndicatorFactory.IndicatorType.MACD, c);
    assertEquals("5 30 7", macd.getShortPeriod() + " " + macd.getLongPeriod() + " " + macd.getSignalPeriod());
    assertEquals(9, ((StochRsiIndicator) IndicatorFactory.create(IndicatorFactory.IndicatorType.STOCH_RSI, c)).getDay());
  }
}
