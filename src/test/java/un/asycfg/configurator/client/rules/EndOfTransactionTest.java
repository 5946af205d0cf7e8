/*
 * Runs an operation to its end and answers the end-of-transaction dialog the way a user would, by
 * pressing one of its buttons. answer() starts a Swing Timer that every 50 ms looks for a showing
 * KEndOfTransactionDialog, reads its first label, clicks the named button and completes a future
 * with the message. It is started before the operation fires, so the timer is already polling when
 * the dialog shows. store() opens a fresh VD_Cfg on the desktop and clicks its Store button.
 */
package un.asycfg.configurator.client.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import so.kernel.client.DesktopMain;
import so.kernel.core.FinalAction;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.events.OperationDoneEvent;

import un.adtcommons.client.swing.KEndOfTransactionDialog;
import un.asycfg.configurator.D_Cfg;
import un.asycfg.configurator.client.VD_Cfg;

/** The end-of-transaction dialog after an operation, answered as a user would. */
public class EndOfTransactionTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void afterStoreClosingTheDocumentClosesItsWindowAndKeepingLeavesIt() throws Exception {
		// Close the document leaves the window closed; Keep working leaves it open.
		assertTrue(store("Close the document").isClosed());
		assertFalse(store("Keep working").isClosed());
	}

	@Test
	public void olderRuleAsksOnlyAfterActions257And258() throws Exception {
		D_Cfg doc = new D_Cfg();
		doc.addRule(KernelEventConstants.OPERATION_DONE, R_OperationDone.sharedInstance());
		CompletableFuture<String> shown = answer("Keep working");
		// Action 300 is not Store, so no dialog shows and the future stays incomplete.
		SwingUtilities.invokeAndWait(() -> doc.fire(new OperationDoneEvent(doc, new FinalAction(300, "Print"))));
		assertFalse(shown.isDone());
		SwingUtilities.invokeAndWait(() -> doc.fire(new OperationDoneEvent(doc, new FinalAction(257, "Store"))));
		assertEquals("Store is done.", shown.get(5, TimeUnit.SECONDS));
	}

	private VD_Cfg store(String answer) throws Exception {
		VD_Cfg vd = new VD_Cfg();
		// Without this, Store would write D_Cfg.txt in the working directory.
		vd.getDocument().storeFile = folder.newFile();
		DesktopMain.sharedInstance().open(vd);
		CompletableFuture<String> shown = answer(answer);
		// Component 1 of the content pane is the final-action button, added after the form.
		SwingUtilities.invokeAndWait(() -> ((JButton) vd.getContentPane().getComponent(1)).doClick());
		// The timeout makes the test fail rather than hang when no dialog appears.
		assertEquals("Store is done.", shown.get(5, TimeUnit.SECONDS));
		return vd;
	}

	/** Presses that button of the end-of-transaction dialog once it shows; gives the dialog's message. */
	private static CompletableFuture<String> answer(String button) {
		CompletableFuture<String> shown = new CompletableFuture<>();
		// The listener is added after the timer exists, because the listener has to stop that
		// timer.
		Timer timer = new Timer(50, null);
		timer.addActionListener(e -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof KEndOfTransactionDialog && window.isShowing()) {
					// Stopping first keeps a later tick from clicking the dialog a second time.
					timer.stop();
					String message = ((JLabel) find(window, JLabel.class, null)).getText();
					((AbstractButton) find(window, JButton.class, button)).doClick();
					shown.complete(message);
				}
			}
		});
		timer.start();
		return shown;
	}

	private static Component find(Container container, Class<?> type, String text) {
		for (Component c : container.getComponents()) {
			// The cast to AbstractButton runs only when a text is given, so a text must be passed
			// only with a button type.
			if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) {
				return c;
			}
			// The search is depth-first, so the first match in component order is returned.
			Component found = c instanceof Container ? find((Container) c, type, text) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
