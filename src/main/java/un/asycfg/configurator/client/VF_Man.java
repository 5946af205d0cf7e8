/*
 * Builds the Manifest configuration form: the constructor sets its localized name, and
 * initializePages adds four pages in a fixed order (VP_Man, VP_GenMan, VP_Bol, VP_Iata).
 */
package un.asycfg.configurator.client;

import so.i18n.IntlObj;
import so.kernel.client.VisualForm;

public class VF_Man extends VisualForm{
	private static final long serialVersionUID = 1L;

   public VF_Man(){
	  super();

	  setName(lng("Manifest"));
   }

   public void initializePages(){
	  VP_Man Page0 = new VP_Man();
	   addPage(Page0);

	   VP_GenMan Page1 = new VP_GenMan();
       addPage(Page1);

	   VP_Bol Page2 = new VP_Bol();
	   addPage(Page2);

	   VP_Iata Page3 = new VP_Iata();
	   addPage(Page3);

   }
   
   /**
    * All text shown by this form goes through this helper with the same fixed first argument.
    */
   private static String lng(String phrase){ return IntlObj.createMessage("un.asycfg", phrase); }
 }
