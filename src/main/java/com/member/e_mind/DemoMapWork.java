/*
 * An empty public class with no fields or methods.
 */
package com.member.e_mind;

public class DemoMapWork {
}
