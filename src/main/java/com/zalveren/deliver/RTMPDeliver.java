package com.zalveren.deliver;

/**
 * The live stream's publishing address (RTMP), which the publisher pushes the anchor's picture to.
 */
public class RTMPDeliver {
    public static String pushUrl;
}
