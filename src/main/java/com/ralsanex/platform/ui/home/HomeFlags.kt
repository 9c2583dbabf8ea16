/*
 * Two top-level mutable flags, exposed to Java as static members of HomeFlags.
 */
@file:JvmName("HomeFlags")

package com.ralsanex.platform.ui.home

var pendingFlag = false

var enabled = true
