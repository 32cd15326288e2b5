import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * Screen used when displaying the list of current decks 
 * 
 */
public class WordListScreen extends List implements CommandListener{ 
    
    
    private FlashCard flashCard = null; // A reference to the main app
    private Command selectCommand = new Command("Select", Command.SCREEN, 1);
    private Command backCommand = new Command("Back", Command.BACK, 1);

    /**
     * Constructor with a default title
     */
    public WordListScreen(){
        super("List", Choice.IMPLICIT);
    
    }

    /**
     * Constructor with all needed parts
     * @param parent The main app
     * @param the Text Title for the screen
     */
    public WordListScreen(final FlashCard parent, final String title){
        super(title, Choice.IMPLICIT);
        flashCard = parent;
        //populate it
        
        for(int i =0; i < flashCard.deckNames[0].length; i++){
            append(flashCard.deckNames[1][i], null);
        }
        addCommand(selectCommand);
        addCommand(backCommand);
        setCommandListener(this);
    }

    /**
     * Event handler
     * @param c Command being sent
     * @param d Type of displayable causing the call
     */
    public void commandAction(final Command c, final Displayable d){
        if (c == selectCommand){
            try{
                
                flashCard.loadDeck(flashCard.deckNames[0][this.getSelectedIndex()]);
            }catch(Exception ex){
                System.out.println("Word bype Command Exception: " + String.valueOf(ex));
            }
        }
        if (c == backCommand){
            flashCard.showHomeMenu();
        }
    }
}
