/*
 * Playback states: playing, paused, loading, ended, and network error.
 */
package com.ralsanex.platform

enum class PlayState {
    PLAYING,PAUSE,LOADING,END,NET_ERR
}
