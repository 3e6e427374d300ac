package com.raldero.coinwidget.provider.feed;

/**
 * Lifecycle of a price feed: start and stop can repeat, restart reconnects, and close ends it.
 */
public interface Provider {

  void setPeriod(int period);

  void setPair(String pair);

  /**
   * Invoke when reopen connection.
   */
  void restart();

  /**
   * Invoke when finish using, do the cleanup of the provider.
   */
  void close();

  /**
   * Start the provider's jobs. (Fetch data, connect to socket...)
   */
  void start();

  /**
   * Pause the provider's jobs.
   */
  void stop();
}
