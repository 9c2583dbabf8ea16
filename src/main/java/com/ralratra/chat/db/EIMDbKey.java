/*
 * Roles a field can take in created tables and in inserts.
 */
package com.ralratra.chat.db;

public enum EIMDbKey {
    PRIMARY, AUTOINCREMENT, PRIMARY_AUTOINCREMENT, NONE, NOT_KEY, UNIQUE, NOT_INSERT
}
