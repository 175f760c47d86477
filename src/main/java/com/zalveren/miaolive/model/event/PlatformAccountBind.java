package com.zalveren.miaolive.model.event;

/**
 * Event: a tourist chose to bind a platform account.
 */
public class PlatformAccountBind {
}
