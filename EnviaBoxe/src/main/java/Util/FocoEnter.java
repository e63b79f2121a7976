package Util;

import java.awt.AWTKeyStroke;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.HashSet;

import javax.swing.JPanel;

public class FocoEnter {
    
    public FocoEnter(JPanel ap_panel) {
                
         //Get the default keys as a Set.
        HashSet conj = new HashSet(ap_panel.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        
        //Add ENTER to move focus forward.
        conj.add(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_ENTER, 0));
        ap_panel.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,conj); 
    }
    
       
}
