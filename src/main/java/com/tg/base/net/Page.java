package com.tg.base.net;

import java.util.ArrayList;
import java.util.List;

/** One page of a list the server answers: its items, its number and how many pages there are. */
public class Page<T> {
    private List<T> list = new ArrayList<>();
    private int page;
    private int totalPage;

    public List<T> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
