package cn.callerio.school.model

/**
 * Holds the reading-reward cycle and bout settings as plain integers.
 */
data class ReadReward(
    val read_reward_cycle: Int,
    val read_reward_bout: Int
)
