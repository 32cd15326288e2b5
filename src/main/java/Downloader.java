import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Class used to Download data from the deck server
 * 
 */
public class Downloader{
    
    private String loginUrl = "http://www.flashdecks.example/makeyourown/login.asp";
    private String decksUrl = "http://www.flashdecks.example/makeyourown/downloaddecks.asp";
    private String cardsUrl= "http://www.flashdecks.example/makeyourown/cardsdownload.asp";
    private FlashCard flashCard = null;
    private boolean busy = false;

    /**
     * Constructor with a reference to the main program
     * @param parent
     */
    public Downloader(final FlashCard parent){
        flashCard = parent;
    }

    /**
     * Does the actual login work (from the login ping)
     * @param username
     * @param password
     * @return  Simple response from the server
     * @throws IOException
     */
    public String login(final String username, final String password) throws IOException{
        String url = loginUrl + "?un=" + encodeParam(username) + "&pw=" + encodeParam(password) + "&cb=aabbcc";
        String rawResponse = "";
        rawResponse = download(url, "GET", "");
        return rawResponse;
    }
    
    /**
     * Gets deck info from server using a supplied user id
     * @param userId
     * @return  The deck listing from the server
     * @throws IOException
     */
    public String fetchDecks(final String userId) throws IOException{
        String url = decksUrl + "?uid=" + encodeParam(userId);
        System.out.println(url);
        String rawResponse = "";
        rawResponse = download(url, "GET", "");
        return rawResponse;
    }

    /**
     * Fecthes Cards from server using a supplied DeckId
     * @param deckId
     * @return
     * @throws IOException
     */
    public String fetchCards(final String deckId) throws IOException{
        String url = cardsUrl + "?deckid=" + encodeParam(deckId);
        System.out.println(url);
        String rawResponse = "";
        rawResponse = download(url, "GET", "");
        return rawResponse;
    }

    /**
     * 
     * @param url Full URL for the server request
     * @param requestType currently only support GET
     * @param args currently unused
     * @return  the trimmed content between the body tags of the response
     * @throws IOException
     */
    protected String download(final String url, final String requestType, final String args) throws IOException{
        String rawResponse = "";
        HttpConnection httpConnection = null;
        InputStream responseStream = null;
        String returnValue = "";
        try{
            flashCard.setStatus(0);
             // Create a buffer for incoming data to be appended to
            StringBuffer inputBuffer = new StringBuffer();
            httpConnection = (HttpConnection)Connector.open(url, Connector.READ_WRITE);
            httpConnection.setRequestMethod(HttpConnection.GET);
            httpConnection.setRequestProperty("Content-Type", "text/plain");
            setHeaders(httpConnection);
            int status = httpConnection.getResponseCode();     // Start the connection
            if(status != HttpConnection.HTTP_OK){
                throw new IOException("Unable to Connect to server " + url + String.valueOf(status));
            }else{
                responseStream = httpConnection.openInputStream();   // Open the connection for reading
                int nextChar = 0; // Holds the next character from the incoming stream
                flashCard.setDeckSize((int)httpConnection.getLength());
                flashCard.progressForm.setGaugeLabel("Downloading data");
                flashCard.setStatus(1);
                int tally = 0;
                
                while((nextChar = responseStream.read()) != -1){    // loop through entire data Appending to buffer
                    inputBuffer.append( (char) nextChar ); // and save the string
                    tally++;
                    if(tally%20 == 0){
                        flashCard.setProgress(tally);
                    }
                }
                responseStream.close();
                httpConnection.close();
                
                rawResponse = inputBuffer.toString();// change the buffer into a string
                returnValue = rawResponse.substring(rawResponse.indexOf("<body>") + 6, rawResponse.indexOf("</body>")).trim();
                flashCard.setStatus(2);
            }
            flashCard.cardFormat = returnValue;
            return returnValue;
        }catch(IOException e){
            throw e;
        }
        
    }
    
    /**
     * Sets the J2ME headers
     * There has to be a better way to get the profile and configuration parameters
     * @param httpConnection where to set the headers
     * @throws IOException
     */
    protected void setHeaders(final HttpConnection httpConnection) throws IOException{
        final String j2meConfiguration = System.getProperty("microedition.configuration");
        final String j2meProfile = System.getProperty("microedition.profiles");
        final String j2meLocale = System.getProperty("microedition.locale");
        
        httpConnection.setRequestProperty("User-Agent", "Profile/" + j2meProfile + " Configuration/" + j2meConfiguration);
        if (j2meLocale != null) {
            httpConnection.setRequestProperty("Content-Language", j2meLocale);
        }
    }
    
    /**
     * Trims the value and replaces the spaces in it with %20
     * @param s The value to encode
     * @return The encoded value
     */
    public String encodeParam(final String s) {
        String encs = "";
        String workingString = "";
        boolean flag = true;
        workingString = s.trim();
        if(workingString.indexOf(" ") < 0){
            return workingString;
        }else{
            while(flag){
                encs = encs + workingString.substring(0, workingString.indexOf(" ")) + "%20";
                workingString =workingString.substring(workingString.indexOf(" ") + 1, workingString.length()).trim();
                if(workingString.indexOf(" ") < 0){
                    flag = false;
                    encs =encs + workingString;
                }
            }
            return encs;
        }
    }
    
    
}
