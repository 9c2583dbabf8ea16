/* Stand-in for Luban 1.1.x (top.zibin.luban), not served: told when a compression starts, its result file, or its error. */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
