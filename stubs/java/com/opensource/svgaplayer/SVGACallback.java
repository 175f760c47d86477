// Stand-in for the SVGA player's animation callback (the SVGA player is not served by the Maven
// registry): SVGAImageView reports its animation's steps and its end through it.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
