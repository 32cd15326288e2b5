/*
 * Collects a username and password, copies them onto the app and shows a wait screen. It then
 * starts BackgroundTask code 100, whose result leads to showRegistrationResult.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class LoginForm extends Form implements CommandListener  {
	public FlashCard app=null;
	/**
	 * The username takes up to 70 characters and the password up to 12.
	 */
	private TextField usernameField = new TextField("username", "",70, TextField.ANY);
	private TextField passwordField = new TextField("password", "",12, TextField.ANY);
	private Command loginCmd=new Command("login",Command.SCREEN,1);
public LoginForm(){
		super("Login");
	
	}
public LoginForm(String title,FlashCard a){
	super ("Log in");
	app=a;
	this.append("Login to download your flashcards. " +
			"Create a free account and make your " +
			"flashcards at www.flashdeck.example.");
	append(usernameField);
	append(passwordField);
	this.addCommand(loginCmd);
	this.setCommandListener(this);
	
}
public void commandAction(Command c, Displayable s) {
	
	if(c == loginCmd) {
		
			// The credentials are stored on the app before the task starts, because the task is
			// given only the app.
			app.username=usernameField.getString();
			app.password=passwordField.getString();
		 app.showWaitScreen();
		 // The task starts once the wait screen is shown, so that its result alert follows it.
		 Display.getDisplay(app).callSerially(new Runnable() {
			 public void run() {
				 new BackgroundTask(app,100);
			 }
		 });
	}
}
}
