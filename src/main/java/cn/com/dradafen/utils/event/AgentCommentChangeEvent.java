package cn.com.dradafen.utils.event;

/**
 * Posted after the user has commented on an agent, so the shop pages reload the evaluations.
 */
public class AgentCommentChangeEvent {
}
