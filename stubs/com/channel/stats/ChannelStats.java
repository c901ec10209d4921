package com.channel.stats;

/** Stand-in for the channel's analytics service, which can't be had here: it prints each event it gets. */
public class ChannelStats {
	public static void event(String name) {
		System.out.println("event " + name);
	}

	public static void valueEvent(String name) {
		System.out.println("value event " + name);
	}
}
