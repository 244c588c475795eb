/*
 * Holds only an enum with two constants, TOP and BOTTOM.
 */
package com.zalbera.jjrb.ui.widget.poppy;

public class PoppyViewHelper {
	
	public enum PoppyViewPosition {
		
		TOP, BOTTOM
	}
}
