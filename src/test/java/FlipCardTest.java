/*
 * Studies saved decks as flip cards, pass by pass, and checks which cards each pass shows. pass
 * goes from StudyCardForm to AnswerForm for each card, answers the done question, and returns the
 * questions shown once the completion alert appears.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class FlipCardTest {

    /** Studies one pass of the deck; the cards whose question is in learned are marked done. */
    private static List<String> pass(FlashCard app, String deck, List<String> learned) throws Exception {
        Phone.select(Phone.waitFor(app, WordListScreen.class), deck);
        Phone.select(Phone.waitFor(app, DirectionMenu.class), "Questions to Answers");
        List<String> shown = new ArrayList<String>();
        while (true) {
            StudyCardForm card = Phone.waitFor(app, StudyCardForm.class);
            shown.add(((StringItem) card.get(0)).getText());
            Phone.press(card, "Answer");
            AnswerForm answer = Phone.waitFor(app, AnswerForm.class);
            ChoiceGroup done = (ChoiceGroup) answer.get(1);
            assertEquals("Are you done with this card for now?", done.getLabel());
            // Read before the answer is reported: when the position already equals the order
            // length, this card is the pass's last, and reporting it brings the completion alert.
            boolean last = app.getDeck().getPosition() == app.getDeck().getOrder().length;
            // Index 0 marks the card done and 1 keeps it, as the shrinking passes below show.
            done.setSelectedIndex(learned.contains(card.questionText) ? 0 : 1, true);
            Phone.changed(answer, done);
            if (last) {
                assertEquals("You have completed this deck.", Phone.dismissAlert(app));
                return shown;
            }
        }
    }

    @Test(timeout = 30000)
    public void everyCardIsShownAndLearnedCardsWaitUntilTheDeckStartsOver() throws Exception {
        FlashCard app = Phone.signedIn();
        Phone.saveDeck(app, "ITCOLORS", "Colours", "rosso", "red", "verde", "green", "blu", "blue");
        Phone.saveDeck(app, "ITSOLO01", "One card", "uno", "one");
        Phone.select(Phone.waitFor(app, HomeMenu.class), "Options");
        OptionsScreen options = Phone.waitFor(app, OptionsScreen.class);
        ((ChoiceGroup) options.get(1)).setSelectedIndex(1, true);
        Phone.press(options, "Save Options");
        Phone.select(Phone.waitFor(app, HomeMenu.class), "Choose Flash Card Deck");

        // The passes shrink as cards are learned: three cards with rosso learned, then verde and
        // blu with verde learned, then blu alone; once every card is learned, the next pass shows
        // all three again.
        List<String> first = pass(app, "Colours", Arrays.asList("rosso"));
        assertEquals(3, first.size());
        assertTrue(first.containsAll(Arrays.asList("rosso", "verde", "blu")));
        assertEquals(2, pass(app, "Colours", Arrays.asList("verde")).size());
        assertEquals(Arrays.asList("blu"), pass(app, "Colours", Arrays.asList("blu")));
        assertEquals(3, pass(app, "Colours", new ArrayList<String>()).size());

        // A one card deck shows its card again on the pass after it is learned, since learning it
        // finishes the deck.
        assertEquals(Arrays.asList("uno"), pass(app, "One card", Arrays.asList("uno")));
        assertEquals(Arrays.asList("uno"), pass(app, "One card", Arrays.asList("uno")));
    }
}
