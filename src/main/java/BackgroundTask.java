/** 
 * Class to contain all the work that is done on a background thread
 * 
 */
public class BackgroundTask implements Runnable {
    public FlashCard flashCard = null; // A reference to the main application
    public boolean running = true;
    public int action = -1; // The action taken in the background
    public int retries = 0;
    public int progress = 0;
    public int errors = 0;
    public String deckName = "";
    public String deckId = "";
    
    /**
     * Constructor requiring a reference to the application
     * and an int representing the action to be taken
     * @param flashCard
     * @param action
     */
    public BackgroundTask(final FlashCard flashCard, final int action){
        this.flashCard = flashCard;
        this.action = action;
        Thread runner = new Thread(this);
        runner.start();
    }
    
    /**
     * Basic constructor, maybe not needed
     */
    public BackgroundTask(){}
    
    /**
     * Constructor for a background task requiring an extra string for a deck name
     * @param flashCard The main application
     * @param action theint representation of the action to be taken
     * @param deck
     */
    public BackgroundTask(final FlashCard flashCard, final int action, final String deck){
        this.flashCard = flashCard;
        this.action = action;
        this.deckName = deck;
        Thread runner = new Thread(this);
        runner.start();
    }

    public void run() {
        try{
            if(action == 1){ // Sent when a card deck is selected by the user
                try{
                    flashCard.setDeck(flashCard.deckStore.loadDeck(deckName));
                }catch(Exception e){
                    System.out.println("Error in background run 1" + String.valueOf(e));
                }
            }
            if(action == 100){ // Login User
                try{
                    flashCard.setDeckSize(100);
                    flashCard.setProgress(0);
                    Downloader downloader = new Downloader(flashCard);
                    String response = downloader.login(flashCard.username, flashCard.password);
                    if(response.length() > 10 && response.length() < 40){ // Got a good UseId
                        flashCard.saveUserId(response);
                        flashCard.showRegistrationResult(0);
                    }else{
                        flashCard.showRegistrationResult(1);
                    }
                }catch(Exception e){ // Connection failure
                    flashCard.showRegistrationResult(99);
                }
            }
            
            if(action <= 99){ // Sent when a deck is selected by the user
                flashCard.getDeck().buildOrder();
                flashCard.showDirectionMenu();
            }
            
            if(action == 200){ // Fetch List only
                try{
                    flashCard.setDeckSize(100);
                    flashCard.setProgress(0);
                    flashCard.setStatus(1);
                    Downloader downloader = new Downloader(flashCard);
                    String response = downloader.fetchDecks(flashCard.userId);
                    int recordCount = Integer.parseInt(response.substring(0, 2)); // Get the count of decks from the repsonse
                    if(recordCount >=1){ // If at least one deck was returned
                        flashCard.serverDecks = parseDeckList(response); // Extract it and save it in the application
                        flashCard.deckNames = flashCard.deckStore.listDecks(); // update the listing of known decks
                        flashCard.showDownloadList(); // bring up screen for selecting a deck
                    }
                    if(recordCount == 0){ // Something is wrong with the user ID supplied
                        flashCard.showRegistrationResult(99); // presumably something is wrong with it
                    }
                    flashCard.setStatus(2);
                }catch(Exception e){
                    flashCard.showError(String.valueOf(e)); // This should NOT happen
                    flashCard.setStatus(2);
                }
            }
            
            if(action == 300){ // Card Fetch
                flashCard.setStatus(1);
                flashCard.setDeckSize(100);
                flashCard.setProgress(1);
                try{
                    Downloader downloader = new Downloader(flashCard);
                    String response = downloader.fetchCards(flashCard.downloadDeckId);
                    int recordCount = Integer.parseInt(response.substring(0, 2));
                    if(recordCount >=1){ // If at least one card was downloaded
                        flashCard.deckStore.saveDeck(parseCardRecords(response), flashCard.downloadDeckName, flashCard.downloadDeckId); // Pass along the cards for saving
                        flashCard.deckNames = flashCard.deckStore.listDecks(); // Update the saved store of decks
                        flashCard.setStatus(2);
                        flashCard.showHomeMenu(); // Go back to the main menu
                    }
                    if(recordCount == 0){
                        flashCard.showRegistrationResult(99); // Something is wrong with the user's ID
                    }
                }catch(Exception e){
                    flashCard.showError(String.valueOf(e)); // This should NOT happen
                    flashCard.setStatus(2);
                }
            }
        }catch(Exception e){
            flashCard.showError(String.valueOf(e)); // this should NOT happen
        }
    }
    
    /**
     * Parses the deck list returned from the server 
     * @param response
     * @return
     */
    public String[][] parseDeckList(final String response){
        int offSet = 0; // Keeps track of our place in the string
        int recordCount = Integer.parseInt(response.substring(0, 2));
        offSet = 2;
        System.out.println("Number of records: " + response.substring(0, 2));
        int extractedLength = 0; // Holds the length of each element in the response
        String[][] returnValue = new String[2][recordCount];
        for(int i = 0; i < recordCount; i++){
            extractedLength = Integer.parseInt(response.substring(offSet, offSet + 2));
            System.out.println("Record Length: " + String.valueOf(extractedLength));
            offSet = offSet + 2;
            returnValue[0][i] = response.substring(offSet, offSet + 8);
            System.out.println("DeckId: " + returnValue[0][i]);
            offSet = offSet + 8;
            returnValue[1][i] = response.substring(offSet, offSet + extractedLength);
            System.out.println("DeckName: " + returnValue[1][i]);
            offSet = offSet + extractedLength;
        }
        return returnValue;
    }
    
    /**
     * Extracts individual cards from a deck returned from the server
     * @param response
     * @return
     */
    public String[][] parseCardRecords(final String response){
        int offSet = 0; // Keeps track of our place in the string
        int recordCount = Integer.parseInt(response.substring(0, 2));
        offSet = 2;
        System.out.println("Number of records: " + response.substring(0, 2));
        int extractedAnswerlength = 0;
        int extractedQuestionLength = 0; 
        String[][] returnValue = new String[2][recordCount];
        for(int i = 0; i < recordCount; i++){
            extractedQuestionLength = Integer.parseInt(response.substring(offSet, offSet + 3));
            offSet = offSet + 3;
            extractedAnswerlength = Integer.parseInt(response.substring(offSet, offSet + 3));
            offSet = offSet + 3;
            returnValue[0][i] = response.substring(offSet, offSet + extractedQuestionLength);
            offSet = offSet + extractedQuestionLength;
            returnValue[1][i] = response.substring(offSet, offSet + extractedAnswerlength);
            offSet = offSet + extractedAnswerlength;
            
        }
        return returnValue;
    }
    
}
