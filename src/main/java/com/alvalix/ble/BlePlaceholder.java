/*
 * Declares an empty class with no fields or methods.
 */
package com.alvalix.ble;

public class BlePlaceholder {

}
