/*
 * Feeds hand-built RealmOHLC rows to ProviderHelper.aggregateOhlc with a 900 second interval. It
 * compares every field of the resulting candles exactly, using assertCandle.
 */
package com.raldero.coinwidget.provider;

import static org.junit.Assert.assertEquals;

import com.raldero.coinwidget.data.common.GenericOHLC;
import com.raldero.coinwidget.db.RealmOHLC;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ProviderHelperTest {

  private static void add(List<RealmOHLC> list, long date, double open, double high, double low, double close, double volume) {
    RealmOHLC o = new RealmOHLC();
    o.setDate(date);
    o.setOpen(open);
    o.setHigh(high);
    o.setLow(low);
    o.setClose(close);
    o.setVolume(volume);
    list.add(o);
  }

  private static void assertCandle(GenericOHLC c, long date, double open, double high, double low, double close, double volume) {
    assertEquals(date, c.getDate());
    assertEquals(open, c.getOpen(), 0);
    assertEquals(high, c.getHigh(), 0);
    assertEquals(low, c.getLow(), 0);
    assertEquals(close, c.getClose(), 0);
    assertEquals(volume, c.getVolume(), 0);
  }

  @Test
  public void aggregatesFiveMinuteCandlesAndFillsGaps() {
    List<RealmOHLC> rows = new ArrayList<>();
    add(rows, 8700, 1, 1, 1, 1, 1);          // before the first 15-minute boundary: ignored
    add(rows, 9000, 10, 12, 9, 11, 1);
    add(rows, 9300, 11, 15, 10, 14, 2);
    add(rows, 9600, 0, 0, 0, 0, 0);          // empty: skipped
    add(rows, 10800, 20, 21, 19, 20, 3);     // the 9900 bucket is missing
    add(rows, 11700, 0, 0, 0, 0, 0);         // empty boundary: a copy of the previous bucket
    add(rows, 12000, 21, 22, 20, 21, 1);
    // Bucket 9000 merges the 9000 and 9300 rows: open 10, high 15, low 9, close 14 and volume 1 +
    // 2 = 3. Bucket 9900 has no rows, so it is flat at the previous close, 14, with volume 0.
    // Bucket 11700 starts flat at 20 and merges the 12000 row: high 22, low 20, close 21.
    List<GenericOHLC> out = ProviderHelper.aggregateOhlc(rows, 900);
    // Four buckets: 9000, 9900, 10800 and 11700. The 8700 row is dropped.
    assertEquals(4, out.size());
    assertCandle(out.get(0), 9000, 10, 15, 9, 14, 3);
    assertCandle(out.get(1), 9900, 14, 14, 14, 14, 0);
    assertCandle(out.get(2), 10800, 20, 21, 19, 20, 3);
    assertCandle(out.get(3), 11700, 20, 22, 20, 21, 1);
  }

  @Test
  public void emptyOrUnalignedStartsGiveNoNullBucket() {
    List<RealmOHLC> rows = new ArrayList<>();
    add(rows, 8700, 1, 1, 1, 1, 1);          // no boundary at all: no bucket
    // A row before the first boundary alone gives an empty list rather than a null entry.
    assertEquals(0, ProviderHelper.aggregateOhlc(rows, 900).size());
    add(rows, 9000, 0, 0, 0, 0, 0);          // empty first boundary: nothing to copy, ignored
    add(rows, 9300, 11, 15, 10, 14, 2);
    add(rows, 9900, 14, 16, 13, 15, 1);
    List<GenericOHLC> out = ProviderHelper.aggregateOhlc(rows, 900);
    // The 9000 bucket never starts, so the 9300 row falling in it is dropped too; only the 9900
    // row's values remain.
    assertEquals(1, out.size());
    assertCandle(out.get(0), 9900, 14, 16, 13, 15, 1);
  }
}
