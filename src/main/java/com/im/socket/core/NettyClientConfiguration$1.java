/*
 * Declares an empty package-private class with no members.
 */
package com.im.socket.core;

class NettyClientConfiguration$1 {
}
