package un.asycfg.configurator.client;

import so.kernel.client.VisualDocument;

import un.asycfg.configurator.D_Cfg;

/**
 * The visual document that the desktop opens: the configuration document D_Cfg shown with the
 * Manifest form.
 */
public class VD_Cfg extends VisualDocument{
   private static final long serialVersionUID = 1L;

// Costruttori ---------------------------------------------------------------------
   public VD_Cfg(){
	  super(new D_Cfg(),new VF_Man());
   }
}
