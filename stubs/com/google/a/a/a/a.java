/*
 * Stand-in for the ad SDK's own mediation adapter class (obfuscated name com.google.a.a.a.a); the adapter
 * base com.google.a.a.a_2 files its extras bundle under this class.
 */
package com.google.a.a.a;

public final class a {
}
