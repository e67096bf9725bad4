/*
 * Names two stanza kinds: message and presence.
 */
package com.tordalia.client.service;

public enum PacketType
{
	message,
	presence
}
