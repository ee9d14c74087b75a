/*
 * Declares a fragment that adds no members of its own to BaseFragment.
 */
package com.ca.dg.fragment;

public class MiPaiFragment2 extends BaseFragment{
}
