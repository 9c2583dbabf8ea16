/*
 * Holds a package-level mutable Boolean flag that starts false.
 */
package com.ralsanex.platform.ui.shortvideo

var enabled: Boolean = false
    get() {
        return field
    }

    set(value) {
        field = value
    }
