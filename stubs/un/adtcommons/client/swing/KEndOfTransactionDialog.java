package un.adtcommons.client.swing;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import so.i18n.IntlObj;

/**
 * Stand-in for the host framework's end-of-transaction dialog: modal, it shows the message and
 * offers to close the document (option 1) or to keep working on it (option 0, also when the
 * window is closed).
 */
public class KEndOfTransactionDialog extends JDialog {
	private int option = 0;

	public KEndOfTransactionDialog(Frame owner, String message) {
		super(owner, lng("End of transaction"), true);
		JLabel label = new JLabel(message);
		label.setBorder(new EmptyBorder(16, 16, 16, 16));
		JButton close = new JButton(lng("Close the document"));
		JButton keep = new JButton(lng("Keep working"));
		close.addActionListener(e -> {
			option = 1;
			dispose();
		});
		keep.addActionListener(e -> dispose());
		JPanel buttons = new JPanel();
		buttons.add(close);
		buttons.add(keep);
		add(label);
		add(buttons, BorderLayout.SOUTH);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
	}

	public int getOption() {
		return option;
	}

	private static String lng(String phrase) {
		return IntlObj.createMessage("un.adtcommons", phrase);
	}
}
