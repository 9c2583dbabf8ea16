/*
 * Stand-in for SQLCipher for Android (net.zetetic:android-database-sqlcipher 4.x), the encrypted
 * SQLite the openchat SDK keeps its chat tables in. The served AAR's native library is built for
 * Android only and loads on no host JVM; this stand-in keeps SQLCipher's class and member names
 * (those the SDK calls) over Android's own SQLite, without encryption (the key is not applied).
 */
package net.sqlcipher;

/**
 * A query result (SQLCipher's cursor type is Android's cursor interface).
 */
public interface Cursor extends android.database.Cursor {
}
