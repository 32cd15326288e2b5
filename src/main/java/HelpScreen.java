import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class HelpScreen extends Form implements CommandListener {
	private FlashCard app=null;
	private Command   selectCommand = new Command("Select",Command.SCREEN,1);
       private Command   backCommand =  new Command("Back",Command.BACK, 1);
	/**
	 * Leaves app null and adds no Back command.
	 */
	public HelpScreen() {
		super("Help Details");
	}
	/**
	 * Back is the only command, and it returns through app.showHelp().
	 */
	public HelpScreen(FlashCard flashcard, String helpText) {

		super("Help Details");
		app=flashcard; 
		append(helpText);
		addCommand(backCommand);
		setCommandListener(this); 
	}

	public void commandAction(Command c, Displayable d) {
		if (c == backCommand) {
			app.showHelp();
			}
	}	
	
}
