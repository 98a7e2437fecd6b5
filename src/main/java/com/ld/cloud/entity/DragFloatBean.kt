package com.ld.cloud.entity

/**
 * 拖拽按钮位置
 */
data class DragFloatBean(val xRatio: Float = 0F, val yRatio: Float = 0F)
