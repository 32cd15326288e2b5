/*
 * Sets the card count and card type on the options screen, then restarts the program to check what
 * was stored.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class OptionsTest {

    private static OptionsScreen open(FlashCard app) throws Exception {
        Phone.select(Phone.waitFor(app, HomeMenu.class), "Options");
        return Phone.waitFor(app, OptionsScreen.class);
    }

    @Test(timeout = 30000)
    public void aCountHeldTo2To7AndACardTypeAreReadAtTheNextStartAndKeptByBackAndAnEmptyCountSavesNothing() throws Exception {
        FlashCard app = Phone.signedIn();
        OptionsScreen options = open(app);
        ((TextField) options.get(0)).setString("9");
        ((ChoiceGroup) options.get(1)).setSelectedIndex(1, true);
        Phone.press(options, "Save Options");
        Phone.waitFor(app, HomeMenu.class);

        app = Phone.start();
        options = open(app);
        // The 9 entered was stored as 7, the top of the allowed range of 2 to 7.
        assertEquals("7", ((TextField) options.get(0)).getString());
        assertEquals(1, app.cardType);
        ((TextField) options.get(0)).setString("");
        Phone.press(options, "Back");
        Thread.sleep(500);
        // With the count empty, Back leaves the options screen shown even after half a second, and
        // the next start still reads 7, so nothing was saved.
        assertEquals(options, Phone.waitFor(app, OptionsScreen.class));

        // Back with nothing changed keeps the stored card type
        app = Phone.start();
        options = open(app);
        assertEquals("7", ((TextField) options.get(0)).getString());
        Phone.press(options, "Back");
        Phone.waitFor(app, HomeMenu.class);
        assertEquals(1, Phone.start().cardType);
    }
}
