/*
 * Builds, for one deck, a vector of per-card mastery strings kept in a record store named after
 * the deck with "ml" appended. An empty store is filled with "0" for each card; otherwise the
 * stored values are read. While it works it drives the app's deck size, progress and status, so
 * ProgressForm's gauge moves with it.
 */
import java.util.Vector;

import javax.microedition.rms.RecordStore;

public class MasteryLoader {
	
	private String deckName;
	private int cardCount=0;
	public int currentIndex=0;
	private final boolean initialized=true;

public FlashCard app=null;
	public MasteryLoader(){
		
	}
	/**
	 * cardCount sets how many records are read or created and the gauge's maximum.
	 */
	public MasteryLoader(String dname,int cardCount,FlashCard a){
		this.deckName=dname;
		this.cardCount=cardCount;
		app=a;
		
		
		
	}
	public Vector buildMasteryList(){
		  app.setDeckSize(cardCount);
	      String temp=null;
	      app.progressForm.setGaugeLabel("Updating Known Cards");
	      // Status 1 starts gauge updates in ProgressForm; every path below ends by setting status
	      // 2.
	      app.setStatus(1);
	     int i=0;
			Vector mv=new Vector();
			System.out.println("MasteryVectorSize: " +  String.valueOf(mv.size()));
			
			RecordStore rs = null;
			try {
				
				// For a deck named "Verbs", the store is "Verbsml".
				rs = RecordStore.openRecordStore(deckName+"ml", true);
				System.out.println("Masterly List dbname is: "+ rs.getName());
			   
				// A store with any record is read as existing. If fewer than cardCount records
				// exist, getRecord throws and a partial vector is returned.
				if(rs.getNumRecords() > 0) {
					// read the stored mastery values
					String entry;
					// Record ids start at 1, so vector element k holds record k+1.
					for(i = 1; i <= cardCount; i++) {
						entry = new String(rs.getRecord(i)).toString();
						System.out.println("Record Read Value: " +entry);
						setCurrentIndex(i);
						app.setProgress(i);
						
						mv.addElement(entry);
					}
					app.setStatus(2);
				} else {
					// fill the new RecordStore with "0" for every card
					System.out.println("Record Store Created");
					String valStr="0";
					      int lenStr=valStr.getBytes().length;
					System.out.println("Deck Size " + String.valueOf(cardCount));
				System.out.println("Deck name: " + deckName);
					      // Each new record is read back right after it is added, only to log it.
					      // Records get ids 1 to cardCount in order, which matches the read loop
					      // above.
					      for(i = 1; i <= cardCount; i++) {
					System.out.println("Fill RecordStore loop entered");
					System.out.println("length" + String.valueOf(lenStr));
					rs.addRecord(valStr.getBytes(), 0,
										   lenStr);
					System.out.println("Record Write Loop Number: " + String.valueOf(i));
					temp=new String(rs.getRecord(i)).toString();
					System.out.println("Record Write Value: " +temp);
					setCurrentIndex(i);
					app.setProgress(i);
					
					mv.addElement("0");
								}
					app.setStatus(2);
				}
				rs.closeRecordStore();
				
				
			} catch (Exception e) {
				System.out.print("Build Mastery List error: " + String.valueOf(e));
				try { rs.closeRecordStore(); } catch (Exception closeError) {}
			}
			// Status 2 is set even after an exception, so the gauge loop stops.
			app.setStatus(2);
			return mv;
	}
		
	
	public void setDeckName(String deckName) {
		this.deckName = deckName;
	}
	public synchronized void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}
	public void setCardCount(int cardCount) {
		this.cardCount = cardCount;
	}

	
	
	

}
