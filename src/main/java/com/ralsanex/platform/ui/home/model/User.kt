/*
 * Holds a user's uid, username and header, each a nullable string.
 */
package com.ralsanex.platform.ui.home.model

data class User(
    val uid: String?,
    val username: String?,
    val header: String?
)
