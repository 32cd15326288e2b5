/*
 * Form with a ticker and a single "Logging In" label shown during login.
 */
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Ticker;

public class LoginScreen extends Form { 
	public FlashCard app=null;

	public LoginScreen() {
	  super("Logging In");
		setTicker(new Ticker("Trying to log in"));
	  	append("Logging In");
	}
}
