/*
 * Creates a LUN from the CreateLunPane form. construct() reads the chosen drives, size, type,
 * unmask list and hint bytes, calls createLun, then refreshes the first host, the selected system
 * and the pane. The progress dialog is disposed on both the success path and the error path.
 */
package veltevan.vds;

import autoraidclass.vds.VdsHostSystem;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JOptionPane;

import veltevan.view.ProgressDialog;

import tool.SwingWorker;

class CreateLunWorker extends SwingWorker
{
	private final CreateLunPane pane;
	
	private final ProgressDialog dlgProgress;
	
	CreateLunWorker( CreateLunPane pane, ProgressDialog dlgProgress )
	{
		this.pane = pane;
		this.dlgProgress = dlgProgress;
	}
	
	public Object construct()
	{
		try
        {
			dlgProgress.setVisible( true );
			
            Vector rows = pane.driveSelPane.rightDataModel.getDataVector();
            ArrayList drives = new ArrayList();
            for (int i = 0; i < rows.size(); i++)
            {
                // Column 0 of each row in the right-hand table holds the drive index as an
                // Integer.
                drives.add(pane.selVds.getDriveByIndex( ( (Integer) ( (Vector) rows.get(i)).get(0)).
                                                   intValue()));
            }
            long size;
            // Blank text means size 0. Otherwise the value is widened to long before the shift, so
            // 4096 MB gives 4294967296 bytes instead of wrapping to 0; non-numeric text throws and
            // is reported by the catch below.
            if (pane.sizeTxt.getText() == null || pane.sizeTxt.getText().length() == 0)
            {
                size = 0;
            }
            else
            {
                // size is entered in MB
                size = ((long) Integer.parseInt(pane.sizeTxt.getText().trim()) << 20);
            }
            int type = pane.getSelLunTypeValue(pane.typeCbx.getSelectedItem().toString());
            // Read before reset() clears the mask list two lines down.
            String unmask = pane.maskListPane.getUnmaskListString();

            byte hint[] = pane.getHintByte();
            pane.maskListPane.reset();
            pane.selVds.createLun(drives, size, type, unmask, hint);
            pane.parent.refreshVdsHostSystem( (VdsHostSystem) pane.parent.vds.vdsHosts.get(0), true);
            pane.parent.refreshVdsSystem( pane.selVds, true);
            dlgProgress.dispose();
            pane.systemCbx_actionPerformed(null);
        }
        catch (Exception ee)
        {
        	dlgProgress.dispose();
            pane.msg.showMessageDialog(ee.getMessage(), pane.parent.getProperty(
                "notificationDialogTitle_Error"),
            	    JOptionPane.ERROR_MESSAGE);
            ee.printStackTrace();
        }
		
        return this;
	}
}
