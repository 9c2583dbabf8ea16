/*
 * Abstract subclass of MessageContent that adds no members of its own.
 */
package com.ralsanex.imlib.model;

public abstract class MediaMessageContent extends MessageContent {
}
