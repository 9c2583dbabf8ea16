/*
 * Stream kinds VOD, LIVE and LIVE_SHIFT, plus NONE for no stream.
 */
package com.ralsanex.platform

enum class StreamType {
    VOD,LIVE,LIVE_SHIFT,NONE
}
