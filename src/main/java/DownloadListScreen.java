/*
 * Shows the server's deck names as an implicit list and returns the chosen deck to the app. Select
 * copies the deck id and name at the selected index from the app's two parallel serverDecks rows,
 * then starts the card download. Back returns to the home menu.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class DownloadListScreen extends List implements CommandListener {
	private FlashCard app=null;
	private Command   selectCommand = new Command("Select",Command.SCREEN,1);
       private Command   backCommand =  new Command("Back",Command.BACK, 1);
	public DownloadListScreen() {
		super("List",Choice.IMPLICIT);
		
	}
	
	public DownloadListScreen(FlashCard flashcard, String title) {
		super(title,Choice.IMPLICIT);
		app=flashcard;
		// Names come from row 1 in order, so list index k matches column k of both rows.
		for (int k = 0; k < flashcard.serverDecks[1].length; k++){
			append(flashcard.serverDecks[1][k],null);
		}
		addCommand(selectCommand);
		addCommand(backCommand);
		setCommandListener(this);
	}


	public void commandAction(Command c, Displayable d) {
		if (c == selectCommand) {
	     	try {
		    // If row 0 is shorter than row 1, this throws; the catch below prints it and no
		    // download starts.
		    app.downloadDeckId = app.serverDecks[0][getSelectedIndex()];
		app.downloadDeckName = app.serverDecks[1][getSelectedIndex()];
		app.startCardDownload();
		}
		catch (Exception e) {System.out.println("Word bype Command Exception: "+e);}
	    	}

	    if (c == backCommand)
	         {  app.showHomeMenu(); }
    }
    
    }
