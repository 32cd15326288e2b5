/*
 * Shows three help topics. Select builds the text for the chosen topic and passes it to
 * showHelpText, which shows it on its own screen. Back returns to the home menu.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class HelpMenu extends List
implements CommandListener {
	private FlashCard app = null;
	private Command selectCommand = new Command("Select", Command.SCREEN, 1);
	private Command backCommand = new Command("Back", Command.BACK, 1);
	/**
	 * Has no entries and no listener; only the FlashCard constructor makes a usable menu.
	 */
	public HelpMenu(){
		super("Menu", List.IMPLICIT);
	}

	public HelpMenu(FlashCard midlet) {
		super("Help", List.IMPLICIT);
		this.app = midlet;
		int row;
		// The order of these rows must match the indices tested in commandAction: 0 for card use,
		// 1 for options, 2 for downloads.
		row = this.append("Using Flash Cards", null);
		row = this.append("About Options", null);
		row = this.append("Downloading Decks", null);

		this.addCommand(selectCommand);
		this.addCommand(backCommand);
		this.setCommandListener(this);
	}

	public void commandAction(Command c, Displayable s) {
		String hs;
		if(c == selectCommand) {
			// If no index matches, for example when nothing is selected, no help screen is shown
			// and the menu stays.
			hs="";
			try {

				if(this.getSelectedIndex() == 0) {
					hs="There are two flashcard types:  multiple choice and regular flipcards." +
					"(1) In multiple choice mode, you will be presented with a list of options " +
					" and when you choose one, either it will be confirmed to be correct " +
					" or the correct answer will be displayed.  Click dismiss or OK to go to the next card." +
					" If you choose the correct answer  the program remembers that you knew the correct answer " +
					"and hides the card until you get all the cards in the deck correct. " +
					"(2)In flipcard mode, a word will be displayed and you will be given " +
					"the option of seeing the answer.  If you select that you are  done with the card, " +
					"it will be hidden until you have completed the whole deck.  ";
					app.showHelpText(hs);
				}

				if(this.getSelectedIndex() == 1) {
					hs="The following options are available: 1) You can increase " +
					" or decrease the number of multiple choice options displayed.  " +
					"Valid values are between 2 and 7.  2) You can change " +
					" the card type from multiple choice to flipcards.";
					app.showHelpText(hs);
				}
					if(this.getSelectedIndex() == 2) {
						hs="To download the decks you have created at cardsite.example choose Get Your Cards" +
						" from the menu.  Your phone will connect to the internet, and get a list of your " +
						"decks.  Pick the deck you want to download, and it will be downloaded and then saved " +
						"to the phone.";
						app.showHelpText(hs);
					}

			} catch (Exception e) {
				System.out.println("Help details error" + String.valueOf(e));
			}
		}
		if(c==backCommand){
			app.showHomeMenu();
		}
	}

}
