/*
 * Stand-in for the channel SDK's logger switch (a sign-in and billing service, not part of this
 * project).
 */
package com.evvavio.sdk;

public class YHLogger {
	public static boolean DEBUG_MODES = true;
}
