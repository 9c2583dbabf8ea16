/*
 * A three-method contract for starting, stopping and closing playback.
 */
package com.ralsanex.szb.pull.listener;

public interface PlaybackControl {
    void start();

    void stop();

    void close();
}
