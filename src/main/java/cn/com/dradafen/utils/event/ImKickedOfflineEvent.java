package cn.com.dradafen.utils.event;

/**
 * Posted when the chat connection was closed because the account logged in elsewhere.
 */
public class ImKickedOfflineEvent {
}
