package un.asycfg.configurator.client;

import so.kernel.client.VisualDocument;
import so.kernel.core.KernelEventConstants;

import un.asycfg.configurator.D_Cfg;
import un.asycfg.configurator.client.rules.R_EndOfTransaction;

/**
 * The visual document that the desktop opens: the configuration document D_Cfg shown with the
 * Manifest form. When Store is done, R_EndOfTransaction offers to close it.
 */
public class VD_Cfg extends VisualDocument{
   private static final long serialVersionUID = 1L;

// Costruttori ---------------------------------------------------------------------
   public VD_Cfg(){
	  super(new D_Cfg(),new VF_Man());
	  getDocument().addRule(KernelEventConstants.OPERATION_DONE,new R_EndOfTransaction(this));
   }
}
