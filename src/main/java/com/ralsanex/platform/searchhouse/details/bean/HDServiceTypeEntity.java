/*
 * Declares an enum with no constants, so values() returns an empty array.
 */
package com.ralsanex.platform.searchhouse.details.bean;

public enum HDServiceTypeEntity {
}
