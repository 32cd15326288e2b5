import java.util.Random;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

/**
 * Class used to represent the cards in memory
 * 
 * 
 */
public class Deck {
    
    public String deckName;
    public Vector cards = new Vector();
    public Random random = null;
    private int deckSize;
    private final boolean shuffled = true;
    private Vector pendingFlags = null;
    public int currentCard = 0;
    private int recordOffset = 0;
    private int[] order = null;
    private int position = 0;
    /* Constuctor */
    public Deck(){
        
        random = new Random(System.currentTimeMillis());
    }
    
    /**
     * Adds a card to the Deck
     * @param newCard
     */
    public void addCard(final Card newCard){
        cards.addElement(newCard);
    }
    
    /**
     * 
     * @return The next card in the deck
     */
    public Card nextCard(){
        Card currentCard = null;
        System.out.println("Current index for sort order is" + String.valueOf(position));
        System.out.println("CardNumber at current index " + String.valueOf(order[position]));
        currentCard = (Card)cards.elementAt(order[position]);
        this.currentCard =  order[position];
        position++;
        System.out.println("Current index for sort order after is: " + String.valueOf(position));
        return currentCard;
    }
    
    /**
     * 
     * @return the current card without advancing the position
     */
    public Card peekCard(){
        Card currentCard = null;
        if(position >= 1){
            currentCard = (Card)cards.elementAt(order[position-1]);
        }else{
            currentCard = (Card)cards.elementAt(order[position]);
        }
        return currentCard;
    }
    
    /**
     * Generates multiple choice options for the next card
     * @param direction true means answer is in front
     * @param choices the numbers of options presented
     */
    public void buildOptions(final boolean direction, final int choices){
        try{
            for(int i = 0; i < cards.size(); i++){
                int answer = 0; //this is the rand number for where the answer will be
                int counter = 0;
                int currentValue = 0; // This is the current rand number to test for guaranteeing it will not be a duplicate number
                String questionText = "";
                String[] options = new  String[choices];
                String correctAnswer = ((Card)(cards.elementAt(i))).getAnswer();
                String question = ((Card)(cards.elementAt(i))).getQuestion();
                // Now we will find a home for the answer        
                answer = randomIndex(choices);
                if(direction){
                    questionText = correctAnswer;
                }else{
                    questionText = question;
                }
                options[answer] = questionText;
                // Now loop through and pick the seleced items and keep track of them so as to avoid duplicates
                int[] cardHandtrack = new int[choices];
                for(int b = 0; b < choices; b++){
                    cardHandtrack[b] =  -1;
                }
                cardHandtrack[answer] = i;
                boolean redo = true;
                for(int x = 0; x < choices; x++){ 
                    if(x != answer){ // Ignore the answer because it is already saved
                        currentValue = 0;
                        counter = 0;
                        while(redo){
                            currentValue = randomIndex(this.getDeckSize());
                            redo = false;
                            for(int y = 0; y < choices; y++){
                                if (cardHandtrack[y] == currentValue){
                                    redo = true;
                                    System.out.println("Kicked out dupe");
                                }
                            }
                        }
                        // Now we have our number so we are ready for the next one
                        redo = true;
                        cardHandtrack[x] = currentValue; // Keep track of the number for duplicate testing
                        if(direction){
                            questionText = ((Card)(cards.elementAt(currentValue))).getAnswer();
                        }else{
                            questionText = ((Card)(cards.elementAt(currentValue))).getQuestion();
                        }
                        options[x] = questionText;
                    }
            
                }
                ((Card)(cards.elementAt(i))).setAnswerIndex(answer);
                ((Card)(cards.elementAt(i))).setOptions(options);
                System.out.println("Options: " + String.valueOf(options));
            }
        }catch(Exception e){
            System.out.println("Error Building OPtions: " + String.valueOf(e));
        }
    }
    
    /**
     * Utilty method used to max rand() by the number of elements in a range
     * 
     * @param max
     * @return the rand number from Math.abs()
     */
    public int randomIndex(final int max){
        int returnValue = 0;
        try{
            returnValue = Math.abs(random.nextInt()%max);
        }catch(Exception e){
            System.out.println("Rand number error: " + String.valueOf(e));
        }
        return returnValue;
    }
    
    /**
     * Returns the card count for the entire deck
     * @return
     */
    public int getDeckSize(){
        return deckSize;
    }
    
    public void setDeckSize(final int deckSize){
        this.deckSize = deckSize;
    }
    
    public int getCurrentCard(){
        return currentCard;
    }
    
     public void setPendingFlags(final Vector flags){
        pendingFlags = flags;
    }
    
    public void markLearned(final int index){
        try{
            String datum = "1";
            System.out.print("RecordName: " + deckName + "ml" + " Record ID " + String.valueOf(index + recordOffset));
            RecordStore masteryStore = RecordStore.openRecordStore(deckName + "ml", false);
            System.out.print("Record Store opened for update");
            masteryStore.setRecord(index + recordOffset, datum.getBytes(), 0, datum.getBytes().length);
            masteryStore.closeRecordStore();
        }catch(Exception e){
            System.out.print("Record Update Error " + String.valueOf(e));
        }
    }
    
    /**
     * Sets RecordStore Name
     * @param newName
     */
    public void setDeckName(final String newName){
        deckName = newName;
    }
    
    public void buildOrder(){
        int[] order = null;
        int remainingCount = 0;
        //first we count the remaining cards
        for(int i = 0; i < pendingFlags.size(); i++){
            if(pendingFlags.elementAt(i).equals("0")){
                remainingCount++;
            }
        }
            
        if(remainingCount > 0){ // if there are pending cards sequence them
            order = new int[remainingCount];
            for(int i = 0; i < remainingCount; i++){
                order[i] = -1;
            }
            //Now we start the loop
            int orderCounter = 0;
            for(int i = 0; i < pendingFlags.size(); i++){
                int index = -1;
               if(pendingFlags.elementAt(i).equals("0")){
                   
                   index = randomIndex(remainingCount);
                   while(!(order[index] == -1)){  
                       System.out.println("Looping to find slot");
                       index = randomIndex(remainingCount);
                   }
                   order[index] = i;
                   System.out.println("card: " + String.valueOf(i) + "in location" + String.valueOf(index) );
               }
            }
            this.order = order;
        }else if(pendingFlags.size() > 0){ // Rebuild the deck and recursive call this method
            System.out.println("Deck being rebuilt");
            this.resetProgress();
            this.buildOrder();
        }
    }
    
    public int getPosition(){
        return position;
    }
    
    public int[] getOrder(){
        return order;
    }

    /**
     * @return the cards of this pass, in the order buildOrder made
     */
    public Card[] getCards(){
        Card[] passCards = new Card[order.length];
        for(int i = 0; i < order.length; i++){
            passCards[i] = (Card)cards.elementAt(order[i]);
        }
        return passCards;
    }
    
    // Updates the mastery list to reset the progress mark to 0
    public void resetProgress(){
        try{
            RecordStore masteryStore = null;
            String datum = "0";
            masteryStore = RecordStore.openRecordStore(deckName + "ml", false);
            for(int i = 1; i <= cards.size(); i++){
                masteryStore.setRecord(i,datum.getBytes(), 0, datum.getBytes().length);
                pendingFlags.setElementAt("0", i -1);
            }
            masteryStore.closeRecordStore();
        }catch(Exception e){
            System.out.print("Record Update Error " + String.valueOf(e));
        }
    }
}
