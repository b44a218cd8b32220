/*
 * Declares DistrictAdapter as an empty class with no fields or methods.
 */
package com.elralia.anpei.ui.adapter;

public class DistrictAdapter {
}
