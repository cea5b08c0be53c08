/*
 * Stand-in for JBuilder's XYConstraints (the JBuilder library is served by no registry):
 * the position and size a child takes in an XYLayout.
 */
package com.borland.jbcl.layout;

public class XYConstraints {

	public int x;
	public int y;
	public int width;
	public int height;

	public XYConstraints(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
