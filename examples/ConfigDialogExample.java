// Opens the field configuration dialog for one configured field of the configuration document, as
// the input configuration tab does, and prints the field's content and its GLB cells when the
// dialog is closed. Run after mvn package: java -cp target/classes examples/ConfigDialogExample.java
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.SwingUtilities;

import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import un.asycfg.configurator.D_Cfg;
import un.asycfg.configurator.client.rules.ConfigDialog;

public class ConfigDialogExample {
	public static void main(String[] args) {
		SwingUtilities.invokeLater(() -> {
			// What the configuration server hands over: the field's rows (shortcut, input status,
			// description, type), its row in GLB by MAP, and GLB, one line of three cells.
			D_Cfg doc = new D_Cfg();
			DataSet sadf = doc.declare("CNF.SADF", "F1");
			DataField field = sadf.de("F1");
			field.tryToSetContent(new String[][] {
					{ "F1", "0", "Model of SAD declaration", "0" },
					{ "C1", "1", "Declarant must be registered", "2" },
					{ "C2", "0", "Office of exit must be open", "2" } });
			HashMap<String, Integer> map = new HashMap<>();
			map.put("CNF.SADF.F1", 0);
			sadf.de("MAP").tryToSetContent(map);
			sadf.de("GLB").tryToSetContent(ConfigDialog.getBytesFromObject(new int[1][3][2]));

			ConfigDialog dialog = new ConfigDialog();
			dialog.addComponentListener(new ComponentAdapter() {
				public void componentHidden(ComponentEvent e) {
					System.out.println("content: " + Arrays.deepToString((String[][]) field.getContent()));
					System.out.println("GLB: " + Arrays.deepToString(ConfigDialog.getObjectFromBytes((byte[]) sadf.de("GLB").getContent())));
					System.exit(0);
				}
			});
			dialog.setFieldData(field);
			dialog.setBoxContent(field, true);
		});
	}
}
