import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class WordListScreen2 extends List implements CommandListener {
	private FlashCard card=null;
	private Command   selectCommand = new Command("Select",Command.SCREEN,1);
       private Command   backCommand =  new Command("Back",Command.BACK, 1);
	public WordListScreen2() {
		// 3 is the value of Choice.IMPLICIT.
		super("List",3);
		
	}
	
	public WordListScreen2(FlashCard flashcard, String title) {
		super(title,3);
		card=flashcard;
		// Row 1 holds the labels. Row 0 is read at the same index, so both rows must line up.
		for (int k = 0; k < flashcard.deckWords[1].length; k++){
			append(flashcard.deckWords[1][k],null);
		}
		addCommand(selectCommand);
		addCommand(backCommand);
		setCommandListener(this);
	}


	public void commandAction(Command c, Displayable d) {
		if (c == selectCommand) {
	     	try {
		    // With nothing selected the index is -1, and the exception is caught below.
		    card.statusText = card.deckWords[0][getSelectedIndex()];
		card.lastMessage = card.deckWords[1][getSelectedIndex()];
		card.startCardDownload();
		}
		catch (Exception e) {System.out.println("Word bype Command Exception: "+e);}
	    	}

	    if (c == backCommand)
	         {  card.showHomeMenu(); }
    }
    
    }
