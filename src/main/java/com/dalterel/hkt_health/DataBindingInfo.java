/*
 * Declares an empty public class with no fields, methods or constructors of its own.
 */
package com.dalterel.hkt_health;

public class DataBindingInfo {
}
