package com.unity3d.player;

/** Stand-in for Unity's player: a message to the game is printed as one line, as the game would receive it. */
public class UnityPlayer {
	/**
	 * Unity calls the method on the named GameObject instead.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		System.out.println("UnitySendMessage " + gameObject + "." + method + "(" + message + ")");
	}
}
