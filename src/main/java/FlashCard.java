/*
 * The MIDlet holds the shared state and routes between screens: each screen calls back into its
 * show methods to move on. The constructor reads stored options and the user id, then builds the
 * reusable screens; startApp opens the home menu or the login form, depending on that id. Loading
 * and download work runs in BackgroundTask instances, which report through the synchronized
 * deckSize, progress and status fields that ProgressForm's thread polls. Scores are counted per
 * session and per deck, and openDeck resets only the per-deck counters.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class FlashCard extends MIDlet
implements CommandListener {
	private Command exitCommand;
	private Display display;
	
	private HomeMenu homeMenu = null;
	
	public ProgressForm progressForm=null;
	private MenuList deckSelector = null;
	private VerbListMenu verbListMenu=null;
	private WordListScreen scoreScreen = null;
	private DirectionMenu directionMenu =null;
	private OptionsScreen optionsScreen = null;

	public String deckNames[][] = null;
	public String serverDecks[][] = null;
	public String cardTable[][][] = null;
	public DeckStore deckStore = null;
	private String currentDeck = "";
	private int deckIndex = 0;
	private Deck deck = null;
	public String downloadDeckId = "";
	public String downloadDeckName = "";
	
	private boolean sessionActive = true;
	/**
	 * Timeout for the next answer alert; recordCorrect and recordIncorrect set it before
	 * showAnswerAlert reads it.
	 */
	private int answerTimeout = 2000;
	public boolean autoAdvance = true;
	/**
	 * deckSize, progressValue and statusCode are written by loader code and read by ProgressForm's
	 * thread, so they are reached only through the synchronized accessors below. Status 1 means
	 * the gauge should follow progress.
	 */
	private int deckSize = 100;
	private int progressValue = 0;
	private int statusCode = 2;
	private boolean questionFirst = true;
	public boolean verboseLog = false;
	public int cardIndex = 0;
	
	/**
	 * Session counters only ever grow; the deck counters are reset to zero by openDeck.
	 */
	private int sessionCorrect = 0;
	private int sessionIncorrect = 0;
	private int deckCorrect = 0;
	private int deckIncorrect = 0;
	public int reviewMode = 1;
	public int choiceCount = 4;
	public int cardType = 0;
	private int loadedFlag=1;
	/**
	 * Base for the defaults written to a new options store: records "0", "4", "0", "0".
	 */
	private final int baseValue=0;
	public String username;
	public String password;
	public String userId;
	public String cardFormat;
	
	
	
	public FlashCard() {
		
		// A userId of "0" is what showStartScreen treats as not registered; loadOptions replaces
		// it with the stored id when one exists.
		username="0";
		password="00";
		userId="0";
		cardFormat="text";
		display = Display.getDisplay(this);
		deckStore = new DeckStore(this);
		deckNames = deckStore.listDecks();
		exitCommand = new Command("Exit", Command.SCREEN, 2);
		// This must run in the constructor so userId is loaded before startApp picks the first
		// screen, and before the OptionsScreen shows the stored number of choices.
		this.loadOptions();
		// These screens are built once and reused. ProgressForm's constructor starts its polling
		// thread, so that thread runs from startup.
		homeMenu = new HomeMenu(this, "StudyCell");
		optionsScreen = new OptionsScreen(this);
		scoreScreen = new WordListScreen(this, "StudyCell");
		verbListMenu =new VerbListMenu(this, "StudyCell");
		progressForm = new ProgressForm(this, "Working");
		directionMenu =new DirectionMenu(this, "StudyCell");
		
	}

	public void startApp() {
		
		this.showStartScreen();


	}

	public void pauseApp() {}

	public void destroyApp(boolean unconditional) {}

	/**
	 * Only exitCommand is handled here; the other screens have their own listeners.
	 */
	public void commandAction(Command c, Displayable s) {
		if(c == exitCommand) {
			destroyApp(false);
			notifyDestroyed();
		}
	}
	public void showDownloadList(){
		
		Display.getDisplay(this). setCurrent(new DownloadListScreen(this,"StudyCell"));
		
	}

	public void exitApp() {
		destroyApp(false);
		notifyDestroyed();
	}

	public void showOptions() {
		Display.getDisplay(this).setCurrent(optionsScreen);
	}
	public void loadDeck(String dn){
		
		// Status 0 keeps ProgressForm's gauge loop idle until the loader sets status 1.
		this.setStatus(0);
		// The Working screen is queued before the loader starts, so that the loader's direction
		// menu follows it.
		Display.getDisplay(this).setCurrent(progressForm);
		openDeck(dn);
		
		
		
	}
