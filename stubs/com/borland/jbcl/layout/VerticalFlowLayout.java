/*
 * Stand-in for the JBCL VerticalFlowLayout of JBuilder, which no registry serves. It stacks the
 * components top to bottom at their preferred sizes; alignment 0 puts the stack at the top, 1 in
 * the middle and 2 at the bottom. hFill stretches each component to the container's width; vFill,
 * which no caller sets, is not used.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class VerticalFlowLayout implements LayoutManager
{
    int alignment;

    boolean hFill;

    int gap = 5;

    public VerticalFlowLayout( int alignment, boolean hFill, boolean vFill )
    {
        this.alignment = alignment;
        this.hFill = hFill;
    }

    public void addLayoutComponent( String name, Component comp )
    {
    }

    public void removeLayoutComponent( Component comp )
    {
    }

    public Dimension preferredLayoutSize( Container target )
    {
        Insets in = target.getInsets();
        Dimension size = new Dimension(0, gap);
        for (int i = 0; i < target.getComponentCount(); i++)
        {
            Dimension d = target.getComponent(i).getPreferredSize();
            size.width = Math.max(size.width, d.width);
            size.height += d.height + gap;
        }
        size.width += in.left + in.right + 2 * gap;
        size.height += in.top + in.bottom;
        return size;
    }

    public Dimension minimumLayoutSize( Container target )
    {
        return preferredLayoutSize(target);
    }

    public void layoutContainer( Container target )
    {
        Insets in = target.getInsets();
        int width = target.getWidth() - in.left - in.right - 2 * gap;
        int spare = Math.max(0, target.getHeight() - preferredLayoutSize(target).height);
        int y = in.top + gap + spare * alignment / 2;
        for (int i = 0; i < target.getComponentCount(); i++)
        {
            Component c = target.getComponent(i);
            Dimension d = c.getPreferredSize();
            c.setBounds(in.left + gap, y, hFill ? width : d.width, d.height);
            y += d.height + gap;
        }
    }
}
