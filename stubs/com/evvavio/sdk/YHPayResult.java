/*
 * Stand-in for the channel SDK's pay result (a sign-in and billing service, not part of this
 * project): the project reads nothing from it, and the stand-in never reports a payment.
 */
package com.evvavio.sdk;

public class YHPayResult {
}
