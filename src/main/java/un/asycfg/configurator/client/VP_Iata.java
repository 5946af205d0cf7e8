/*
 * Builds the IATA settings page as three bordered groups: external e-mail retrieval, outgoing
 * e-mail (SMTP) settings, and default codes. Every control is a field created once at
 * construction, mostly from elfFieldPool, and the same instances are used twice:
 * initVisualControls places them at absolute coordinates next to their labels, and initFacets
 * binds each one to a value reached from the D_Cfg document through a ds/de chain under the IATA
 * key. Labels and controls are paired only by sharing a y coordinate. initRules adds nothing.
 */
package un.asycfg.configurator.client;

import javax.swing.JCheckBox;

import so.i18n.IntlObj;
import so.kernel.client.elf.ElfField;
import so.swing.KPasswordField;

import un.adtcommons.client.visual.AWVisualTemplate;
import un.asycfg.configurator.D_Cfg;

public class VP_Iata extends AWVisualTemplate{
   private static final long serialVersionUID = 1L;

   /**
    * Fields are transient and come from the shared pool, so they are not part of the serialized
    * state of the page.
    */
   transient private ElfField mainFolder=elfFieldPool.getElfField();
   transient private ElfField tmpDownloadsFolder=elfFieldPool.getElfField();

   transient private ElfField defaultOffice=elfFieldPool.getElfField();
   transient private ElfField defaultModeOfTransport=elfFieldPool.getElfField();
   transient private ElfField defaultAirWaybill=elfFieldPool.getElfField();
   transient private ElfField defaultMasterAirWaybill=elfFieldPool.getElfField();
   transient private ElfField defaultPckCode=elfFieldPool.getElfField();

   transient private ElfField AWUser=elfFieldPool.getElfField();
   /**
    * Passwords use KPasswordField instead of a pooled field, matching the addFacetPassword
    * bindings in initFacets.
    */
   transient private KPasswordField externalMailPasssword=new KPasswordField();
   
   transient private ElfField host=elfFieldPool.getElfField();
   transient private ElfField port=elfFieldPool.getElfField();
   /**
    * Plain checkboxes, bound with addFacetCheck rather than a text facet.
    */
   transient private JCheckBox tls=new JCheckBox();
   transient private JCheckBox ssl=new JCheckBox();
   transient private ElfField sendingEmails=elfFieldPool.getElfField();
   transient private KPasswordField sendingEmailsPasssword=new KPasswordField();
   
   
// Costruttori ---------------------------------------------------------------------
   public VP_Iata(){
	  // Page size is 860 by 850; every control placed below sits inside it, the lowest group
	  // ending at y 620.
	  super("asycfg",860,850);
	  initVisualControlsI18n();
   }

   protected boolean isBackgroundPaneUsed(){ return true; }

   public void initVisualControls(){
	  addTitleStripeAndFlag(0,0,1020,24,lng("IATA Interface Standards"));

	  // Rows in each group are 30 pixels apart. This border spans y 40 to 190 and encloses rows 65
	  // to 155, whose last control ends at 175.
	  addTitledBorder (10,40,850,150,lng("External e-mail retrieval settings"));
	  add(30,65,400,20,lng("Root folder"));
	  add(30,95,400,20,lng("Temporary Emails Downloads"));
	  add(575,65,250,20,mainFolder,lng("IATA root folder"));
	  add(575,95,250,20,tmpDownloadsFolder,lng("Temporary Emails Downloads"));
	  add(30,125,400,20,lng("AW User login for external e-mail retrieval"));
	  add(30,155,400,20,lng("Mailbox password for external e-mail retrieval"));
	  add(725,125,100,20,AWUser,lng("AW User login for external e-mail retrieval"));
	  add(725,155,100,20,externalMailPasssword,lng("Mailbox password for external e-mail retrieval"));
	  
	  // The SMTP rows run from 235 to 385. The border for this group is added after its rows and
	  // spans y 210 to 420.
	  add(30,235,400,20,lng("SMTP mail server name"));
	  add(30,265,400,20,lng("Port number"));
	  add(575,235,250,20,host,lng("SMTP mail server name"));
	  add(725,265,100,20,port,lng("Port number"));
	  add(30,295,400,20,lng("TLS enabled"));
	  add(30,325,400,20,lng("SSL enabled"));
	  add(725,295,100,20,tls,lng(""));
	  add(725,325,100,20,ssl,lng(""));
	  add(30,355,400,20,lng("Email login"));
	  add(30,385,400,20,lng("Email password"));
	  add(575,355,250,20,sendingEmails,lng("Email login"));
	  add(725,385,100,20,sendingEmailsPasssword,lng("Email password"));
	  addTitledBorder (10,210,850,210,lng("Outgoing emails settings"));
	  
	  // Default-code rows run from 465 to 585; the border added after them spans y 440 to 620.
	  add(30,465,400,20,lng("Default customs office code for non-linked airports"));
	  add(30,495,400,20,lng("Mode of transport code for air transport"));
	  add(30,525,400,20,lng("Air waybill code"));
	  add(30,555,400,20,lng("Master air waybill code"));
	  add(30,585,400,20,lng("Package code"));
	  add(725,465,100,20,defaultOffice,lng("Default customs office code for non-linked airports"));
	  add(725,495,100,20,defaultModeOfTransport,lng("Mode of transport code for air transport"));
	  add(725,525,100,20,defaultAirWaybill,lng("Air waybill code"));
	  add(725,555,100,20,defaultMasterAirWaybill,lng("Master air waybill code"));
	  add(725,585,100,20,defaultPckCode,lng("Package code"));
	  addTitledBorder (10,440,850,180,lng("Default Settings"));
   }

