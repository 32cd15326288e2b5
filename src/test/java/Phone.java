import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.util.MemoryRecordStoreManager;

/**
 * Runs FlashCard in MicroEmulator's headless device and works it as a user would: commands are
 * sent to a screen's own listener, as the device does.
 */
class Phone {

    /** Starts FlashCard on an empty phone: no record store is left from an earlier start. */
    static FlashCard fresh() throws Exception {
        if (MIDletBridge.getMicroEmulator() != null) {
            ((MemoryRecordStoreManager) MIDletBridge.getRecordStoreManager()).deleteStores();
        }
        return start();
    }

    /** Starts FlashCard again, keeping the record stores, as the next start of the program. */
    static FlashCard start() throws Exception {
        if (MIDletBridge.getMicroEmulator() == null) {
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "FlashCard"});
        } else {
            Method startMidlet = Common.class.getDeclaredMethod("startMidlet", Class.class, MIDletAccess.class);
            startMidlet.setAccessible(true);
            startMidlet.invoke(MIDletBridge.getMicroEmulator(), FlashCard.class, MIDletBridge.getMIDletAccess());
        }
        return (FlashCard) MIDletBridge.getCurrentMIDlet();
    }

    /** Starts FlashCard with a stored user id, and gives it once the home menu is shown. */
    static FlashCard signedIn() throws Exception {
        fresh().saveUserId("STUDENT00001");
        FlashCard app = start();
        waitFor(app, HomeMenu.class);
        return app;
    }

    /** Waits until a screen of this type is shown, and gives it. */
    static <T extends Displayable> T waitFor(MIDlet app, Class<T> type) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Displayable current = Display.getDisplay(app).getCurrent();
            if (type.isInstance(current)) {
                return type.cast(current);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getName() + " shown, but " + Display.getDisplay(app).getCurrent());
    }

    /** Waits for an alert, dismisses it and gives its text. */
    static String dismissAlert(MIDlet app) throws Exception {
        Alert alert = waitFor(app, Alert.class);
        onEventThread(() -> listener(alert).commandAction(Alert.DISMISS_COMMAND, alert));
        return alert.getString();
    }

    /** Presses the command of this label on the screen shown. */
    static void press(Displayable screen, String label) throws Exception {
        Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
        getCommands.setAccessible(true);
        Vector commands = (Vector) getCommands.invoke(screen);
        for (int i = 0; i < commands.size(); i++) {
            Command command = (Command) commands.elementAt(i);
            if (command.getLabel().equals(label)) {
                onEventThread(() -> listener(screen).commandAction(command, screen));
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + screen);
    }

    /** Highlights the row of this text on a list and presses Select. */
    static void select(List list, String row) throws Exception {
        for (int i = 0; i < list.size(); i++) {
            if (list.getString(i).equals(row)) {
                list.setSelectedIndex(i, true);
                press(list, "Select");
                return;
            }
        }
        throw new AssertionError("no row " + row);
    }

    /** Reports a changed item to its form's ItemStateListener, as the device does. */
    static void changed(Form form, Item item) throws Exception {
        Method fire = Form.class.getDeclaredMethod("fireItemStateListener", Item.class);
        fire.setAccessible(true);
        onEventThread(() -> fire.invoke(form, item));
    }

    /** Saves a deck as a download does: questions and answers alternate. */
    static void saveDeck(FlashCard app, String id, String name, String... questionsAndAnswers) {
        String[][] cards = new String[2][questionsAndAnswers.length / 2];
        for (int i = 0; i < cards[0].length; i++) {
            cards[0][i] = questionsAndAnswers[2 * i];
            cards[1][i] = questionsAndAnswers[2 * i + 1];
        }
        app.deckStore.saveDeck(cards, name, id);
        app.deckNames = app.deckStore.listDecks();
    }

    interface Action {
        void run() throws Exception;
    }

    /** Runs a user's action on the device's event thread, as the device does, and waits for it. */
    private static void onEventThread(Action action) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        Exception[] failure = new Exception[1];
        Display.getDisplay(MIDletBridge.getCurrentMIDlet()).callSerially(() -> {
            try {
                action.run();
            } catch (Exception e) {
                failure[0] = e;
            }
            done.countDown();
        });
        done.await();
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    private static CommandListener listener(Displayable screen) throws Exception {
        Method getListener = Displayable.class.getDeclaredMethod("getCommandListener");
        getListener.setAccessible(true);
        return (CommandListener) getListener.invoke(screen);
    }
}
