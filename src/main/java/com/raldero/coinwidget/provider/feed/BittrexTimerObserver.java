package com.raldero.coinwidget.provider.feed;

class BittrexTimerObserver extends c.b.f.a_2<Long> {

  final BittrexProvider provider;

  BittrexTimerObserver(BittrexProvider provider) {
    this.provider = provider;
  }

  @Override
  protected void b() {
    provider.listener.onConnected();
  }

  @Override
  public void a(Long aLong) {
    // Each timer tick triggers one OHLC fetch. Timer errors and completion are ignored.
    provider.fetchOhlc();
  }

  @Override
  public void a(Throwable e) {

  }

  @Override
  public void a() {

  }
}
