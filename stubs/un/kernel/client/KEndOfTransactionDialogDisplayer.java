package un.kernel.client;

import un.adtcommons.client.swing.KEndOfTransactionDialog;

/** Stand-in for the host framework: shows the end-of-transaction dialog centred on its owner, the desktop. */
public class KEndOfTransactionDialogDisplayer {
	public static void showKEndOfTransaction(KEndOfTransactionDialog dialog) {
		dialog.setLocationRelativeTo(dialog.getOwner());
		dialog.setVisible(true);
	}
}
