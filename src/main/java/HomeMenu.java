/*
 * Shows the main menu and dispatches on the selected row: deck list, scores, quit, options, help
 * or download. It has no Back command, so Quit is the way out.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class HomeMenu extends List
implements CommandListener {
	private FlashCard app = null;
	private Command selectCommand = new Command("Select", Command.SCREEN, 1);
	
	public HomeMenu() {
		super("List", List.IMPLICIT);
	}
	public HomeMenu(FlashCard midlet, String metainfo) {
		super(metainfo, List.IMPLICIT);
		this.app = midlet;
		// Each row's position is the index that commandAction tests, so inserting a row shifts
		// every action after it.
		int row = this.append("Choose Flash Card Deck", null);
		row = this.append("View Scores", null);
		row = this.append("Quit", null);
		row = this.append("Options", null);
		row = this.append("Help", null);
		row = this.append("Get Your Cards", null);
		
		
		
		this.addCommand(selectCommand);
		this.setCommandListener(this);
	}
	
	public void commandAction(Command c, Displayable s) {
		
		if(c == selectCommand) {
			
			try 
			{
				
				
				if(this.getSelectedIndex() == 0) {app.showStudyList();}
				// Mode 0 shows only the score alert and returns here, without the completion note.
				if(this.getSelectedIndex() == 1) {app.showScores(0, "");}
				if(this.getSelectedIndex() == 2) {app.exitApp();}
				if(this.getSelectedIndex() == 3) {app.showOptions();}
				if(this.getSelectedIndex() == 4) {app.showHelp();}
				if(this.getSelectedIndex() == 5) {app.startDownload();}
				
				} catch (Exception e) {
					System.out.println("Home Menu exception: " + String.valueOf(e));
				}
		}
	}
}
