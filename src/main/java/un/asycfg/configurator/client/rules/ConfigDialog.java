package un.asycfg.configurator.client.rules;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import so.i18n.IntlObj;
import so.kernel.client.DesktopMain;
import so.kernel.core.DataField;

/**
 * This class is used as main dialog for tab where INPUT configuration is showing
 */
public class ConfigDialog extends JDialog {
    // User interface
    private transient JLabel lblFieldName = new JLabel();
    private transient JCheckBox cbxMandatory = new JCheckBox(lng("Mandatory"));
    private transient JCheckBox cbxOptional = new JCheckBox(lng("Optional"));
    private transient JCheckBox cbxProhibited = new JCheckBox(lng("Prohibited"));
    private transient Vector allLabels = new Vector();
    private transient Vector allCombox = new Vector();
    private transient JLabel lblFieldControls = null;

    private transient boolean firstTime = true;

    private transient DataField data = null;

    // The combo listener of the last setBoxContent call, removed by the next one.
    private transient ActionListener comboListener = null;

    /**
     * Creates a new instance of ConfigDialog
     */
    public ConfigDialog() {
        // The dialog is not modal, so the owner window stays usable while it is open.
        super(DesktopMain.sharedInstance(), false);

        setTitle(lng("Field configuration"));

        createLayout();
        setVisible(false);

        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
            }

