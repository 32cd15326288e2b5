import javax.microedition.rms.RecordStore;

/**
 * Class used to save and retrieve cards from a RecordStore
 * Parameters passed along as needed
 * 
 */
public class DeckStore extends MasteryLoader {

    public boolean dirty = false; //true when there are unsaved changes
    public int deckCount = 0;

    public DeckStore(final FlashCard parent){
        super("generic", 0, parent); // Build and configure the record store
    }
    /**
     * Loads a card deck into working memory for studing
     * @param recordStoreName The name of the card deck
     * @return A Deck object
     */
    public Deck loadDeck(final String recordStoreName){
        
        Deck decks = new Deck();
        int terms = 0;
        int recordsInStore = 0;
        boolean isEmpty = false;
        boolean isOdd = false;
        RecordStore rs = null;
        try{
            rs = RecordStore.openRecordStore(recordStoreName, false);
            recordsInStore = rs.getNumRecords();
            
            if(recordsInStore == 0){ // Check to see if there should be data but isnt
                isEmpty = true;
            }
            
            if (recordsInStore%2 == 1){ // make sure there are an even number of records (question/answer sets)
                isOdd =true;
            }
            
            if(isEmpty | isOdd){  // report problem
                decks.addCard(new Card("This deck has no data", "this deck has no data"));
            }else{ // everything must be ok so proceed with processing
                
                terms = recordsInStore/2; // The number of terms is 1/2 the number of records
                
                app.progressForm.setGaugeLabel("Reading Cards");
                app.setDeckSize(terms);
                System.out.println(String.valueOf(terms));
                app.setStatus(1);
                for (int i = 1; i <= rs.getNumRecords(); i+=2) {
                    byte[] question = rs.getRecord(i);
                    byte[] answer = rs.getRecord(i+1);
                    app.setProgress((i+1)/2);
                    decks.addCard(new Card(new String(question), new String(answer)));
                }
            }
            rs.closeRecordStore();
                    
        }catch(Exception e){
            try{ rs.closeRecordStore(); }catch(Exception closeError){}
        }
        decks.setDeckName(recordStoreName); // beyond the data the deck itself needs a name
        setDeckName(recordStoreName);
        setCardCount(terms);
        decks.setDeckSize(terms);
        decks.setPendingFlags(this.buildMasteryList()); // Set up the mastery flags for pulling the deck out of memory
        return decks;
    }
    
    /**
     * Pulls out a list of decks not counting deck data
     * @return An array with an index on page 0 and names on page 1
     */
    public String[][] listDecks(){
        String[][] returnValue = null; // it is either going to be nothing or 2xn
        app.deckNames = null; // Dereference it and let the garbage collector eat old values
        boolean isEmpty = false; // no data
        boolean isOdd = false;  // odd count off ids and names
        try{
            RecordStore rs = null;
            rs = RecordStore.openRecordStore("myDecks", true);
            int recordsInStore = rs.getNumRecords();
            System.out.println(String.valueOf(recordsInStore));
            if(recordsInStore == 0){ // Nothing saved
                isEmpty = true;
            }
            if (recordsInStore%2 == 1){ // Should be even number of records
                isOdd =true;
            }
            
            if(isEmpty | isOdd){
                returnValue = new String[2][1];
                returnValue[0][0] = "0";
                returnValue[1][0] = "You have not downloaded any decks yet";
            }else{ 
                int x = 1; //the next record to read always records 1,3,5,7,etc
                int y = 0; 
                
                returnValue = new String[2][rs.getNumRecords()/2];
                for (int i = 1; i <= rs.getNumRecords()/2; i++) {
                    byte[] deckId = rs.getRecord(x);
                    byte[] deckName = rs.getRecord(x + 1);
                    returnValue[0][y] = new String(deckId);
                    returnValue[1][y] = new String(deckName);
                    System.out.println("Menu added: " + new String(deckName));
                    x=x+2; // always the same increment from one ID to the next
                    y++; //always the next item in the next
                }
            }
            rs.closeRecordStore();
                    
        }catch(Exception e){
            
        }
        return returnValue;
    }
    
    /**
     * Saves a deck to a RecordStore
     * @param cards the deck
     * @param recordName The Name of the deck
     * @param recordId the ID of the deck
     * @return No real value right now since error handling isn't here yet
     */
    public int saveDeck(final String[][] cards, final String recordName, final String recordId){
        int returnValue  = 0;
        
        System.out.println("Record 1: " + cards[0][0] + ";" + cards[1][0]);
        
            
        boolean isNew = true;
        for(int i = 0; i < app.deckNames[0].length; i++){ // Have we saved this one already? If so delete it
                if(app.deckNames[0][i].equals(recordId)){
                    isNew = false;
                    System.out.println("Match found for: " + app.deckNames[0][i]);
                }
            System.out.println("Checking deck: " + app.deckNames[0][i]);
        }
        
        try{
            if(!isNew){ // Ifit isnt new get rid of it before recreating it
                RecordStore.deleteRecordStore(recordId);
                System.out.println("Record Store Deleted card deck");
            }
        }catch(Exception e){
            System.out.println("Error deleting RecordStore" + String.valueOf(e));
            isNew = true;
        }
        
        
        try{ // Also clean out any old mastery list
            if(!isNew){
                RecordStore.deleteRecordStore(recordId + "ml");
            }
        }catch(Exception e){
            System.out.println("Error deleting Mastery List: " + recordId + "ml" + String.valueOf(e));
        }
        
        RecordStore rs = null;
        try{
            app.progressForm.setGaugeLabel("Saving Cards");
            app.setDeckSize(cards[1].length);
            app.setStatus(1);
            rs = RecordStore.openRecordStore(recordId, true); // Open a new record store
            for(int i = 0; i < cards[1].length; i++){
                byte[] question = cards[0][i].getBytes();
                byte[] answer = cards[1][i].getBytes();
                app.setProgress(i);
                rs.addRecord(question, 0, question.length); // Save it
                rs.addRecord(answer, 0, answer.length);
            }
            rs.closeRecordStore();
            if(isNew){
            System.out.println("saving menu information");
            rs = RecordStore.openRecordStore("myDecks", false); // Add this to the saved deck list 
            rs.addRecord(recordId.getBytes(), 0, recordId.getBytes().length);
            rs.addRecord(recordName.getBytes(), 0, recordName.getBytes().length);
            rs.closeRecordStore();
            System.out.println("Card Deck information saved");
            }
        }catch(Exception e){
            System.out.println("Error saving data" + String.valueOf(e));
            try{ rs.closeRecordStore(); }catch(Exception closeError){}
        }
        app.setStatus(2);
        return returnValue;
    }
}
