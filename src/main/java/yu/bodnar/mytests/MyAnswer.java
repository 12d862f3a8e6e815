/*
 * Holds one answer's text and its correctness flag, which the result screens compare against 1 for
 * correct and 0 for wrong.
 */
package yu.bodnar.mytests;

public class MyAnswer {
    private String Answer;
    private int Correct;

    public MyAnswer() {
    }

    public  MyAnswer(String nameA, int correct){
        Answer = nameA; Correct = correct;
    }

    public void setAnswer(String nameA){
        Answer = nameA;
    }
    public void setCorrect(int num){
        Correct = num;
    }

    public String getAnswer(){
        return Answer;
    }
    public int getCorrect(){
        return Correct;
    }

    @Override
    public String toString(){
        // Concatenation yields "null" when no text was set.
        return ""+Answer;
    }
}
