package so.kernel.client.elf;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.function.IntConsumer;

import javax.swing.JPopupMenu;
import javax.swing.JTextField;

/**
 * Stand-in for the host framework's input field: a text field that can offer options to pick
 * from, on a click when it is not editable, and on a double or right click.
 */
public class ElfField extends JTextField {
	public void setOptions(String[] options, IntConsumer pick) {
		JPopupMenu menu = new JPopupMenu();
		for (int i = 0; i < options.length; i++) {
			int picked = i;
			menu.add(options[i]).addActionListener(e -> pick.accept(picked));
		}
		setComponentPopupMenu(menu);
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (!isEditable() || e.getClickCount() == 2) {
					menu.show(ElfField.this, 0, getHeight());
				}
			}
		});
	}
}
