/* Stand-in for Universal Image Loader 1.8's core.assist.ImageLoadingListener, moved to core.listener in the served
   1.9.5: the same callbacks, so an implementation of this one is accepted where 1.9.5 asks for a listener. */
package com.nostra13.universalimageloader.core.assist;

public interface ImageLoadingListener extends com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
}
