package com.channel.pay;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the channel's payment service, which can't be had here. It answers unpaid (FAILED)
 * unless a test's own call sets another answer, and keeps the paid orders that were not delivered yet.
 */
public class ChannelPay {
	public static final int PAID = 0, CANCELLED = 1, FAILED = 2;
	private static int answer = FAILED;

	public static void setAnswerForTest(int testAnswer) {
		answer = testAnswer;
	}

	private final SharedPreferences undelivered;

	public ChannelPay(Context context) {
		undelivered = context.getSharedPreferences("channel_pay_orders", Context.MODE_PRIVATE);
	}

	public int pay(int id, float amount, String description) {
		System.out.println("pay order " + id + " " + amount + " " + description + ": " + answer);
		if (answer == PAID) {
			undelivered.edit().putBoolean(String.valueOf(id), true).apply();
		}
		return answer;
	}

	public int[] undelivered() {
		return undelivered.getAll().keySet().stream().mapToInt(Integer::parseInt).toArray();
	}

	public void delivered(int id) {
		undelivered.edit().remove(String.valueOf(id)).apply();
	}
}
