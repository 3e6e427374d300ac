/*
 * Holds the state the feed providers share: the exchange id, pair, period, price listener and a
 * weak reference to the context. The setters only store a value, and nothing reconnects or
 * refetches until a subclass next reads the field.
 */
package com.raldero.coinwidget.provider.feed;

import android.content.Context;

import java.lang.ref.WeakReference;

public abstract class BaseProvider implements Provider {

  protected String pair;
  protected int period;
  protected WeakReference<Context> contextRef;
  protected PriceListener listener;
  protected String exchange;

  public BaseProvider(Context context, String exchangeId, String pair, int period, PriceListener listener) {
    contextRef = new WeakReference<>(context);
    this.pair = pair;
    this.period = period;
    this.exchange = exchangeId;
    this.listener = listener;
  }

  @Override
  public void setPeriod(int period) {
    this.period = period;
  }

  @Override
  public void setPair(String pair) {
    this.pair = pair;
  }
}
