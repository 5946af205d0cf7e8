package un.asycfg.configurator.client;

import so.i18n.IntlObj;

import un.adtcommons.client.visual.AWVisualTemplate;

/**
 * Bill of lading settings page of the D_Cfg document. No control is placed on it yet: it shows its
 * title stripe.
 */
public class VP_Bol extends AWVisualTemplate{
   private static final long serialVersionUID = 1L;

// Costruttori ---------------------------------------------------------------------
   public VP_Bol(){
	  super("asycfg",860,850);
	  initVisualControlsI18n();
   }

   protected boolean isBackgroundPaneUsed(){ return true; }

   public void initVisualControls(){
	  addTitleStripeAndFlag(0,0,1020,24,lng("Bill of Lading Standards"));
   }

   public void initFacets(){
   }

   public void initRules(){
   }

   private static String lng(String phrase){ return IntlObj.createMessage("un.asycfg", phrase); }
}
