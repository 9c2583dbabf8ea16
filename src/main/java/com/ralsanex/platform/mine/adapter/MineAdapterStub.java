/*
 * An empty public class in the adapter package, with no members at all.
 */
package com.ralsanex.platform.mine.adapter;

public class MineAdapterStub {
}
