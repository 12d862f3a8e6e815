/*
 * Data holder for one answer of a question: its text, a correctness value and the owning
 * question's ID. The import stores Correct as 1 for right answers and 0 for wrong ones, and the
 * list adapter treats only 1 as correct. The ID stays 0 until setID is called, since the
 * three-argument constructor leaves it unset.
 */
package yu.bodnar.mytests;

public class TestAnswer {
    private int ID;
    private String Answer;
    private int Correct;
    private int QuestionID;

    public TestAnswer () {}

    public TestAnswer(String Ans, int Corr, int Q_ID) {
        this.Answer = Ans;
        this.Correct = Corr;
        this.QuestionID = Q_ID;
    }

    public int getID(){
        return ID;
    }

    public String getAnswer(){
        return this.Answer;
    }

    public int getCorrect(){
        return this.Correct;
    }

    public int getQuestionID(){
        return this.QuestionID;
    }

    public void setID(int id){
        this.ID = id;
    }

    public void setAnswer(String ans_s){
        this.Answer = ans_s;
    }

    public void setCorrect(int corr){
        this.Correct = corr;
    }

    public void setQuestionID(int Q_id){
        this.QuestionID = Q_id;
    }

    @Override
    public String toString(){
        return "Test [id = " + this.ID + ", Answer = " + this.Answer + ", Correct = " + this.Correct
                + ", question id = " + this.QuestionID + "]";
    }
}
