/*
 * Builds the main window in a fixed order: it loads vds.properties from the class path, creates
 * the disk service, loads the tray images into a Desk, then builds the enclosure view and the
 * Create LUN pane. Both panes are handed this frame; the Create LUN pane reads vds from it. Once a
 * system is chosen, refreshVdsSystem re-reads it only when asked and always redraws the enclosure
 * view for it, while refreshVdsHostSystem only re-reads the host.
 */
package veltevan;

import autoraidclass.vds.Vds;
import autoraidclass.vds.VdsHostSystem;
import autoraidclass.vds.VdsSystem;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Properties;

import javax.swing.ImageIcon;

import veltevan.vds.CreateLunPane;
import veltevan.vds.EnclosureViewPane;

/**
 * The main window: the enclosure view of a system with the Create LUN pane beside it.
 */
public class VdsMainFrame extends MainFrame
{
    public static Color secondBackground = new Color(236, 233, 216);

    public Vds vds;

    public Desk desk;

    public EnclosureViewPane enclosureViewPane;

    public CreateLunPane createLunPane;

    Properties properties = new Properties();

    public VdsMainFrame() throws Exception
    {
        // A missing vds.properties gives a null stream, and load then throws, so the frame cannot
        // be built without it.
        properties.load(VdsMainFrame.class.getResourceAsStream("vds.properties"));
        // Must exist before the Create LUN pane, whose constructor lists vds.vdss.
        vds = new Vds();
        desk = new Desk(this);
        // Must come before the Create LUN pane: its constructor calls refreshVdsSystem, which
        // calls reInit on this pane.
        enclosureViewPane = new EnclosureViewPane(this);
        // The Create LUN pane starts on the first system and shows it in the enclosure view.
        createLunPane = new CreateLunPane(this);
        setTitle(getProperty("title"));
        getContentPane().add(enclosureViewPane, BorderLayout.CENTER);
        getContentPane().add(createLunPane, BorderLayout.EAST);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        pack();
    }

    public ImageIcon getImageIcon( String key )
    {
        return new ImageIcon(VdsMainFrame.class.getResource("images/" + key + ".png"));
    }

    public String getProperty( String key )
    {
        // Properties gives null for a key the file does not define.
        return properties.getProperty(key);
    }

    public void refreshVdsHostSystem( VdsHostSystem host, boolean reload )
    {
        if (reload)
        {
            host.refresh();
        }
    }

    public void refreshVdsSystem( VdsSystem sys, boolean reload )
    {
        if (reload)
        {
            sys.refresh();
        }
        // The view is redrawn whether or not the system was re-read; the Create LUN pane passes
        // false when a system is chosen.
        enclosureViewPane.reInit(sys);
    }

    public static void main( String[] args ) throws Exception
    {
        new VdsMainFrame().setVisible(true);
    }
}
