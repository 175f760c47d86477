// Stand-in for the SVGA player's decoded animation (the SVGA player is not served by the Maven
// registry): it holds the animation file's name; no frames are decoded.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final String name;

    public SVGAVideoEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
