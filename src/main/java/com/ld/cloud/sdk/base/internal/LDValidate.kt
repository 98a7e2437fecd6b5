package com.ld.cloud.sdk.base.internal

import kotlin.jvm.JvmStatic

/**
 * Static methods to help validate method arguments and preconditions
 */
object LDValidate {

    /**
     * Throw a descriptive exception if the given argument is empty.
     *
     * @param arg A String.
     * @param name The name of the parameter.
     */
    @JvmStatic
    fun notEmpty(arg: String, name: String) {
        // An empty string fails with IllegalArgumentException from require.
        require(arg.isNotEmpty()) { "Argument '${name}' cannot be empty" }
    }

    /**
     * Throw a descriptive exception if the given argument is null.
     *
     * @param arg An Object.
     * @param name The name of the parameter.
     */
    @JvmStatic
    fun notNull(arg: Any?, name: String) {
        // Unlike the other checks here, null fails with NullPointerException, not
        // IllegalArgumentException.
        arg ?: throw NullPointerException("Argument '$name' cannot be null")
    }

    /**
     * Throw a descriptive exception if the given argument is null or empty.
     *
     * @param arg A String.
     * @param name The name of the parameter.
     * @return arg The original argument.
     */
    @JvmStatic
    fun notNullOrEmpty(arg: String?, name: String): String {
        // Both null and "" fail with IllegalArgumentException.
        require(arg?.isNotEmpty() == true) { "Argument '${name}' cannot be null or empty" }

        return arg
    }

    @JvmStatic
    fun <T> areObjectsEqual(a: T?, b: T?): Boolean {
        // Null equals only null; otherwise a's equals decides.
        return if (a == null) b == null else a == b
    }
}
