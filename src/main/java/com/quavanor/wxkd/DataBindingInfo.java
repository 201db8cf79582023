/*
 * Declares an empty public class with no fields or methods.
 */
package com.quavanor.wxkd;

public class DataBindingInfo {
}
