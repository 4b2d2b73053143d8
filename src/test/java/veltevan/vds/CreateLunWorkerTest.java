/*
 * Fills the Create LUN pane the way a user would, through its fields and buttons, then calls
 * CreateLunWorker.construct on the test thread instead of start, so results can be checked at
 * once. Each test builds a fresh main frame from the test device file and replaces the pane's
 * message dialog with one that records "title: message" into messages. The checks read the LUN
 * stored in the system's luns list and the state the pane is left in.
 */
package veltevan.vds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import autoraidclass.vds.VdsSystem;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import veltevan.VdsMainFrame;
import veltevan.view.MessageDialog;
import veltevan.view.ProgressDialog;

public class CreateLunWorkerTest
{
    VdsMainFrame frame;

    CreateLunPane pane;

    ProgressDialog dialog;

    final ArrayList messages = new ArrayList();

    @Before
    public void setUp() throws Exception
    {
        // Must be set before the frame is built, since Vds reads the device file in its
        // constructor; the tests count on that file's systems and drives.
        System.setProperty("vds.file", "src/test/resources/vds-test.txt");
        frame = new VdsMainFrame();
        pane = frame.createLunPane;
        // Records each message instead of opening a modal JOptionPane, which would block the test.
        pane.msg = new MessageDialog(frame)
        {
            public void showMessageDialog( String message, String title, int messageType )
            {
                messages.add(title + ": " + message);
            }
        };
        // One dialog serves every worker run in a test; each test expects it to be no longer
        // displayable afterwards.
        dialog = new ProgressDialog(frame, "Create LUN", "Creating");
    }

    @After
    public void tearDown()
    {
        frame.dispose();
    }

    /**
     * Selects the first count rows of the left table and clicks >> to move them to the new LUN's
     * drives; a count of 2 moves rows 0 and 1.
     */
    void chooseDrives( int count )
    {
        pane.driveSelPane.leftTable.setRowSelectionInterval(0, count - 1);
        pane.driveSelPane.addBtn.doClick();
    }

    void create( String size )
    {
        pane.sizeTxt.setText(size);
        // Called directly, so the worker has finished on this thread before the assertions run.
        new CreateLunWorker(pane, dialog).construct();
    }

    @Test
    public void createsRaid5LunOnChosenSystem()
    {
        VdsSystem second = (VdsSystem) frame.vds.vdss.get(1);
        pane.systemCbx.setSelectedItem(second);
        chooseDrives(2);
        pane.typeCbx.setSelectedItem("RAID 5");
        pane.maskListPane.hostTxt.setText("hostA");
        pane.maskListPane.addBtn.doClick();
        pane.maskListPane.hostTxt.setText("hostB");
        pane.maskListPane.addBtn.doClick();
        pane.hintChks[0].setSelected(true);
        pane.hintChks[2].setSelected(true);
        create("4096");

        assertTrue(messages.isEmpty());
        assertFalse(dialog.isDisplayable());
        Object[] lun = (Object[]) second.luns.get(0);
        // The two moved rows are drives 0 and 1 of the second system.
        assertArrayEquals(new int[] {0, 1}, (int[]) lun[1]);
        // 4096 MB becomes 4096 << 20 = 4294967296 bytes, beyond int range, so the size is held as
        // a Long.
        assertEquals(Long.valueOf(4294967296L), lun[2]);
        assertEquals(Integer.valueOf(18), lun[3]);
        assertEquals("hostA;hostB", lun[4]);
        assertArrayEquals(new byte[] {1, 0, 1, 0}, (byte[]) lun[5]);
        // After a successful create the host list and chosen drives are expected to be emptied and
        // three drives offered again.
        assertEquals(0, pane.maskListPane.hostModel.size());
        assertEquals(0, pane.driveSelPane.rightDataModel.getRowCount());
        assertEquals(3, pane.driveSelPane.leftDataModel.getRowCount());

        EnclosureViewPane view = frame.enclosureViewPane;
        assertSame(second.getDriveByIndex(0), view.driveTables[0].getValueAt(0, 0));
        // Marks the drives of that LUN: drive 1 is in it and drive 2 is not.
        view.setSelectedByLUN((byte[]) lun[0]);
        assertTrue(second.getDriveByIndex(1).selected);
        assertFalse(second.getDriveByIndex(2).selected);
    }

    @Test
    public void emptySizeSendsZeroAndBadSizeShowsError()
    {
        VdsSystem first = (VdsSystem) frame.vds.vdss.get(0);
        chooseDrives(1);
        // An empty size is sent as 0 bytes rather than refused, with the default type Simple (10),
        // no hosts and all-zero hints.
        create("");
        Object[] lun = (Object[]) first.luns.get(0);
        assertEquals(Long.valueOf(0), lun[2]);
        assertEquals(Integer.valueOf(10), lun[3]);
        assertEquals("", lun[4]);
        assertArrayEquals(new byte[4], (byte[]) lun[5]);

        chooseDrives(1);
        // A size that is not a number is reported with the NumberFormatException message under the
        // title Error, and no second LUN is stored.
        create("abc");
        assertEquals(1, first.luns.size());
        assertEquals("Error: For input string: \"abc\"", messages.get(0));
        assertFalse(dialog.isDisplayable());
    }

    @Test
    public void noDriveShowsTheRefusal()
    {
        // No drive was moved, so the refusal from VdsSystem.createLun reaches the error dialog.
        create("1");
        assertEquals(1, messages.size());
        assertTrue(((String) messages.get(0)).startsWith("Error: No drive"));
        assertFalse(dialog.isDisplayable());
    }
}
