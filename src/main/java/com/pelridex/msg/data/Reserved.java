/*
 * Empty public class with no fields or methods.
 */
package com.pelridex.msg.data;

public class Reserved {}
