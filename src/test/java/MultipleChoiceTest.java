/*
 * Takes a four card deck through multiple choice with the default card type, checking the choices,
 * the right and wrong alerts, the scores, and that a correctly answered card is left out on the
 * next load. A second test opens the placeholder row of an empty deck list and backs out of it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class MultipleChoiceTest {

    private static final String[] NUMBERS = {"uno", "one", "due", "two", "tre", "three", "quattro", "four"};

    /** A deck of as many cards as choices: every answer is among each card's choices. */
    @Test(timeout = 30000)
    public void aPassWithARightAndAWrongPickEndsOnTheScoresAndTheDeckList() throws Exception {
        FlashCard app = Phone.signedIn();
        Phone.saveDeck(app, "ITNUMBER", "Numbers", NUMBERS);
        Map<String, String> answers = new HashMap<String, String>();
        for (int i = 0; i < NUMBERS.length; i += 2) {
            answers.put(NUMBERS[i], NUMBERS[i + 1]);
        }
        Phone.select(Phone.waitFor(app, HomeMenu.class), "Choose Flash Card Deck");
        Phone.select(Phone.waitFor(app, WordListScreen.class), "Numbers");
        Phone.select(Phone.waitFor(app, DirectionMenu.class), "Questions to Answers");
        String alert = "";
        for (int card = 0; card < 4; card++) {
            MultipleChoiceScreen screen = Phone.waitFor(app, MultipleChoiceScreen.class);
            String question = ((StringItem) screen.get(0)).getText();
            ChoiceGroup choices = (ChoiceGroup) screen.get(1);
            String[] shown = new String[4];
            for (int i = 0; i < 4; i++) {
                shown[i] = choices.getString(i);
            }
            // With four cards and four choices each, the choices must be exactly the set of all
            // four answers, in any order.
            assertEquals(new HashSet<String>(answers.values()), new HashSet<String>(Arrays.asList(shown)));
            int pick = Arrays.asList(shown).indexOf(answers.get(question));
            if (card > 0) {
                // After the first card the pick moves one row on, wrapping 3 to 0. Since the four
                // choices are distinct answers, this always picks a wrong one, so the scores end
                // at one correct and three incorrect.
                pick = (pick + 1) % 4;
            }
            choices.setSelectedIndex(pick, true);
            Phone.changed(screen, choices);
            alert = Phone.dismissAlert(app);
            if (card == 0) {
                assertEquals("Correct!  Words you have answered correctly will be hidden until you have mastered this deck.", alert);
            } else {
                assertTrue(alert, alert.startsWith("Not Correct.  The right answer is: '" + answers.get(question) + "'."));
            }
        }
        // The last card's alert carries both the pass's scores and the completion message, and the
        // deck list returns after it.
        assertTrue(alert, alert.contains("correct: 1  incorrect: 3") && alert.endsWith("You have completed this deck."));
        Phone.waitFor(app, WordListScreen.class);

        // the card answered right is left out when the deck is loaded again
        Phone.select(Phone.waitFor(app, WordListScreen.class), "Numbers");
        Phone.waitFor(app, DirectionMenu.class);
        assertEquals(3, app.getDeck().getCards().length);
        Phone.press(Phone.waitFor(app, DirectionMenu.class), "Back");
        Phone.press(Phone.waitFor(app, WordListScreen.class), "Back");
        Phone.select(Phone.waitFor(app, HomeMenu.class), "View Scores");
        // After the deck is loaded again, the card stack's counts read zero, while the session
        // totals still hold the one right and three wrong answers.
        assertTrue(Phone.dismissAlert(app).contains(
                "This card stack,  correct: 0  incorrect: 0 Total Session scores:  correct: 1 incorrect: 3"));
        Phone.waitFor(app, HomeMenu.class);
    }

    @Test(timeout = 30000)
    public void theNoDeckRowLeavesTheWorkingScreenAndBackReturns() throws Exception {
        FlashCard app = Phone.signedIn();
        Phone.select(Phone.waitFor(app, HomeMenu.class), "Choose Flash Card Deck");
        // This row is shown when no deck is saved. Selecting it still reaches DirectionMenu, and
        // Back there returns to the deck list.
        Phone.select(Phone.waitFor(app, WordListScreen.class), "You have not downloaded any decks yet");
        Phone.press(Phone.waitFor(app, DirectionMenu.class), "Back");
        Phone.waitFor(app, WordListScreen.class);
    }
}
