/*
 * Runs Store on a fresh D_Cfg and checks the errors its DATA_VERIFY rule reports, each written as
 * its destinations, a colon and its message. Where there are errors, no file is written; in the
 * last test a clean document is stored and then read back. model() fills SAD and PRC of the
 * numbered SADF model reached under that number.
 */
package un.asycfg.configurator.client.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDataSet;

import un.asycfg.configurator.D_Cfg;

/** The document check that Store runs, and what Store keeps. */
public class R_Chk_DocumentTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final D_Cfg doc = new D_Cfg();
	private final DataSet gds = doc.ds("MAN").ds("GDS");

	@Before
	public void storeInFolder() {
		// The file is only resolved, not created, so storeFile.exists() tells whether Store wrote
		// it.
		doc.storeFile = folder.getRoot().toPath().resolve("D_Cfg.txt").toFile();
	}

	@Test
	public void reportsEachSadfModelOfTheSamePairAndSkipsThoseWithAnEmptyPart() {
		model(0, "IM", "4000");
		model(1, "EX", "1000");
		model(2, "IM", "4000");
		model(3, "IM", "");
		model(4, "IM", "");
		// Models 0 and 2 share IM 4000 and are named in one error; models 3 and 4 share IM with an
		// empty PRC and are not reported.
		assertEquals(List.of("SADF.0.IDE.TYP.SAD, SADF.2.IDE.TYP.SAD: Configuration for model of declaration (IM 4000) already exists"),
				doc.doFinalAction());
		assertFalse(doc.storeFile.exists());
	}

	@Test
	public void reportsEqualHouseAndMasterWaybillCodes() {
		doc.ds("IATA").ds("DEFAULTS").de("BOL").setString("740");
		doc.ds("IATA").ds("DEFAULTS").de("MST").setString("740");
		assertEquals(List.of("IATA.DEFAULTS.BOL, IATA.DEFAULTS.MST: Master and house air waybills cannot have the same code"),
				doc.doFinalAction());
	}

	@Test
	public void expressNeedsValueLimitsAndWeightLimitsUnderControlModeZero() {
		doc.ds("MAN").de("EXPRESS").setString("true");
		// With control mode unset, both limits are mandatory for categories 2 and 3, the value
		// errors listed before the weight errors.
		assertEquals(Arrays.asList("MAN.GDS.CAT2.VAL: Value limit for category 2 is mandatory",
				"MAN.GDS.CAT3.VAL: Value limit for category 3 is mandatory",
				"MAN.GDS.CAT2.WGT: Weight limit for category 2 is mandatory",
				"MAN.GDS.CAT3.WGT: Weight limit for category 3 is mandatory"), doc.doFinalAction());
		gds.de("MODE").setString("1");
		// Control mode 1 drops the weight limits and keeps the value limits.
		assertEquals(Arrays.asList("MAN.GDS.CAT2.VAL: Value limit for category 2 is mandatory",
				"MAN.GDS.CAT3.VAL: Value limit for category 3 is mandatory"), doc.doFinalAction());
		assertFalse(doc.storeFile.exists());
	}

	@Test
	public void aValueNeedsItsCurrencyAndACurrencyWithoutValueIsCleared() {
		gds.ds("CAT2").de("VAL").setString("150");
		gds.ds("CAT3").de("CUR").setString("EUR");
		assertEquals(List.of("MAN.GDS.CAT2.VAL, MAN.GDS.CAT2.CUR: Currency code is mandatory"), doc.doFinalAction());
		// The currency of category 3 is cleared even though Store stopped on another error.
		assertEquals("", gds.ds("CAT3").de("CUR").getString());
	}

	@Test
	public void aCleanDocumentIsStoredAndReadBack() {
		doc.ds("MAN").de("EXPRESS").setString("true");
		gds.ds("CAT2").de("VAL").setString("150");
		gds.ds("CAT2").de("CUR").setString("USD");
		gds.ds("CAT3").de("VAL").setString("1000");
		gds.ds("CAT3").de("CUR").setString("EUR");
		gds.de("MODE").setString("1");
		model(0, "IM", "4000");
		model(1, "EX", "1000");
		// An empty error list means the document passed the check and was stored.
		assertTrue(doc.doFinalAction().isEmpty());

		D_Cfg opened = new D_Cfg();
		opened.storeFile = doc.storeFile;
		// Load reads the path=value lines back into a second document, whose flag, code and number
		// are then read through their getters.
		opened.load();
		assertTrue(opened.ds("MAN").de("EXPRESS").getBoolean(false));
		assertEquals("USD", opened.ds("MAN").ds("GDS").ds("CAT2").de("CUR").getString());
		assertEquals(1, opened.ds("MAN").ds("GDS").de("MODE").getInt(0));
		// Both models that were filled are read back under SADF.
		assertEquals(2, ((KNumberedSubDataSet) opened.ds("SADF")).countAll());
		assertEquals("1000", opened.ds("SADF").ds("1").ds("IDE").ds("TYP").de("PRC").getString());
	}

	private void model(int number, String sad, String prc) {
		DataSet typ = doc.ds("SADF").ds(String.valueOf(number)).ds("IDE").ds("TYP");
		typ.de("SAD").setString(sad);
		typ.de("PRC").setString(prc);
	}
}
