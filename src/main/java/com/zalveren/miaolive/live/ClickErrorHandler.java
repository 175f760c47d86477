/*
 * A singleton OnError callback that passes each error to the static
 * TopLayerClickFragment.onClickError and returns its boolean result, with anything that call
 * throws left unchanged.
 */
package com.zalveren.miaolive.live;

import com.tg.base.net.callback.OnError;

final class ClickErrorHandler implements OnError {
    static final ClickErrorHandler instance = new ClickErrorHandler();

    private ClickErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable throwable) {

        try {
            return TopLayerClickFragment.onClickError(throwable);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // 原样抛出受检异常，无需在签名中声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
