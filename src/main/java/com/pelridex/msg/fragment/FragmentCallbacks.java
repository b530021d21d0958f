/*
 * Empty interface in the fragment package that declares no methods.
 */
package com.pelridex.msg.fragment;

public interface FragmentCallbacks {
}
