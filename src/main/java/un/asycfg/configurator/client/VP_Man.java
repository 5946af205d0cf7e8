/*
 * Builds the Manifest standards page of the configurator. Controls are created as transient fields
 * at construction, mostly checkboxes plus pooled ElfFields for text, numeric and lookup input.
 * initVisualControls lays them out by absolute coordinates in three bordered areas: manifest
 * switches, legal depot delays, and goods categories 1 to 4. initFacets then binds each of the
 * same instances to a value reached from the D_Cfg document through a ds/de chain under MAN.
 * initRules sets human names on most of the switch elements, repeating their labels.
 */
package un.asycfg.configurator.client;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.Line2D;

import javax.swing.JCheckBox;

import so.i18n.IntlObj;
import so.kernel.client.elf.ElfField;

import un.adtcommons.client.visual.AWVisualTemplate;
import un.asycfg.configurator.C_Cfg;
import un.asycfg.configurator.D_Cfg;

   public class VP_Man extends AWVisualTemplate implements C_Cfg
{
// Campi di input -----------------------------------------------------------------
    transient private JCheckBox Fld_Assignment=new JCheckBox();
    transient private JCheckBox Fld_Iata_cxml=new JCheckBox();
    transient private JCheckBox Fld_SGL=new JCheckBox();
    transient private JCheckBox Fld_DSC=new JCheckBox();
    transient private JCheckBox Fld_QTY=new JCheckBox();
    transient private JCheckBox Fld_RES=new JCheckBox();
    transient private JCheckBox Fld_SIM=new JCheckBox();
    transient private JCheckBox Fld_BOT=new JCheckBox();
    transient private JCheckBox Fld_WBL=new JCheckBox();
    transient private JCheckBox Fld_BEF=new JCheckBox();
    transient private JCheckBox Fld_EXP=new JCheckBox();
    transient private JCheckBox Fld_TRS=new JCheckBox();
    transient private JCheckBox Fld_CTN=new JCheckBox();
    transient private JCheckBox Fld_ADD=new JCheckBox();
    /**
     * DE1 to DE3 hold the three legal depot delays; ATH holds the offices for the ULD container
     * check. They are placed in initVisualControls and bound in initFacets.
     */
    transient private ElfField  Fld_DE1=elfFieldPool.getElfField();
    transient private ElfField  Fld_ATH=elfFieldPool.getElfField();
    transient private ElfField  Fld_DE2=elfFieldPool.getElfField();
    transient private ElfField  Fld_DE3=elfFieldPool.getElfField();
    transient private JCheckBox Fld_ORG=new JCheckBox();
    transient private JCheckBox Fld_PBL=new JCheckBox();
    transient private JCheckBox Fld_RDA=new JCheckBox();
    transient private JCheckBox Fld_CGT=new JCheckBox();

    transient private JCheckBox Fld_ExpressCourier=new JCheckBox();
    transient private JCheckBox Fld_Notification=new JCheckBox();
    
    /**
     * Goods category inputs: category 1 has only codes, categories 2 and 3 add value, currency and
     * weight limit, and category 4 has one code.
     */
    transient private ElfField Fld_Cat1Post=elfFieldPool.getElfField();
    transient private ElfField Fld_Cat1Express=elfFieldPool.getElfField();
    transient private ElfField Fld_Cat1Code=elfFieldPool.getElfField();
    transient private ElfField Fld_Cat2Code=elfFieldPool.getElfField();
    transient private ElfField Fld_Cat2Val=elfFieldPool.getElfField();
    transient private ElfField Fld_Cat2Cur=elfFieldPool.getElfField();
    transient private ElfField Fld_Cat2Wgt=elfFieldPool.getElfField();
    transient private ElfField Fld_Cat3Code=elfFieldPool.getElfField();
    transient private ElfField Fld_Cat3Val=elfFieldPool.getElfField();
    transient private ElfField Fld_Cat3Cur=elfFieldPool.getElfField();
    transient private ElfField Fld_Cat3Wgt=elfFieldPool.getElfField();
    transient private ElfField Fld_Cat4Code=elfFieldPool.getElfField();
    /**
     * Taken from getKTextField, unlike the other pooled fields, and later bound by addFacetChoice
     * to a two-option list.
     */
    transient private ElfField Fld_ControlMode=elfFieldPool.getKTextField();

    
// Variabili grafiche -------------------------------------------------------------
    transient private Line2D.Double line=new Line2D.Double();
    transient private Paint linePaint=new Color(160,22,103);
    transient private Stroke lineStroke=new BasicStroke(2F);
    transient private Stroke lineStroke3=new BasicStroke(3F);
    transient private Graphics2D g2d=null;
    
// Costuttori ---------------------------------------------------------------------
    public VP_Man(){ super("asycfg", 850, 1400); initVisualControlsI18n(); }

