package un.asycfg.configurator.client.rules;

import so.i18n.IntlObj;
import so.kernel.client.DesktopMain;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.events.DoCloseEvent;
import so.kernel.core.events.OperationDoneEvent;

import un.adtcommons.client.swing.KEndOfTransactionDialog;
import un.asycfg.configurator.C_Cfg;
import un.asycfg.configurator.D_Cfg;

/** 
 * This rule displays an ending dialog, asking the user to close the document
 * if the last operation was one of the actions with ID 257 or 258
 */
public class R_OperationDone extends Rule implements C_Cfg
{
    private static R_OperationDone sharedInstance = null;

    private R_OperationDone() {}

    public static final R_OperationDone sharedInstance()
    {
        if(null == sharedInstance)
        {
            sharedInstance = new R_OperationDone();
        }
        return sharedInstance;
    }

    protected void apply(KernelEvent e)
    {
        // Both casts assume the event's source is a D_Cfg and the event is an OperationDoneEvent;
        // any other kind throws ClassCastException here.
        D_Cfg doc = (D_Cfg)e.getSource();
        OperationDoneEvent event = (OperationDoneEvent)e;
        
        // Only final actions with ID 257 or 258 get the dialog; every other operation passes
        // through with no effect.
        if((event.getFinalAction().getID() == STORE) || (event.getFinalAction().getID() == 258))
        {
            String msg = event.getFinalAction().getHumanName() + " " + lng("is done.");
            KEndOfTransactionDialog dlg = new KEndOfTransactionDialog(DesktopMain.sharedInstance(), msg);
            
            dlg.show();
            
            // The option is read only after show() returns.
            int option = dlg.getOption();
            
            // option 1: the user chose to close the document
            if(option == 1)
            {
                // The close event targets the event's document and is fired through doc.
                doc.fire(new DoCloseEvent(event.getDocument()));
            }
        }
        
    }	
    
	private static String lng(String property) {
		return IntlObj.createMessage("un.asycfg",
			property);
	}      
}
