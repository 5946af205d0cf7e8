package so.kernel.client;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

import so.kernel.core.KDocument;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;

/**
 * Stand-in for the host framework's visual document: the document's window on the desktop. It
 * reads the stored document back, shows the form, offers the final action, lists the errors that
 * stop it, and closes on DoCloseEvent.
 */
public class VisualDocument extends JInternalFrame {
	private final KDocument document;

	public VisualDocument(KDocument document, VisualForm form) {
		super(form.getName(), true, true, true, true);
		this.document = document;
		document.load();
		form.setDocument(document);
		form.initializePages();
		add(form);
		JButton finalAction = new JButton(document.getFinalAction().getHumanName());
		finalAction.addActionListener(e -> {
			List<String> errors = document.doFinalAction();
			if (!errors.isEmpty()) {
				JOptionPane.showMessageDialog(this, String.join("\n", errors), getTitle(), JOptionPane.ERROR_MESSAGE);
			}
		});
		add(finalAction, BorderLayout.SOUTH);
		document.addRule(KernelEventConstants.DO_CLOSE, new Rule() {
			protected void apply(KernelEvent e) {
				dispose();
			}
		});
	}

	public KDocument getDocument() {
		return document;
	}
}