    protected boolean isBackgroundPaneUsed(){ return true; }

    public void initVisualControls() {
    	
		// The page is 850 wide and 1400 tall, so every row sits between y 0 and 1400.
		addTitleStripeAndFlag(0, 0, 950, 24, lng("Manifest Standards"));
		
		// The first border spans y 30 to 690. It encloses the switch rows, which step by 35 from
		// 100 to 660 after the first two rows at 35 and 65.
		addTitledBorder(10,30,835,660,"");
        add(40,35,450,20,lng("Use of express and courier fast release"));
        add(40,65,450,20,lng("Use of IATA Cargo XML"));
		
        // Each label is paired with its control only by the same y. Inserting a row means shifting
        // both the label and the control, plus every row below.
        add(40,100,450,20,lng("Single Bill of lading per declaration"));        
        add(40,135,450,20,lng("Total discharge of bill of lading at declaration assessment"));        
        add(40,170,450,20,lng("Check remaining bill of lading quantity at declaration registration"));        
        add(40,205,450,20,lng("Bill of lading reservation at declaration registration"));        
        add(40,240,450,20,lng("Write-off both quantity and weight simultaneously"));        
        add(40,275,450,20,lng("Check both remaining quantity and weight"));  
        
        add(40,310,450,20,lng("Manifests without way bills"));        
        add(40,345,450,20,lng("Check remaining quantity and weight before total write-off"));        
        add(40,380,450,20,lng("Control of export declarations on manifest"));        
        add(40,415,450,20,lng("Write-off B/L by T1 transit document"));        
        add(40,450,450,20,lng("Containers on SAD match containers on B/L"));        
        add(40,485,450,20,lng("Add B/L to registered manifest"));
        add(40,520,450,20,lng("Weight on new transferred manifest cannot exceed original"));
        add(40,555,450,20,lng("Allow manifested packages on B/L to be 0"));
        add(40,590,450,20,lng("Allow registration of manifest before date of arrival"));
        add(40,625,450,20,lng("Offices authorised for ULD container check"));
        add(40,660,450,20,lng("Control compatibility of carrier and shipping agent"));
        
        // Delay rows sit at 735, 770 and 805, inside the second border (y 715 to 845).
        add(40,735,450,20,lng("Legal delay for customs clearance (depot 1)"));
        add(40,770,450,20,lng("Legal delay for release of goods (depot 2)"));
        add(40,805,450,20,lng("Legal delay for auction (depot 3)"));
        
        // Checkboxes share column x 670, width 30; text inputs use x 555, width 240, ending at
        // 795.
        add(670,35,30,20,Fld_ExpressCourier,lng(""));
        add(670,65,30,20,Fld_Iata_cxml,lng(""));
        add(670,100,30,20,Fld_SGL,lng(""));
        add(670,135,30,20,Fld_DSC,lng(""));
        add(670,170,30,20,Fld_QTY,lng(""));
        add(670,205,30,20,Fld_RES,lng(""));
        add(670,240,30,20,Fld_SIM,lng(""));
        add(670,275,30,20,Fld_BOT,lng(""));
        add(670,310,30,20,Fld_WBL,lng(""));
        add(670,345,30,20,Fld_BEF,lng(""));
        add(670,380,30,20,Fld_EXP,lng(""));
        add(670,415,30,20,Fld_TRS,lng(""));
        add(670,450,30,20,Fld_CTN,lng(""));
        add(670,485,30,20,Fld_ADD,lng(""));
        add(670,520,30,20,Fld_ORG,lng(""));
        add(670,555,30,20,Fld_PBL,lng(""));
        add(670,590,30,20,Fld_RDA,lng(""));
        // ATH is the only text field in the switch column. It sits at y 625, beside its label.
        add(555,625,240,20,Fld_ATH,lng("Offices authorised for ULD container check"));
        add(670,660,30,20,Fld_CGT,lng(""));
        addTitledBorder(10,715,835,130,"");
        add(670,735,30,20,Fld_DE1,lng("Legal delay for customs clearance (depot 1)"));
        add(670,770,30,20,Fld_DE2,lng("Legal delay for release of goods (depot 2)"));       
        add(670,805,30,20,Fld_DE3,lng("Legal delay for auction (depot 3)"));
        
        // The category border spans y 870 to 1410 and holds rows from 890 to 1370.
        addTitledBorder(10,870,835,540,lng("Goods Categories"));
        add(40,890,500,20,lng("Controle mode"));add(555,890,240,20,Fld_ControlMode,lng("Controle mode"));
        add(40,920,500,20,lng("Category 1 Correspondence and Documents"));
        add(40,950,500,20,lng("SCI code - Postal consignments"));add(555,950,240,20,Fld_Cat1Post,lng("SCI code - Postal consignments"));
        add(40,980,500,20,lng("SCI code - Express consignments"));add(555,980,240,20,Fld_Cat1Express,lng("SCI code - Express consignments"));
        add(40,1010,500,20,lng("Category code"));add(555,1010,240,20,Fld_Cat1Code,lng("Category code"));
        
        add(40,1050,500,20,lng("Category 2 Low value consignments for which no duties and taxes are collected"));
        // A value field (555, width 150, ends 705) and a currency field (715, width 80, ends 795)
        // share one row, together ending at the same x 795 as a single 240-wide field.
        add(40,1080,500,20,lng("Threshold (LVC non-dutiable), value and currency"));add(555,1080,150,20,Fld_Cat2Val,lng("Threshold (LVC non-dutiable)"));add(715,1080,80,20,Fld_Cat2Cur,lng("Currency"));
        add(40,1110,500,20,lng("Weight limit"));add(555,1110,240,20,Fld_Cat2Wgt,lng("Weight limit"));
        add(40,1140,500,20,lng("Category code"));add(555,1140,240,20,Fld_Cat2Code,lng("Category code"));
        // This checkbox sits among the category rows, but initFacets binds it directly under MAN,
        // not under GDS.
        add(40,1170,450,20,lng("Notify customs for cleared waybills in case of category 1 and 2"));        
        add(670,1170,30,20,Fld_Notification,lng(""));
        
        add(40,1210,500,20,lng("Category 3 - Low value dutiable consignments (simplified Goods declaration)"));
        add(40,1240,500,20,lng("Threshold for goods, value and currency"));add(555,1240,150,20,Fld_Cat3Val,lng("Threshold for goods value"));add(715,1240,80,20,Fld_Cat3Cur,lng("Currency"));
        add(40,1270,500,20,lng("Weight limit"));add(555,1270,240,20,Fld_Cat3Wgt,lng("Weight limit"));
        add(40,1300,500,20,lng("Category code"));add(555,1300,240,20,Fld_Cat3Code,lng("Category code"));
        
        // Category 4 has only a code field.
        add(40,1340,500,20,lng("Category 4 - Full Declaration"));
        add(40,1370,500,20,lng("Category code"));add(555,1370,240,20,Fld_Cat4Code,lng("Category code"));
      
    }

