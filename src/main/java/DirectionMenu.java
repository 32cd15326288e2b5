/*
 * Shows a two-entry list for choosing the study direction. Select stores that direction on the app
 * and then opens either a multiple-choice session or a flipcard form, depending on the app's
 * cardType. Back returns to a freshly built deck list.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class DirectionMenu extends List
implements CommandListener {
	private FlashCard app = null;
	private Command selectCommand = new Command("Select", Command.SCREEN, 1);
	private Command backCommand = new Command("Back", Command.BACK, 1);
	
	/**
	 * Builds a bare list with no entries, no commands and no listener, so only the two-argument
	 * constructor gives a working menu.
	 */
	public DirectionMenu(){
		super("Menu", List.IMPLICIT);
	}
	
	public DirectionMenu(FlashCard midlet, String metainfo) {
		super(metainfo, List.IMPLICIT);
		this.app = midlet;
		int row;
		// Row order is significant: commandAction reads index 0 as question-first and index 1 as
		// answer-first.
		row =this.append("Questions to Answers", null);
		
		row = this.append("Answers to Questions", null);
		
		this.addCommand(selectCommand);
		this.addCommand(backCommand);
		this.setCommandListener(this);
	}
	
	
	
	public void commandAction(Command c, Displayable s) {
		
		if(c == selectCommand) {
			
			try {			
				if(this.getSelectedIndex() == 0) {
					app.setQuestionFirst(true);
				}
				if(this.getSelectedIndex() == 1) {
					app.setQuestionFirst(false);
				}
				// cardType 0 leads to startSession, which needs a deck already set on the app. Any
				// exception from either branch is caught below and only printed, and the current
				// screen stays in place.
				if(app.cardType==0){
					app.startSession();
				}else{
					
					app.showStudyForm();
				}
				
				} catch (Exception e) {
					System.out.println("English or Foreign" + String.valueOf(e));
				}
		}
		if(c==backCommand){
			app.showStudyList();
		}
	}

}
