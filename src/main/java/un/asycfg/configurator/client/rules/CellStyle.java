package un.asycfg.configurator.client.rules;

import java.awt.Insets;

/**
 * How a component sits in its grid cell: the part of a GridBagConstraints that is not its place.
 */
public class CellStyle {
	final double weightx;
	final double weighty;
	final int anchor;
	final int fill;
	final Insets insets;
	final int ipadx;
	final int ipady;

	public CellStyle(double weightx, double weighty, int anchor, int fill, Insets insets, int ipadx, int ipady) {
		this.weightx = weightx;
		this.weighty = weighty;
		this.anchor = anchor;
		this.fill = fill;
		this.insets = insets;
		this.ipadx = ipadx;
		this.ipady = ipady;
	}
}
