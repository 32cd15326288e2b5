/*
 * Quizzes one card as multiple choice. The constructor takes the deck's next card, shows one side
 * as the prompt and lists the card's choices. Picking an answer grades it at once: the result is
 * recorded on the app and a message is built. The app then shows scores if the deck is finished,
 * or advances the deck index and shows an answer alert. Decks resets the deck index to 0 and
 * returns to the study list.
 */
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;

public class MultipleChoiceScreen extends Form implements CommandListener, ItemStateListener {
	/**
	 * Leaves app null and adds no commands or listeners, so this instance cannot respond to
	 * input.
	 */
	public MultipleChoiceScreen() {
		super("Multiple Choice");
	}
	private FlashCard app=null;
	private Command   selectCommand = new Command("Select",Command.SCREEN,1);
	private Command   decksCommand = new Command("Decks",Command.BACK,1);

	public MultipleChoiceScreen(FlashCard flashcard, String title) {
		super(title);
		app=flashcard;
		currentCard=flashcard.getDeck().nextCard();
		secondaryAnswer=currentCard.getSecondaryAnswer();
		primaryAnswer=currentCard.getPrimaryAnswer();
		// With the question first, the secondary answer is the prompt and the primary answer is
		// the one to pick; the wrong-answer message names the side that was to be picked.
		if(app.isQuestionFirst()){
			promptIndex=append(secondaryAnswer);
		}else {
			promptIndex=append(primaryAnswer);
		}
	 // The choices fill indexes 0 to n-1 and the placeholder goes after them, so a selected index
	 // can be compared directly with getCorrectIndex.
	 choiceGroup = new ChoiceGroup("Choose",ChoiceGroup.EXCLUSIVE,currentCard.getChoices(),null);
	 choiceIndex=append(choiceGroup);
	 // a placeholder entry is preselected so that picking any answer fires a state change
	 int n=choiceGroup.append("Choose",null); 
	 choiceGroup.setSelectedIndex(n,true);
	 addCommand(decksCommand);
     
	 setCommandListener(this);
	 setItemStateListener(this);
	}
 	private int promptIndex=0;
 	private int choiceIndex=0;
 	
 	private String answerText="";
 	private String primaryAnswer="";
	
	private String secondaryAnswer="";
	private Card currentCard=null;
	
	private ChoiceGroup choiceGroup = null;
	public void commandAction(Command c,Displayable d) {
		if (c == decksCommand) {
			app.setDeckIndex(0);
			app.showStudyList();
		}
	}
 	public void itemStateChanged(Item item) {
 		try {
 			String MessageText=" ";
			 if(choiceGroup.getSelectedIndex()==currentCard.getCorrectIndex()) {
			 	app.recordCorrect(); 
			 	// autoAdvance works as a one-time flag: only the first correct answer gets the
			 	// hiding notice, as in "Correct!  Words you have answered...", and the flag is
			 	// then cleared.
			 	if(app.autoAdvance) { 
			 		app.autoAdvance=false;
			 		MessageText="  Words you have answered correctly will be hidden until you have mastered this deck.";
			 	}
			 	MessageText="Correct!"+MessageText;  
		 	} else {
		 		app.recordIncorrect();
		 		if(app.isQuestionFirst()){
		 			MessageText="Not Correct.  The right answer is: '"+primaryAnswer+"'.";
		 		}else{
		 			MessageText="Not Correct.  The right answer is:  '"+secondaryAnswer+"'.";
		
		 		}
		 	}
			
 			//see if the current deck is complete
 			if ((app.getDeck().getPosition()) >= app.getDeck().getCards().length){
 				
 				// For example, position 10 in a 10-card deck ends the round: scores are shown with
 				// mode 1 and the last message.
 				app.showScores(1,MessageText);
 			}else{
 				// The index is advanced before the alert so the next screen uses the following
 				// card.
 				app.setDeckIndex(app.getDeckIndex()+1);
 				app.showAnswerAlert(MessageText);
 			}
		 }catch (Exception e){
		 	System.out.println("Check Anwser failed with : "+e);
		 }
 	}
}
