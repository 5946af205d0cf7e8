/*
 * Checks a configuration document whenever the rule is applied and reports problems through
 * setError. It flags declaration models that share the same SAD type and procedure pair. It flags
 * default house and master air waybill codes that are identical. It also checks the goods limits
 * for categories 2 and 3: when EXPRESS is present and true, value limits are required, and weight
 * limits are required too when the control mode is below 1. A value with no currency is reported
 * as an error, while a currency with no value is cleared without a message.
 */
package un.asycfg.configurator.client.rules;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.MessageDestination;
import so.kernel.core.Rule;

import un.asycfg.configurator.D_Cfg;

public class R_Chk_Document extends Rule {
	private D_Cfg doc;
	
	public R_Chk_Document (D_Cfg doc) {
		this.doc = doc;
	}
	
	public void apply(KernelEvent e) {
		// Keys are "SAD PRC" patterns, and each value lists the SAD fields of the models that
		// produce that pattern.
		HashMap<String, ArrayList<DataField>> map = new HashMap<String, ArrayList<DataField>>();
		KNumberedSubDataSet ksd = (KNumberedSubDataSet)doc.ds("SADF");
		boolean duplicity = false;
		
		for (int i = 0; i < ksd.countAll(); i++) {
			DataSet model = (DataSet)ksd.getAllAt(i);
			DataField typ = model.ds("IDE").ds("TYP").de("SAD");
			DataField prc = model.ds("IDE").ds("TYP").de("PRC");
			// Models with an empty SAD or PRC are skipped, so they can never clash. For example,
			// two models with SAD "A" and PRC "B" both map to "A B". The second one finds the
			// existing list, sets duplicity, and leaves a list of size 2.
			if (!"".equals(typ.getString("")) && (!"".equals(prc.getString("")))) {
				String pattern = "" + typ.getString() + " " + prc.getString();
				ArrayList<DataField> list = map.get(pattern);
				if (list == null) {
					list = new ArrayList<DataField>();
				} else {
					duplicity = true;
				}
				list.add(typ);
				map.put(pattern, list);
			}
		}
		
		// One error is raised for each pattern shared by more than one model, and it is attached
		// to every SAD field in that pattern.
		if (duplicity) {
			for (String key : map.keySet()) {
				ArrayList<DataField> list = map.get(key);
				if (list.size() > 1) {
					setError(
						getList(list.toArray(new DataField[0])),
						MessageFormat.format(lng("Configuration for model of declaration ({0}) already exists"), key));
				}
			}
		}
		
		String defaultWaybillCode = doc.ds("IATA").ds("DEFAULTS").de("BOL").getString("");
		String defaultMasterWaybillCode = doc.ds("IATA").ds("DEFAULTS").de("MST").getString("");
		// Both codes must be non-empty before they are compared, so two blank defaults never
		// produce an error. The error is attached to both fields.
		if (!"".equals(defaultWaybillCode) && !"".equals(defaultMasterWaybillCode) && defaultMasterWaybillCode.equals(defaultWaybillCode)) {
			MessageDestination md = getList(new MessageDestination[] {
					doc.ds("IATA").ds("DEFAULTS").de("BOL"),
					doc.ds("IATA").ds("DEFAULTS").de("MST")});
			setError(md, lng("Master and house air waybills cannot have the same code"), md, KernelEventConstants.DATA_VERIFY);
		}
		
		String cat2Cur = doc.ds("MAN").ds("GDS").ds("CAT2").de("CUR").getString("");
		String cat2Val = doc.ds("MAN").ds("GDS").ds("CAT2").de("VAL").getString("");
		String cat3Cur = doc.ds("MAN").ds("GDS").ds("CAT3").de("CUR").getString("");
		String cat3Val = doc.ds("MAN").ds("GDS").ds("CAT3").de("VAL").getString("");
		// The null check lets documents without an EXPRESS field skip the express checks entirely.
		if (doc.ds("MAN").de("EXPRESS") != null) {
			boolean expressEnabled = doc.ds("MAN").de("EXPRESS").getBoolean(false);
			if (expressEnabled) {
				// Category 2
				if ("".equals(cat2Val)) {
					setError(doc.ds("MAN").ds("GDS").ds("CAT2").de("VAL"),
							lng("Value limit for category 2 is mandatory"),
							doc.ds("MAN").ds("GDS").ds("CAT2").de("VAL"), KernelEventConstants.DATA_VERIFY);
				}
				// Category 3
				if ("".equals(cat3Val)) {
					setError(doc.ds("MAN").ds("GDS").ds("CAT3").de("VAL"),
							lng("Value limit for category 3 is mandatory"),
							doc.ds("MAN").ds("GDS").ds("CAT3").de("VAL"), KernelEventConstants.DATA_VERIFY);
				}
				// control mode
				Integer controlMode = doc.ds("MAN").ds("GDS").de("MODE").getInt(0);
				// Mode 0, which is also the default when MODE is unset, requires weight limits.
				// Any mode of 1 or higher does not.
				if (controlMode < 1) {
					String cat2Wgt = doc.ds("MAN").ds("GDS").ds("CAT2").de("WGT").getString("");
					if ("".equals(cat2Wgt)) {
						setError(doc.ds("MAN").ds("GDS").ds("CAT2").de("WGT"),
								lng("Weight limit for category 2 is mandatory"),
								doc.ds("MAN").ds("GDS").ds("CAT2").de("WGT"), KernelEventConstants.DATA_VERIFY);
					}
					String cat3Wgt = doc.ds("MAN").ds("GDS").ds("CAT3").de("WGT").getString("");
					if ("".equals(cat3Wgt)) {
						setError(doc.ds("MAN").ds("GDS").ds("CAT3").de("WGT"),
								lng("Weight limit for category 3 is mandatory"),
								doc.ds("MAN").ds("GDS").ds("CAT3").de("WGT"), KernelEventConstants.DATA_VERIFY);
					}
				}
			}
		}
		// The currency checks below run whether or not the express flag is set.
		if (!"".equals(cat2Val) && "".equals(cat2Cur)) {
			MessageDestination md = getList(new MessageDestination[] {
					doc.ds("MAN").ds("GDS").ds("CAT2").de("VAL"),
					doc.ds("MAN").ds("GDS").ds("CAT2").de("CUR")});
			setError(md, lng("Currency code is mandatory"), md, KernelEventConstants.DATA_VERIFY);
		}
		// A currency with no value is cleared silently instead of being reported.
		if (!"".equals(cat2Cur) && "".equals(cat2Val)) {
			doc.ds("MAN").ds("GDS").ds("CAT2").de("CUR").setString("");
		}
		if (!"".equals(cat3Val) && "".equals(cat3Cur)) {
			MessageDestination md = getList(new MessageDestination[] {
					doc.ds("MAN").ds("GDS").ds("CAT3").de("VAL"),
					doc.ds("MAN").ds("GDS").ds("CAT3").de("CUR")});
			setError(md, lng("Currency code is mandatory"), md, KernelEventConstants.DATA_VERIFY);
		}
		if (!"".equals(cat3Cur) && "".equals(cat3Val)) {
			doc.ds("MAN").ds("GDS").ds("CAT3").de("CUR").setString("");
		}
		
	}
	
	private static String lng(String property) {
		return IntlObj.createMessage("un.asycfg", property);
	}
}
