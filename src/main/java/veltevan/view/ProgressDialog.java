package veltevan.view;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * A dialog with an indeterminate progress bar and a line of text. It is not modal, so a worker
 * thread can show it and go on.
 */
public class ProgressDialog extends JDialog
{
    public ProgressDialog( Frame owner, String title, String text )
    {
        super(owner, title, false);
        JProgressBar bar = new JProgressBar();
        bar.setIndeterminate(true);
        JLabel label = new JLabel(text);
        label.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        getContentPane().add(label, BorderLayout.NORTH);
        getContentPane().add(bar, BorderLayout.CENTER);
        pack();
        setLocationRelativeTo(owner);
    }
}
