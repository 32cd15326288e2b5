import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/**
 * Opens the first screen of the program on its display.
 */
public class Navigator {

	public Navigator(Display display, Displayable firstScreen) {
		display.setCurrent(firstScreen);
	}
}
