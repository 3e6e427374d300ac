package com.raldero.coinwidget.indicator2;

import static org.junit.Assert.assertEquals;

import com.github.mikephil.charting.data.Entry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndicatorMathTest {
  // A common textbook series for 14-period RSI; the expected values follow Wilder's smoothing.
  private static final float[] CLOSES = {44.34f, 44.09f, 44.15f, 43.61f, 44.33f, 44.83f, 45.10f, 45.42f, 45.84f,
      46.08f, 45.89f, 46.03f, 45.61f, 46.28f, 46.28f, 46.00f, 46.03f, 46.41f, 46.22f, 45.64f, 46.21f, 46.25f,
      45.71f, 46.45f, 45.78f, 45.35f, 44.03f, 44.18f, 44.22f, 44.57f, 43.42f, 42.66f, 43.13f};

  private static RsiIndicator rsi(int day, float[] closes) {
    RsiIndicator rsi = new RsiIndicator(day, 70, 30);
    for (float c : closes) rsi.addValues(0, 0, 0, c, 0);
    return rsi;
  }

  @Test
  public void rsiFollowsWilderAndUpdatesTheLastPoint() {
    RsiIndicator rsi = rsi(14, CLOSES);
    assertEquals(0f, rsi.getEntries().get(13).getY(), 0f);
    assertEquals(70.46f, rsi.getEntries().get(14).getY(), 0.01f);
    assertEquals(57.92f, rsi.getEntries().get(19).getY(), 0.01f);
    assertEquals(37.79f, rsi.getEntries().get(32).getY(), 0.01f);

    // A live tick turning the last change from a gain into a loss gives the same RSI as a fresh series.
    float[] moved = CLOSES.clone();
    moved[32] = 42f;
    rsi.updateValues(32, 0, 0, 0, 42f, 0);
    assertEquals(rsi(14, moved).getEntries().get(32).getY(), rsi.getEntries().get(32).getY(), 1e-4f);
  }

  @Test
  public void macdOfARampIsHalfThePeriodGap() {
    MacdIndicator macd = new MacdIndicator(12, 26, 9);
    for (int i = 1; i <= 60; i++) macd.addValues(0, 0, 0, Math.min(i, 50), 0);
    // Seeded by simple means, each EMA of a ramp lags it by (period - 1) / 2, so MACD = (26 - 12) / 2.
    assertEquals(0f, macd.getMacdLine().get(24).getY(), 0f);
    assertEquals(7f, macd.getMacdLine().get(25).getY(), 1e-3f);
    assertEquals(7f, macd.getMacdLine().get(49).getY(), 1e-3f);
    assertEquals(7f, macd.getSignalLine().get(40).getY(), 1e-3f);
    // On the flat part MACD falls below its signal line, and the histogram is their difference.
    float histogram = macd.getHistogram().get(59).getY();
    assertEquals(macd.getMacdLine().get(59).getY() - macd.getSignalLine().get(59).getY(), histogram, 1e-4f);
    assertEquals(-1f, Math.signum(histogram), 0f);
  }

  @Test
  public void stochRsiScalesRsiWithinItsWindow() {
    StochRsiIndicator stoch = new StochRsiIndicator(5);
    for (float c : CLOSES) stoch.addValues(0, 0, 0, c, 0);
    // RSI starts at index 5, so the first window of five RSI values ends at index 9.
    assertEquals(0f, stoch.getEntries().get(5).getY(), 0f);
    RsiIndicator rsi = rsi(5, CLOSES);
    for (int i = 9; i < CLOSES.length; i++) {
      float min = 100, max = 0;
      for (int j = i - 4; j <= i; j++) {
        min = Math.min(min, rsi.getEntries().get(j).getY());
        max = Math.max(max, rsi.getEntries().get(j).getY());
      }
      assertEquals((rsi.getEntries().get(i).getY() - min) / (max - min), stoch.getEntries().get(i).getY(), 1e-4f);
    }
    float[] moved = CLOSES.clone();
    moved[32] = 42f;
    StochRsiIndicator fresh = new StochRsiIndicator(5);
    for (float c : moved) fresh.addValues(0, 0, 0, c, 0);
    stoch.updateValues(32, 0, 0, 0, 42f, 0);
    assertEquals(fresh.getEntries().get(32).getY(), stoch.getEntries().get(32).getY(), 1e-4f);
    StochRsiIndicator rising = new StochRsiIndicator(3);
    for (int i = 1; i <= 10; i++) rising.addValues(0, 0, 0, i, 0);
    assertEquals(0f, rising.getEntries().get(9).getY(), 0f);
  }

  /** Cleared and fed again, each indicator gives what a new one gives, from x 0, after telling its listeners. */
  @Test
  public void clearStartsAfresh() {
    Indicator[][] pairs = {{new RsiIndicator(14, 70, 30), new RsiIndicator(14, 70, 30)},
        {new MacdIndicator(3, 6, 2), new MacdIndicator(3, 6, 2)}, {new StochRsiIndicator(5), new StochRsiIndicator(5)},
        {new CandleIndicator(), new CandleIndicator()}};
    for (Indicator[] pair : pairs) {
      int[] cleared = {0};
      ((BaseIndicator) pair[0]).addListener(new Indicator.IndicatorListener() {
        public void onPointChanged(int index) {
        }

        public void onChanged() {
        }

        public void onCleared() {
          cleared[0]++;
        }
      });
      for (float c : CLOSES) pair[0].addValues(c, c, c, c, 1);
      pair[0].clear();
      assertEquals(1, cleared[0]);
      for (Indicator indicator : pair) for (float c : CLOSES) indicator.addValues(c, c, c, c, 1);
      List<? extends Entry> again = entries(pair[0]), fresh = entries(pair[1]);
      assertEquals(fresh.size(), again.size());
      for (int i = 0; i < fresh.size(); i++) {
        assertEquals(fresh.get(i).getX(), again.get(i).getX(), 0f);
        assertEquals(fresh.get(i).getY(), again.get(i).getY(), 0f);
      }
    }
  }

  private static List<? extends Entry> entries(Indicator indicator) {
    if (indicator instanceof CandleIndicator) return ((CandleIndicator) indicator).getCandles();
    return indicator instanceof MacdIndicator ? ((MacdIndicator) indicator).getMacdLine() : indicator.getEntries();
  }
}
