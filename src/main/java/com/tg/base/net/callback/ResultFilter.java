package com.tg.base.net.callback;

import java.util.Collection;

import io.reactivex.rxjava3.functions.Predicate;

/** Lets through only answers that hold something: not null and, for a list, not empty. */
public class ResultFilter<T> implements Predicate<T> {
    @Override
    public boolean test(T result) {
        return result != null && !(result instanceof Collection && ((Collection<?>) result).isEmpty());
    }
}