            // Closing only hides the dialog, so this one instance and its 20 combo rows are reused
            // by later calls.
            public void windowClosing(WindowEvent e) {
                setVisible(false);
            }
        });

        // Maps the selected option to the stored input code: Mandatory "0", Optional "1",
        // Prohibited "2". The listener also fires on rollover and press. The early return on an
        // unchanged status in checkBoxChanged absorbs those repeats.
        ChangeListener changeListener = new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                JCheckBox checkBox = (JCheckBox) e.getSource();
                if (checkBox == cbxMandatory && checkBox.isSelected()) {
                    checkBoxChanged("0");
                } else {
                    if (checkBox == cbxOptional && checkBox.isSelected()) {
                        checkBoxChanged("1");
                    } else {
                        if (checkBox == cbxProhibited && checkBox.isSelected()) {
                            checkBoxChanged("2");
                        }
                    }
                }
            }
        };

        cbxMandatory.addChangeListener(changeListener);
        cbxOptional.addChangeListener(changeListener);
        cbxProhibited.addChangeListener(changeListener);
    }

    private void createLayout() {
        JPanel panel = (JPanel) this.getContentPane();
        panel.setBorder(new EmptyBorder(6, 6, 6, 6));

        GridBagLayout layout = new GridBagLayout();
        panel.setLayout(layout);

        panel.setOpaque(true);
        panel.setBackground(new Color(235, 237, 243));

        lblFieldName = new JLabel(lng("Model of SAD declaration"));
        lblFieldName.setForeground(new Color(152, 72, 164));

        JLabel lblFieldInput = new JLabel(lng("Input configuration:"));
        lblFieldControls = new JLabel(lng("Control(s)"));

        cbxMandatory.setOpaque(false);
        cbxOptional.setOpaque(false);
        cbxProhibited.setOpaque(false);

        // The group makes the three check boxes mutually exclusive, like radio buttons.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(cbxMandatory);
        buttonGroup.add(cbxOptional);
        buttonGroup.add(cbxProhibited);
        // The constructor calls createLayout before adding the change listeners, so this default
        // selection never reaches checkBoxChanged.
        cbxMandatory.setSelected(true);

        // Stili
        CellStyle titleStyle = new CellStyle(0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH, new Insets(12, 2, 2, 2), 2, 0);
        CellStyle fixStyle = new CellStyle(0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 2, 4);
        CellStyle fixStyle2ndCol = new CellStyle(0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(2, 12, 2, 2), 2, 4);

        XGridBag g = new XGridBag(panel);

        g.add(lblFieldName, titleStyle, 0, 0, 1, 5);
        g.add(lblFieldInput, fixStyle, 1, 0);
        g.add(cbxMandatory, fixStyle2ndCol, 1, 1);
        g.add(cbxOptional, fixStyle2ndCol, 2, 1);
        g.add(cbxProhibited, fixStyle2ndCol, 3, 1);
        g.add(lblFieldControls, fixStyle, 4, 0, 1, 4);

        JComboBox combo;
        JLabel lab;

        // There is a fixed pool of 20 combo/label pairs. Control rows past the twentieth are never
        // shown. Combo i edits content row i + nbOut, as the action listener in setBoxContent maps it.
        // The pairs sit from grid row 5, below the title, the three input options and the controls
        // heading.
        for (int i = 0; i < 20; i++) {
            allCombox.add(i, createControlBox());
            allLabels.add(i, createControllabel(""));

            combo = (JComboBox) allCombox.get(i);
            g.add(combo, fixStyle, i + 5, 0, 1, 1);

            lab = (JLabel) allLabels.get(i);
            g.add(lab, fixStyle2ndCol, i + 5, 1, 1, 4);
        }

        setResizable(false);
        setLocationRelativeTo(null);
    }

    /**
     * This is called when new event is raised in the tab for model configuration
     *
     * @param data Field Data selected in the tab
     */
    public void setFieldData(DataField data) {
        if (data == null) {
            return;
        }

        this.data = data;

        // Each content row holds shortcut, input status, description and type in columns 0 to 3.
        String[][] dataContent = (String[][]) data.getContent();
        if ((dataContent == null) || (dataContent.length == 0)) return;

        lblFieldName.setText(dataContent[0][2]);
        pack();

        // setLocationRelativeTo ran before the first pack, while the size was still zero, so the
        // top-left corner sits at the screen centre. Moving back by half the packed size centres
        // the dialog. For example, a 300x400 dialog moves 150 left and 200 up. This happens only
        // once, so later moves by the user are kept.
        if (firstTime) {
            firstTime = false;

            Dimension dim = getSize();
            Point origin = getLocation();
            origin.x -= dim.width / 2;
            origin.y -= dim.height / 2;

            setLocation(origin);
        }

        // Only this method shows the dialog; the other setters just refresh it.
        if (!isVisible()) {
            setVisible(true);
        }
    }

    /**
     * This is called when new event is raised in the tab for input configuration
     * As KeyField data can use subdocument in 'CONF'
     *
     * @param data Field Data selected in the tab
     * @param flag DOCUMENT parameter
     */
    public void setFieldDataTab(DataField data, boolean flag) {
        if (data == null) {
            return;
        }

        // The flag decides whether the input options can be edited.
        if (flag) {
            cbxMandatory.setEnabled(true);
            cbxOptional.setEnabled(true);
            cbxProhibited.setEnabled(true);
        } else {
            cbxMandatory.setEnabled(false);
            cbxOptional.setEnabled(false);
            cbxProhibited.setEnabled(false);
        }

        this.data = data;

        String[][] dataContent = (String[][]) data.getContent();
        if ((dataContent == null) || (dataContent.length == 0)) return;

        // If data has got sub document then set this name in the group box
        // else set simple field name
        if (data.getSubDocument() != null) {
            // FLW must be a decimal row index ("0" export, "1" import) and must exist in the
            // content. Otherwise parsing or indexing throws.
            String flow = data.getSubDocument().ds("PTY").de("FLW").getString("0").trim();
            int flowInteger = Integer.parseInt(flow, 10);
            lblFieldName.setText(dataContent[flowInteger][2]);
        } else {
            lblFieldName.setText(dataContent[0][2]);
        }

        pack();
    }

    /**
     * This is called when new event is raised in the tab for input configuration
     * To set valid component data
     *
     * @param data Field Data
     * @param flag DOCUMENT parameter
     */
    public void setBoxContent(DataField data, boolean flag) {
        if (data == null) {
            return;
        }

        if (flag) {
            cbxMandatory.setEnabled(true);
            cbxOptional.setEnabled(true);
            cbxProhibited.setEnabled(true);
        } else {
            cbxMandatory.setEnabled(false);
            cbxOptional.setEnabled(false);
            cbxProhibited.setEnabled(false);
        }

        this.data = data;

        String dataContent[][] = (String[][]) data.getContent();
        if ((dataContent == null) || (dataContent.length == 0)) return;

        boolean flagSad = true;
        String flow = "";
        int flowInteger = 0;
        // If data has got sub document then read its flow
        if (data.getSubDocument() != null) {
            // flagSad is false when the flow row's type differs from the flow. In that case the
            // radio selection is left as it was, and checkBoxChanged does not write.
            flow = data.getSubDocument().ds("PTY").de("FLW").getString("0").trim();

            // 0 = EXPORT
            // 1 = IMPORT
            flowInteger = Integer.parseInt(flow, 10);

            // If state is sub document Point at SAD field in MODEL DECLARATION
            flagSad = dataContent[flowInteger][3].equals(flow);
        }

        // Check radio buttons for INPUT conditions
        if (dataContent[flowInteger][1].equals("0") && flagSad) {
            // Selecting here fires the change listener. checkBoxChanged then returns early,
            // because the stored status already equals the new one.
            cbxMandatory.setSelected(true);
        } else {
            if (dataContent[flowInteger][1].equals("1") && flagSad) {
                cbxOptional.setSelected(true);
            } else {
                if (dataContent[flowInteger][1].equals("2") && flagSad) {
                    cbxProhibited.setSelected(true);
                }
            }
        }

        int val = 0;

        // if data is not in sub document
        if (data.getSubDocument() == null) {
            if (dataContent.length > 2) // top two entries is radio button options
            {
                lblFieldControls.setVisible(true);
            } else {
                lblFieldControls.setVisible(false);
            }
        } else {
            // Counts control rows from index 2 whose type is export ("2") or import ("3"). The
            // controls heading is hidden when the current flow has none.
            int counterExport = 0;
            int counterImport = 0;
            // else check combo boxes

            // If 'SAD' value is not same then box label must be hidden!
            for (int i = 2; i < dataContent.length; i++) {
                // count field rows with EXPORT type
                if (dataContent[i][3].equals("2")) {
                    counterExport = counterExport + 1;
                }

                // count field rows with IMPORT type
                if (dataContent[i][3].equals("3")) {
                    counterImport = counterImport + 1;
                }
            }

            if ((counterExport == 0 && flow.equals("0")) || (counterImport == 0 && flow.equals("1"))) {
                lblFieldControls.setVisible(false);
            } else {
                lblFieldControls.setVisible(true);
            }
        }

        JComboBox combo = null;
        JLabel lb = null;

        // This is the first content row used for control i: 2 with a subdocument, 1 without.
        final int nbOut;

        //If subdocument exist, two rows are generated at the beginning which are not used
        if (data.getSubDocument() != null) {
            nbOut = 2;
        } else {
            nbOut = 1;
        }

        // Maps combo index i to content row i + nbOut and passes the new selected index as the status.
        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JComboBox jcombo = (JComboBox) e.getSource();

                for (int i = 0; i < allCombox.size(); i++) {
                    if (jcombo == allCombox.get(i)) {
                        jComboChanged(jcombo.getSelectedIndex(), i + nbOut);
                    }
                }
            }
        };

        for (int i = 0; i < 20; i++) {
            combo = (JComboBox) allCombox.get(i);
            lb = (JLabel) allLabels.get(i);
            // The previous call's listener maps this combo with its own field's first row.
            combo.removeActionListener(comboListener);

            if (i < dataContent.length - nbOut) {
                val = Integer.parseInt(dataContent[i + nbOut][1], 10);

                int expImp = 0;

                if (dataContent[i + nbOut][3] != null) {
                    expImp = Integer.parseInt(dataContent[i + nbOut][3], 10);

                    // A control row is shown only when its type equals flow + 2. Flow 0 (export)
                    // shows type 2 rows, and flow 1 (import) shows type 3 rows.
                    if ((flowInteger + 2) == expImp) {
                        // The stored status must be 0 to 2 (Off, On, Warning), or setSelectedIndex
                        // throws. No listener is attached yet, so nothing is written.
                        combo.setSelectedIndex(val);
                        combo.setVisible(true);

                        if (flag) {
                            combo.setEnabled(true);
                        } else {
                            combo.setEnabled(false);
                        }

                        lb.setVisible(true);
                        lb.setText(dataContent[i + nbOut][2]);
                        combo.addActionListener(actionListener);
                    } else {
                        combo.setVisible(false);
                        lb.setVisible(false);
                    }
                } else {
                    combo.setSelectedIndex(val);
                    combo.setVisible(true);

                    if (flag) {
                        combo.setEnabled(true);
                    } else {
                        combo.setEnabled(false);
                    }

                    lb.setVisible(true);
                    lb.setText(dataContent[i + nbOut][2]);
                    combo.addActionListener(actionListener);
                }
            } else {
                combo.setVisible(false);
                lb.setVisible(false);
            }
        }

        comboListener = actionListener;

        pack();
    }

    private JComboBox createControlBox() {
        // Item index equals the stored status: Off 0, On 1, Warning 2.
        JComboBox controlBox = new JComboBox(new String[]{lng("Off"), lng("On"), lng("Warning")});
        controlBox.setEditable(false);

        Dimension size = controlBox.getPreferredSize();
        // The height is fixed at 17 pixels whatever the look and feel reports.
        size.height = 17;
        controlBox.setPreferredSize(size);

        return controlBox;
    }

    private JLabel createControllabel(String text) {
        JLabel label = new JLabel(text);
        label.setOpaque(false);
        label.setForeground(Color.BLACK);
        return label;
    }

    private void checkBoxChanged(String status) {
        if (data == null) {
            return;
        }

        // String[0][0] = FIELD/BOX SHORTCUT
        // String[0][1] = Input (Mandatory/Optional/Prohibit) - matrix position
        // String[0][2] = Field/Box Description
        // String[0][3] = Field type (0=master, 1=house, 2=export, 3=import)
        String[][] dataContent = (String[][]) data.getContent();

        if ((dataContent == null) || (dataContent.length == 0)) return;

        String flow = "0";

        // Point at row with INPUT condition data
        int flowInteger = 0;
        int type = 0;

        boolean flagSad = true;

        // If data has got sub document then take flow and type from it
        if (data.getSubDocument() != null) {
            flow = data.getSubDocument().ds("PTY").de("FLW").getString("0").trim();

            // 0 = EXPORT
            // 1 = IMPORT
            flowInteger = Integer.parseInt(flow, 10);

            // The type comes from the flow row and is written into GLB together with the status.
            type = Integer.parseInt(dataContent[flowInteger][3], 10);

            // If state is sub document Point at SAD field in MODEL DECLARATION
            flagSad = dataContent[flowInteger][3].equals(flow);
        }

        // Point at row with INPUT condition data
        flowInteger = Integer.parseInt(flow, 10);

        // If nothing changed return!
        if (dataContent[flowInteger][1].equals(status)) {
            // No write when the status is unchanged, so repeated listener calls do not rewrite
            // GLB.
            return;
        }

        // Change content
        if (flagSad) {
            dataContent[flowInteger][1] = status;
            data.tryToSetContent(dataContent);

            updateGeneral(status, flowInteger, type);
        }
    }

    /**
     * The position is the content row (combo index + nbOut) and is also used as the GLB column. It
     * runs only from the combo listener, which is attached after data is set.
     */
    private void jComboChanged(int status, int position) {
        // String[0][0] = FIELD/BOX SHORTCUT
        // String[0][1] = Input (Mandatory/Optional/Prohibit) - matrix position
        // String[0][2] = Field/Box Description
        // String[0][3] = Field/Box type
        String[][] dataContent = (String[][]) data.getContent();

        if ((dataContent == null) || (dataContent.length == 0)) return;

        // saved at matrix table
        String statusS = "" + status;

        // if nothing changed return!
        if (dataContent[position][1].equals(statusS)) {
            return;
        }

        int type = 0;

        if (dataContent[position][3] != null) {
            type = Integer.parseInt(dataContent[position][3], 10);
        }

        // Change content
        dataContent[position][1] = statusS;
        data.tryToSetContent(dataContent);

        updateGeneral(statusS, position, type);
    }

    // Set values in 'MAP' and 'GLB' fields in CNF document
    private void updateGeneral(String status, int col, int type) {
        // GROUP (e.g. EXD)
        Object[] names = data.getNames();
        String name = "";
        HashMap map = null;
        byte[] bytes = null;

        // If exist: take sub document from versioned tab, else take it from normal tab
        if (data.getSubDocument() != null) {
            // With a subdocument the SADF group is always used; otherwise the group is taken from
            // the fourth name.
            name = "SADF";

            map = (HashMap) data.getSubDocument().ds("CNF").ds(name).de("MAP").getContent();
            bytes = (byte[]) data.getSubDocument().ds("CNF").ds(name).de("GLB").getContent();
        } else {
            name = names[3].toString();

            map = (HashMap) data.getDocument().ds("CNF").ds(name).de("MAP").getContent();
            bytes = (byte[]) data.getDocument().ds("CNF").ds(name).de("GLB").getContent();
        }

        int dbConfig[][][] = (int[][][]) getObjectFromBytes(bytes);

        // Get number of row from MAP
        int line = ((Integer) map.get(getKey(data))).intValue();
        // Get correct status value
        int val = Integer.parseInt(status, 10);

        // if GLB need to be reallocated to bi longer size
        // after field conf changes
        if (dbConfig.length <= line) {
            // For example, with 3 lines and line 5, the array grows to 6 lines and lines 3 to 5
            // are initialised. Inner sizes come from line 0, so GLB needs at least one line.
            int oldLength = dbConfig.length;

            // create and copy new
            int dbConfigTemp[][][] = new int[line + 1][dbConfig[0].length][dbConfig[0][0].length];

            // Only the references to existing lines are copied; their contents keep their values.
            System.arraycopy(dbConfig, 0, dbConfigTemp, 0, dbConfig.length);

            dbConfig = dbConfigTemp;

            // initializing GLB, Mandatory configuration is ALWAYS default!
            for (int i = oldLength; i <= line; i++) {
                // set default value for MANDATORY, all other are disabled by default
                for (int j = 0; j < dbConfig[0].length; j++) {
                    // for all fields
                    for (int k = 0; k < dbConfig[0][0].length; k++) {
                        if (k == 0) {
                            // New cells default to status 1 in slot 0 and 0 elsewhere.
                            dbConfig[i][j][k] = 0x01;
                        } else {
                            dbConfig[i][j][k] = 0x00;
                        }
                    }
                }
            }
        }

        // modification of field
        dbConfig[line][col][0] = val;
        // modification of type (EXPORT, IMPORT, etc)
        dbConfig[line][col][1] = type;
        // The whole array is reserialized and stored back into the same GLB it was read from.
        byte[] bytesModified = getBytesFromObject(dbConfig);

        // if there is added old document, change value in the old document
        if (data.getSubDocument() != null) {
            data.getSubDocument().ds("CNF").ds("SADF").de("GLB").tryToSetContent(bytesModified);
        } else {
            data.getDocument().ds("CNF").ds(name).de("GLB").tryToSetContent(bytesModified);
        }
    }

    // get object from bytes array
    public static int[][][] getObjectFromBytes(byte[] bytes) {
        // Null bytes give null. Read or class errors are printed and also give null.
        if (bytes == null) {
            return null;
        }

        int[][][] object = null;

        try {
            // get the array back from bytes array
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            ObjectInputStream ois = new ObjectInputStream(bais);
            object = (int[][][])ois.readObject();
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        }

        return object;
    }

    // get bytes array (for i.e. GLB constants) from object
    public static byte[] getBytesFromObject(int[][][] object) {
        // Returns null if serialization fails.
        byte[] result = null;

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(baos);
            out.writeObject(object);
            out.flush();

            result = baos.toByteArray();

            out.close();
            baos.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return result;
    }

    // get key from Data
    private String getKey(DataField data) {
        // The key is the long name from the first "CNF" onward; for "A.CNF.B" it is "CNF.B". It is
        // empty when "CNF" is absent.
        String datalong = data.getLongName();
        int i = datalong.indexOf("CNF");

        if (i == -1) return "";

        return datalong.substring(i);
    }

    private static String lng(String property) {
        return IntlObj.createMessage("un.asycfg", property);
    }

} // End of the class
