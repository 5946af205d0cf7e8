package so.kernel.client;

import java.beans.PropertyVetoException;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import so.i18n.IntlObj;

/**
 * Stand-in for the host program's desktop: one window whose desktop holds the visual documents.
 * main opens the visual document class named on the command line.
 */
public class DesktopMain extends JFrame {
	private static DesktopMain sharedInstance;
	private final JDesktopPane desktop = new JDesktopPane();

	private DesktopMain() {
		super(IntlObj.createMessage("so.kernel", "Desktop"));
		setContentPane(desktop);
		setSize(1100, 800);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
	}

	public static DesktopMain sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new DesktopMain();
		}
		return sharedInstance;
	}

	public void open(VisualDocument document) {
		desktop.add(document);
		document.setBounds(0, 0, desktop.getWidth(), desktop.getHeight());
		document.setVisible(true);
		try {
			document.setMaximum(true);
		} catch (PropertyVetoException e) {
			// the document keeps its size
		}
	}

	public static void main(String[] args) {
		SwingUtilities.invokeLater(() -> {
			try {
				DesktopMain main = sharedInstance();
				main.setVisible(true);
				main.open((VisualDocument) Class.forName(args[0]).getDeclaredConstructor().newInstance());
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException(args[0], e);
			}
		});
	}
}
