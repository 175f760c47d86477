// Stand-in for the RxLife library (com.github.liujingxing.rxlife), which the registry does not
// serve: it ties an Observable's subscription to a LifecycleOwner, disposing it on ON_DESTROY.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

/** Converters for Observable.to(…): the subscription ends when the owner is destroyed. */
public final class RxLife {
    private RxLife() {
    }

    /** Also delivers on the main thread. */
    public static <T> RxConverter<T> toMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, owner, true);
    }
}
