/*
 * Pairs a quantity string with a mutable selection flag, unselected by default.
 */
package com.ld.cloud.entity

data class QuantityBean(
    val quantity: String,
    var select: Boolean = false
)
