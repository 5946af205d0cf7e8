/*
 * Builds the visual document as the desktop opens it and checks the Manifest form's tabs, then
 * checks that page controls and document elements update each other in both directions. The
 * controls are private fields of the pages, reached by reflection under their declared names.
 * page() unwraps a tab, type() sets text and fires the field's action as Enter would, and pick()
 * clicks an entry of an ElfField's option menu.
 */
package un.asycfg.configurator.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.junit.Test;

import so.kernel.client.VisualForm;
import so.kernel.client.elf.ElfField;
import so.kernel.core.DataSet;

/** The Manifest form as the desktop opens it, and the controls of its two settings pages. */
public class VD_CfgTest {
	private final VD_Cfg vd = new VD_Cfg();
	/**
	 * VisualDocument adds the form to the content pane before the final-action button, so
	 * component 0 is the form.
	 */
	private final VisualForm form = (VisualForm) vd.getContentPane().getComponent(0);

	@Test
	public void opensTheManifestFormWithItsFourPagesInOrder() {
		assertEquals("Manifest", vd.getTitle());
		assertEquals(4, form.getTabCount());
		assertTrue(page(0) instanceof VP_Man);
		assertTrue(page(1) instanceof VP_GenMan);
		assertTrue(page(2) instanceof VP_Bol);
		assertTrue(page(3) instanceof VP_Iata);
	}

	@Test
	public void manifestControlsEditTheirElementsUnderMan() throws Exception {
		DataSet man = vd.getDocument().ds("MAN");
		this.<JCheckBox>control(0, "Fld_SGL").doClick();
		assertEquals("true", man.de("SGL").getString());
		man.ds("LEG").de("DE1").setString("7");
		ElfField delay = control(0, "Fld_DE1");
		assertEquals("7", delay.getText());
		// A non-numeric entry is refused: the element keeps 7 and the field is shown 7 again.
		type(delay, "7a");
		assertEquals("7", man.ds("LEG").de("DE1").getString());
		assertEquals("7", delay.getText());
		// Option 1 of the control mode is stored as the text "1".
		pick(control(0, "Fld_ControlMode"), 1);
		assertEquals("1", man.ds("GDS").de("MODE").getString());
		pick(control(0, "Fld_Cat2Cur"), 1);
		assertEquals("USD", man.ds("GDS").ds("CAT2").de("CUR").getString());
		// toString gives the human name the page sets, not the path MAN.SGL.
		assertEquals("Single Bill of lading per declaration", man.de("SGL").toString());
	}

	@Test
	public void iataControlsEditTheirElementsUnderIata() throws Exception {
		DataSet defaults = vd.getDocument().ds("IATA").ds("DEFAULTS");
		type(control(3, "host"), "smtp.example.org");
		assertEquals("smtp.example.org", defaults.ds("SMTP").de("HOST").getString());
		defaults.de("USR").setString("agent");
		assertEquals("agent", this.<ElfField>control(3, "AWUser").getText());
		// Option 3 is stored as code 4, so this menu's stored value is not its index.
		pick(control(3, "defaultModeOfTransport"), 3);
		assertEquals("4", defaults.de("TPT").getString());
	}

	private Object page(int i) {
		// VisualForm.addPage wraps each page in a JScrollPane, so the page is the viewport's view.
		return ((JScrollPane) form.getComponentAt(i)).getViewport().getView();
	}

	@SuppressWarnings("unchecked")
	private <T> T control(int page, String name) throws Exception {
		// getDeclaredField looks only at the page's own class, so renaming a control's field
		// breaks these tests.
		Field field = page(page).getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(page(page));
	}

	private static void type(JTextField field, String text) {
		field.setText(text);
		field.postActionEvent();
	}

	/**
	 * Menu entries are added in the order of the options, so the component at that index is the
	 * option picked.
	 */
	private static void pick(ElfField field, int option) {
		((JMenuItem) field.getComponentPopupMenu().getComponent(option)).doClick();
	}
}
