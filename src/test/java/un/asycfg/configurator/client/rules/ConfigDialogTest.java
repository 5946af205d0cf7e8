/*
 * Opens ConfigDialog on field F1 declared under CNF.SADF and checks which status combos show, the
 * status each control writes into the field's content rows, and the cells it writes into GLB. A
 * content row is shortcut, input status, description and type. configure() points MAP at a GLB
 * line and stores GLB as the bytes of an int[lines][4][2]; glb() decodes those bytes again. The
 * dialog's private members are reached by reflection.
 */
package un.asycfg.configurator.client.rules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.junit.After;
import org.junit.Test;

import so.kernel.core.DataField;
import so.kernel.core.DataSet;

import un.asycfg.configurator.D_Cfg;

/** The field configuration dialog on a configured field under CNF.SADF, as the server hands it over. */
public class ConfigDialogTest {
	private final ConfigDialog dialog = new ConfigDialog();
	private final D_Cfg doc = new D_Cfg();
	/**
	 * The field's long name is asycfg.CFG.CNF.SADF.F1, so its path is CNF.SADF.F1, the key
	 * configure() puts in MAP.
	 */
	private final DataField field = doc.declare("CNF.SADF", "F1").de("F1");

	@After
	public void close() {
		// Each test opens its own dialog, which is disposed so that no window is left open.
		dialog.dispose();
	}

	@Test
	public void optionAndControlsOfAFieldWithoutSubdocumentWriteTheirRowAndGlb() throws Exception {
		configure(doc, 0, 1);
		open(new String[][] { { "F1", "0", "Model", "0" }, { "C1", "0", "Declarant", "2" }, { "C2", "1", "Office", "2" } });
		// Label 1 reads Office, the description of row 2, so combo 1 stands for row C2 here.
		assertTrue(combo(0).isVisible() && combo(1).isVisible());
		assertEquals("Office", label(1).getText());

		this.<JCheckBox>member("cbxOptional").doClick();
		combo(1).setSelectedIndex(2);
		String[][] content = (String[][]) field.getContent();
		assertEquals("1", content[0][1]);
		assertEquals("2", content[2][1]);
		int[][] line = glb(doc)[0];
		// Each cell asserted here pairs the row's new status with its type: row 0 gives {1, 0} and
		// row 2 (type 2) gives {2, 2}.
		assertArrayEquals(new int[] { 1, 0 }, line[0]);
		assertArrayEquals(new int[] { 2, 2 }, line[2]);
	}

	@Test
	public void aMapLinePastTheEndOfGlbGrowsItWithTheDefaults() throws Exception {
		configure(doc, 2, 1);
		open(new String[][] { { "F1", "0", "Model", "0" }, { "C1", "0", "Declarant", "2" } });
		combo(0).setSelectedIndex(1);
		int[][][] glb = glb(doc);
		// GLB grows to three lines; cells that were not written hold {1, 0}, and row C1 (status 1,
		// type 2) gives {1, 2}.
		assertEquals(3, glb.length);
		assertArrayEquals(new int[] { 1, 0 }, glb[1][1]);
		assertArrayEquals(new int[] { 1, 2 }, glb[2][1]);
		assertArrayEquals(new int[] { 1, 0 }, glb[2][0]);
	}

	@Test
	public void anImportSubdocumentShowsImportControlsAndWritesItsOwnGlb() throws Exception {
		D_Cfg model = new D_Cfg();
		// Flow 1 marks the model as import.
		model.ds("PTY").de("FLW").setString("1");
		configure(model, 0, 1);
		field.setSubDocument(model);
		open(new String[][] { { "F1", "0", "Export model", "0" }, { "F1", "0", "Import model", "1" },
				{ "C1", "0", "Exporter", "2" }, { "C2", "0", "Importer", "3" } });
		// The export row's combo is hidden while the combo for Importer, row 3, is shown.
		assertFalse(combo(0).isVisible());
		assertTrue(combo(1).isVisible());
		assertEquals("Importer", label(1).getText());

		this.<JCheckBox>member("cbxProhibited").doClick();
		combo(1).setSelectedIndex(1);
		assertEquals("2", ((String[][]) field.getContent())[1][1]);
		int[][] line = glb(model)[0];
		assertArrayEquals(new int[] { 2, 1 }, line[1]);
		assertArrayEquals(new int[] { 1, 3 }, line[3]);
		// Only the subdocument's GLB is written; the parent's GLB was never set, so it stays null.
		assertNull(doc.ds("CNF").ds("SADF").de("GLB").getContent());
	}

	private void open(String[][] content) {
		field.tryToSetContent(content);
		dialog.setFieldData(field);
		dialog.setBoxContent(field, true);
	}

	/** MAP gives F1 that line; GLB has that many lines of four cells. */
	private static void configure(D_Cfg document, int line, int lines) {
		DataSet sadf = document.ds("CNF").ds("SADF");
		HashMap<String, Integer> map = new HashMap<>();
		map.put("CNF.SADF.F1", line);
		sadf.de("MAP").tryToSetContent(map);
		// A new int array is all zeros until the dialog writes its cells.
		sadf.de("GLB").tryToSetContent(ConfigDialog.getBytesFromObject(new int[lines][4][2]));
	}

	private static int[][][] glb(D_Cfg document) {
		return ConfigDialog.getObjectFromBytes((byte[]) document.ds("CNF").ds("SADF").de("GLB").getContent());
	}

	private JComboBox<?> combo(int i) throws Exception {
		return (JComboBox<?>) this.<Vector<?>>member("allCombox").get(i);
	}

	private JLabel label(int i) throws Exception {
		return (JLabel) this.<Vector<?>>member("allLabels").get(i);
	}

	@SuppressWarnings("unchecked")
	private <T> T member(String name) throws Exception {
		Field member = ConfigDialog.class.getDeclaredField(name);
		member.setAccessible(true);
		return (T) member.get(dialog);
	}
}
