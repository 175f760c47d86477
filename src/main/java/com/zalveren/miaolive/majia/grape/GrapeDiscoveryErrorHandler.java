/*
 * Adapts the network OnError callback to a GrapeDiscoveryFragment, passing each throwable to its
 * onLoadError and returning that method's boolean result unchanged.
 */
package com.zalveren.miaolive.majia.grape;

import com.tg.base.net.callback.OnError;

public final class GrapeDiscoveryErrorHandler implements OnError {
    public final GrapeDiscoveryFragment fragment;

    public GrapeDiscoveryErrorHandler(GrapeDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(Throwable throwable) throws Exception {
        return fragment.onLoadError(throwable);
    }
}
