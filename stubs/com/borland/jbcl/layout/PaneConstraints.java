/*
 * Stand-in for the JBCL PaneConstraints of JBuilder, which no registry serves: it holds where a
 * pane goes in a PaneLayout.
 */
package com.borland.jbcl.layout;

public class PaneConstraints
{
    /**
     * PaneLayout lays every pane at "Root", the only position used, so nothing here is kept.
     */
    public PaneConstraints( String name, String splitComponentName, String position, float proportion )
    {
    }
}
