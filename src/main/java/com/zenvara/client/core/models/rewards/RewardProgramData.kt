/*
 * Describes a reward program: message texts, levels pairing a percentage with an order count,
 * current level and progress, tips, and terms. Several fields default to an empty string, zero or
 * null.
 */
package com.zenvara.client.core.models.rewards

data class RewardProgramData(
    val messageTitle: String,
    val messageSubtitle: String?,
    val levels: List<Level>,
    val orderCountInProgram: String = "",
    val currentLevel: Int,
    val currentOrders: Int = 0,
    val currentPercentage: Int,
    val nextLevelTip: String,
    val nextLevelTipShort: String = "",
    val currentProgramSavings: String? = null,
    val terms: List<Term>,
    val legal: String = ""
) {
    /**
     * True only when currentLevel is exactly 1, so 0 or 2 both give false.
     */
    val isLevelFirst get() = currentLevel == 1

    data class Level(
        val percentage: Int,
        val orderCount: Int
    )

    data class Term(
        val title: String,
        val text: String
    )
}
