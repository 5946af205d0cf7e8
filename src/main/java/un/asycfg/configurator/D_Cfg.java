package un.asycfg.configurator;

import so.i18n.IntlObj;
import so.kernel.core.FinalAction;
import so.kernel.core.KDocument;
import so.kernel.core.KernelEventConstants;

import un.asycfg.configurator.client.rules.R_Chk_Document;

/**
 * The configuration document. MAN holds the manifest settings, IATA the IATA interface settings,
 * SADF the numbered models of SAD declaration, PTY.FLW the flow (0 export, 1 import), and CNF the
 * field configuration of each group: MAP gives a field's row in the GLB matrix.
 */
public class D_Cfg extends KDocument implements C_Cfg {
	public D_Cfg() {
		super("asycfg", "CFG");
		declare("MAN", "EXPRESS", "CXML", "SGL", "DSC", "QTY", "RES", "WBL", "EXP", "CTN", "ADD", "ORG", "PBL", "RDA",
				"ATH", "CGT", "NOTIFICATION");
		declare("MAN.WRO", "SIM", "TRS");
		declare("MAN.CHK", "BOT", "BEF");
		declare("MAN.LEG", "DE1", "DE2", "DE3");
		declare("MAN.GDS", "MODE");
		declare("MAN.GDS.CAT1", "POSTAL", "EXPRESS", "COD");
		declare("MAN.GDS.CAT2", "COD", "VAL", "CUR", "WGT");
		declare("MAN.GDS.CAT3", "COD", "VAL", "CUR", "WGT");
		declare("MAN.GDS.CAT4", "COD");
		declare("IATA.FOLDERS", "MAIN", "TMPDOWNLOADS");
		declare("IATA.DEFAULTS", "CUO", "TPT", "BOL", "MST", "PCK", "USR", "PASSWORD");
		declare("IATA.DEFAULTS.SMTP", "HOST", "PORT", "TLS", "SSL", "EMAIL", "PASSWORD");
		declareNumbered("SADF", model -> model.declare("IDE.TYP", "SAD", "PRC"));
		declare("PTY", "FLW");
		declare("CNF.SADF", "MAP", "GLB");
		setFinalAction(new FinalAction(STORE, lng("Store")));
		addRule(KernelEventConstants.DATA_VERIFY, new R_Chk_Document(this));
	}

	private static String lng(String property) {
		return IntlObj.createMessage("un.asycfg", property);
	}
}
