/*
 * Wraps JOptionPane so message boxes open over a given parent; tests override showMessageDialog to
 * record messages instead.
 */
package veltevan.view;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Shows messages over the main window.
 */
public class MessageDialog
{
    Component parent;

    public MessageDialog( Component parent )
    {
        this.parent = parent;
    }

    public void showMessageDialog( String message, String title, int messageType )
    {
        JOptionPane.showMessageDialog(parent, message, title, messageType);
    }
}
