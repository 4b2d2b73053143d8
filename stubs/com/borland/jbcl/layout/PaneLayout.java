/*
 * Stand-in for the JBCL PaneLayout of JBuilder, which no registry serves. Only the "Root"
 * position is used, and the pane added there fills the whole container.
 */
package com.borland.jbcl.layout;

import java.awt.BorderLayout;
import java.awt.Component;

public class PaneLayout extends BorderLayout
{
    public void addLayoutComponent( Component comp, Object constraints )
    {
        super.addLayoutComponent(comp, CENTER);
    }
}
