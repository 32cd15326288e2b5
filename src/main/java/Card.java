/**
 * One flash card: a question, its answer, and the multiple choice options that Deck.buildOptions
 * gives it. The primary answer is the card's answer and the secondary answer its question.
 */
public class Card {

    private String question = "";
    private String answer = "";
    private String[] options = null;
    private int answerIndex = 0;

    public Card(final String question, final String answer){
        this.question = question;
        this.answer = answer;
    }

    public String getQuestion(){
        return question;
    }

    public String getAnswer(){
        return answer;
    }

    public String getPrimaryAnswer(){
        return answer;
    }

    public String getSecondaryAnswer(){
        return question;
    }

    public void setOptions(final String[] options){
        this.options = options;
    }

    public String[] getChoices(){
        return options;
    }

    public void setAnswerIndex(final int answerIndex){
        this.answerIndex = answerIndex;
    }

    public int getCorrectIndex(){
        return answerIndex;
    }
}
