// Stand-in for the Facebook share SDK (see com.facebook.CallbackManager): a done share.
package com.facebook.share;

public interface Sharer {
    final class Result {
    }
}
