/*
 * An OnError callback tied to one TopLayerFragmentImpl and given to the guard-list request in
 * refreshGuardInfo. Because onGuardError is declared to throw Exception, the catch and rethrow let
 * onError call it while its exceptions still propagate as thrown.
 */
package com.zalveren.miaolive.live;

import com.tg.base.net.callback.OnError;

/**
 * Delegates to onGuardError, whose exceptions pass through unwrapped.
 */
final class GuardErrorHandler implements OnError {
    public final TopLayerFragmentImpl fragment;

    /**
     * refreshGuardInfo creates a new instance for each request, and each one holds the fragment it
     * reports to.
     */
    GuardErrorHandler(TopLayerFragmentImpl fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(Throwable throwable) {

        try {
            return fragment.onGuardError(throwable);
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
