package un.asycfg.configurator.client.rules;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;

/**
 * Adds components to a container laid out by a GridBagLayout, each at a row and column with a
 * CellStyle.
 */
public class XGridBag {
	private final Container container;

	public XGridBag(Container container) {
		this.container = container;
	}

	public void add(Component component, CellStyle style, int row, int col) {
		add(component, style, row, col, 1, 1);
	}

	public void add(Component component, CellStyle style, int row, int col, int rowSpan, int colSpan) {
		container.add(component, new GridBagConstraints(col, row, colSpan, rowSpan, style.weightx, style.weighty,
				style.anchor, style.fill, style.insets, style.ipadx, style.ipady));
	}
}
