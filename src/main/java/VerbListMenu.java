/*
 * Shows a fixed list of five entries with OK and Back commands. Back returns to the home menu.
 * FlashCard builds one instance in its constructor.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class VerbListMenu extends List
implements CommandListener {
	private FlashCard app = null;
	private Command okCommand = new Command("OK", Command.OK, 1);
	private Command backCommand = new Command("Back", Command.BACK, 1);


	/**
	 * Has no entries, commands or listener, unlike the two-argument constructor.
	 */
	public VerbListMenu(){

	super("List", List.IMPLICIT);

	}

	public VerbListMenu(FlashCard midlet, String metainfo) {
		super(metainfo, List.IMPLICIT);
		this.app = midlet;
		int row = this.append("Verbi reg (-are) I", null);
		row = this.append("Verbi reg (-are) II", null);
		row = this.append("Verbi reg (-ere) " , null);
		row = this.append("Verbi reg (-ire) ", null);
		row = this.append("Verbi irregulari", null);
		
      
		this.addCommand(okCommand);
		this.addCommand(backCommand);
		this.setCommandListener(this);
	}

	public void commandAction(Command c, Displayable s) {
		if(c == okCommand) {
			
		}
		// Back is the only command here that changes the screen.
		if(c == backCommand) {
			app.showHomeMenu();
		}
	}

}
