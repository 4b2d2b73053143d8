package veltevan;

import java.awt.Color;

import javax.swing.JFrame;

/**
 * The program's main window and its colours.
 */
public class MainFrame extends JFrame
{
    public static Color mainBackground = new Color(212, 208, 200);

    public static Color frontViewBackground = new Color(64, 64, 72);
}
