/*
 * Empty type with no members or behavior of its own.
 */
package com.garronia.adapter;

class EmptyHolder {
}