public void startDownload(){
	System.out.println("Entering Download Procedure");

	progressForm.setGaugeLabel("Getting Available Downloads");
	System.out.println("Set Working Title");
	// Task code 200 is started before the progress form is shown. startCardDownload below uses
	// code 300 in the same way.
	new BackgroundTask(this, 200);
	Display.getDisplay(this).setCurrent(progressForm);		
	
}

public void startCardDownload(){
	new BackgroundTask(this, 300);
	progressForm.setGaugeLabel("Download your cards");
	Display.getDisplay(this).setCurrent(progressForm);		
	
}

	public void showHomeMenu() {
		Display.getDisplay(this).setCurrent(homeMenu);
	}
	/**
	 * A new WordListScreen is built on every call, so it reflects the decks saved at that moment.
	 */
	public void showStudyList(){
		Display.getDisplay(this).setCurrent(new WordListScreen(this, "StudyCell"));
	}
	public void showStudyForm(){
		Display.getDisplay(this).setCurrent(new StudyCardForm(this));
		
	}
	public void showStudyAnswer(){
		Display.getDisplay(this).setCurrent(new AnswerForm(this));
		
	}

	/**
	 * The loader runs as BackgroundTask code 1 with the deck name. Resetting the deck counters
	 * here makes the next showScores count only this deck.
	 */
	public void openDeck(String DeckName) {
		currentDeck = DeckName;
		 new BackgroundTask(this, 1, DeckName);
	
			this.deckCorrect = 0;
			this.deckIncorrect = 0;
	}

	public void startSession() {
		// deck must already be set through setDeck. Otherwise this throws NullPointerException.
		deck.buildOptions(questionFirst, choiceCount);
		// buildOptions uses the direction and choiceCount as they are at this moment, so options
		// changed later apply from the next session.
		Display.getDisplay(this).setCurrent(new MultipleChoiceScreen(this, "StudyCell"));
		
	}

	public void showDirectionMenu() {

		Display.getDisplay(this).setCurrent(directionMenu);

	}
	public void showHelp(){
		
		Display.getDisplay(this).setCurrent(new HelpMenu(this));
	}
	public void showHelpText(String helpStr){
		Display.getDisplay(this).setCurrent(new HelpScreen(this,helpStr));
	}
	
	public void showWaitScreen(){
		Display.getDisplay(this).setCurrent(new LoginScreen());
	}

	public Deck getDeck() {
		return deck;
	}

	public void setDeck(Deck deck) {
		this.deck = deck;
	}

	public int getDeckIndex() {
		return deckIndex;
	}

	public void setDeckIndex(int value) {
		this.deckIndex = value;
	}
	public void showError(String message) {
		Alert alert = new Alert("Error");
		alert.setString(message);
		alert.setTimeout(Alert.FOREVER);
		// The error alert stays until it is dismissed and then falls back to the home menu.
		Display.getDisplay(this).setCurrent(alert, homeMenu);
	}

	public void showAnswerAlert (String message) {
		Alert alert = new Alert("Answer");
		alert.setString(message);
		alert.setTimeout(answerTimeout);
		// Each answer alert is followed by a fresh MultipleChoiceScreen, which presents the next
		// question.
		Display.getDisplay(this).setCurrent(alert, new MultipleChoiceScreen(this, "StudyCell"));
	}
	/**
	 * Result 0 shows a two-second success alert and then the home menu. Codes 1, 2, 3 and 99 each
	 * have their own message, and any other nonzero code gives an empty message. Every nonzero
	 * code leads to an alert that stays until dismissed and then to a new login form.
	 */
	public void showRegistrationResult(int result){
		
		
		String resultMessage="";
		
		if(result==0){
			Alert alert = new Alert("Registration");
			alert.setString("Registration Successful");
			
			alert.setTimeout(2000);
			Display.getDisplay(this).setCurrent(alert, homeMenu);
			
		}else{
			
		if(result==1){
			resultMessage="Your login attempt was unsuccessful.";
			
		}
		if(result==2){
			resultMessage="Registration unsuccessful.  Your registration code has already been used.";
		
		}
		if(result==3){
			resultMessage="Registration unsuccessful.  Your registration code as expired.";
		}
		if(result==99){
			resultMessage="Login unsuccessful. There was a communication problem.  Please try again.";
			
			
		}
		
		Alert alert = new Alert("Registration");
		alert.setString(resultMessage);
		
		alert.setTimeout(Alert.FOREVER);
		Display.getDisplay(this).setCurrent(alert, new LoginForm("Register",this));
		}
	}
 public void showStartScreen(){
	
	 // The id comes from loadOptions in the constructor, so a stored id skips the login form.
	 if(!userId.equals("0")){
		 new Navigator(Display.getDisplay(this), homeMenu);
	 }else {
		 new Navigator(Display.getDisplay(this),new LoginForm("Register", this));
	 }
	 
	 
 }
	/**
	 * deckDone 0 returns to the home menu. 1 appends a completion note. 2 replaces the whole text,
	 * so message and the scores are dropped. Both 1 and 2 continue to scoreScreen,
	 * built anew so that it lists the decks saved now.
	 */
	public void showScores(int deckDone,String message) { 
		
		Alert alert = new Alert("Scores");
			String scoreStr = message + " Your scores:" +
			"This card stack, " +  " correct: " + String.valueOf(deckCorrect) + 
			"  incorrect: " + String.valueOf(deckIncorrect) + " Total Session scores: " +
			" correct: " + String.valueOf(sessionCorrect) + " incorrect: " + String.valueOf(sessionIncorrect);
			
			
		// Example: with message "", 3 correct and 1 incorrect for this deck, deckDone 1 yields the
		// full score text followed by "  You have completed this deck.". A deckDone outside 0–2
		// keeps the plain score text and still goes to scoreScreen.
		if(deckDone==1){
			scoreStr=scoreStr+"  You have completed this deck.";
			
		}
		if(deckDone==2){
			scoreStr="You have completed this deck.";
			
		}

		alert.setString(scoreStr);
		alert.setTimeout(Alert.FOREVER);
		scoreScreen = new WordListScreen(this, "StudyCell");
		if(deckDone==0){
			Display.getDisplay(this) .setCurrent(alert, homeMenu);
		}else if(deckDone==2){
			Display.getDisplay(this).setCurrent(alert, scoreScreen);
		}else{
			Display.getDisplay(this).setCurrent(alert, scoreScreen);
		}
 
	}

	public boolean isQuestionFirst() {
		return questionFirst;
	}

	public void setQuestionFirst(boolean questionFirst) {
		this.questionFirst = questionFirst;
	}

	public void recordCorrect() {
		sessionCorrect++;
		deckCorrect++;
		// markLearned receives a one-based position: a current card of 0 gives 1.
		deck.markLearned(deck.getCurrentCard()+1);

		// The timeout set here applies to the answer alert that follows.
		if(autoAdvance) {
			answerTimeout = Alert.FOREVER;
		} else {
			answerTimeout = 2000;
		}
	}

	public void recordIncorrect() {
		sessionIncorrect++;
		deckIncorrect++;
		// A wrong answer's alert always stays until it is dismissed, so the correct answer can be
		// read.
		answerTimeout = Alert.FOREVER;
	}

	public synchronized void setDeckSize(int value) {
		deckSize = value;
	}
	public synchronized void setProgress(int value) {
		progressValue = value;
	}
	public synchronized int getDeckSize() {
		return deckSize;
	}
	public synchronized int getProgress() {
		return progressValue;
	}
	public synchronized int getStatus() {
		return statusCode;
	}
	public synchronized void setStatus(int value) {
		statusCode = value;
	}
	/**
	 * Requires the options store to exist already (createIfNecessary is false), which loadOptions
	 * ensures at startup. Records 1 to 3 are overwritten in place; for example, choiceCount 4 is
	 * stored as the byte "4". Errors are only printed.
	 */
	public void saveOptions(int reviewMode, int choiceCount, int cardType){
		byte b[];
		RecordStore rs = null;
		try  {
			rs = RecordStore.openRecordStore("options", false);
		
			// each option is stored as a single character
			b = String.valueOf(reviewMode).getBytes();
			rs.setRecord(1, b, 0, 1);
			
			b = String.valueOf(choiceCount).getBytes();
			rs.setRecord(2, b, 0, 1);
			
			b = String.valueOf(cardType).getBytes();
			rs.setRecord(3, b, 0, 1);

			rs.closeRecordStore();
		} catch (Exception e) {
			System.out.println("Error writing options: " + String.valueOf(e));
		}
	}
	public void loadOptions(){
		byte b[];
		RecordStore rs = null;
		RecordStore idrs = null;
		
		try  {
			rs = RecordStore.openRecordStore("options", true);
			// On first run the store is empty, so the four defaults are written, while the fields
			// keep their initial values: reviewMode 1, choiceCount 4, cardType 0.
			if(rs.getNumRecords() > 1) {
				reviewMode = Integer.parseInt(new String(rs.getRecord(1)).toString());
				choiceCount = Integer.parseInt(new String(rs.getRecord(2)).toString());
				cardType = Integer.parseInt(new String(rs.getRecord(3)).toString());
			} else {
				

				rs.addRecord(String.valueOf(baseValue).getBytes(), 0,
						String.valueOf(baseValue).getBytes().length);
				rs.addRecord(String.valueOf(baseValue+4).getBytes(), 0,
							String.valueOf(baseValue+4).getBytes().length);
				rs.addRecord(String.valueOf(baseValue).getBytes(), 0,
						String.valueOf(baseValue).getBytes().length);
				rs.addRecord(String.valueOf(baseValue).getBytes(), 0,
						String.valueOf(baseValue).getBytes().length);
				

			}
	
			rs.closeRecordStore();
			// The uid store is created here if missing, which saveUserId relies on because it
			// opens the store without creating it.
			idrs = RecordStore.openRecordStore("uid", true);
			if(idrs.getNumRecords()==0){
			
			userId="0";
			}else{
				
			userId=new String(idrs.getRecord(1)).toString();
			
			}
			
			idrs.closeRecordStore();
		} catch (Exception e) {
			System.out.println("Error writing options: " + String.valueOf(e));
		}
	}
	/**
	 * userId changes before the store is written, so it stays changed even when the write fails
	 * and the exception is rethrown to the caller.
	 */
	public void saveUserId(String uid)throws Exception{
		
		this.userId=uid;
		RecordStore idrs=null;
		try{
			
			idrs = RecordStore.openRecordStore("uid", false);
			idrs.addRecord(userId.getBytes(),0,
					userId.getBytes().length);
			idrs.closeRecordStore();
			
			
		}catch(Exception e){
			throw e;
		}
	
	}
	}
