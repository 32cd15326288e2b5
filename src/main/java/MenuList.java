import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * Custom List to hold the main menu
 * 
 */
public class MenuList extends List implements CommandListener{ 
    
    
    private FlashCard flashCard = null; // Refrence to the main app
    private Command okCommand = new Command("OK", Command.OK, 1);
    private Command backCommand = new Command("Back", Command.BACK, 1);
    public int selectedIndex = 0;

    /**
     * Creates a list with the title of List of type IMPLICIT
     */
    public MenuList(){
        super("List", Choice.IMPLICIT);
    
    }

    /**
     * Handles the commands
     * @param c Command being sent
     * @param d Type of displayable causing the call
     */
    public void commandAction(Command c, Displayable d) {
    }
}
