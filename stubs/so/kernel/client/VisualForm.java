package so.kernel.client;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import so.kernel.core.KDocument;
import un.adtcommons.client.visual.AWVisualTemplate;

/**
 * Stand-in for the host framework's form: its pages as tabs, each scrollable, bound to the
 * document when added. Its name is the window's title.
 */
public class VisualForm extends JTabbedPane {
	private KDocument document;

	public void setDocument(KDocument document) {
		this.document = document;
	}

	public void initializePages() {
	}

	public void addPage(AWVisualTemplate page) {
		page.bind(document);
		JScrollPane scroll = new JScrollPane(page);
		scroll.getVerticalScrollBar().setUnitIncrement(16);
		addTab(page.getName(), scroll);
	}
}
