package com.tg.base.net.exception;

/** A page of a list came back empty: there is nothing more to show. */
public class EmptyListException extends RuntimeException {
    public EmptyListException() {
        super("没有更多数据了");
    }
}
