package so.swing;

import javax.swing.JPasswordField;

/** Stand-in for the host framework's password field. */
public class KPasswordField extends JPasswordField {
}
