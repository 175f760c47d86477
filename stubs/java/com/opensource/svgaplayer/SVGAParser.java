// Stand-in for the SVGA player's file parser (the SVGA player is not served by the Maven registry):
// decodeFromURL downloads the file on a worker thread and hands an SVGAVideoEntity named after the
// file (the URL's last path part) to the completion on the main looper; a failed download is onError.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public SVGAParser(Context context) {
    }

    public void decodeFromURL(final URL url, final ParseCompletion completion) {
        new Thread(() -> {
            try (InputStream in = url.openStream()) {
                byte[] buffer = new byte[8192];
                while (in.read(buffer) > 0) {
                    // the whole file is read, as a parse would
                }
                String path = url.getPath();
                SVGAVideoEntity entity = new SVGAVideoEntity(path.substring(path.lastIndexOf('/') + 1));
                mainHandler.post(() -> completion.onComplete(entity));
            } catch (IOException e) {
                mainHandler.post(completion::onError);
            }
        }, "svga-parser").start();
    }
}