    public void initFacets()
    {
      // The cast requires the page's document to be a D_Cfg. Every binding below goes through this
      // doc.
      D_Cfg doc=(D_Cfg)getDocument();

      addFacetCheck(Fld_ExpressCourier,doc.ds("MAN").de("EXPRESS"));  
      addFacetCheck(Fld_Iata_cxml,doc.ds("MAN").de("CXML"));
      addFacetCheck(Fld_SGL,doc.ds("MAN").de("SGL"));          
      addFacetCheck(Fld_DSC,doc.ds("MAN").de("DSC"));            
      addFacetCheck(Fld_QTY,doc.ds("MAN").de("QTY"));          
      addFacetCheck(Fld_RES,doc.ds("MAN").de("RES"));          
      // SIM and TRS are bound one level deeper under WRO, and BOT and BEF under CHK; the other
      // switches are bound directly under MAN.
      addFacetCheck(Fld_SIM,doc.ds("MAN").ds("WRO").de("SIM")); 
      addFacetCheck(Fld_BOT,doc.ds("MAN").ds("CHK").de("BOT")); 
      addFacetCheck(Fld_WBL,doc.ds("MAN").de("WBL"));
      addFacetCheck(Fld_BEF,doc.ds("MAN").ds("CHK").de("BEF")); 
      addFacetCheck(Fld_EXP,doc.ds("MAN").de("EXP")); 
      addFacetCheck(Fld_TRS,doc.ds("MAN").ds("WRO").de("TRS")); 
      addFacetCheck(Fld_CTN,doc.ds("MAN").de("CTN"));
      addFacetCheck(Fld_ADD,doc.ds("MAN").de("ADD"));
      addFacetCheck(Fld_ORG,doc.ds("MAN").de("ORG"));
      addFacetCheck(Fld_PBL,doc.ds("MAN").de("PBL"));
      addFacetCheck(Fld_RDA,doc.ds("MAN").de("RDA"));
      // ATH is bound as text with "AN35", while the other controls in that column are checks.
      addFacetText(Fld_ATH,doc.ds("MAN").de("ATH"),"AN35");
      addFacetCheck(Fld_CGT,doc.ds("MAN").de("CGT"));
      // The three depot delays are numeric facets under LEG, each with "INT".
      addFacetNumeric(Fld_DE1,doc.ds("MAN").ds("LEG").de("DE1"),"INT"); 
      addFacetNumeric(Fld_DE2,doc.ds("MAN").ds("LEG").de("DE2"),"INT");  
      addFacetNumeric(Fld_DE3,doc.ds("MAN").ds("LEG").de("DE3"),"INT"); 

      // The control mode offers two localized options, in this order.
      addFacetChoice(Fld_ControlMode,doc.ds("MAN").ds("GDS").de("MODE"),new String[]{lng("Control on weight and customs value"),lng("Control on customs value only")});
      addFacetText(Fld_Cat1Post,doc.ds("MAN").ds("GDS").ds("CAT1").de("POSTAL"),"X35");
      addFacetText(Fld_Cat1Express,doc.ds("MAN").ds("GDS").ds("CAT1").de("EXPRESS"),"X35");
      addFacetText(Fld_Cat1Code,doc.ds("MAN").ds("GDS").ds("CAT1").de("COD"),"X35");
      
      addFacetText(Fld_Cat2Code,doc.ds("MAN").ds("GDS").ds("CAT2").de("COD"),"X35");
      // Thresholds and weight limits use addFacetNumericPositive, with "NMU" for values and "WGT"
      // for weights, in both category 2 and category 3.
      addFacetNumericPositive(Fld_Cat2Val,doc.ds("MAN").ds("GDS").ds("CAT2").de("VAL"),"NMU");
      // Currency is a lookup facet on doc.htModel("UN_CUR_TAB",0). Its last argument is a longer
      // string than the single names passed to the other lookups in this package. Category 3
      // repeats the same call.
      addFacetHistorize(Fld_Cat2Cur,doc.ds("MAN").ds("GDS").ds("CAT2").de("CUR"),doc.htModel("UN_CUR_TAB",0),"CUR_COD [X3] * 30; CUR_DSC  200");
      addFacetNumericPositive(Fld_Cat2Wgt,doc.ds("MAN").ds("GDS").ds("CAT2").de("WGT"),"WGT");
      addFacetCheck(Fld_Notification,doc.ds("MAN").de("NOTIFICATION"));
      
      addFacetText(Fld_Cat3Code,doc.ds("MAN").ds("GDS").ds("CAT3").de("COD"),"X35");
      addFacetNumericPositive(Fld_Cat3Val,doc.ds("MAN").ds("GDS").ds("CAT3").de("VAL"),"NMU");
      addFacetHistorize(Fld_Cat3Cur,doc.ds("MAN").ds("GDS").ds("CAT3").de("CUR"),doc.htModel("UN_CUR_TAB",0),"CUR_COD [X3] * 30; CUR_DSC  200");
      addFacetNumericPositive(Fld_Cat3Wgt,doc.ds("MAN").ds("GDS").ds("CAT3").de("WGT"),"WGT");

      // Category 4 binds only its code, matching its single field on the layout.
      addFacetText(Fld_Cat4Code,doc.ds("MAN").ds("GDS").ds("CAT4").de("COD"),"X35");
    }

