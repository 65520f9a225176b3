/*
 * Keeps one client per name, so a later client with the same name replaces the earlier one.
 * dispatch sets the same listener on every registered client.
 */
package com.zenvara.client.core.analytics

object AnalyticsAgentHub {
    private val agents: MutableMap<String, AnalyticsClient> = mutableMapOf()

    fun register(agent: AnalyticsClient) {
        this.agents[agent.name] = agent
    }

    fun dispatch(event: AnalyticsListener) {
        this.agents.forEach {
            it.value.setListener(event)
        }
    }
}
