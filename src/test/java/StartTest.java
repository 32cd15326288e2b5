/*
 * Checks what the program shows at start, with and without a stored user id, and the Help and Quit
 * rows of the home menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class StartTest {

    @Test(timeout = 30000)
    public void opensTheLoginFormWithoutAStoredUserIdAndTheHomeMenuWithOne() throws Exception {
        FlashCard app = Phone.fresh();
        assertEquals("Log in", Phone.waitFor(app, LoginForm.class).getTitle());
        // The user id goes to the record store, which Phone.start keeps, so the next start skips
        // the login form.
        app.saveUserId("STUDENT00001");
        app = Phone.start();
        HomeMenu home = Phone.waitFor(app, HomeMenu.class);
        assertEquals("StudyCell", home.getTitle());
        // The home menu has six rows, with Get Your Cards last at index 5.
        assertEquals(6, home.size());
        assertEquals("Get Your Cards", home.getString(5));
    }

    @Test(timeout = 30000)
    public void helpShowsATopicThenBackGoesToTheTopicsAndTheHomeMenu() throws Exception {
        FlashCard app = Phone.signedIn();
        Phone.select(Phone.waitFor(app, HomeMenu.class), "Help");
        Phone.select(Phone.waitFor(app, HelpMenu.class), "About Options");
        Form text = Phone.waitFor(app, HelpScreen.class);
        assertTrue(((StringItem) text.get(0)).getText().contains("Valid values are between 2 and 7"));
        Phone.press(text, "Back");
        Phone.press(Phone.waitFor(app, HelpMenu.class), "Back");
        Phone.waitFor(app, HomeMenu.class);
    }

    @Test(timeout = 30000)
    public void quitEndsTheMidlet() throws Exception {
        FlashCard app = Phone.signedIn();
        Phone.select(Phone.waitFor(app, HomeMenu.class), "Quit");
        // The MIDlet may end after the command returns, so the current MIDlet is polled for up to
        // five seconds, in 100 steps of 50 ms, before the check.
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == app; i++) {
            Thread.sleep(50);
        }
        assertNotSame(app, MIDletBridge.getCurrentMIDlet());
    }
}
