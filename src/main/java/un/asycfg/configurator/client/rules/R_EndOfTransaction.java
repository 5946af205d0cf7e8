/*
 * After an operation completes, shows an end-of-transaction dialog naming the finished action. If
 * the user picks option 1, it fires a close event on the configuration document for the document
 * carried by the event.
 */
package un.asycfg.configurator.client.rules;

import so.i18n.IntlObj;
import so.kernel.client.DesktopMain;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.events.DoCloseEvent;
import so.kernel.core.events.OperationDoneEvent;

import un.adtcommons.client.swing.KEndOfTransactionDialog;
import un.asycfg.configurator.C_Cfg;
import un.asycfg.configurator.D_Cfg;
import un.asycfg.configurator.client.VD_Cfg;
import un.kernel.client.KEndOfTransactionDialogDisplayer;

public class R_EndOfTransaction extends Rule implements C_Cfg {
	private D_Cfg cfg;
	private VD_Cfg vd;

	public R_EndOfTransaction(VD_Cfg vd) {
		this.vd = vd;
		cfg = (D_Cfg) vd.getDocument();
	}

	public void apply(KernelEvent e) {
		// The cast means this rule must only be applied to OperationDoneEvent events.
		OperationDoneEvent ev = (OperationDoneEvent) e;
		String msg = ev.getFinalAction().getHumanName() + " " + lng("is done.");

		KEndOfTransactionDialog dlg = new KEndOfTransactionDialog(DesktopMain.sharedInstance(), msg);
		KEndOfTransactionDialogDisplayer.showKEndOfTransaction(dlg);
		// Only option 1 closes the document. Any other value leaves it open.
		int option = dlg.getOption();

		// close the document
		if (option == 1) {
			cfg.fire(new DoCloseEvent(ev.getDocument()));
		}
	}

	private void printDocumentCondensed(D_Cfg cfg) {

	}

	private static String lng(String property) {
		return IntlObj.createMessage("un.asycfg", property);
	}
}
