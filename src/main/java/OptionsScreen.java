/*
 * Edits two options: the number of choices, in a two-digit numeric field, and the card type. The
 * card type group is preset from app.cardType. Save and Back both read the form, clamp the count,
 * store both values on the app, persist them through saveOptions and return home.
 */
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class OptionsScreen extends Form implements CommandListener{
	private Command   saveCommand = new Command("Save Options",Command.OK,1);
       private Command   backCommand =  new Command("Back",Command.BACK, 1);
	 private FlashCard app=null;
	 private TextField         choiceCountTextField = null;
	 public String[] orderOptions = new String [2];		
	 public String[] typeOptions = new String [2];
	 private ChoiceGroup       typeGroup = null;
	 private ChoiceGroup       orderGroup = null;

	public OptionsScreen(FlashCard flashcard) {
		super("OptionsUI");
		orderOptions[0]="Random";
		orderOptions[1]="Ordered";
		typeOptions[0]="Multiple Choice";
		typeOptions[1]="Flip Style";
 		orderGroup = new ChoiceGroup("Random Order",ChoiceGroup.EXCLUSIVE,orderOptions,null);
		typeGroup = new ChoiceGroup("Card Type",ChoiceGroup.EXCLUSIVE,typeOptions,null);
		
		app=flashcard;
		// cardType 0 selects Multiple Choice; any other value selects Flip Style.
		typeGroup.setSelectedIndex(app.cardType==0 ? 0 : 1, true);
		addCommand(saveCommand);
		addCommand(backCommand);
		setCommandListener(this);
		
	      String countText=String.valueOf(app.choiceCount);
 	      choiceCountTextField = new TextField("Number of Choices", countText, 2, TextField.NUMERIC);
		
		append(choiceCountTextField);		
		append(typeGroup);


	}
	public void commandAction(Command c, Displayable d){
		int choiceCount=4;
		int cardType=0;
		int reviewMode=0;
	 	// Back saves exactly as Save does, so leaving by either command writes the options.
	 	if (c == saveCommand || c==backCommand) {
	 	 	try{
	 	 	String countText=choiceCountTextField.getString();
	 	 	// Empty or non-numeric text throws here; the catch prints it, nothing is stored and
	 	 	// the screen stays up.
	 	 	choiceCount=Integer.parseInt(countText);
	 	 	// The count is clamped to 2 through 7: "1" becomes 2 and "12" becomes 7.
	 	 	if(choiceCount<2) choiceCount=2;
	 	 	if(choiceCount>7) choiceCount=7;
	 	 	app.choiceCount=choiceCount;
			if(typeGroup.getSelectedIndex()==0){app.cardType=0; cardType=0;}
			else {app.cardType=1;cardType=1;
			}
			// reviewMode is always 0 from this screen.
			app.saveOptions(reviewMode,choiceCount,cardType);
			app.showHomeMenu();
	 	 	} catch (Exception e) {System.out.println("Options Command error: "+e);}
			
	 	 }
	 }

 	
}
