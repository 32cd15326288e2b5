/*
 * Drives login, the deck list and deck downloads against a Python stub started once for the class,
 * which the emulated phone reaches through Java's http.proxyHost and http.proxyPort properties.
 * All tests share the stub and these properties, so any test that changes the port must put it
 * back. The last two tests call the parsers and the parameter encoder directly, without the phone.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;

import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Log in and Get Your Cards against the deck server's replacement in stubs/, on loopback. */
public class DeckServerTest {

    private static Process server;
    private static String port;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ProcessBuilder("python3", "stubs/deckserver.py", "0").redirectErrorStream(true).start();
        // readLine blocks until the stub prints its first line, so no test runs before the stub is
        // ready; the port is the text after that line's last colon.
        String started = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        port = started.substring(started.lastIndexOf(':') + 1);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    private static FlashCard logIn(String username, String password) throws Exception {
        FlashCard app = Phone.fresh();
        LoginForm form = Phone.waitFor(app, LoginForm.class);
        ((TextField) form.get(1)).setString(username);
        ((TextField) form.get(2)).setString(password);
        Phone.press(form, "login");
        return app;
    }

    @Test(timeout = 30000)
    public void aListedUserIsStoredAndTheNextStartOpensTheHomeMenu() throws Exception {
        FlashCard app = logIn("maria", "flash123");
        assertEquals("Registration Successful", Phone.dismissAlert(app));
        Phone.waitFor(app, HomeMenu.class);
        // The next start reads the user id the stub returned from the record store that
        // Phone.start keeps, and so opens the home menu instead of the login form.
        assertEquals("MARIA0000000001", Phone.start().userId);
        Phone.waitFor(Phone.start(), HomeMenu.class);
    }

    @Test(timeout = 30000)
    public void aWrongPasswordIsRefusedAndNoServerIsACommunicationProblem() throws Exception {
        FlashCard app = logIn("maria", "wrong");
        assertEquals("Your login attempt was unsuccessful.", Phone.dismissAlert(app));
        Phone.waitFor(app, LoginForm.class);

        // Binding port 0 gets a free port, and closing the socket leaves nothing listening there,
        // so the login below cannot connect.
        ServerSocket closed = new ServerSocket(0);
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        closed.close();
        try {
            app = logIn("maria", "flash123");
            assertEquals("Login unsuccessful. There was a communication problem.  Please try again.",
                    Phone.dismissAlert(app));
            Phone.waitFor(app, LoginForm.class);
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test(timeout = 30000)
    public void getYourCardsListsTheUsersDecksAndADownloadIsSavedOnceAndReplaced() throws Exception {
        FlashCard app = logIn("maria", "flash123");
        Phone.dismissAlert(app);
        // The same deck is downloaded twice; the saved list holding one row afterwards shows that
        // the second download replaced the first.
        for (int download = 0; download < 2; download++) {
            Phone.select(Phone.waitFor(app, HomeMenu.class), "Get Your Cards");
            List decks = Phone.waitFor(app, DownloadListScreen.class);
            assertEquals(2, decks.size());
            assertEquals("Italian Colours", decks.getString(0));
            Phone.select(decks, "Italian Numbers");
        }
        Phone.select(Phone.waitFor(app, HomeMenu.class), "Choose Flash Card Deck");
        List saved = Phone.waitFor(app, WordListScreen.class);
        assertEquals(1, saved.size());
        Phone.select(saved, "Italian Numbers");
        Phone.waitFor(app, DirectionMenu.class);
        assertEquals(4, app.getDeck().getDeckSize());
        assertEquals("quattro", ((Card) app.getDeck().cards.elementAt(3)).getQuestion());
    }

    @Test
    public void theDeckListAndCardRecordsAreParsedByTheirLengths() {
        BackgroundTask task = new BackgroundTask();
        // The input reads as a two digit deck count 02, then per deck a two digit name length, an
        // eight character id and the name: 03, ABCD1234, Art, then 12, EFGH5678, Italian Food.
        String[][] decks = task.parseDeckList("0203ABCD1234Art12EFGH5678Italian Food");
        assertArrayEquals(new String[] {"ABCD1234", "EFGH5678"}, decks[0]);
        assertArrayEquals(new String[] {"Art", "Italian Food"}, decks[1]);
        // The count 02 is followed per card by two three digit lengths and the two texts: 003 and
        // 005 give uno and world, 011 and 002 give la stazione and no.
        String[][] cards = task.parseCardRecords("02003005unoworld011002la stazioneno");
        assertArrayEquals(new String[] {"uno", "la stazione"}, cards[0]);
        assertArrayEquals(new String[] {"world", "no"}, cards[1]);
    }

    @Test
    public void encodeParamTrimsAndEncodesEachRunOfSpaces() {
        Downloader downloader = new Downloader(null);
        assertEquals("maria", downloader.encodeParam(" maria "));
        // The outer spaces are dropped, and the double space becomes a single %20, just like the
        // single one.
        assertEquals("my%20pass%20word", downloader.encodeParam(" my  pass word"));
    }
}
