/*
 * Stand-in for JBuilder's XYLayout (the JBuilder library is served by no registry): puts each
 * child at the (x, y, width, height) of its XYConstraints; its preferred size is the extent of
 * its children.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

public class XYLayout implements LayoutManager2 {

	private final Map<Component, XYConstraints> constraints = new HashMap<Component, XYConstraints>();

	public void addLayoutComponent(Component comp, Object constraint) {
		constraints.put(comp, (XYConstraints) constraint);
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
		constraints.remove(comp);
	}

	public void layoutContainer(Container parent) {
		Insets insets = parent.getInsets();
		for (Component comp : parent.getComponents()) {
			XYConstraints c = constraints.get(comp);
			if (c != null) {
				// Sizes are applied as given, whereas JBuilder's XYLayout treats a width or height
				// of -1 as the component's preferred size.
				comp.setBounds(insets.left + c.x, insets.top + c.y, c.width, c.height);
			}
		}
	}

	public Dimension preferredLayoutSize(Container parent) {
		Insets insets = parent.getInsets();
		int width = 0;
		int height = 0;
		for (Component comp : parent.getComponents()) {
			XYConstraints c = constraints.get(comp);
			if (c != null) {
				width = Math.max(width, c.x + c.width);
				height = Math.max(height, c.y + c.height);
			}
		}
		return new Dimension(insets.left + width + insets.right, insets.top + height + insets.bottom);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public Dimension maximumLayoutSize(Container parent) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public float getLayoutAlignmentX(Container parent) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container parent) {
		return 0.5f;
	}

	public void invalidateLayout(Container parent) {
	}
}
