package com.zalveren.miaolive.model.event;

/**
 * Event: join the random PK again (after the previous random invite timed out).
 */
public class RandomPkJoin {
}
