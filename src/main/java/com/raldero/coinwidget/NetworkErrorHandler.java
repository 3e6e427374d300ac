/*
 * Turns socket, unknown-host and timeout errors into a new SocketTimeoutException thrown from
 * accept. Any other Throwable returns normally and goes no further.
 */
package com.raldero.coinwidget;

import io.reactivex.functions.Consumer;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

// Global error handler: network failures are rethrown as a SocketTimeoutException.
class NetworkErrorHandler implements Consumer<Throwable> {

  final Application application;

  NetworkErrorHandler(Application application) {
    this.application = application;
  }

  @Override
  public void accept(Throwable e) throws Exception {
    // Each branch throws a new exception that has no cause, so the original message and stack
    // trace are dropped. If the handler throws, RxJava passes the new exception to the thread's
    // uncaught exception handler.
    if (e instanceof SocketException) {
      throw new SocketTimeoutException();
    } else if (e instanceof UnknownHostException) {
      throw new SocketTimeoutException();
    } else if (e instanceof SocketTimeoutException) {
      throw new SocketTimeoutException();
    }
  }
}
