import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.StringItem;

/**
 * Form where card answers are graded
 * 
 */
public class AnswerForm extends Form implements  CommandListener, ItemStateListener{
    
    private FlashCard flashCard = null; // A reference to the main app
    private Command nextCommand = new Command("Next Card", Command.OK, 1);
    private Command decksCommand = new Command("Decks", Command.BACK, 1);
    private ChoiceGroup doneChoice = null;
    public String frontText = "";
    public String backText = "";

    private String[] choices = new String[2];

    /**
     * Default Constructor
     */
    public AnswerForm(){
        super("Answer");
    }

    /**
     * Constructor with both all neccesary parts
     * @param parent
     */
    public AnswerForm(final FlashCard parent){
        super("Answer");
        flashCard = parent;
        choices[0]= "Yes";
        choices[1]= "No";
        
        doneChoice = new ChoiceGroup("Are you done with this card for now?", ChoiceGroup.MULTIPLE, choices, null);
        doneChoice.setSelectedIndex(0, false);
        doneChoice.setSelectedIndex(1, false);
        Card currentCard = flashCard.getDeck().peekCard();
        frontText = currentCard.getQuestion();
        backText = currentCard.getAnswer();
        if(flashCard.isQuestionFirst()){
            append(new StringItem("", backText));
        }else{
            append(new StringItem("", frontText));
        }
        append(doneChoice);
        
        addCommand(decksCommand);
        
        setCommandListener(this);
        setItemStateListener(this);
        
    }
    /**
     * Action handler
     * @param c Command being sent
     * @param d Type of displayable causing the call
     */
    public void commandAction(final Command c, final Displayable d){
        try{
            if(c == decksCommand){
                flashCard.showStudyList();
            }
            if(c == nextCommand){
                checkAnswer();
                flashCard.showStudyForm();
            }
        }catch(Exception e){
            System.out.println("Check Anwser: " + String.valueOf(e));
        }
    }
    
    /**
     * Tracks a correct answer
     */
    public void checkAnswer() {
        boolean[] selectedAnswer = new boolean[2]; //dim array
        doneChoice.getSelectedFlags(selectedAnswer); //how to tell which one was selected
        if(selectedAnswer[0]){
            flashCard.getDeck().markLearned(flashCard.getDeck().getCurrentCard()+ 1);
        }
        if(flashCard.getDeck().getPosition() >= flashCard.getDeck().getOrder().length){
            flashCard.showScores(2,"");
        }else{
           flashCard.showStudyForm();
        }
    }

    /**
     * Checks the answer when the selection changes
     * @param i The item whose state has changed
     */
    public void itemStateChanged(final Item i) {
        try{
            checkAnswer();
        }catch(Exception e){
            System.out.println("Check Anwser: " + String.valueOf(e));
        }
    }
}
