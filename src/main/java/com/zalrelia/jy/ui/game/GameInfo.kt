/*
 * Immutable value holding one game's list and detail data, compared by field values.
 */
package com.zalrelia.jy.ui.game

data class GameInfo(
    val id: String,
    val title: String,
    val description: String,
    val coverUrl: String,
    val detailContent: String,
    val rating: Float,
    val tags: List<String>
)
