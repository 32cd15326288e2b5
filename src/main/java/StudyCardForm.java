/*
 * Shows one flipcard side. The constructor takes a random index from the deck, stores it on the
 * app, takes the next card and shows its question or answer, depending on the chosen direction.
 * Answer goes to the answer form, and Back goes to a fresh deck list.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class StudyCardForm extends Form
implements CommandListener {
	private FlashCard app = null;
	private Command answerCommand = new Command("Answer", Command.OK,  1);
	private Command backCommand = new Command("Back", Command.BACK, 1);
	public String questionText="";
	public String answerText="";
	public StudyCardForm(){
		super("StudyCell");
	}
	public StudyCardForm(FlashCard midlet){
		super("StudyCell");
		this.app = midlet;
		int cardIndex = app.getDeckIndex();
		int countWords=7;
		// countWords is passed to randomIndex as 7. The result becomes app.cardIndex, which later
		// screens read.
		cardIndex =app.getDeck().randomIndex(countWords);
		app.cardIndex=cardIndex;
		Card card = app.getDeck().nextCard();
			questionText = card.getQuestion();
		answerText = card.getAnswer();
		// Question-first shows the question here; otherwise the answer is shown and the question
		// is left for the answer screen.
		if(app.isQuestionFirst()) {
			this.append(questionText);
		}else{
			this.append(answerText);
		}
			this.addCommand(backCommand);
		this.addCommand(answerCommand);
		this.setCommandListener(this);
	}
	public void commandAction(Command c, Displayable s) {
		if(c==backCommand) app.showStudyList();
		if(c==answerCommand) app.showStudyAnswer();
	}
}
