/*
 * Checks the enclosure view through its public fields and calls: where drives sit in the first
 * tab's table, turning the tray by clicking its arrow label, selecting drives by mouse and by
 * index, slot or LUN, switching systems with reInit, colouring LUN drives in view mode 3, and the
 * framed icon of a selected drive. Each test builds a new frame from the test device file and
 * disposes it afterwards. Helpers send synthetic clicks, render one cell to read its label, and
 * collect each drive's selected flag.
 */
package veltevan.vds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import autoraidclass.data.VdsDrive;
import autoraidclass.vds.VdsSystem;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import veltevan.VdsMainFrame;

public class EnclosureViewPaneTest
{
    VdsMainFrame frame;

    EnclosureViewPane pane;

    VdsSystem first;

    @Before
    public void setUp() throws Exception
    {
        System.setProperty("vds.file", "src/test/resources/vds-test.txt");
        frame = new VdsMainFrame();
        pane = frame.enclosureViewPane;
        first = (VdsSystem) frame.vds.vdss.get(0);
    }

    @After
    public void tearDown()
    {
        frame.dispose();
    }

    static void click( Component c, int row, int col )
    {
        // For a table the click lands 2 pixels inside the given cell, so the table maps it back to
        // that row and column; any other component gets a click near its top-left corner.
        Rectangle r = c instanceof JTable ? ((JTable) c).getCellRect(row, col, false) : new Rectangle();
        // dispatchEvent hands the click straight to the component's mouse listeners, so the window
        // need not be shown.
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 2, r.y + 2, 1, false,
            MouseEvent.BUTTON1));
    }

    JLabel render( int row, int col )
    {
        JTable table = pane.driveTables[0];
        // prepareRenderer returns the configured renderer component, whose tooltip and icon show
        // what the cell would paint.
        return (JLabel) table.prepareRenderer(table.getCellRenderer(row, col), row, col);
    }

    boolean[] selected( VdsSystem sys )
    {
        // One entry per drive, in index order.
        boolean[] sel = new boolean[sys.drives.size()];
        for (int i = 0; i < sel.length; i++)
        {
            sel[i] = sys.getDriveByIndex(i).selected;
        }
        return sel;
    }

    @Test
    public void opensOnFirstSystemWithNotUsedCells()
    {
        assertEquals("Enclosure(0)", pane.jTabbedPane.getTitleAt(0));
        assertEquals(4, pane.driveTables[0].getRowCount());
        assertEquals(4, pane.driveTables[0].getColumnCount());
        // The first system fills the 4 by 4 table row by row, so cell (1,1) is 1 * 4 + 1 = index
        // 5.
        assertSame(first.getDriveByIndex(5), pane.driveTables[0].getValueAt(1, 1));
        // Cells past the system's drives hold placeholder drives of status -1; (3,3) gets index
        // 15.
        VdsDrive notUsed = (VdsDrive) pane.driveTables[0].getValueAt(3, 3);
        assertEquals(15, notUsed.index);
        assertEquals(-1, notUsed.getStatus());
        // Cell (1,2) is index 6, past the six drives, so it shows Not Used, while (0,2) is an
        // empty slot.
        assertEquals("Not Used", render(1, 2).getToolTipText());
        assertEquals("Empty Drive", render(0, 2).getToolTipText());
        assertEquals("<html>Index:5, T1 Drive 5<br>Slot:5, Status:Online, Size:100 MB</html>",
            render(1, 1).getToolTipText());
    }

    @Test
    public void arrowTurnsTabAQuarterEachClick()
    {
        // Where cell (0,0) goes after one, two, three and four turns.
        int[][] corner = {{0, 3}, {3, 3}, {3, 0}, {0, 0}};
        for (int turn = 1; turn <= 4; turn++)
        {
            // Each click on the arrow label turns the tray a quarter: after one turn cell (0,0)'s
            // drive sits at (0,3), after four it is back at (0,0).
            click(pane.labDir[0], 0, 0);
            VdsDrive drive = (VdsDrive) pane.driveTables[0].getValueAt(corner[turn - 1][0],
                corner[turn - 1][1]);
            assertEquals(0, drive.index);
            // diskDirection counts turns modulo 4; odd turns, the sideways directions 1 and 3,
            // give rows 48 high and a 32-high arrow, even turns 20 and 24.
            assertEquals(turn % 4, drive.diskDirection);
            assertEquals(turn % 2 == 1 ? 48 : 20, pane.driveTables[0].getRowHeight());
            Icon arrow = pane.labDir[0].getIcon();
            assertEquals(turn % 2 == 1 ? 32 : 24, arrow.getIconHeight());
        }
    }

    @Test
    public void clickingDrivesSelects()
    {
        JTable table = pane.driveTables[0];
        // Without multiSelected a click selects only the clicked drive, so clicking drive 0 then
        // drive 1 leaves just drive 1, and a second click on it clears it.
        click(table, 0, 0);
        click(table, 0, 1);
        assertArrayEquals(new boolean[] {false, true, false, false, false, false}, selected(first));
        click(table, 0, 1);
        assertFalse(first.getDriveByIndex(1).selected);
        // With multiSelected set, clicks add to the selection.
        pane.multiSelected = true;
        click(table, 0, 0);
        click(table, 0, 1);
        assertArrayEquals(new boolean[] {true, true, false, false, false, false}, selected(first));
    }

    @Test
    public void publicSelectionCalls()
    {
        assertEquals(1, pane.getNumOfViews());
        // Selecting drive 1 and then drive 0 with the last argument false leaves both selected.
        assertEquals(0, pane.setSelectedByIndex(1, true, true));
        pane.setSelectedByIndex(0, true, false);
        assertArrayEquals(new boolean[] {true, true, false, false, false, false}, selected(first));
        // Leaves slots 0 and 5, here drives 0 and 5, selected and drops drive 1.
        pane.setSelectedBySlot(5);
        pane.setMultiSelectedSlot(0);
        assertArrayEquals(new boolean[] {true, false, false, false, false, true}, selected(first));
        ArrayList slots = new ArrayList();
        slots.add(Integer.valueOf(5));
        // unSelectedDrives takes a list of Integer slots.
        pane.unSelectedDrives(slots);
        assertArrayEquals(new boolean[] {true, false, false, false, false, false}, selected(first));
        pane.unSelectedAllDrives();
        assertFalse(first.getDriveByIndex(0).selected);
        pane.setViewTab(0);
        assertEquals(0, pane.jTabbedPane.getSelectedIndex());
    }

    @Test
    public void reInitShowsAnotherSystemAndKeepsOneClickListener()
    {
        VdsSystem second = (VdsSystem) frame.vds.vdss.get(1);
        // The second system's drives replace the first in the same table; its cell (0,3) is past
        // its three drives and gets a placeholder of status -1.
        pane.reInit(second);
        assertSame(second.getDriveByIndex(2), pane.driveTables[0].getValueAt(0, 2));
        assertEquals(-1, ((VdsDrive) pane.driveTables[0].getValueAt(0, 3)).getStatus());
        pane.refresh();
        pane.addMouseListenerOnDrives(pane.defAdapter);
        // After refresh and adding the default adapter again, one click still selects drive 1; two
        // listeners would toggle it twice and leave it clear.
        click(pane.driveTables[0], 0, 1);
        assertArrayEquals(new boolean[] {false, true, false}, selected(second));
    }

    @Test
    public void modeThreeColoursLunDrivesAndSpareKeepsColourZero() throws Exception
    {
        ArrayList drives = new ArrayList();
        drives.add(first.getDriveByIndex(0));
        drives.add(first.getDriveByIndex(4));
        // Puts drives 0 and 4 into one RAID 5 LUN of 1 MB, no hosts and no hints.
        first.createLun(drives, 1 << 20, 18, "", new byte[4]);
        pane.showSelected = false;
        // With showSelected false mode 3 only colours: drive 0 gets colour 1 and the colour-1
        // tray, while cell (1,0), drive 4 of the same LUN, keeps the colour-0 tray.
        pane.setViewMode(3);
        assertEquals(1, first.getDriveByIndex(0).color);
        assertEquals(0, first.getDriveByIndex(1).color);
        assertSame(frame.desk.imgTray[1][0][0], render(0, 0).getIcon());
        assertSame(frame.desk.imgTray[0][0][0], render(1, 0).getIcon());
        pane.showSelected = true;
        // With showSelected true mode 3 also selects the LUN's drives 0 and 4; mode 0 then resets
        // colour to 0.
        pane.setViewMode(3);
        assertArrayEquals(new boolean[] {true, false, false, false, true, false}, selected(first));
        pane.setViewMode(0);
        assertEquals(0, first.getDriveByIndex(0).color);
    }

    @Test
    public void selectedDriveGetsCyanFrame()
    {
        pane.setSelectedByIndex(1, true, true);
        BufferedImage image = (BufferedImage) ((ImageIcon) render(0, 1).getIcon()).getImage();
        // A selected drive's icon is a new image framed in cyan, checked at pixel (2,2).
        assertEquals(Color.CYAN.getRGB(), image.getRGB(2, 2));
        pane.showSelected = false;
        // With showSelected false the plain colour-0, direction-0, status-1 tray image is
        // returned.
        assertSame(frame.desk.imgTray[0][0][0], render(0, 1).getIcon());
    }
}
