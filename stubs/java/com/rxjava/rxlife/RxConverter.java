// Part of the RxLife stand-in (see RxLife.java).
package com.rxjava.rxlife;

import io.reactivex.rxjava3.core.ObservableConverter;

/** Turns an Observable into one bound to a lifecycle. */
public interface RxConverter<T> extends ObservableConverter<T, ObservableLife<T>> {
}
