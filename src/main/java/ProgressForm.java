/*
 * A working screen with a gauge that follows the app's load progress. The constructor starts a
 * thread that runs for the life of the screen: while the app's status is 1, it copies deck size
 * and progress into the gauge every 100 ms, and otherwise it checks again every 1.5 s.
 */
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Ticker;

public class ProgressForm extends Form implements Runnable{

	
	public Gauge progressGauge=null;
	private String workingState="working";
	private boolean running=false;
	public Ticker buildTicker=new Ticker("Building Card Deck");
	private FlashCard app=null;
	public int progressStep=0;
	public boolean active=true;
	
	public ProgressForm(FlashCard a,String title) {
		super("Building");
		progressGauge=new Gauge("Building Cards",true,1,100);
		app=a;
		this.setTitle("Working");
		// The thread starts before the gauge is appended; the gauge is already assigned above, so
		// run can use it at once.
		Thread bg = new Thread(this);
		bg.start();
		this.append(progressGauge);
		
	}
	
	public void run() {
		System.out.println("Entering Gauge Run");
		running = true;
		// Nothing shown here sets running to false, so the outer loop keeps polling, and
		// exceptions are printed without stopping it.
		while(running) {
			try {
		while (app.getStatus() == 1) {
					if(app.getStatus()==1){
						progressGauge.setMaxValue(app.getDeckSize());
						progressGauge.setValue(app.getProgress());
						Thread.sleep(100);
					}else{
						
					    app.setStatus(0);
					    app.setProgress(0);
				}
					
		}
		Thread.sleep(1500);
			} catch (InterruptedException e) {
					System.out
							.println("Interrupted Gauge Loop");
			} catch (Exception e) {
				System.out.println("Background Exce: " + String.valueOf(e));
			}
		}
		
		
		
	}
	/**
	 * FlashCard calls this to describe each task before showing the form.
	 */
	public void setGaugeLabel(String task){
		 
		 progressGauge.setLabel(task);
		 
		 
		 
	 }
}
