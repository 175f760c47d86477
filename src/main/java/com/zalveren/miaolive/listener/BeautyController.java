package com.zalveren.miaolive.listener;

/**
 * What takes the beauty settings of a live picture (the publisher or the PK player).
 */
public interface BeautyController {
    /** level 0..100 from the beauty slider. */
    void setBeautyLevel(int level);
}
