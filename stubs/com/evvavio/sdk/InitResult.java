/*
 * Stand-in for the channel SDK's init result (a sign-in and billing service, not part of this
 * project): the project reads nothing from it.
 */
package com.evvavio.sdk;

public class InitResult {
}
