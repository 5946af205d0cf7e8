package un.adtcommons.client.visual;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.function.Predicate;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import so.kernel.client.elf.ElfField;
import so.kernel.client.elf.ElfFieldPool;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KDocument;
import so.swing.KPasswordField;

/**
 * Stand-in for the host framework's page template: controls placed at fixed bounds, and facets
 * that bind a control to a data field both ways. A control shows the field's value and each
 * change of it; what is typed is stored when the control is left or Enter is pressed, or refused
 * (the stored value shows again) when the facet does not accept it.
 */
public abstract class AWVisualTemplate extends JPanel {
	protected ElfFieldPool elfFieldPool = new ElfFieldPool();
	private final Dimension size;
	private KDocument document;

	public AWVisualTemplate(String module, int width, int height) {
		super(null);
		size = new Dimension(width, height);
	}

	protected boolean isBackgroundPaneUsed() {
		return false;
	}

	public void initVisualControlsI18n() {
		if (isBackgroundPaneUsed()) {
			setBackground(new Color(235, 237, 243));
		}
		initVisualControls();
	}

	public abstract void initVisualControls();

	public abstract void initFacets();

	public abstract void initRules();

	/** Binds the page to the document: its facets, then its rules. */
	public void bind(KDocument document) {
		this.document = document;
		initFacets();
		initRules();
	}

	public KDocument getDocument() {
		return document;
	}

	public DataSet ds(String name) {
		return document.ds(name);
	}

	/** The declared size, grown to hold every control. */
	public Dimension getPreferredSize() {
		Rectangle all = new Rectangle(size);
		for (Component c : getComponents()) {
			all = all.union(c.getBounds());
		}
		return new Dimension(all.width + 10, all.height + 10);
	}

	public void add(int x, int y, int w, int h, String text) {
		add(x, y, w, h, new JLabel(text), "");
	}

	public void add(int x, int y, int w, int h, JComponent component, String tooltip) {
		component.setBounds(x, y, w, h);
		if (!"".equals(tooltip)) {
			component.setToolTipText(tooltip);
		}
		add(component);
	}

	/** A titled frame around controls, kept behind them. */
	public void addTitledBorder(int x, int y, int w, int h, String title) {
		JPanel border = new JPanel();
		border.setOpaque(false);
		border.setBorder(BorderFactory.createTitledBorder(title));
		add(x, y, w, h, border, "");
		setComponentZOrder(border, getComponentCount() - 1);
	}

	/** The page's title stripe, which also names its tab; the flag has no picture here. */
	public void addTitleStripeAndFlag(int x, int y, int w, int h, String title) {
		JLabel stripe = new JLabel(" " + title);
		stripe.setOpaque(true);
		stripe.setBackground(new Color(160, 22, 103));
		stripe.setForeground(Color.WHITE);
		stripe.setFont(stripe.getFont().deriveFont(Font.BOLD));
		add(x, y, w, h, stripe, "");
		setName(title);
	}

	public void addFacetText(ElfField field, DataField data, String format) {
		bindText(field, data, format);
	}

	public void addFacetPassword(KPasswordField field, DataField data, String format) {
		bindText(field, data, format);
	}

	public void addFacetNumeric(ElfField field, DataField data, String format) {
		bind(field, data, text -> text.matches("-?\\d*"));
	}

	public void addFacetNumericPositive(ElfField field, DataField data, String format) {
		bind(field, data, text -> text.matches("(\\d+(\\.\\d*)?)?"));
	}

	public void addFacetCheck(JCheckBox box, DataField data) {
		Runnable show = () -> box.setSelected(data.getBoolean(false));
		data.addListener(show);
		show.run();
		box.addActionListener(e -> data.setString(String.valueOf(box.isSelected())));
	}

	/** The field shows the picked option; the data field stores its index. */
	public void addFacetChoice(ElfField field, DataField data, String[] options) {
		field.setEditable(false);
		Runnable show = () -> {
			int i = data.getInt(-1);
			field.setText(i >= 0 && i < options.length ? options[i] : "");
		};
		data.addListener(show);
		show.run();
		field.setOptions(options, i -> data.setString(String.valueOf(i)));
	}

	/** The field keeps the typed code, and offers the table's rows to pick a code from. */
	public void addFacetHistorize(ElfField field, DataField data, TableModel table, String columns) {
		bind(field, data, text -> true);
		String[] rows = new String[table.getRowCount()];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = table.getValueAt(i, 0) + "  " + table.getValueAt(i, 1);
		}
		field.setOptions(rows, i -> data.setString(String.valueOf(table.getValueAt(i, 0))));
	}

	/** A text format such as AN35 or X100 ends with the maximum length. */
	private void bindText(JTextField field, DataField data, String format) {
		int max = Integer.parseInt(format.replaceAll("\\D", ""));
		bind(field, data, text -> text.length() <= max);
	}

	private void bind(JTextField field, DataField data, Predicate<String> accepts) {
		Runnable show = () -> field.setText(data.getString(""));
		data.addListener(show);
		show.run();
		ActionListener store = e -> {
			if (accepts.test(field.getText())) {
				data.setString(field.getText());
			} else {
				show.run();
			}
		};
		field.addActionListener(store);
		field.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				store.actionPerformed(null);
			}
		});
	}
}