   public void initFacets(){
	  // The cast requires the page's document to be a D_Cfg.
	  D_Cfg doc=(D_Cfg)getDocument();

	  addFacetText    (mainFolder,doc.ds("IATA").ds("FOLDERS").de("MAIN"),"AN99");
	  addFacetText    (tmpDownloadsFolder,doc.ds("IATA").ds("FOLDERS").de("TMPDOWNLOADS"),"AN99");
	  // These five default codes use lookup facets. Each binds the field to a value from the
	  // page's own ds chain, and takes its list from doc.htModel with a table name and 0.
	  addFacetHistorize(defaultOffice,ds("IATA").ds("DEFAULTS").de("CUO"),doc.htModel("UN_CUO_TAB",0),"CUO_CODNAM");
	  addFacetHistorize(defaultModeOfTransport,ds("IATA").ds("DEFAULTS").de("TPT"),doc.htModel("UN_MOT_TAB",0),"MOT_CODNAM");
	  addFacetHistorize(defaultAirWaybill,ds("IATA").ds("DEFAULTS").de("BOL"),doc.htModel("UN_TRD_TAB",0),"TRD_CODNAM");
	  addFacetHistorize(defaultMasterAirWaybill,ds("IATA").ds("DEFAULTS").de("MST"),doc.htModel("UN_TRD_TAB",0),"TRD_CODNAM");
	  addFacetHistorize(defaultPckCode,ds("IATA").ds("DEFAULTS").de("PCK"),doc.htModel("UN_PKG_TAB",0),"PCK_CODNAM");
	  addFacetText    (AWUser,doc.ds("IATA").ds("DEFAULTS").de("USR"),"AN35");
	  // Both passwords are stored beside the other values: the mailbox one under DEFAULTS, the
	  // SMTP one under DEFAULTS then SMTP.
	  addFacetPassword(externalMailPasssword,doc.ds("IATA").ds("DEFAULTS").de("PASSWORD"),"X35");
	  addFacetText    (host,doc.ds("IATA").ds("DEFAULTS").ds("SMTP").de("HOST"),"X50");
	  // Port takes a numeric facet with "INT", unlike the text facets around it.
	  addFacetNumeric (port,doc.ds("IATA").ds("DEFAULTS").ds("SMTP").de("PORT"),"INT");
	  addFacetCheck   (tls,doc.ds("IATA").ds("DEFAULTS").ds("SMTP").de("TLS"));
	  addFacetCheck   (ssl,doc.ds("IATA").ds("DEFAULTS").ds("SMTP").de("SSL"));
	  addFacetText    (sendingEmails,doc.ds("IATA").ds("DEFAULTS").ds("SMTP").de("EMAIL"),"X100");
	  addFacetPassword(sendingEmailsPasssword,doc.ds("IATA").ds("DEFAULTS").ds("SMTP").de("PASSWORD"),"X35");
   }

   public void initRules(){
   }
	
   /**
    * Every label and facet description on this page passes through this helper with the fixed
    * first argument.
    */
   private static String lng(String phrase){ return IntlObj.createMessage("un.asycfg", phrase); }
}