    /**
     * Sets human names on 15 elements under MAN, each the exact phrase of its label in
     * initVisualControls. EXPRESS, CXML, PBL, RDA, the LEG delays and the GDS elements get none
     * here. These calls use the page's own ds chain rather than doc.
     */
    public void initRules(){
    	// If a label phrase is changed, change the matching phrase here too so the two stay
    	// identical.
    	ds("MAN").de("SGL").setHumanName(lng("Single Bill of lading per declaration"));
    	ds("MAN").de("DSC").setHumanName(lng("Total discharge of bill of lading at declaration assessment"));
    	ds("MAN").de("QTY").setHumanName(lng("Check remaining bill of lading quantity at declaration registration"));
    	ds("MAN").de("RES").setHumanName(lng("Bill of lading reservation at declaration registration"));
    	ds("MAN").ds("WRO").de("SIM").setHumanName(lng("Write-off both quantity and weight simultaneously"));
    	ds("MAN").ds("CHK").de("BOT").setHumanName(lng("Check both remaining quantity and weight"));
    	ds("MAN").de("WBL").setHumanName(lng("Manifests without way bills"));
    	ds("MAN").ds("CHK").de("BEF").setHumanName(lng("Check remaining quantity and weight before total write-off"));
    	ds("MAN").de("EXP").setHumanName(lng("Control of export declarations on manifest"));
    	ds("MAN").ds("WRO").de("TRS").setHumanName(lng("Write-off B/L by T1 transit document"));
    	ds("MAN").de("CTN").setHumanName(lng("Containers on SAD match containers on B/L"));
    	ds("MAN").de("ADD").setHumanName(lng("Add B/L to registered manifest"));
    	ds("MAN").de("ORG").setHumanName(lng("Weight on new transferred manifest cannot exceed original"));
    	ds("MAN").de("ATH").setHumanName(lng("Offices authorised for ULD container check"));
        // CGT is the last switch named; the switches laid out after ADD are ORG, PBL, RDA, ATH and
        // CGT, and only ORG, ATH and CGT get names.
        ds("MAN").de("CGT").setHumanName(lng("Control compatibility of carrier and shipping agent"));
    }

    /**
     * Every label, option and human name on this page passes through this helper with the fixed
     * first argument.
     */
    private static String lng(String phrase){ return IntlObj.createMessage("un.asycfg", phrase); }
  }
