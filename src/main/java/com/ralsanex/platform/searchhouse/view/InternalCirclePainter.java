/*
 * Adds no members to Painter; it serves as a separate type that implementations and callers can
 * name.
 */
package com.ralsanex.platform.searchhouse.view;

public interface InternalCirclePainter extends Painter {

}
